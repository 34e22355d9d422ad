// Stand-in for Ably's connection state listener and the change it is told about.
package io.ably.lib.realtime;

public interface ConnectionStateListener {
    void onConnectionStateChanged(ConnectionStateChange state);

    class ConnectionStateChange {
        public final ConnectionEvent previous;
        public final ConnectionEvent current;

        public ConnectionStateChange(ConnectionEvent previous, ConnectionEvent current) {
            this.previous = previous;
            this.current = current;
        }
    }
}
