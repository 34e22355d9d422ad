package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers from the Kotlin standard library.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A read-only copy of the elements, in their order. */
    public static <T> List<T> toList(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }
}
