/*
 * A static pass-through to PopupWindow.getMaxAvailableHeight with the overload that takes the
 * ignore-bottom-decorations flag. It returns the platform value unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static int getMaxAvailableHeight(final PopupWindow popupWindow, final View view, final int yOffset, final boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(view, yOffset, ignoreBottomDecorations);
    }
}
