// Stands in for BidMachine (R8 name animation.c): a view's alpha and offset at one end of an animation.
package io.bidmachine.rendering.internal.animation;

import android.view.View;

public class c {

    public final float alpha;
    public final float x;
    public final float y;

    public c(View view) {
        this(view.getAlpha(), view.getTranslationX(), view.getTranslationY());
    }

    public c(float alpha, float x, float y) {
        this.alpha = alpha;
        this.x = x;
        this.y = y;
    }
}
