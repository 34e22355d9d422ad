/*
 * Builds a kotlinx.serialization enum serializer for BrowserMode that maps its constants, in
 * declaration order, to the serial names cct, twa, external and webview. The file-level
 * suppression allows the call to the library's internal factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solvivo.paymentlinks.util

import com.solvivo.paymentlinks.constants.BrowserMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal object BrowserModeSerializer : () -> KSerializer<BrowserMode> {
    override fun invoke(): KSerializer<BrowserMode> = createAnnotatedEnumSerializer(
        "com.solvivo.paymentlinks.constants.BrowserMode",
        BrowserMode.values(),
        arrayOf<String?>("cct", "twa", "external", "webview"),
        arrayOf<Array<Annotation>?>(null, null, null, null),
        null,
    )
}
