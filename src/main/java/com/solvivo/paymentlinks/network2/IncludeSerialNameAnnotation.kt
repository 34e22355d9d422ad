package com.solvivo.paymentlinks.network2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialInfo

/**
 * Marks a field that becomes a URL path segment: with includeSerialName its serial name goes
 * before its value.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialInfo
@Target(AnnotationTarget.PROPERTY)
annotation class IncludeSerialNameAnnotation(val includeSerialName: Boolean)
