/*
 * Holds state for one owner: a BoundedCache built with 1, a pending set and a result that stays
 * mutable.
 */
package unnamed;

import java.util.HashSet;

public final class SessionState {
    public final BoundedCache lruCache;
    public final HashSet pending;
    public Object result;
    public final ContextScope owner;

    public SessionState(ContextScope owner) {
        owner.getClass();
        this.owner = owner;
        this.lruCache = new BoundedCache(1);
        this.pending = new HashSet();
    }
}
