// Stands in for a boxed Compose size (R8-merged): a float value in dp.
package unnamed;

public final class FloatEquality {

    public final float value;

    public FloatEquality(float value) {
        this.value = value;
    }
}
