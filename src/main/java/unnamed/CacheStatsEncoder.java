/*
 * Writes a CacheStats value's current and maximum cache sizes into an ObjectEncoderContext, each
 * under its own named field descriptor. Both descriptors are built once in the static block and
 * shared by the single INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements ObjectEncoder {
    public static final FieldDescriptor currentCacheSizeKey;
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldDescriptor maxCacheSizeKey;

    static {
        // Each descriptor carries an unmodifiable property map keyed by CacheStatsData and built
        // with a ValueMapper. The two maps differ only in the number passed to that mapper.
        HashMap hashMap = PropertyMaps.create(CacheStatsData.class, new ValueMapper(1));
        currentCacheSizeKey = new FieldDescriptor("currentCacheSizeBytes", PropertyMaps.unmodifiable(hashMap));
        HashMap hashMap2 = PropertyMaps.create(CacheStatsData.class, new ValueMapper(2));
        maxCacheSizeKey = new FieldDescriptor("maxCacheSizeBytes", PropertyMaps.unmodifiable(hashMap2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Passing any other types throws ClassCastException at these casts.
        CacheStats cacheStats = (CacheStats) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(currentCacheSizeKey, cacheStats.currentCacheSize);
        objectEncoderContext.add(maxCacheSizeKey, cacheStats.maxCacheSize);
    }
}
