/*
 * Click listener that routes every click, with its view and a shared ContextScope, to one of eight
 * static handlers chosen by a fixed opcode.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int opcode;
    public final ContextScope listener;

    /**
     * The opcode is fixed per instance, so each listener always calls the same handler.
     */
    public ClickDispatcher(int opcode, ContextScope listener) {
        this.opcode = opcode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int opcode = this.opcode;
        ContextScope listener = this.listener;
        // Opcodes 0 to 6 each select their own handler.
        switch (opcode) {
            case 0: {
                com.inmobi.media.m30.a(listener, view);
                return;
            }
            case 1: {
                com.inmobi.media.m30.b(listener, view);
                return;
            }
            case 2: {
                com.inmobi.media.m30.c(listener, view);
                return;
            }
            case 3: {
                com.inmobi.media.m30.d(listener, view);
                return;
            }
            case 4: {
                com.inmobi.media.m30.e(listener, view);
                return;
            }
            case 5: {
                com.inmobi.media.m30.f(listener, view);
                return;
            }
            case 6: {
                com.inmobi.media.m30.g(listener, view);
                return;
            }
            // Any other opcode, including negatives and values above 6, reaches this handler.
            default: {
                com.inmobi.media.m30.h(listener, view);
            }
        }
    }
}
