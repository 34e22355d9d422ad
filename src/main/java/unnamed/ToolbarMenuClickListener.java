/*
 * Turns a click on a toolbar view into a menu item selection. One title menu item is built at
 * construction. On each click, that item is handed to the toolbar's window callback, but only once
 * the menu is ready.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class ToolbarMenuClickListener implements View.OnClickListener {

    public final TitleMenuItem menuItem;

    public final ToolbarWrapper toolbar;

    /**
     * The item captures the toolbar's context and title at construction, so a later title change
     * on the wrapper does not reach this item.
     */
    public ToolbarMenuClickListener(ToolbarWrapper toolbarWrapper) {
        this.toolbar = toolbarWrapper;
        Context context = toolbarWrapper.toolbar.getContext();
        CharSequence title = toolbarWrapper.title;
        TitleMenuItem titleMenuItem = new TitleMenuItem();
        // Both shortcut modifier masks are 4096, which is KeyEvent.META_CTRL_ON. Both tint values
        // are cleared and their flags set to false, so no tint is applied.
        titleMenuItem.numericModifiers = 4096;
        titleMenuItem.alphabeticModifiers = 4096;
        titleMenuItem.iconTintList = null;
        titleMenuItem.iconTintMode = null;
        titleMenuItem.hasIconTint = false;
        titleMenuItem.hasIconTintMode = false;
        titleMenuItem.flags = 16;
        titleMenuItem.context = context;
        titleMenuItem.title = title;
        this.menuItem = titleMenuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolbarWrapper toolbarWrapper = this.toolbar;
        Window.Callback callback = toolbarWrapper.windowCallback;
        // The click is dropped, not queued, when no window callback is set or menuReady is false.
        if (callback == null || !toolbarWrapper.menuReady) {
            return;
        }
        // Feature id 0 is Window.FEATURE_OPTIONS_PANEL, and the same prebuilt item is passed on
        // every click.
        callback.onMenuItemSelected(0, this.menuItem);
    }
}
