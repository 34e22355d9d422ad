/*
 * Serves several roles chosen by messageId. As a lazy initializer, get returns a fixed diagnostic
 * string, a default request value or the current year. The class also implements two media3
 * callback interfaces, each of which forwards to the player passed in. Its static helpers always
 * throw. The constructor that takes a player object ignores that object and fixes messageId to 28,
 * which get maps to its default branch.
 */
package io.bidmachine;

import android.os.Handler;

import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.bidmachine.core.HandlerHolder;
import io.bidmachine.internal.InternalState;
import io.bidmachine.utils.lazy.LazyInitializer;
import unnamed.ErrorWrapper;

/**
 * Lazy value supplier and player listener event; the returned value is chosen by messageId.
 */
public final class StringSupplier implements LazyInitializer, io.bidmachine.media3.common.util.j, io.bidmachine.media3.common.util.i {

    /**
     * Ids 21, 22, 25 and above, and negatives all fall to get's default message.
     */
    public final int messageId;

    public StringSupplier(io.bidmachine.media3.exoplayer.y source) {
        this.messageId = 28;
    }

    public StringSupplier(int messageId) {
        this.messageId = messageId;
    }

    public static void throwError() {
        throw new ErrorWrapper();
    }

    /**
     * The value is appended right after the message, so message "size " and value 5 give "size 5".
     */
    public static void throwIllegalArgument(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * The checked exception is rethrown unchanged through sneakyThrow, so callers need no throws
     * clause.
     */
    public static void throwSecurityException(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    /**
     * Ids 0 and 1 delegate to AdRequest, while 2 through 20 and 23 return constant messages.
     */
    @Override public Object get() {
        switch (messageId) {
            case 0: return AdRequest.provideDefaultInstance();
            case 1: return AdRequest.provideDefaultValue();
            case 2: return "Request start";
            case 3: return "Can't create ViewabilityTrackerParams";
            case 4: return "PlaceholderSource don't found. Can't create Image";
            case 5: return "PlaceholderSource don't found. Set one of: name, color, gradient";
            case 6: return "ColorSource don't found. Can't parse context color";
            case 7: return "ColorSource don't found. Can't create context gradient";
            case 8: return "ColorSource don't found. Can't parse color";
            case 9: return "ColorSource don't found. Can't create Gradient";
            case 10: return "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient";
            case 11: return "Failed to parse all colors. Check if colors are specified correctly.";
            case 12: return "BackgroundSource don't found. Can't create Color";
            case 13: return "Not all colors were parsed, check if the colors are specified correctly";
            case 14: return "BackgroundSource don't found. Can't create Image";
            case 15: return "BackgroundSource don't found. Set one of: color, gradient";
            case 16: return "ResourceSource don't found. Set one of: html, xml";
            case 17: return "ResourceSource don't found. Set one of: base64, url, payload";
            case 18: return "BrokenCreativeDetector algorithms is empty";
            case 19: return "Not all BrokenCreativeDetector algorithms were applied, check if the algorithms are specified correctly";
            case 20: return "PlaceholderSource don't found. Can't create Color";
            case 23: {
                Handler handler = HandlerHolder.handler;
                return "Manifest permission not found: android.permission.ACCESS_NETWORK_STATE. Check the integration.";
            }
            case 24: {
                Calendar calendar;
                // If building the default calendar throws, this falls back to a US locale, then to
                // GMT with a US locale.
                try {
                    calendar = Calendar.getInstance();
                } catch (Throwable ignore) {
                    try {
                        calendar = Calendar.getInstance(Locale.US);
                    } catch (Throwable ignore2) {
                        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
                    }
                }
                // The year comes back as a boxed Integer, not a String, so callers must not assume
                // that get yields text.
                return calendar.get(Calendar.YEAR);
            }
            default: {
                List entries = InternalState.entries;
                // Reached for id 28 from the player constructor and for any id without its own
                // case.
                return "Access to platform data before init";
            }
        }
    }

    @Override
    public void a(Object obj, io.bidmachine.media3.common.l lVar) {
        // The cast is unconditional, so an argument that is not a k0 throws ClassCastException
        // before o is called.
        io.bidmachine.media3.common.k0 k0Var = (io.bidmachine.media3.common.k0) obj;
        k0Var.o(new io.bidmachine.media3.common.j0(lVar));
    }

    @Override
    public void invoke(Object any) {
        io.bidmachine.media3.common.k0 player = (io.bidmachine.media3.common.k0) any;
        // The timeout message is wrapped in an error, which is passed to l together with the codes
        // 2 and 1003.
        ErrorWrapper error = new ErrorWrapper("Player release timed out.");
        player.l(new io.bidmachine.media3.exoplayer.m(2, error, 1003));
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At runtime the cast erases to Throwable, so the original exception propagates as is.
        throw (T) thrown;
    }
}
