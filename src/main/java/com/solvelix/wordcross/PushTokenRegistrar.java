package com.solvelix.wordcross;

/**
 * Keeps the latest push registration token for the bridges that hand it on; an empty token does not replace a
 * known one.
 */
class PushTokenRegistrar
{
	static String token = "";

	static void register( String newToken )
	{
		if( newToken != null && newToken.length() > 0 ) token = newToken;
	}
}
