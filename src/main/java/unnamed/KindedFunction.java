/*
 * Bundles many small, unrelated lambda bodies into one class. An integer kind picks which body
 * runs, and a single untyped target supplies its input. The resulting objects are used where a
 * FunctionBase or a WorkerTracker is expected. Each call to invoke casts the target to the type
 * that its kind requires and returns that branch's result. Depending on the branch, the result is
 * a new object, a log message string, or UnitResult.INSTANCE for branches that run only for side
 * effects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.webkit.ConsoleMessage;

import androidx.core.graphics.drawable.IconCompat;

import com.solvivo.paymentlinks.CheckoutService;
import com.solvelix.wordcross.R;

import io.bidmachine.AdResponseCacheParamsCollector;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KindedFunction extends FunctionBase implements WorkerTracker {
    public final int kind;
    /**
     * The runtime type of the target must match the kind. A mismatch throws ClassCastException
     * when invoke runs.
     */
    public final Object target;

    public KindedFunction(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 25 are handled in the switch. Any other value, including a negative one,
        // reaches the final return and requires a PublicKeyHolder target.
        switch (kind) {
            case 0:
                return new ValueHolder(((ValueSource) target).value);
            case 1:
                CallbackTrigger producer = (CallbackTrigger) target;
                // The flag is set before the callback runs, so the callback already sees the
                // trigger as having happened.
                producer.triggered = true;
                producer.callback.invoke();
                return UnitResult.INSTANCE;
            case 2:
                ((FlagStateHolder) target).flagState.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 3:
                CheckoutService service = (CheckoutService) target;
                // Builds a notification for the checkout service on a fixed channel id. The large
                // icon is made from the application's own icon resource.
                NotificationBuilder builder = new NotificationBuilder(service.getApplicationContext(), "ac_checkout_service_channel_id");
                Context appContext = service.getApplicationContext();
                int iconResId = service.getApplicationInfo().icon;
                PorterDuff.Mode tintMode = IconCompat.k;
                Icon icon = IconConverter.toIcon(IconCompat.b(appContext.getResources(), appContext.getPackageName(), iconResId),
                        service.getApplicationContext());
                // Leaves the large icon unset when converting the app icon yields null.
                builder.largeIcon = icon == null ? null : IconConverter.fromIcon(icon);
                builder.notification.icon = R.drawable.ic_checkout;
                builder.priority = 1;
                // The builder is returned still unbuilt, so the caller decides when to build or
                // post it.
                builder.setFlag(2, true);
                builder.silent = true;
                return builder;
            case 4:
                return new io.bidmachine.util.taskmanager.coroutine.a(((AdResponseCacheParamsCollector) target).ioDispatcher);
            case 5:
                com.explorestack.protobuf.adcom.Context.Device.Builder deviceBuilder =
                        (com.explorestack.protobuf.adcom.Context.Device.Builder) target;
                // Overwrites the device builder's ifa field with a fixed constant string.
                deviceBuilder.setIfa("00000000-0000-0000-0000-000000000000");
                return UnitResult.INSTANCE;
            case 6:
                String message = ((ConsoleMessage) target).message();
                // This getClass call throws NullPointerException if the console message text is
                // null, before the replace step is reached.
                message.getClass();
                // Passes the text to StringUtils.replace with the marker "AppodealAlert:" and an
                // empty replacement.
                return StringUtils.replace(message, "AppodealAlert:", "", false);
            case 7:
                int i = ((Configuration) target).orientation;
                Handler handler = io.bidmachine.iab.utils.y.a;
                String value;
                // Follows the Android Configuration orientation codes: 0 is undefined, 1 portrait
                // and 2 landscape. Any other value yields "UNKNOWN". For example, orientation 2
                // returns "onConfigurationChanged: LANDSCAPE".
                if (i != 0) {
                    if (i == 1) {
                        value = "PORTRAIT";
                    } else if (i != 2) {
                        value = "UNKNOWN";
                    } else {
                        value = "LANDSCAPE";
                    }
                } else {
                    value = "UNDEFINED";
                }
                return "onConfigurationChanged: " + value;
            case 8:
                // Kinds 8, 23 and 24 each create a scope whose context combines
                // Dispatchers3.newContext() with a context taken from the target.
                return CoroutineScopes.of(CoroutineScopes2.plus(Dispatchers3.newContext(), ((io.bidmachine.internal.z) target).a_4));
            case 9:
                String str = ((io.bidmachine.internal.s0) target).c;
                // Returns null without making the call when the string is null or empty.
                if (str != null && str.length() != 0) {
                    Object result = null;

                    // Any Throwable from the parse is caught, and the result stays null in that
                    // case.
                    try {
                        result = io.bidmachine.media3.common.audio.d.i(str);
                    } catch (Throwable error) {
                        io.bidmachine.nativead.utils.a logger = io.bidmachine.core.a.d;
                        // The error is forwarded to the logger only when the logger's b field
                        // equals 8; otherwise it is dropped silently.
                        if (logger.b == 8) {
                            logger.l(6, null, null, null, error);
                        }
                    }

                    return result;
                }

                return null;
            case 10:
                ((io.bidmachine.media3.common.audio.c) target).run();
                return UnitResult.INSTANCE;
            case 11:
                ((DeferredRunnable) target).run();
                return UnitResult.INSTANCE;
            case 12:
                AtomicBoolean flag = io.bidmachine.rendering.b.a;
                Context context = ((io.bidmachine.nativead.view.d) target).getContext();
                context.getClass();
                return io.bidmachine.rendering.b.a(io.bidmachine.internal.e0.a(context));
            case 13:
                return new io.bidmachine.rendering.internal.groups.a(((io.bidmachine.rendering.model.d) target).i);
            case 14:
                return (io.bidmachine.util.cache.n) ((io.bidmachine.rendering.internal.repository.k) target).a_4.invoke();
            case 15:
                io.bidmachine.rendering.internal.state.c observed = (io.bidmachine.rendering.internal.state.c) target;
                return new io.bidmachine.rendering.internal.state.b(observed, observed.p);
            case 16:
                ((io.bidmachine.rendering.internal.view.privacy.d) target).getOnCloseClickListener().invoke();
                return UnitResult.INSTANCE;
            case 17:
                ((io.bidmachine.rendering.view.b) target).dismiss();
                return UnitResult.INSTANCE;
            case 18:
                io.bidmachine.media3.exoplayer.source.chunk.c chunk = (io.bidmachine.media3.exoplayer.source.chunk.c) target;
                String name = (String) chunk.c_3;
                // Produces a label such as "name @1a2b", where the hex digits come from the
                // chunk's hashCode.
                String hexString = Integer.toHexString(chunk.hashCode());
                hexString.getClass();
                return name + " @" + hexString;
            case 19:
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append("Cleanup is skipped due not existing eviction policy (free space ");
                io.bidmachine.util.file.a fileInfo = (io.bidmachine.util.file.a) target;
                // When the target is null, StringBuilder appends the word "null" in place of the
                // percentage, so the message still builds.
                return stringBuilder1.append(fileInfo != null ? Double.valueOf(fileInfo.c) : null).append("%)").toString();
            case 20:
                return "Return from cache: " + (String) ((CachedEntry) target).key;
            case 21:
                // Puts each list element on its own line under the header.
                return "Download and score stat:\n".concat(CollectionUtils.joinToString((ArrayList) target, "\n", null, null, null, 62));
            case 22:
                return "Unhold holder's media files, holder: " + target;
            case 23:
                return CoroutineScopes.of(CoroutineScopes2.plus(Dispatchers3.newContext(), ((io.bidmachine.util.cache.p) target).a.a()));
            case 24:
                return CoroutineScopes.of(CoroutineScopes2.plus(Dispatchers3.newContext(), ((io.bidmachine.util.i) target).a()));
            case 25:
                return ((io.bidmachine.ads.networks.gam_dynamic.e) target).b;
        }

        // Fallback for every kind without a case above.
        return "Check failed: view is completely clipped - " + ((PublicKeyHolder) target).label;
    }
}
