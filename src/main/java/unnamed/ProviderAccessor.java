/*
 * Value provider over a ProcessInfoProvider: kind 0 returns the value of its lazily computed
 * ProcessInfo, while any other kind builds a fresh result from its source through
 * ProcessInfoUtils.from on every call.
 */
package unnamed;

public final class ProviderAccessor implements ValueProvider {
    public final int kind;
    public final ProcessInfoProvider owner;

    public ProviderAccessor(ProcessInfoProvider processInfoProvider, int i) {
        this.kind = i;
        this.owner = processInfoProvider;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ProcessInfoProvider processInfoProvider = this.owner;
        switch (i) {
            case 0:
                return ((ProcessInfo) processInfoProvider.infoLazy.getValue()).value;
            default:
                return ProcessInfoUtils.from(processInfoProvider.source);
        }
    }
}
