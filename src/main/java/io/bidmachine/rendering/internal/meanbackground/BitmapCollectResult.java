/*
 * Immutable pair of an optional result and an optional bitmap, with value equality and hashing
 * over both fields.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCollectResult {
    public final Object result;
    public final Bitmap bitmapToRecycle;

    // Bit 2 of the mask drops the bitmap; the result is always empty.
    public BitmapCollectResult(Bitmap bitmap, int mask) {
        // For example mask 2 or 3 keeps no bitmap, while mask 0 or 1 keeps the one passed in;
        // result is null in every case.
        this(null, (mask & 2) != 0 ? null : bitmap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BitmapCollectResult)) {
            return false;
        }
        BitmapCollectResult other = (BitmapCollectResult) o;
        // areEqual treats two nulls as equal, so two empty results match.
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(bitmapToRecycle, other.bitmapToRecycle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // A null field contributes 0; the result hash is multiplied by 31 before the bitmap hash
        // is added.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        Bitmap bitmapToRecycle = this.bitmapToRecycle;
        return hash + (bitmapToRecycle != null ? bitmapToRecycle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CollectResult(result=" + result + ", bitmapToRecycle=" + bitmapToRecycle + ")";
    }

    /**
     * Either field may be null.
     */
    public BitmapCollectResult(Object result, Bitmap bitmapToRecycle) {
        this.result = result;
        this.bitmapToRecycle = bitmapToRecycle;
    }
}
