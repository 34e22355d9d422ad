// Stand-in for the Cerberus engine's Android game object: the singleton the bridges reach the activity
// through, its activity delegates, request codes, paths and the game delegate; it runs no game loop.
package com.solvelix.wordcross;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BBAndroidGame {

	static BBAndroidGame _androidGame;
	static Activity _activity;

	protected AndroidGame.GameView _view;

	private final List<ActivityDelegate> _activityDelegates=new ArrayList<ActivityDelegate>();
	private int _reqCode=123;
	private Object _delegate;
	private boolean _running;

	public BBAndroidGame( AndroidGame game,AndroidGame.GameView view ){
		_androidGame=this;
		_activity=game;
		_view=view;
	}

	public static BBAndroidGame AndroidGame(){
		return _androidGame;
	}

	public static Activity Activity(){
		return _activity;
	}

	public Activity GetActivity(){
		return _activity;
	}

	public void AddActivityDelegate( ActivityDelegate delegate ){
		if( !_activityDelegates.contains( delegate ) ) _activityDelegates.add( delegate );
	}

	public void RemoveActivityDelegate( ActivityDelegate delegate ){
		_activityDelegates.remove( delegate );
	}

	List<ActivityDelegate> Delegates(){
		return new ArrayList<ActivityDelegate>( _activityDelegates );
	}

	public int AllocateActivityResultRequestCode(){
		return ++_reqCode;
	}

	// "monkey://internal/", "external/" and "cache/" map to the app's folders; any other path has no file.
	public String PathToFilePath( String path ){
		File dir=null;
		String rest=null;
		if( path.startsWith( "monkey://internal/" ) ){
			dir=_activity.getFilesDir();
			rest=path.substring( 18 );
		}else if( path.startsWith( "monkey://external/" ) ){
			dir=_activity.getExternalFilesDir( null );
			rest=path.substring( 18 );
		}else if( path.startsWith( "monkey://cache/" ) ){
			dir=_activity.getCacheDir();
			rest=path.substring( 15 );
		}
		return dir!=null ? dir.getAbsolutePath()+"/"+rest : "";
	}

	// "monkey://data/" is the game's data folder, shipped as assets under "cerberus/".
	public String PathToAssetPath( String path ){
		if( path.startsWith( "monkey://data/" ) ) return "cerberus/"+path.substring( 14 );
		return "";
	}

	public void SetDelegate( Object delegate ){
		_delegate=delegate;
	}

	public Object Delegate(){
		return _delegate;
	}

	public void Die( RuntimeException ex ){
		Log.e( "Cerberus","Uncaught Cerberus Exception",ex );
		_delegate=null;
	}

	public void Run(){
		_running=true;
		Log.i( "Cerberus","game running" );
	}

	public boolean Running(){
		return _running;
	}
}
