package com.solvelix.wordcross;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * The absolute-position layout that native nodes are placed in: each child sits at the x and y of
 * its LayoutParams with its own width and height.
 */
class LinearLayout extends AbsoluteLayout {

	public LinearLayout(Context context) {
		super(context);
	}

	public static class LayoutParams extends AbsoluteLayout.LayoutParams {
		public LayoutParams(int x, int y, int width, int height) {
			super(width, height, x, y);
		}
	}
}
