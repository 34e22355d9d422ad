/*
 * A value object around a non-empty locus id string. Equality and hashing depend only on that
 * string, and toString reports only the string's length, never its content.
 */
package unnamed;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

public final class LocusIdWrapper {
    public final String locusId;

    public LocusIdWrapper(final String locusId) {
        // Null and empty strings both fail here. If ArgumentChecks.fail returns instead of
        // throwing, the throw null after it still ends the constructor with a
        // NullPointerException.
        if (TextUtils.isEmpty((CharSequence)locusId)) {
            ArgumentChecks.fail("id cannot be empty");
            throw null;
        }
        this.locusId = locusId;
        // On Android Q and later, a platform LocusId is built from the id and then discarded. Only
        // its construction has any effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new LocusId(locusId);
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = false;
        if (this == o) {
            return true;
        }
        boolean b2 = false;
        if (o == null) {
            b2 = b;
        }
        else if (LocusIdWrapper.class == o.getClass()) {
            final String locusId = ((LocusIdWrapper)o).locusId;
            final String locusId2 = this.locusId;
            if (locusId2 == null) {
                b2 = (locusId == null);
            }
            else {
                b2 = locusId2.equals(locusId);
            }
        }
        return b2;
    }
    
    @Override
    public final int hashCode() {
        final String locusId = this.locusId;
        int hashCode = 0;
        if (locusId == null) {
            hashCode = 0;
        }
        else {
            hashCode = locusId.hashCode();
        }
        // Adds 31 to the string's hash. For example, "a" (hash 97) gives 128. The result stays
        // consistent with equals, because both use only locusId.
        return hashCode + 31;
    }
    
    @Override
    public final String toString() {
        // Only the length is exposed. For example, id "abc" prints as LocusIdCompat[3_chars].
        final String string = this.locusId.length() + "_chars";
        final StringBuilder sb = new StringBuilder();
        sb.append("LocusIdCompat[");
        sb.append(string);
        sb.append("]");
        return sb.toString();
    }
}
