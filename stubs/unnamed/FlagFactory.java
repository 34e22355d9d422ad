// Stands in for a Moloco helper (R8-merged): makes flag states.
package unnamed;

public final class FlagFactory {

    public static FlagState b(boolean value) {
        return new FlagState(value);
    }
}
