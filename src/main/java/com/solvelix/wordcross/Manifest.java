/*
 * Holds the app's push-message permission name as a constant string.
 */
package com.solvelix.wordcross;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solvelix.wordcross.permission.C2D_MESSAGE";
    }
}
