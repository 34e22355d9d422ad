/*
 * Pairs a version name with a package name, both required.
 */
package com.solvivo.paymentlinks.models

data class VersionInfoModel(
    val versionName: String,
    val packageName: String
)
