/*
 * Holds one AtomicLong shared by every instance; neither constructor stores anything in the new
 * object.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();

    public IdGenerator(SourceConfig config) {
        Uri uri = config.uri;
        Map map = Collections.EMPTY_MAP;
    }

    public IdGenerator() {
    }
}
