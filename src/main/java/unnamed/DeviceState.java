/*
 * Immutable snapshot of device readings: battery level and velocity, proximity sensor state,
 * orientation, and RAM and disk usage. Value-based equals, hashCode and toString cover all six
 * fields, so snapshots with identical readings compare equal.
 */
package unnamed;

public final class DeviceState extends DeviceSnapshot {
    /**
     * Nullable; a missing battery reading is kept as null rather than a sentinel number.
     */
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceState(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof DeviceSnapshot) {
            Double d = this.batteryLevel;
            // After the DeviceSnapshot check the object is cast to DeviceState, so only instances
            // of this class can be compared.
            DeviceState deviceState = (DeviceState) other;
            // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            return (d == null ? deviceState.batteryLevel == null : d.equals(deviceState.batteryLevel)) && this.batteryVelocity == deviceState.batteryVelocity && this.proximityOn == deviceState.proximityOn && this.orientation == deviceState.orientation && this.ramUsed == deviceState.ramUsed && this.diskUsed == deviceState.diskUsed;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Double d = this.batteryLevel;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false. Fields are
        // mixed in declaration order, each by XOR followed by multiplication by 1000003.
        int h = (((((d == null ? 0 : d.hashCode()) ^ 1000003) * 1000003 ^ this.batteryVelocity) * 1000003 ^ (this.proximityOn ? 1231 : 1237)) * 1000003 ^ this.orientation) * 1000003;
        long ramUsed = this.ramUsed;
        long diskUsed = this.diskUsed;
        // Each long is folded by XOR-ing its high and low 32 bits. ramUsed = 4294967297 (2^32 + 1)
        // folds to 1 ^ 1 = 0, so it hashes like zero.
        return (int) (diskUsed ^ diskUsed >>> 32) ^ (h ^ (int) (ramUsed ^ ramUsed >>> 32)) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Device{batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", batteryVelocity=");
        sb.append(this.batteryVelocity);
        sb.append(", proximityOn=");
        sb.append(this.proximityOn);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", ramUsed=");
        sb.append(this.ramUsed);
        sb.append(", diskUsed=");
        sb.append(this.diskUsed);
        sb.append("}");
        return sb.toString();
    }
}
