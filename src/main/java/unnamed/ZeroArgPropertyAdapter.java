package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class ZeroArgPropertyAdapter extends PropertyRef implements KProperty0 {
    public ZeroArgPropertyAdapter(Object owner, Class owner_class, String name, String signature, int arity) {
        super(owner, owner_class, name, signature, arity);
    }

    @Override
    public final KCallable computeReflected() {
        ClassReflection.FACTORY.getClass();
        return this;
    }

    @Override
    public final Object getDelegate() {
        return ((KProperty0) getReflected()).getDelegate();
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
