// Stands in for the Vungle SDK: an error with its code.
package com.vungle.warren.error;

public class VungleException extends Exception {

    public static final int PLACEMENT_NOT_FOUND = 8;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
