/*
 * Defines the string keys for order response fields and for order state values. It also converts a
 * nullable list of product DTOs into Product models.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import com.solvivo.paymentlinks.models.Product

const val AMOUNT = "amount"

const val BUNDLE_ID = "bundleId"

const val BUNDLE_NAME = "bundleName"

const val BUNDLE_SKU = "bundleSKU"

const val CREATED = "created"

const val DATE = "date"

const val NAME = "name"

const val ORDER_ID = "orderId"

const val PAYMENT_METHOD = "paymentMethodName"

const val PRODUCTS = "products"

const val PURCHASE_ID = "purchaseId"

const val SESSION_ID = "sessionId"

const val SKU = "sku"

const val SUM = "totalSum"

const val SUM_CURRENCY = "totalSumCurrency"

const val USER_COUNTRY = "userCountry"

const val USER_ID = "userId"

const val REASON = "reason"

/**
 * These state values are lowercase with underscores, unlike the camelCase field keys above.
 */
const val PAYMENT_CANCELED = "payment_canceled"

const val CHARGE_SUCCEED = "charge_succeed"

const val CHARGE_PENDING = "charge_pending"

const val CHARGE_FAILED = "charge_failed"

const val PAYMENT_PENDING = "payment_pending"

/**
 * A null list gives an empty list, and null elements are dropped, so [a, null] maps to one
 * Product.
 */
internal fun List<ProductDTO?>?.toModelMap(): List<Product> = this?.filterNotNull()?.map { Product(it) }.orEmpty()
