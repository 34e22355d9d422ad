// Stand-in for Facebook's device share dialog (see FacebookDialogBase): shares a link from another device; "Done"
// answers, anything else cancels.
package com.facebook.share;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class DeviceShareDialog extends FacebookDialogBase<ShareContent, DeviceShareDialog.Result> {
    public static final class Result {
    }

    public DeviceShareDialog(Activity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.DeviceShare.toRequestCode());
    }

    public DeviceShareDialog(Fragment fragment) {
        this(fragment.getActivity());
    }

    /** Only a link can be shared from another device. */
    public boolean canShow(ShareContent content) {
        return content instanceof ShareLinkContent;
    }

    @Override
    public void show(ShareContent content) {
        showPlaceholder("Share from another device", String.valueOf(content), "Done", new Intent());
    }

    @Override
    protected Result result(Intent data) {
        return new Result();
    }
}
