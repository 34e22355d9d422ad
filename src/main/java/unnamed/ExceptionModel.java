/*
 * Value model of an exception made of a type, an optional reason, stack frames, an optional cause
 * and an overflow count. equals and hashCode cover the same five fields and tolerate a null reason
 * and cause, but they need type and frames to be non-null. Because causes nest, comparing or
 * hashing an instance also reaches down through its causedBy chain.
 */
package unnamed;

import java.util.List;

public final class ExceptionModel
extends ExceptionInfo {
    public final ExceptionInfo causedBy;
    public final List frames;
    public final int overflowCount;
    public final String reason;
    public final String type;

    public ExceptionModel(String type, String reason, List frames, ExceptionInfo causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ExceptionInfo) {
            ExceptionModel other = (ExceptionModel) (ExceptionInfo) object;
            if (this.type.equals(other.type)) {
                String otherReason = other.reason;
                String reason = this.reason;
                // A null reason equals only a null reason, and frames are compared with the list's
                // own equals, so the same frames in a different order do not match.
                if ((reason == null ? otherReason == null : reason.equals(otherReason)) && this.frames.equals(other.frames)) {
                    ExceptionInfo otherCausedBy = other.causedBy;
                    ExceptionInfo causedBy = this.causedBy;
                    // A null cause matches only a null cause, and the overflow counts must be
                    // identical for the two exceptions to be equal.
                    if ((causedBy == null ? otherCausedBy == null : causedBy.equals(otherCausedBy)) && this.overflowCount == other.overflowCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order equals checks them: each step XORs in a
        // field hash and multiplies by 1000003. A null reason or cause contributes 0, and
        // overflowCount is XORed last with no multiply.
        int n = (this.type.hashCode() ^ 0xF4243) * 1000003;
        String string = this.reason;
        int n2 = ((n ^ (string == null ? 0 : string.hashCode())) * 1000003 ^ this.frames.hashCode()) * 1000003;
        ExceptionInfo causedBy = this.causedBy;
        int n3 = (n2 ^ (causedBy != null ? causedBy.hashCode() : 0)) * 1000003;
        return this.overflowCount ^ n3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Exception{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", reason=");
        stringBuilder.append(this.reason);
        stringBuilder.append(", frames=");
        stringBuilder.append(this.frames);
        stringBuilder.append(", causedBy=");
        stringBuilder.append(this.causedBy);
        stringBuilder.append(", overflowCount=");
        return NumberText.appendWithSuffix(this.overflowCount, "}", stringBuilder);
    }
}
