// Stand-in for the Cerberus engine's activity delegate: every callback is an empty overridable method.
package com.solvelix.wordcross;

import android.content.Intent;

public class ActivityDelegate {
	public void onStart(){}
	public void onRestart(){}
	public void onResume(){}
	public void onPause(){}
	public void onStop(){}
	public void onDestroy(){}
	public void onNewIntent( Intent intent ){}
	public void onActivityResult( int requestCode,int resultCode,Intent data ){}
}
