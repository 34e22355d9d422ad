/*
 * Forwards each click to ProgressView.a with the clicked view; the listener keeps no state.
 */
package unnamed;

import android.view.View;

import com.smaato.sdk.core.ui.ProgressView;

public final class ProgressClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProgressView.a(view);
    }
}
