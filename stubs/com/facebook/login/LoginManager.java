// Stand-in for Facebook's login: no Facebook account is signed in on this device unless a test's own call sets
// deviceAccount, so a login is cancelled; with one, the login makes it the current token. The answer reaches the
// callback through the CallbackManager, as the login activity's result would.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

    public static AccessToken deviceAccount;

    private static LoginManager instance;
    private CallbackManagerImpl callbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = (CallbackManagerImpl) callbackManager;
        this.callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (resultCode == Activity.RESULT_OK && token != null) callback.onSuccess(new LoginResult(token));
            else callback.onCancel();
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final CallbackManagerImpl manager = callbackManager;
        final AccessToken account = deviceAccount;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) AccessToken.setCurrentAccessToken(account);
            if (manager != null) manager.onActivityResult(REQUEST_CODE, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
