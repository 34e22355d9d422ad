/*
 * A mutable holder for three boolean flags and a counter, with no logic or synchronization of its
 * own.
 */
package unnamed;

public final class StateFlags {
    public boolean enabled;
    public boolean pending;
    public boolean done;
    public int count;
}
