/*
 * Reports the current process's name, pid and a version string. Name, version and a session id are
 * each computed lazily on first use. addProcessInfo merges an entry for this process, keyed by its
 * name, into a map supplied by the caller.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessInfoProvider {
    public final Context context;
    public final LazyValue lazyProcessName;
    /**
     * Captured once at construction; addProcessInfo calls Process.myPid() again instead of reading
     * this field.
     */
    public final int pid;
    public final LazyValue lazyVersion;
    public final LazyValue lazySessionId;
    public boolean initialized;

    public ProcessInfoProvider(Context context, AppMetadata appMetadata) {
        context.getClass();
        appMetadata.getClass();
        this.context = context;
        this.lazyProcessName = new LazyValue(new ProcessInfoSupplier(this, 0));
        this.pid = android.os.Process.myPid();
        this.lazyVersion = new LazyValue(new IndexedSupplier(appMetadata, 17));
        this.lazySessionId = new LazyValue(new ProcessInfoSupplier(this, 1));
    }

    public final String getProcessName() {
        return (String) this.lazyProcessName.getValue();
    }

    public final Map addProcessInfo(Map map) {
        LazyValue lazyValue = this.lazyVersion;
        if (map != null) {
            // The input map is copied, not changed. An existing entry under this process's name is
            // replaced, and LinkedHashMap keeps the caller's key order with any new name added
            // last.
            LinkedHashMap linkedHashMap = new LinkedHashMap(map);
            linkedHashMap.put(getProcessName(), new ProcessInfo(android.os.Process.myPid(), (String) lazyValue.getValue()));
            return MapUtils.toReadOnlyMap(linkedHashMap);
        }
        Map mapSingletonMap = Collections.singletonMap(getProcessName(), new ProcessInfo(android.os.Process.myPid(), (String) lazyValue.getValue()));
        mapSingletonMap.getClass();
        return mapSingletonMap;
    }
}
