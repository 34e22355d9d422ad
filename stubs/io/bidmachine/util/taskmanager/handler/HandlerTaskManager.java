// Stands in for BidMachine: runs tasks on a handler's thread.
package io.bidmachine.util.taskmanager.handler;

import android.os.Handler;

import io.bidmachine.util.taskmanager.TaskManager;

public class HandlerTaskManager implements TaskManager {

    public final Handler handler;

    public HandlerTaskManager(Handler handler) {
        this.handler = handler;
    }
}
