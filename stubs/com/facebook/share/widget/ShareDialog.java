// Stand-in for Facebook's share dialog (see FacebookDialogBase): "Post" shares, anything else cancels.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Nothing is posted, unlike Facebook's dialog: Post answers an empty result, and WEB only changes
 * the placeholder title.
 */
public final class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public enum Mode { AUTOMATIC, WEB }

    public ShareDialog(Activity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }

    @Override
    public void show(ShareContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareContent content, Mode mode) {
        showPlaceholder(mode == Mode.WEB ? "Share on facebook.com" : "Share with Facebook", content.toString(), "Post", new Intent());
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result();
    }
}
