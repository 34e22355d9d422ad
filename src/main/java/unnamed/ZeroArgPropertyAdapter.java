/*
 * Property reference for a property read with no receiver arguments; calling it as a function
 * reads the property through get.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class ZeroArgPropertyAdapter extends PropertyReference implements KProperty0 {
    public ZeroArgPropertyAdapter(Object owner, Class owner_class, String name, String signature, int arity) {
        super(owner, owner_class, name, signature, arity);
    }

    @Override
    public final KCallable computeReflected() {
        // Without kotlin-reflect the reference stands for itself.
        return this;
    }

    @Override
    public final Object getDelegate() {
        // getDelegate and getGetter both forward to the object getReflected returns, cast to
        // KProperty0, rather than answering themselves.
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
