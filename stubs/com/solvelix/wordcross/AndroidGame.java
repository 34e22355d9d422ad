// Stand-in for the Cerberus engine's host activity: a plain Activity that forwards its lifecycle and
// activity results to the game's registered ActivityDelegates (no GL view, no render thread).
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AndroidGame extends Activity {

	public static String pushRegistrationToken;

	protected AndroidGame.GameView _view;
	protected BBAndroidGame _game;

	public static class GameView extends View {
		public GameView( Context context ){
			super( context );
		}

		public GameView( Context context,AttributeSet attrs ){
			super( context,attrs );
		}
	}

	@Override protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		Log.i( "Cerberus","activity created" );
	}

	@Override public void setContentView( int layoutResID ){
		super.setContentView( layoutResID );
		Log.i( "Cerberus","content view set" );
	}

	private Iterable<ActivityDelegate> delegates(){
		return _game!=null ? _game.Delegates() : java.util.Collections.<ActivityDelegate>emptyList();
	}

	@Override protected void onStart(){
		super.onStart();
		for( ActivityDelegate d : delegates() ) d.onStart();
	}

	@Override protected void onRestart(){
		super.onRestart();
		for( ActivityDelegate d : delegates() ) d.onRestart();
	}

	@Override protected void onResume(){
		super.onResume();
		for( ActivityDelegate d : delegates() ) d.onResume();
	}

	@Override protected void onPause(){
		super.onPause();
		for( ActivityDelegate d : delegates() ) d.onPause();
	}

	@Override protected void onStop(){
		super.onStop();
		for( ActivityDelegate d : delegates() ) d.onStop();
	}

	@Override protected void onDestroy(){
		super.onDestroy();
		for( ActivityDelegate d : delegates() ) d.onDestroy();
	}

	@Override protected void onNewIntent( Intent intent ){
		super.onNewIntent( intent );
		for( ActivityDelegate d : delegates() ) d.onNewIntent( intent );
	}

	@Override protected void onActivityResult( int requestCode,int resultCode,Intent data ){
		super.onActivityResult( requestCode,resultCode,data );
		for( ActivityDelegate d : delegates() ) d.onActivityResult( requestCode,resultCode,data );
	}
}
