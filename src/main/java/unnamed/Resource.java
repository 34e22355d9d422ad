/*
 * Marker interface for closeable resources, adding nothing to Closeable.
 */
package unnamed;

import java.io.Closeable;

public interface Resource extends Closeable {
}
