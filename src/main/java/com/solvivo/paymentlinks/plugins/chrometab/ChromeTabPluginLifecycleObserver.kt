/*
 * Ties a Chrome tab plugin's state to the checkout activity's lifecycle. Create resets the launch,
 * connection and validation flags. The first resume arms launchPending, so any later resume
 * finishes the activity. Destroy unbinds the service connection, destroys the launcher and reports
 * the deeplink response through the plugin callback. All flags live on the shared plugin object,
 * which this observer changes directly.
 */
package com.solvivo.paymentlinks.plugins.chrometab

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.customtabs.ChromeTabPlugin

internal class ChromeTabPluginLifecycleObserver(private val pluginState: ChromeTabPlugin) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pluginState.log(tag = "ChromeTabPlugin.onCreate", message = "Starting..")
        // Reset on every create so that a recreated activity treats its first resume as a start,
        // not as a return from the browser.
        pluginState.launchPending = false
        pluginState.connected = false
        pluginState.relationshipValidated = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pluginState.log(tag = "ChromeTabPlugin.onDestroy", message = "Destroying..")
        // Cleanup runs only when the owner is a CheckoutActivity; for any other owner, unbinding,
        // launcher teardown and the finish callback are all skipped.
        val activity = owner as? CheckoutActivity
        activity?.let {
            if (pluginState.connected) {
                try {
                    pluginState.connection?.let {
                        activity.unbindService(it)
                        // References are cleared only after unbindService returns; if it throws,
                        // connected stays true and the connection object is kept.
                        pluginState.connected = false
                        pluginState.connection = null
                        pluginState.session = null
                        pluginState.log(
                            message = "Service unbound successfully and references cleared",
                            tag = "ChromeTabPlugin.unbindCtsService"
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    pluginState.log(
                        message = "Service already unbound or not set: ${e.message}",
                        tag = "ChromeTabPlugin.unbindCtsService"
                    )
                }
            }
            pluginState.mTwaLauncher?.destroy()
            // Runs once per destroy, after unbinding, and passes back whatever deeplinkResponse
            // the plugin holds at that moment, which may be null.
            pluginState.callback.onCheckoutPluginTaskFinished(pluginState, pluginState.deeplinkResponse)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pluginState.log(tag = "ChromeTabPlugin.onResume", message = "Resuming..")
        // The first resume follows the activity start; any later one means the user came back from the browser.
        if (pluginState.launchPending) {
            pluginState.log(tag = "ChromeTabPlugin.onResume", message = "Browser closed or minimized.")
            (owner as? CheckoutActivity)?.finish()
        } else {
            pluginState.launchPending = true
        }
    }
}
