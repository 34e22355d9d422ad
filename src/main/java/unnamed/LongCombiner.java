/*
 * Functional contract that merges two long values into one long result.
 */
package unnamed;

public interface LongCombiner {
    long combine(long i, long i2);
}
