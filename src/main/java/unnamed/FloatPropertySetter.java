/*
 * Function object that copies the current numeric value of a StateRef into a FloatTarget's value
 * field and returns the unit instance. The state must hold a Number, or the cast throws.
 */
package unnamed;

public final class FloatPropertySetter extends BaseLambda implements ContextScope {
    public final int kind;
    public final StateRef valueHolder;

    public FloatPropertySetter(StateRef valueHolder, int kind) {
        super(1);
        this.kind = kind;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        StateRef state = this.valueHolder;
        // Both kinds read the state at call time, so each invocation sees the latest value.
        switch (kind) {
            case 0: {
                FloatTarget target = (FloatTarget) argument;
                target.value = ((Number) state.getValue()).floatValue();
                return unit;
            }
            default: {
                FloatTarget target = (FloatTarget) argument;
                target.value = ((Number) state.getValue()).floatValue();
                return unit;
            }
        }
    }
}
