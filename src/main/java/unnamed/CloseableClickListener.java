/*
 * Routes clicks on a CloseableContainer to one of two static handlers, picked by the id fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import net.pubnative.lite.sdk.views.CloseableContainer;

public final class CloseableClickListener implements View.OnClickListener {
    public final int id;
    public final CloseableContainer mCloseableContainer;

    public CloseableClickListener(CloseableContainer closeableContainer, int i) {
        this.id = i;
        this.mCloseableContainer = closeableContainer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls CloseableContainer.b, and any other id, not only 1, falls through to
        // CloseableContainer.a, each receiving the clicked view.
        switch (this.id) {
            case 0:
                CloseableContainer.b(this.mCloseableContainer, view);
                return;
            default:
                CloseableContainer.a(this.mCloseableContainer, view);
                return;
        }
    }
}
