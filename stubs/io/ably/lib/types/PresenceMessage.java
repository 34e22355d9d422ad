// Stand-in for an Ably presence entry: one connection of a client present on a channel.
package io.ably.lib.types;

public class PresenceMessage {
    public String clientId;
    public String connectionId;
    public Object data;

    public PresenceMessage(String clientId, String connectionId, Object data) {
        this.clientId = clientId;
        this.connectionId = connectionId;
        this.data = data;
    }
}
