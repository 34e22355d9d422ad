// Stands in for a Moloco value (R8-merged): a flag handed to an ad's views.
package unnamed;

public final class FlagState {

    public final boolean value;

    public FlagState(boolean value) {
        this.value = value;
    }
}
