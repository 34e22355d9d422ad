// Stand-in for Ably's realtime client: an in-process realtime service. The clients of this process share its
// channels: a message published on a channel reaches every subscriber of that channel on a connected client,
// and presence is shared the same way. Events arrive on the main looper, as from Ably's event thread; nothing
// leaves the process. A client with only an auth URL cannot get a token offline, so its connection fails.
package io.ably.lib.realtime;

import android.os.Handler;
import android.os.Looper;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;
import io.ably.lib.types.PresenceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AblyRealtime {
    static final List<AblyRealtime> clients = new ArrayList<>();
    static final Map<String, List<PresenceMessage>> presence = new HashMap<>();
    private static int connectionCount;

    final ClientOptions options;
    final Handler events = new Handler(Looper.getMainLooper());
    public final Connection connection;
    public final Channels channels = new Channels();

    public AblyRealtime(ClientOptions options) throws AblyException {
        if (options.key == null && options.token == null && options.authUrl == null)
            throw new AblyException("No authentication options provided");
        if (options.key != null && !options.key.contains(":"))
            throw new AblyException("Invalid key: " + options.key);
        this.options = options;
        synchronized (clients) {
            connection = new Connection(this, "connection-" + (++connectionCount));
            clients.add(this);
        }
        // This stub connects on every construction; Ably's client connects here only when
        // ClientOptions.autoConnect is true, which is its default.
        connect();
    }

    public void connect() {
        connection.connect();
    }

    void checkOpen() throws AblyException {
        ConnectionEvent state = connection.state;
        if (state == ConnectionEvent.closed || state == ConnectionEvent.failed) throw new AblyException("Connection " + state);
    }

    public class Channels {
        private final Map<String, Channel> byName = new HashMap<>();

        public synchronized Channel get(String name) {
            Channel channel = byName.get(name);
            if (channel == null) {
                channel = new Channel(AblyRealtime.this, name);
                byName.put(name, channel);
            }
            return channel;
        }

        synchronized Channel find(String name) {
            return byName.get(name);
        }
    }

    static void deliver(String channelName, Message message) {
        synchronized (clients) {
            for (AblyRealtime client : clients) {
                Channel channel = client.channels.find(channelName);
                if (channel != null && client.connection.state == ConnectionEvent.connected) channel.deliver(message);
            }
        }
    }

    static void setPresence(String channelName, PresenceMessage entry, boolean present) {
        synchronized (clients) {
            List<PresenceMessage> members = presence.get(channelName);
            if (members == null) presence.put(channelName, members = new ArrayList<>());
            removePresence(members, entry.connectionId);
            if (present) members.add(entry);
        }
    }

    static PresenceMessage[] getPresence(String channelName) {
        synchronized (clients) {
            List<PresenceMessage> members = presence.get(channelName);
            return members == null ? new PresenceMessage[0] : members.toArray(new PresenceMessage[0]);
        }
    }

    static void closed(AblyRealtime client) {
        synchronized (clients) {
            for (List<PresenceMessage> members : presence.values()) removePresence(members, client.connection.id);
        }
    }

    private static void removePresence(List<PresenceMessage> members, String connectionId) {
        for (int i = members.size() - 1; i >= 0; i--)
            if (members.get(i).connectionId.equals(connectionId)) members.remove(i);
    }
}
