/*
 * Starts the game: it inflates the main layout, wraps its game view in a BBCerberusGame, runs
 * bb_.bbInit and bb_.bbMain, and finishes the activity if they throw or leave no delegate. It then
 * forwards low-memory events to the engine and hands the launch intent's userInfo to NativeUtil
 * before calling Run.
 */
package com.solvelix.wordcross;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;

public class MonkeyGame extends AndroidGame{

	@Override public void onCreate( Bundle savedInstanceState ){

		super.onCreate( savedInstanceState );
		setContentView( R.layout.main );

		_view=(GameView)findViewById( R.id.gameView );
		_game=new BBCerberusGame( this,_view );

		//invoke BBGame.main() a bit indirectly...
		//
		try{
			bb_.bbInit();
			bb_.bbMain();
		}catch( RuntimeException ex ){
			_game.Die( ex );
			finish();
		}

		// finish() only asks for the activity to close; onCreate keeps going through the lines
		// below either way.
		if( _game.Delegate()==null ) finish();

		registerComponentCallbacks( new ComponentCallbacks() {
			public void onConfigurationChanged(Configuration newConfig) {
			}
			public void onLowMemory() {
				bb_engineapp.g_EngineAppOnLowMemory(true);
			}
		});

		// Null when the launch intent carries no userInfo extra, for example when the app is
		// opened outside a notification.
		NativeUtil.notificationUserInfo = getIntent().getStringExtra("userInfo");

		_game.Run();
	}

	public static class GameView extends AndroidGame.GameView {
		public GameView( Context context ){
			super( context );
		}

		public GameView( Context context,AttributeSet attrs ){
			super( context,attrs );
		}
	}
}
