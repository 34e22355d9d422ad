/*
 * Runnable that forwards a stored target and argument to one of thirty static callbacks in
 * third-party SDK classes. The opcode picks the callback and fixes the types that target and
 * argument must have, since both are cast only when run() executes. A mismatch throws
 * ClassCastException on whichever thread runs this, not where the instance was built. Null values
 * pass the casts unchanged and are left to the callee.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(): 0 to 28 map one to one, and every other value takes the default
     * branch.
     */
    public final int opcode;
    /**
     * Usually the object the callback acts on, but for opcode 16 it is a String.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    // Forwards target and argument to the callback selected by opcode.
    @Override
    public final void run() {
        int opcode = this.opcode;
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            case 0:
                com.ironsource.j6.b((com.ironsource.j6) target, (LevelPlayAdInfo) argument);
                return;
            case 1:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) target, (Throwable) argument);
                return;
            case 2:
                com.applovin.impl.k4.g((com.applovin.impl.k4) target, (String) argument);
                return;
            case 3:
                com.applovin.impl.k4.c((com.applovin.impl.k4) target, (WebView) argument);
                return;
            case 4:
                com.applovin.impl.k6.e((com.applovin.impl.k6) target, (MaxErrorImpl) argument);
                return;
            case 5:
                com.ironsource.kb.b((com.ironsource.kb) target, (Map) argument);
                return;
            case 6:
                com.applovin.impl.sdk.l.n((com.applovin.impl.sdk.l) target, (AppLovinSdkInitializationConfiguration) argument);
                return;
            case 7:
                com.applovin.impl.sdk.l.m((com.applovin.impl.sdk.l) target, (String) argument);
                return;
            case 8:
                com.inmobi.media.l6.a((com.inmobi.media.l6) target, (RelativeLayout) argument);
                return;
            case 9:
                com.ironsource.l6.b((com.ironsource.l6) target, (LevelPlayAdInfo) argument);
                return;
            case 10:
                com.applovin.impl.l6.f((com.applovin.impl.l6) target, (MaxErrorImpl) argument);
                return;
            case 11:
                // Here target is cast to a different type from the class that owns the called
                // method, and argument is cast to that owning class.
                com.inmobi.media.lt.a((com.inmobi.media.b8) target, (com.inmobi.media.lt) argument);
                return;
            case 12:
                com.applovin.impl.sdk.m.c((com.applovin.impl.sdk.m) target, (AppLovinBidTokenCollectionListener) argument);
                return;
            case 13:
                com.applovin.impl.m8.b((com.applovin.impl.m8) target, (WeakReference) argument);
                return;
            case 14:
                com.ogury.ad.internal.n9.a((com.ogury.ad.internal.n9) target, (com.ogury.ad.internal.ne) argument);
                return;
            case 15:
                com.applovin.impl.sdk.o.b((com.applovin.impl.sdk.o) target, (Long) argument);
                return;
            case 16:
                com.vungle.ads.internal.util.p.a((String) target, (ContextScope) argument);
                return;
            case 17:
                com.applovin.impl.p5.e((com.applovin.impl.p5) target, (com.applovin.impl.o3) argument);
                return;
            case 18:
                // Opcodes 18 to 23 all call the same overloaded method, and the static cast on
                // argument decides which overload Java binds to.
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (String) argument);
                return;
            case 19:
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (InMobiAdRequestStatus) argument);
                return;
            case 20:
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (com.inmobi.media.k6) argument);
                return;
            case 21:
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (com.inmobi.media.se0) argument);
                return;
            case 22:
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (AdMetaInfo) argument);
                return;
            case 23:
                // The Map overload is picked by the cast, so argument must be a Map.
                com.inmobi.media.pf0.a((com.inmobi.media.pf0) target, (Map) argument);
                return;
            case 24:
                com.applovin.impl.q3.b((com.applovin.impl.q3) target, (Context) argument);
                return;
            case 25:
                com.applovin.impl.q5.e((com.applovin.impl.q5) target, (AppLovinAdLoadListener) argument);
                return;
            case 26:
                com.applovin.impl.r2.a((com.applovin.impl.r2) target, (Context) argument);
                return;
            case 27:
                com.applovin.impl.r2.e((com.applovin.impl.r2) target, (AppLovinAd) argument);
                return;
            case 28:
                com.applovin.impl.r2.b((com.applovin.impl.r2) target, (com.applovin.impl.sdk.ad.b) argument);
                return;
            default:
                // Opcode 29 and any unknown opcode land here, so an out-of-range value still runs
                // this callback instead of failing.
                com.inmobi.media.r3.a((com.inmobi.media.r3) target, (com.inmobi.media.d70) argument);
        }
    }
}
