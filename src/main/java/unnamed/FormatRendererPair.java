/*
 * Holds a media format together with a releasable reference; both fields are final and are stored
 * as given, nulls included.
 */
package unnamed;

import androidx.media3.common.Format;

public final class FormatRendererPair {
    public final Format format;
    public final ReleasableReference renderer;

    public FormatRendererPair(Format format, ReleasableReference renderer) {
        this.format = format;
        this.renderer = renderer;
    }
}
