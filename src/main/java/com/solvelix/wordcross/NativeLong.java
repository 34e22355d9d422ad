/*
 * A mutable 64-bit integer holder with arithmetic, time stamps, and conversions to int halves and
 * strings.
 */
package com.solvelix.wordcross;

class NativeLong {
    public long val;

    public NativeLong() {
        val = 0;
    }

    /**
     * Returns -1 when this value is larger, 1 when it is smaller, and 0 when equal. For example,
     * this 5 and rv 3 gives -1.
     */
    public int Compare(NativeLong rv) {
        if (rv.val < val)
            return -1;
        else if (rv.val > val)
            return 1;

        return 0;
    }

    public void DecrementInt(int rv) {
        val -= rv;
    }

    public void DecrementLong(NativeLong rv) {
        val -= rv.val;
    }

    public int Delta(NativeLong startingAt) {
        return (int) (val - startingAt.val);
    }

    /**
     * Meaningful after SetTime. Differences past 2^31 milliseconds, about 24.8 days, wrap when
     * cast to int, and the same holds for Delta.
     */
    public int ElapsedTime() {
        return (int) (System.currentTimeMillis() - val);
    }

    /**
     * Example: val 0x100000005 gives HighInt 1 and LowInt 5. The shift is signed, so a negative
     * val gives a negative high half.
     */
    public int HighInt() {
        return (int) (val >> 32);
    }

    public void IncrementInt(int rv) {
        val += rv;
    }

    public void IncrementLong(NativeLong rv) {
        val += rv.val;
    }

    public boolean IsZero() {
        return val == 0;
    }

    public int LowInt() {
        return (int) (val & 0xffffffffL);
    }

    public void SetInt(int rv) {
        val = rv;
    }

    public void SetLong(NativeLong rv) {
        val = rv.val;
    }

    public void SetString(String rv) {
        // Throws NumberFormatException for text that is not a decimal long.
        val = Long.parseLong(rv);
    }

    public void SetTime() {
        val = System.currentTimeMillis();
    }

    public int ToInt() {
        return (int) val;
    }

    /**
     * Capitalized, so it does not override Object.toString.
     */
    public String ToString() {
        return new Long(val).toString();
    }
}
