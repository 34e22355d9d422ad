// Stand-in for Ably's connection events.
package io.ably.lib.realtime;

public enum ConnectionEvent {
    connected,
    closed,
    failed
}
