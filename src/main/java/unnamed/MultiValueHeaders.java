/*
 * Stores headers as names mapped to lists of values, copied into a HeaderStorageMap at
 * construction. Lookup, iteration, equality and hashing all go through that one map, which is
 * final and never replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MultiValueHeaders implements HeaderMap {
    public final Map headers;

    public MultiValueHeaders(Map map) {
        // getClass throws NullPointerException for a null map before any copying starts.
        map.getClass();
        Map storage = new HeaderStorageMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            int size = list.size();
            // Each value list is copied element by element, so later changes to the caller's lists
            // do not show here. A value that is not a String fails with ClassCastException.
            ArrayList arrayList = new ArrayList(size);
            for (int i2 = 0; i2 < size; i2++) {
                arrayList.add((String) list.get(i2));
            }
            storage.put(str, arrayList);
        }
        this.headers = storage;
    }

    @Override
    public final Set entries() {
        Set setEntrySet = this.headers.entrySet();
        setEntrySet.getClass();
        // The returned set rejects add and remove, but it is a view that reflects the live map.
        Set setUnmodifiableSet = Collections.unmodifiableSet(setEntrySet);
        setUnmodifiableSet.getClass();
        return setUnmodifiableSet;
    }

    @Override
    public final boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public final void forEach(BinaryFunction binaryFunction) {
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            binaryFunction.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderMap)) {
            return false;
        }
        HeaderMap other = (HeaderMap) obj;
        // Another map counts as equal only if it also reports case-insensitive names and holds
        // equal entry sets. List equality is ordered, so the order of values within each name
        // matters.
        if (true != other.isCaseInsensitive()) {
            return false;
        }
        return entries().equals(other.entries());
    }

    @Override
    public final String get(String key) {
        Object obj;
        List list = (List) this.headers.get(key);
        if (list != null) {
            // A missing name gives null; otherwise the result is whatever ListUtils.firstOrNull
            // returns for that name's list.
            obj = ListUtils.firstOrNull(list);
        } else {
            obj = null;
        }
        return (String) obj;
    }

    @Override
    public final int hashCode() {
        Set set = entries();
        // Boolean.hashCode(true) is 1231, so the fixed part is 1231 × 961 = 1182991, which is
        // added to the hash of the entry set.
        int i = Boolean.hashCode(true) * 961;
        return set.hashCode() + i;
    }

    @Override
    public final boolean isEmpty() {
        return this.headers.isEmpty();
    }
}
