/*
 * Value provider that, on each invoke, returns d70.d of the stored owner for kind 0 and d70.c of
 * it for every other kind.
 */
package unnamed;

import com.inmobi.media.d70;

public final class ProviderSupplier implements ValueProvider {
    public final int kind;
    public final d70 owner;

    public ProviderSupplier(int i, d70 ins) {
        this.kind = i;
        this.owner = ins;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        d70 ins = this.owner;
        switch (i) {
            case 0:
                return d70.d(ins);
            default:
                return d70.c(ins);
        }
    }
}
