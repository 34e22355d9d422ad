// Stand-in for Ably's channel presence: this connection's entry in the in-process service's member set.
package io.ably.lib.realtime;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.PresenceMessage;

public class Presence {
    private final Channel channel;

    Presence(Channel channel) {
        this.channel = channel;
    }

    public void enter(Object data, CompletionListener listener) throws AblyException {
        set(data, true, listener);
    }

    public void update(Object data, CompletionListener listener) throws AblyException {
        set(data, true, listener);
    }

    public void leave(Object data, CompletionListener listener) throws AblyException {
        set(data, false, listener);
    }

    /**
     * Answers at once from the in-process member set, whereas Ably's get waits by default for the
     * channel's presence sync.
     */
    public PresenceMessage[] get() throws AblyException {
        channel.client.checkOpen();
        return AblyRealtime.getPresence(channel.name);
    }

    private void set(Object data, boolean present, CompletionListener listener) throws AblyException {
        channel.client.checkOpen();
        if (channel.client.options.clientId == null) throw new AblyException("Unable to enter presence without a clientId");
        AblyRealtime.setPresence(channel.name, new PresenceMessage(channel.client.options.clientId, channel.client.connection.id, data), present);
        if (listener != null) channel.client.events.post(listener::onSuccess);
    }
}
