/*
 * Holds a media Format as a typed entry whose getType always returns one fixed integer code.
 */
package unnamed;

import androidx.media3.common.Format;

public final class FormatWrapper implements TypedEntry {
    public final Format format;

    public FormatWrapper(final Format format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
