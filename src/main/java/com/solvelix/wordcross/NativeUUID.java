/*
 * Returns a random version 4 UUID in its 36-character hyphenated form.
 */
package com.solvelix.wordcross;

import java.util.UUID;

class NativeUUID 
{
	static public String GenerateUUID()
	{
		UUID uuid = UUID.randomUUID();
		
		return uuid.toString();
	}
}
