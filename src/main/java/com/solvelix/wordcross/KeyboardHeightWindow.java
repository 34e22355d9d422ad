/*
 * Measures the soft keyboard's height with a zero-width popup that spans the full window height in
 * adjust-resize mode, so an open keyboard shrinks the popup's visible frame. A layout listener
 * records the height lost to that shrinking. Without a layout resource named keyboardheight, ready
 * stays false, start and close do nothing, and getKeyboardHeight returns 0.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

class KeyboardHeightWindow extends PopupWindow{

	private View parentView;
	private int keyboardHeight;
	private boolean ready;


	public void close() {
		if (ready)
			dismiss();
	}

	public int getKeyboardHeight() {
		if (ready)
			return keyboardHeight;
		return 0;
	}

	/**
	 * Shows the popup only while it is hidden and the decor view already has a window token; a
	 * call made before that does nothing and has to be repeated later.
	 */
	public void start() {
		if (ready){
			if (!isShowing()){
				if (parentView.getWindowToken() != null) {
					// ColorDrawable(0) is fully transparent, so the popup itself is never seen.
					setBackgroundDrawable(new ColorDrawable(0));
					showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
				}
			}
		}
	}

	public KeyboardHeightWindow(Activity activity){
		super(activity);

		Context context = activity.getApplicationContext();

		// getIdentifier returns 0 when no such layout exists, which takes the else branch and
		// leaves the window unusable.
		int layoutId = context.getResources().getIdentifier("keyboardheight", "layout", context.getPackageName());

		if (layoutId != 0) {
			LayoutInflater inflater=((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			final View popupView=inflater.inflate(layoutId,null,false);

			setContentView(popupView);

			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

			parentView = activity.getWindow().getDecorView().getRootView();
			setWidth(0);
			// Full height whenever it shows: the parent has no height yet before its first layout.
			setHeight(WindowManager.LayoutParams.MATCH_PARENT);

			popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (popupView != null) {
						// the part of the popup hidden below the visible frame is the keyboard
						Rect r = new Rect();
						popupView.getWindowVisibleDisplayFrame(r);
						int H = popupView.getHeight();
						// Example: with a popup height of 2000 and a visible frame from top 0 to
						// bottom 1200, the stored keyboard height is 2000 - 1200 = 800.
						keyboardHeight = H - (r.bottom - r.top);

						Point smallestSize = new Point();
						Display display = activity.getWindowManager().getDefaultDisplay();

						display.getSize(smallestSize);
					}
				}
			});


			ready = true;
		} else {
			ready = false;
		}
	}
}
