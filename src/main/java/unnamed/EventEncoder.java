/*
 * A stateless encoder that writes the six fields of a session event into an encoder context under
 * fixed string keys. The keys are created once as static constants. Callers use the shared
 * INSTANCE, so one object serves every event.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements ValueEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    public static final FieldKey timestampKey = FieldKey.of("timestamp");

    public static final FieldKey typeKey = FieldKey.of("type");

    public static final FieldKey appKey = FieldKey.of("app");

    public static final FieldKey deviceKey = FieldKey.of("device");

    public static final FieldKey logKey = FieldKey.of("log");

    public static final FieldKey rolloutsKey = FieldKey.of("rollouts");

    @Override
    public final void encode(Object input, Object context) throws IOException {
        // The input must be a SessionEvent that is also a SessionEventData, and the context must
        // be an EncoderContext. Otherwise the casts throw ClassCastException before anything is
        // written.
        final SessionEvent event = (SessionEvent) input;
        EncoderContext encoderContext = (EncoderContext) context;
        // The timestamp is the only field written as a primitive long. The remaining five are
        // written as objects in a fixed order: type, app, device, log, rollouts.
        encoderContext.putLong(EventEncoder.timestampKey, ((SessionEventData) event).timestamp);
        encoderContext.putObject(EventEncoder.typeKey, ((SessionEventData) event).type);
        encoderContext.putObject(EventEncoder.appKey, ((SessionEventData) event).app);
        encoderContext.putObject(EventEncoder.deviceKey, ((SessionEventData) event).device);
        encoderContext.putObject(EventEncoder.logKey, ((SessionEventData) event).log);
        encoderContext.putObject(EventEncoder.rolloutsKey, ((SessionEventData) event).rollouts);
    }
}
