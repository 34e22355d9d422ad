// Stand-in for the translated game code's entry points: bbInit prepares, bbMain creates the game and
// sets it as the engine's delegate. A test may make either throw, or keep the delegate unset.
package com.solvelix.wordcross;

import android.util.Log;

public class bb_ {
	static RuntimeException initError;
	static RuntimeException mainError;
	static boolean noDelegate;

	public static int bbInit(){
		if( initError!=null ) throw initError;
		Log.i( "Cerberus","bbInit" );
		return 0;
	}

	public static int bbMain(){
		if( mainError!=null ) throw mainError;
		if( !noDelegate ) BBAndroidGame.AndroidGame().SetDelegate( new Object() );
		Log.i( "Cerberus","bbMain" );
		return 0;
	}
}
