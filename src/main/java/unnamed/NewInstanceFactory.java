/*
 * Acts as a shared function reference whose invoke() builds a new ConstructorTarget on every call.
 * The base class receives arity 0, the owner class, and the constructor name and descriptor.
 */
package unnamed;

public final class NewInstanceFactory extends FunctionReferenceBase implements WorkerTracker {
    public static final NewInstanceFactory INSTANCE = new NewInstanceFactory(0, ConstructorTarget.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ConstructorTarget();
    }

    public NewInstanceFactory(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, owner, name, descriptor, flags);
    }
}
