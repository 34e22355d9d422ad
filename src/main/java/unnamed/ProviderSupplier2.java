/*
 * A WorkerTracker whose invoke returns the result of one of 30 static no-argument calls, chosen by
 * the type fixed at construction. Cases 0 through 28 each map to their own call, and every other
 * value falls to the default. The result comes back as a plain Object, so each caller must cast it
 * to whatever its type code produces.
 */
package unnamed;

public final class ProviderSupplier2 implements WorkerTracker {
    public final int type;

    public ProviderSupplier2(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // The type is read on every call, and nothing is cached here. Each invoke repeats the
        // static call and returns whatever that call returns at that moment.
        switch (this.type) {
            // Default comes first in source but only matches values outside 0 to 28. For example,
            // type 29 or -1 calls p00.a, and no numbered case reaches p00.a.
            default: {
                return com.inmobi.media.p00.a();
            }
            case 28: {
                return com.inmobi.media.p00.b();
            }
            case 27: {
                return com.inmobi.media.p00.c();
            }
            case 26: {
                return com.inmobi.media.of.a();
            }
            case 25: {
                return com.inmobi.media.nt.b();
            }
            case 24: {
                return com.inmobi.media.nt.d();
            }
            case 23: {
                return com.inmobi.media.nb0.d();
            }
            // Types 20 through 23 all go to nb0, each to a different method: b, a, c and d in that
            // order.
            case 22: {
                return com.inmobi.media.nb0.c();
            }
            case 21: {
                return com.inmobi.media.nb0.a();
            }
            case 20: {
                return com.inmobi.media.nb0.b();
            }
            case 19: {
                return com.inmobi.media.m80.a();
            }
            case 18: {
                return com.inmobi.media.kg0.a();
            }
            case 17: {
                return com.inmobi.media.k2.b();
            }
            case 16: {
                return com.inmobi.media.k2.a();
            }
            case 15: {
                return com.inmobi.media.jr.a();
            }
            case 14: {
                return com.inmobi.media.im.c();
            }
            case 13: {
                return com.inmobi.media.ie0.d();
            }
            case 12: {
                return com.inmobi.media.gp.a();
            }
            case 11: {
                return com.inmobi.media.fc.b();
            }
            case 10: {
                return com.inmobi.media.fb.a();
            }
            case 9: {
                return com.inmobi.media.f40.d();
            }
            case 8: {
                return com.inmobi.media.e30.f();
            }
            case 7: {
                return com.inmobi.media.e30.a();
            }
            case 6: {
                return com.inmobi.media.e.a();
            }
            case 5: {
                return com.inmobi.media.d8.b();
            }
            // Types 2, 3 and 4 all call into d70, using A, g and C respectively.
            case 4: {
                return com.inmobi.media.d70.C();
            }
            case 3: {
                return com.inmobi.media.d70.g();
            }
            case 2: {
                return com.inmobi.media.d70.A();
            }
            case 1: {
                return com.inmobi.media.cn.b();
            }
            case 0: {
                return com.inmobi.media.ck.a();
            }
        }
    }
}
