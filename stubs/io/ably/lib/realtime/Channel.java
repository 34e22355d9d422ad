// Stand-in for an Ably realtime channel: publish hands the message to the in-process service, which delivers it
// to the subscribers of every connected client on the main looper.
package io.ably.lib.realtime;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    final AblyRealtime client;
    public final String name;
    public final Presence presence;
    private final List<MessageListener> listeners = new ArrayList<>();

    public interface MessageListener {
        void onMessage(Message message);
    }

    Channel(AblyRealtime client, String name) {
        this.client = client;
        this.name = name;
        presence = new Presence(this);
    }

    public synchronized void subscribe(MessageListener listener) throws AblyException {
        listeners.add(listener);
    }

    public synchronized void unsubscribe() {
        listeners.clear();
    }

    public void publish(String name, Object data) throws AblyException {
        client.checkOpen();
        AblyRealtime.deliver(this.name, new Message(name, data));
    }

    synchronized void deliver(Message message) {
        for (MessageListener listener : new ArrayList<>(listeners)) client.events.post(() -> listener.onMessage(message));
    }
}
