// Stands in for the NativeX SDK: a service whose work is done by the plugin it creates on start.
package com.nativex.msdk.pluginFramework;

import android.app.Service;

public abstract class PluginService extends Service {

    public abstract Themeable createThemeable();

    /** Creates the plugin, which installs itself as Themeable.delegate, before the service goes on. */
    @Override
    public void onCreate() {
        super.onCreate();
        createThemeable();
    }
}
