/*
 * A time-based float animation curve. Implementers supply the value, velocity and duration in
 * nanoseconds for a start value, start velocity and target. The default methods derive the end
 * value and a vectorized form from those.
 */
package unnamed;

public interface FloatAnimationCurve extends AnimationSpecBase {

    @Override
    default VectorizedSpec vectorize(TypeConverter converter) {
        // The converter is only null-checked and is not otherwise used, because the vectorized
        // spec wraps this curve directly.
        converter.getClass();
        return new VectorizedFloatSpec(this);
    }

    default float getValue(float initialValue, float initialVelocity, float targetValue) {
        // Evaluates the curve at the time getDurationNanos reports, which gives the value at the
        // end of the animation.
        return getValueFromNanos(getDurationNanos(initialValue, initialVelocity, targetValue), initialValue, initialVelocity, targetValue);
    }

    float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity, float targetValue);

    long getDurationNanos(float initialValue, float initialVelocity, float targetValue);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity, float targetValue);
}
