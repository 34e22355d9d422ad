package com.solvivo.paymentlinks.constants

import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.util.BootConfigResult
import com.solvivo.paymentlinks.util.BootConfigSuccess
import com.solvivo.paymentlinks.util.Failure
import com.solvivo.paymentlinks.util.PaymentEnvironment

internal object BootConfigValidator {

    /**
     * Validates the boot configuration: a known environment, a non-blank checkout public key
     * and a non-blank customer ID, checked in that order.
     */
    fun validateBootConfig(
        configModel: ConfigModel,
        customerId: String,
    ): BootConfigResult {
        // Compares against the string value of each known environment, so matching is exact and
        // case-sensitive.
        if (configModel.environment !in PaymentEnvironment.entries.map { it.value }) {
            return Failure(InternalSdkError(SdkError.BootEnvironmentError))
        }
        // Blank, not just empty: whitespace-only keys are rejected too.
        if (configModel.checkoutPublicKey.isBlank()) {
            return Failure(InternalSdkError(SdkError.BootTokenError))
        }
        if (customerId.isBlank()) {
            return Failure(InternalSdkError(SdkError.BootCustomerIdError))
        }
        // Only reached when all three checks pass; the first failing check decides the error
        // returned.
        return BootConfigSuccess
    }
}
