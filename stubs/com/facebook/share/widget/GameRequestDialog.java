// Stand-in for Facebook's game request dialog (see FacebookDialogBase): "Send" answers a new request id with the
// recipients the content names, anything else cancels.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike Facebook's dialog, whose request id comes from Facebook, show opens a placeholder whose
 * Send answers a process-wide count as the id and the content's to field split on commas.
 */
public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
    public static final class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = requestRecipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    private static int sentRequests;

    public GameRequestDialog(Activity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.GameRequest.toRequestCode());
    }

    public static void show(Activity activity, GameRequestContent content) {
        new GameRequestDialog(activity).show(content);
    }

    @Override
    public void show(GameRequestContent content) {
        ArrayList<String> to = new ArrayList<>();
        if (content.getTo() != null) to.addAll(Arrays.asList(content.getTo().split(",")));
        Intent answer = new Intent().putExtra("request", String.valueOf(++sentRequests)).putStringArrayListExtra("to", to);
        showPlaceholder(content.getTitle() != null ? content.getTitle() : "Send a request", content.getMessage(), "Send", answer);
    }

    @Override
    protected Result result(Intent data) {
        return new Result(data.getStringExtra("request"), data.getStringArrayListExtra("to"));
    }
}
