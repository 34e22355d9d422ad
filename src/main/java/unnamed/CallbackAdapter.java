/*
 * Bridges four listener interfaces onto one object and one boolean. Each callback casts target to
 * a different type, so an instance only works for the callback whose expected target type it was
 * built with; any other pairing throws ClassCastException. The two constructors differ only in
 * argument order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl;
import com.pubmatic.sdk.common.cache.POBCacheManager;

import io.bidmachine.BidMachine;

import net.pubnative.lite.sdk.UserDataManager;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

public final class CallbackAdapter implements OnSuccessListener, HyBidAdvertisingId.Listener, POBCacheManager.UserAgentListener, io.bidmachine.utils.lazy.b {
    public final Object target;
    public final boolean flag;

    public CallbackAdapter(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public Object get() {
        // target must be a String here.
        return BidMachine.k((String) target, flag);
    }

    @Override
    public void onHyBidAdvertisingIdFinish(String advertisingId, Boolean hasLimitTracking) {
        UserDataManager.a((UserDataManager) target, flag, advertisingId, hasLimitTracking);
    }

    @Override
    public void onSuccess(Object o) {
        // The success value is ignored; only the flag is stored.
        Context context = (Context) target;
        Void aVoid = (Void) o;
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context).edit();
        edit.putBoolean("proxy_retention", flag);
        // apply() commits the edit in memory right away and writes to disk asynchronously, with no
        // result reported.
        edit.apply();
    }

    @Override
    public void onUserAgentReceived(String userAgent) {
        // target must be the initializer listener for this callback.
        OpenWrapSDKInitializer.Listener listener = (OpenWrapSDKInitializer.Listener) target;
        OpenWrapSDKInitializerImpl.b(flag, listener, userAgent);
    }

    public CallbackAdapter(boolean flag, Object target) {
        this.flag = flag;
        this.target = target;
    }
}
