/*
 * Describes an array-shaped list whose h() returns the element descriptor's h() result with
 * "Array" appended.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends ListLikeDescriptor {
    public final String arrayName;

    public ArrayDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        serialDescriptor.getClass();
        // The name is built once, at construction. For example, an element whose h() returns "Int"
        // makes this h() return "IntArray".
        this.arrayName = serialDescriptor.h() + "Array";
    }

    @Override
    public final String h() {
        return this.arrayName;
    }
}
