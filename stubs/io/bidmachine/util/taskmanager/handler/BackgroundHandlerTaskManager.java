// Stands in for BidMachine: runs tasks on a background handler thread.
package io.bidmachine.util.taskmanager.handler;

import android.os.Handler;

public class BackgroundHandlerTaskManager extends HandlerTaskManager {
    public BackgroundHandlerTaskManager(Handler handler) {
        super(handler);
    }
}
