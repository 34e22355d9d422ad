/*
 * Precomputes a table sized by Hashing.values(2), mapping positions 0 and 1 to case numbers 1 and
 * 2; a NoSuchFieldError on either store is ignored.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.Hashing;

public abstract class SwitchMappings {
    public static final int[] mapping;

    static {
        int[] result = new int[Hashing.values(2).length];
        try {
            result[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            result[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        mapping = result;
    }
}
