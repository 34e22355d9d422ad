/*
 * Holds two constants computed once when the class loads: an int zero and two NaN floats packed
 * into one long.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT_INT;
    public static final long NAN_PAIR;

    static {
        int i = 0;
        DEFAULT_INT = i;
        long lh = FloatPacking.pack(Float.NaN, Float.NaN);
        NAN_PAIR = lh;
    }
}
