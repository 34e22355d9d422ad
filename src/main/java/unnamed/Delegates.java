/*
 * Applies a ResourceFilter to a single resource by delegating to the filter's accepts method.
 */
package unnamed;

public abstract class Delegates {
    public static boolean evaluate(ResourceFilter filter, ResourceItem resource) {
        return filter.accepts(resource);
    }
}
