/*
 * Defers a static call on ajl, passing the captured target and Runnable, until this task is run.
 */
package unnamed;

import com.bytedance.sdk.component.wu.fm.ajl;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final ajl target;
    public final Runnable task;

    public DispatchTask(ajl target, Runnable runnable, int mode) {
        this.mode = mode;
        this.target = target;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Runnable runnable = this.task;
        ajl target = this.target;
        // Mode 0 calls ajl.c and any other mode calls ajl.b, both with the same target and task.
        switch (i) {
            case 0:
                ajl.c(target, runnable);
                break;
            default:
                ajl.b(target, runnable);
                break;
        }
    }
}
