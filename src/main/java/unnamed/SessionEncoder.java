/*
 * Writes a crash report session into an ObjectEncoderContext as twelve named fields, one static
 * FieldDescriptor per field, through the single shared INSTANCE. encode casts the Session to
 * AutoValue_CrashlyticsReport_Session and reads its fields directly. Any other Session
 * implementation therefore throws ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    /**
     * Keys are declared in the same order that encode writes them.
     */
    public static final FieldDescriptor generatorKey = FieldDescriptor.of("generator");
    public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");
    public static final FieldDescriptor appQualitySessionIdKey = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor startedAtKey = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor endedAtKey = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor crashedKey = FieldDescriptor.of("crashed");
    public static final FieldDescriptor appKey = FieldDescriptor.of("app");
    public static final FieldDescriptor userKey = FieldDescriptor.of("user");
    public static final FieldDescriptor osKey = FieldDescriptor.of("os");
    public static final FieldDescriptor deviceKey = FieldDescriptor.of("device");
    public static final FieldDescriptor eventsKey = FieldDescriptor.of("events");
    public static final FieldDescriptor generatorTypeKey = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Session session = (Session) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        String generator = ((AutoValue_CrashlyticsReport_Session) session).generator;
        objectEncoderContext.add(generatorKey, generator);
        AutoValue_CrashlyticsReport_Session autoValue_CrashlyticsReport_Session = (AutoValue_CrashlyticsReport_Session) session;
        // identifier is written as UTF-8 bytes, not as a string, using the charset constant in
        // CrashlyticsReport. The ASCII identifier "abc", for example, becomes three bytes.
        byte[] bytes = autoValue_CrashlyticsReport_Session.identifier.getBytes(CrashlyticsReport.UTF_8);
        objectEncoderContext.add(identifierKey, bytes);
        objectEncoderContext.add(appQualitySessionIdKey, autoValue_CrashlyticsReport_Session.appQualitySessionId);
        objectEncoderContext.add(startedAtKey, autoValue_CrashlyticsReport_Session.startedAt);
        objectEncoderContext.add(endedAtKey, autoValue_CrashlyticsReport_Session.endedAt);
        objectEncoderContext.add(crashedKey, autoValue_CrashlyticsReport_Session.crashed);
        // The nested app, user, os, device and events values are passed to the context unchanged.
        objectEncoderContext.add(appKey, autoValue_CrashlyticsReport_Session.app);
        objectEncoderContext.add(userKey, autoValue_CrashlyticsReport_Session.user);
        objectEncoderContext.add(osKey, autoValue_CrashlyticsReport_Session.os);
        objectEncoderContext.add(deviceKey, autoValue_CrashlyticsReport_Session.device);
        objectEncoderContext.add(eventsKey, autoValue_CrashlyticsReport_Session.events);
        objectEncoderContext.add(generatorTypeKey, autoValue_CrashlyticsReport_Session.generatorType);
    }
}
