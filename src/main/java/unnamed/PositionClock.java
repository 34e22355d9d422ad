/*
 * Holds a timestamp and passes itself to a new io.bidmachine.media3.common.r.
 */
package unnamed;

public final class PositionClock {
    public long lastTimestamp;

    public PositionClock() {
        // Only this constructor sets Long.MIN_VALUE. The int overload leaves lastTimestamp at 0.
        this.lastTimestamp = Long.MIN_VALUE;
    }

    public io.bidmachine.media3.common.r buildRequest() {
        return new io.bidmachine.media3.common.r(this);
    }

    public PositionClock(int i2) {
    }
}
