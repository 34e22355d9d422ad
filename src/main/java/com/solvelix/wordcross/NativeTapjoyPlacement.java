/*
 * One named Tapjoy placement and its status, kept by NativeTapjoy.
 */
package com.solvelix.wordcross;

import com.tapjoy.TJPlacement;

class NativeTapjoyPlacement 
{
	public String		name = "";
	public TJPlacement	placement = null;
	
	public int			status = -1;
}
