/*
 * Unchecked exception with one fixed message, so callers need not declare it.
 */
package com.solvelix.wordcross;

class ThrowableObject extends RuntimeException {
    ThrowableObject() {
        super("Uncaught Cerberus Exception");
    }
}
