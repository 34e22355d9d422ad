// Stands in for BidMachine (R8 name animation.d): gives an animation's start and end values.
package io.bidmachine.rendering.internal.animation;

import android.view.View;

import io.bidmachine.rendering.model.f;

public interface d {
    c e(View view, f type);
    c g(View view, f type);
}
