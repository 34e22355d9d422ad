/*
 * Ties an external browser plugin's state to the checkout activity's lifecycle. Create clears the
 * launched flag, the first resume sets it, and any later resume finishes the activity. Destroy
 * reports the deeplink response through the plugin callback.
 */
package com.solvivo.paymentlinks.plugins.externalbrowser

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.externalbrowser.ExternalBrowserPlugin

internal class ExternalBrowserPluginLifecycleObserver(private val pluginState: ExternalBrowserPlugin) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pluginState.log(tag = "ExternalBrowserPlugin.onCreate", message = "Starting..")
        // Cleared on each create so that a recreated activity's first resume sets the flag instead
        // of finishing.
        pluginState.launched = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pluginState.log(tag = "ExternalBrowserPlugin.onDestroy", message = "Destroying..")
        // Runs for any lifecycle owner, not only a CheckoutActivity, and passes whatever
        // deeplinkResponse is held at destroy time.
        pluginState.callback.onCheckoutPluginTaskFinished(pluginState, pluginState.deeplinkResponse)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pluginState.log(tag = "ExternalBrowserPlugin.onResume", message = "Resuming..")
        // The first resume follows the activity start; any later one means the user came back from the browser.
        if (pluginState.launched) {
            pluginState.log(tag = "ExternalBrowserPlugin.onResume", message = "Browser closed or minimized.")
            (owner as? CheckoutActivity)?.finish()
        } else {
            pluginState.launched = true
        }
    }
}
