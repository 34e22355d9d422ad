/*
 * Value object for one integer profiling trigger, equal to another when the triggers match and
 * printed as ProfilingTrigger{trigger=...}.
 */
package unnamed;

public final class ProfilingTriggerEvent extends ProfilingTriggerBase {
    public final int trigger;

    public ProfilingTriggerEvent(int i) {
        this.trigger = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof ProfilingTriggerBase) && this.trigger == ((ProfilingTriggerEvent) ((ProfilingTriggerBase) obj)).trigger;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 gives trigger 1 a hash of 1000002; equal triggers always hash alike.
        return this.trigger ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfilingTrigger{");
        sb.append("trigger=");
        return HashUtils.appendAndToString(this.trigger, "}", sb);
    }
}
