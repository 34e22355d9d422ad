/*
 * Implements many single-method callback interfaces in one class. The methods that switch on kind
 * take their behaviour from it, while the others act the same for every instance. Each interface
 * method is only meaningful on instances whose kind matches that role, because each switch sends
 * every unmatched value to its default branch instead of rejecting it. The static throw helpers
 * build a message by appending values to a prefix, and none of them returns normally.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.ApsExternalUserIdPayload;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public final class DispatchingAdapter2 implements
        PayloadTransformer,
        Bundleable.Creator,
        TrackSelector.InvalidationListener,
        DrmSessionManager.DrmSessionReference,
        ReleasableReference,
        ApsExternalUserIdPayload.ExternalIdsSource,
        ContainerFactory,
        ListenerSet.Event,
        Predicate,
        Continuation,
        OnFailureListener {
    public final int kind;

    /**
     * Ignores its argument and always sets kind to 12.
     */
    public DispatchingAdapter2(InitArgument dependency) {
        kind = 12;
    }

    /**
     * Appends the number and then code as a single char. For example, message "bad ", value 5 and
     * code 41 give "bad 5)".
     */
    public static void throwFormattedIllegalArgument(int value, int code, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        builder.append((char) code);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIo(Object value, String message) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Joins the three objects directly after the message with no separators, using their
     * String.valueOf forms, so nulls appear as "null".
     */
    public static void throwAssertion(String message, Object first, Object second, Object third) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new AssertionError(builder.toString());
    }

    public static void throwFormattedIllegalArgumentArray(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    private final void reserved() {
    }

    /**
     * Encodes the session event as JSON and returns its bytes in TextCharsets.DEFAULT_CHARSET. The
     * getClass() calls throw NullPointerException if json, event or the byte array is null. The
     * log line is the same fixed text for every event.
     */
    @Override
    public Object apply(Object input) {
        SessionEvent event = (SessionEvent) input;
        String json = SessionEvents.encoder.encode(event);
        json.getClass();
        event.getClass();
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        byte[] bytes = json.getBytes(TextCharsets.DEFAULT_CHARSET);
        bytes.getClass();
        return bytes;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 1 restores a DeviceInfo; every other kind restores an ExoPlaybackException from the
        // bundle.
        switch (kind) {
            case 1:
                return DeviceInfo.a(bundle);
            default:
                return ExoPlaybackException.a(bundle);
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        // Kind 0 builds a publisher from every LibraryVersionEntry in the container plus the
        // global registrar. Kinds 13, 14 and 15 return the executors held by the registrar's
        // lazies a, c and b. Any other kind returns the shared DefaultComponent.INSTANCE.
        switch (kind) {
            case 0:
                return new VersionPublisher(container.collect(TypeKey.of(LibraryVersionEntry.class)),
                        GlobalLibraryVersionRegistrar.getInstance());
            case 13:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 14:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                Lazy lazyFactory = ExecutorsRegistrar.a;
                return DefaultComponent.INSTANCE;
        }
    }

    @Override
    public List get() {
        return AdRegistration.getApsExternalUserIdList();
    }

    @Override
    public void invoke(Object o) {
        // Case 19 builds a new exception on every call, so each listener notified through the set
        // receives its own instance.
        switch (kind) {
            case 18:
                ((Player.Listener) o).onSeekProcessed();
                return;
            case 19:
                ((Player.Listener) o).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                return;
            default:
                ((Player.Listener) o).onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        FirebaseCrashlytics.a(e);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.d();
    }

    @Override
    public void release() {
        // Only kind 7 does anything on release; every other kind returns without effect.
        switch (kind) {
            case 7:
                DrmSessionManager.DrmSessionReference.a();
                return;
            default:
        }
    }

    @Override
    public boolean test(Object o) {
        return ExpirationBasedDnsResourceCache.b((Map) o);
    }

    /**
     * Ignores the task entirely and returns boxed 403 for kind 22 and -1 for any other kind.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 22:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * Accepts any int without checking it; unmatched values select the default branch of each
     * switch.
     */
    public DispatchingAdapter2(int kind) {
        this.kind = kind;
    }
}
