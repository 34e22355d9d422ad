/*
 * No-op image-message hooks that NativeDDNA calls; subclasses override what they need.
 */
package com.solvelix.wordcross;

class NativeDDNAEventImageCallback {
    public void OnStart(String topicId){};
    public void OnAction(String action){};
    public void OnCancelled(){};
    public void OnLink(String url){};
    public void OnStore(String store){};
}
