// Stands in for a BidMachine lambda (R8-merged, kind 2): opens a web URL off the main thread and reports how it went.
package unnamed;

import android.content.Context;
import android.net.Uri;

import io.bidmachine.nativead.e;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.LaunchCallback;
import io.bidmachine.util.UrlUtils;

public class LaunchTask implements Runnable {

    private final Context context;
    private final Uri uri;
    private final LaunchCallback callback;

    public LaunchTask(e executorHolder, Context context, Uri uri, LaunchCallback callback, int kind) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        CallbackDispatcher.dispatch(UrlUtils.launchUri(context, uri.toString()), callback);
    }
}
