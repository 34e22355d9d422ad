/*
 * Encodes a crash thread report as three named fields: name, importance written as an int, and
 * frames. Each is read from the value's CrashThreadImpl form.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements ValueEncoder {

    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final FieldKey NAME_DESCRIPTOR = FieldKey.of("name");
    public static final FieldKey IMPORTANCE_DESCRIPTOR = FieldKey.of("importance");
    public static final FieldKey FRAMES_DESCRIPTOR = FieldKey.of("frames");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        CrashThread thread = (CrashThread) value;
        EncoderContext context = (EncoderContext) target;
        // Casting to CrashThreadImpl makes any other CrashThread implementation fail with
        // ClassCastException.
        context.add(NAME_DESCRIPTOR, ((CrashThreadImpl) thread).name);
        context.addInt(IMPORTANCE_DESCRIPTOR, ((CrashThreadImpl) thread).importance);
        context.add(FRAMES_DESCRIPTOR, ((CrashThreadImpl) thread).frames);
    }
}
