// Stand-in for the base of Facebook's dialogs: shows a plain placeholder dialog whose answer reaches the callback
// registered through a CallbackManager, as the Facebook activity's result would. OK answers, anything else cancels.
package com.facebook.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private int requestCode;
    private CallbackManagerImpl callbackManager;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        this.callbackManager = (CallbackManagerImpl) callbackManager;
        this.callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) callback.onSuccess(result(data));
            else callback.onCancel();
            return true;
        });
    }

    /** Registers the callback under the app's own request code, which the dialog then answers with. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback, int requestCode) {
        this.requestCode = requestCode;
        registerCallback(callbackManager, callback);
    }

    public abstract void show(CONTENT content);

    protected abstract RESULT result(Intent data);

    protected void showPlaceholder(String title, String message, String action, final Intent answer) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> answer(Activity.RESULT_OK, answer))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(Activity.RESULT_CANCELED, null))
                .setOnCancelListener(dialog -> answer(Activity.RESULT_CANCELED, null))
                .show();
    }

    private void answer(int resultCode, Intent data) {
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
