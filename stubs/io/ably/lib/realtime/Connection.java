// Stand-in for Ably's connection: its state and the listeners told of each change, on the main looper.
package io.ably.lib.realtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves straight to connected, or to failed when neither key nor token is set, and close goes
 * straight to closed; Ably also passes through connecting and closing.
 */
public class Connection {
    private final AblyRealtime client;
    private final List<ConnectionEvent> events = new ArrayList<>();
    private final List<ConnectionStateListener> listeners = new ArrayList<>();
    public final String id;
    public volatile ConnectionEvent state;

    Connection(AblyRealtime client, String id) {
        this.client = client;
        this.id = id;
    }

    public synchronized void on(ConnectionEvent event, ConnectionStateListener listener) {
        events.add(event);
        listeners.add(listener);
    }

    void connect() {
        client.events.post(() -> change(client.options.key == null && client.options.token == null
                ? ConnectionEvent.failed : ConnectionEvent.connected));
    }

    public void close() {
        client.events.post(() -> {
            AblyRealtime.closed(client);
            change(ConnectionEvent.closed);
        });
    }

    private void change(ConnectionEvent next) {
        if (state == next) return;
        ConnectionStateListener.ConnectionStateChange change = new ConnectionStateListener.ConnectionStateChange(state, next);
        state = next;
        List<ConnectionStateListener> told = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < events.size(); i++) if (events.get(i) == next) told.add(listeners.get(i));
        }
        for (ConnectionStateListener listener : told) listener.onConnectionStateChanged(change);
    }
}
