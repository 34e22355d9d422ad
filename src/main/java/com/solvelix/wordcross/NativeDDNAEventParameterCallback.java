/*
 * No-op hook receiving an event's game parameters as JSON from NativeDDNA.
 */
package com.solvelix.wordcross;

class NativeDDNAEventParameterCallback {
    public void OnResponse( String eventName, String eventGameParamsJsonStr){};
}
