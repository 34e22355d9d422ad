// Stand-in for Ably's completion listener of presence operations.
package io.ably.lib.realtime;

public interface CompletionListener {
    void onSuccess();
}
