// Stand-in for the Cerberus engine's thread class: Start runs Run__UNSAFE__ on a new thread, which the game polls with IsRunning.
package com.solvelix.wordcross;

public abstract class BBThread {
	private volatile boolean _running;

	public void Start(){
		if( _running ) return;
		_running=true;
		new Thread( new Runnable(){
			public void run(){
				try{
					Run__UNSAFE__();
				}finally{
					_running=false;
				}
			}
		} ).start();
	}

	public boolean IsRunning(){
		return _running;
	}

	abstract void Run__UNSAFE__();
}
