/*
 * Holds per-component state for a notification side channel: the bound channel, a connected flag
 * starting false, a queue of pending tasks and a retry counter starting at 0.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

/**
 * Class to track sideChannel connections.
 */
public final class SideChannelRecord {
    public final ComponentName componentName;
    public INotificationSideChannel sideChannel;
    public boolean connected = false;
    public final ArrayDeque pendingTasks = new ArrayDeque<>();
    public int retryCount = 0;

    public SideChannelRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
