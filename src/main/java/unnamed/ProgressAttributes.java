/*
 * Creates three shared keys once, in the static initializer. The upload and download keys are both
 * typed with TransferProgressListener and differ only in their name strings. The body-progress key
 * is built from a pair of factory objects.
 */
package unnamed;

public abstract class ProgressAttributes {
    public static final ListenerAttributeKey uploadProgressKey;
    public static final ListenerAttributeKey downloadProgressKey;
    public static final TransportContextBuilder bodyProgressKey;

    static {
        ClassRef uploadClass = ClassReflection.classOf(TransferProgressListener.class);
        // A failure from typeOf is swallowed, including Errors, since Throwable is caught. The key
        // is then built with only its class.
        TypeRef downloadType = null;
        TypeRef uploadType = null;
        try {
            uploadType = ClassReflection.typeOf(TransferProgressListener.class);
        } catch (Throwable e) {
            // Type information is optional; fall back to null.
        }
        AttributeKeyType uploadKeyType = new AttributeKeyType(uploadClass, uploadType);
        uploadProgressKey = new ListenerAttributeKey("UploadProgressListenerAttributeKey", uploadKeyType);
        // The download key repeats the same steps on its own, so the outcome of one typeOf call
        // does not affect the other key.
        ClassRef downloadClass = ClassReflection.classOf(TransferProgressListener.class);
        try {
            downloadType = ClassReflection.typeOf(TransferProgressListener.class);
        } catch (Throwable e) {
            // Type information is optional; fall back to null.
        }
        AttributeKeyType downloadKeyType = new AttributeKeyType(downloadClass, downloadType);
        downloadProgressKey = new ListenerAttributeKey("DownloadProgressListenerAttributeKey", downloadKeyType);
        // Unlike the two listener keys, this key is a TransportContextBuilder, not a
        // ListenerAttributeKey.
        IntFactory intFactory = new IntFactory(3);
        com.moloco.sdk.service_locator.h locatorEntry = new com.moloco.sdk.service_locator.h(22);
        bodyProgressKey = new TransportContextBuilder("BodyProgress", locatorEntry, intFactory);
    }
}
