/*
 * Registers a lifecycle callback directly on the given activity. The two getClass calls throw a
 * NullPointerException on a null argument before anything is registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import org.jetbrains.annotations.NotNull;

public abstract class ActivityLifecycleKt {

    public static final void registerCallbacks(@NotNull final Activity activity, @NotNull final Application.ActivityLifecycleCallbacks lifecycleCallback) {
        activity.getClass();
        lifecycleCallback.getClass();
        activity.registerActivityLifecycleCallbacks(lifecycleCallback);
    }
}
