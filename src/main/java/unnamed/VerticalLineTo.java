/*
 * Path command holding a single y coordinate, passing 3 to the base constructor; equality, hashing
 * and the text form depend only on y.
 */
package unnamed;

public final class VerticalLineTo extends PathCommand {
    public final float y;

    public VerticalLineTo(float y2) {
        super(3);
        this.y = y2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalLineTo)) {
            return false;
        }
        VerticalLineTo other2 = (VerticalLineTo) other;
        // Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f,
        // consistent with Float.hashCode.
        if (!Float.valueOf(this.y).equals(other2.y)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    public final String toString() {
        return ToStringUtil.appendValueAndClose(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}
