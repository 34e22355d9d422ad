/*
 * Interface constant that exposes MediaDefaults.DEFAULT to any type implementing it.
 */
package unnamed;

public interface SharedDefaults {
    MediaDefaults defaults = MediaDefaults.DEFAULT;
}
