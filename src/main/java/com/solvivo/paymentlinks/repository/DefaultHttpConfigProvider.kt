package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.DefaultHttpExecutor

/**
 * Creates a DefaultHttpExecutor with the request and response timeouts taken from the
 * boot configuration held by `ConfigManager`.
 */
internal class DefaultHttpConfigProvider : () -> DefaultHttpExecutor {
    /**
     * Builds a new executor on every call, so timeouts reflect the boot configuration current at
     * that moment.
     */
    override fun invoke(): DefaultHttpExecutor {
        // Before boot has loaded, both timeouts are passed as null.
        return DefaultHttpExecutor(
            PaymentLinksRepository.json,
            ConfigManager.bootResponse?.settings?.network?.connection?.requestTimeout,
            ConfigManager.bootResponse?.settings?.network?.connection?.responseTimeout
        )
    }

    companion object {
        val instance = DefaultHttpConfigProvider()
    }
}
