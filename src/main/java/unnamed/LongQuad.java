/*
 * An immutable value holding four longs, with equality and hashing defined over all four fields in
 * order.
 */
package unnamed;

public final class LongQuad {
    public final long first;

    public final long second;

    public final long third;

    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact runtime classes through ClassReflection instead of using instanceof.
        // A null argument gives false.
        if (obj == null || !ClassReflection.classOf(LongQuad.class).equals(ClassReflection.classOf(obj.getClass()))) {
            return false;
        }
        LongQuad longQuad = (LongQuad) obj;
        // Each pair of fields is compared with ColorValue.valuesEqual rather than with ==.
        return ColorValue.valuesEqual(this.first, longQuad.first) && ColorValue.valuesEqual(this.second, longQuad.second) && ColorValue.valuesEqual(this.third, longQuad.third) && ColorValue.valuesEqual(this.fourth, longQuad.fourth);
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.sentinel;
        // first's hash times 31 is folded with second, then with third, through HashUtils.mixHash
        // using 31 each time, and fourth's hash is added last. Only the four fields feed the hash,
        // matching what equals compares.
        return Long.hashCode(this.fourth) + HashUtils.mixHash(HashUtils.mixHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
