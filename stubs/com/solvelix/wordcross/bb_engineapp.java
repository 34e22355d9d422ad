// Stand-in for the translated game code's engine-app callbacks: it records what the bridges report.
package com.solvelix.wordcross;

import java.util.ArrayList;
import java.util.List;

public class bb_engineapp {
	static final List<String> calls=new ArrayList<String>();

	public static int g_EngineAppOnLowMemory( boolean low ){
		calls.add( "OnLowMemory:"+low );
		return 0;
	}

	public static int g_EngineAppOnSystemAlertDone( int button ){
		calls.add( "OnSystemAlertDone:"+button );
		return 0;
	}
}
