/*
 * Holds one shared, empty SparseLongMap instance.
 */
package unnamed;

public abstract class EmptyHolder {

    public static final SparseLongMap empty;

    static {
        // Built with a size of 0 and zero-length key and value arrays.
        empty = new SparseLongMap(0, new long[0], new Object[0]);
    }
}
