/*
 * Static helper that turns off identity sharing on activity launch options.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ShareIdentityHelper {
    public static void disableShareIdentity(ActivityOptions options) {
        options.setShareIdentityEnabled(false);
    }
}
