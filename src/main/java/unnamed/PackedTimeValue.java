/*
 * Splits a long into its quotient and remainder by ten; MAX_VALUE holds 461168601842738790 and 3.
 */
package unnamed;

public final class PackedTimeValue {
    public static final PackedTimeValue MAX_VALUE = new PackedTimeValue(4611686018427387903L, true);
    public final long quotient;
    public final long remainder;

    public PackedTimeValue(long time, boolean max) {
        this.quotient = time / 10L;
        this.remainder = time % 10L;
    }
}
