/*
 * Removes one key from the entries of the MenuStateHolder reached through owner.state when run.
 * owner.state must be a MenuStateHolder, or run throws ClassCastException.
 */
package unnamed;

public final class RemoveEntryRunnable implements Runnable {

    public final int kind;

    public final ListOwner owner;

    public final String key;

    public RemoveEntryRunnable(ListOwner listOwner, String str, int i) {
        this.kind = i;
        this.owner = listOwner;
        this.key = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches do the same removal, so the value of kind does not change the result.
        switch (this.kind) {
            case 0:
                ((MenuStateHolder) this.owner.state).entries.remove(this.key);
                return;
            default:
                ((MenuStateHolder) this.owner.state).entries.remove(this.key);
                return;
        }
    }
}
