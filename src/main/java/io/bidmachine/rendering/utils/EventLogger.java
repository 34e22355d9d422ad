/*
 * Forwards each log call to k.i only while k.a_4 is true, and invokes the message supplier only
 * after that check, so no message string is built otherwise. debug and info both go through
 * logInfo and pass false as the third argument, while error passes true.
 */
package io.bidmachine.rendering.utils;

import com.facebook.appevents.k;

import io.bidmachine.util.log.Logger2;
import kotlin.jvm.functions.Function0;

public final class EventLogger implements Logger2 {

    @Override
    public final void debug(Object obj, Function0 messageProvider) {
        logInfo(obj, messageProvider);
    }

    @Override
    public final void info(Object obj, Function0 messageSupplier) {
        logInfo(obj, messageSupplier);
    }

    @Override
    public final void error(Object obj, Function0 messageSupplier) {
        if (!k.a_4) {
            return;
        }
        if (obj != null) {
            k.i(obj, (String) messageSupplier.invoke(), true);
        } else {
            k.i(null, (String) messageSupplier.invoke(), true);
        }
    }

    /**
     * Shared by debug and info, and static so that it can be called without an instance.
     */
    public static void logInfo(Object obj, Function0 messageSupplier) {
        if (!k.a_4) {
            return;
        }
        if (obj != null) {
            k.i(obj, (String) messageSupplier.invoke(), false);
        } else {
            k.i(null, (String) messageSupplier.invoke(), false);
        }
    }
}
