// Stand-in for Ably's client options: the settings a realtime client is built from.
package io.ably.lib.types;

public class ClientOptions {
    public String environment;
    public String key;
    public String token;
    public String authUrl;
    public String clientId;
}
