package com.solvivo.paymentlinks.constants

/**
 * Plugin param key for the checkout URL.
 */
const val CHECKOUT_PLUGIN_PARAM_KEY_URL: String = "plugin_param_url"

/**
 * Plugin param key for the purchase id.
 * @see [CHECKOUT_PLUGIN_PARAM_KEY_URL]
 */
const val CHECKOUT_PLUGIN_PARAM_KEY_PURCHASE_ID: String = "plugin_param_purchase_id"
