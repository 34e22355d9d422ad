/*
 * Single-method callback that turns a release callback into a result.
 */
package unnamed;

public interface ResultMapper {
    Object map(ReleaseCallback callback);
}
