// Stand-in for the Cerberus engine's game class created by the host activity.
package com.solvelix.wordcross;

public class BBCerberusGame extends BBAndroidGame {
	public BBCerberusGame( AndroidGame game,AndroidGame.GameView view ){
		super( game,view );
	}
}
