/*
 * Function object that accepts strings containing at least one non-whitespace character.
 */
package com.solvivo.paymentlinks.utils

internal object NonBlankPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
