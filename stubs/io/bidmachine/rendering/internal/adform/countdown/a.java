// Stands in for BidMachine's countdown part (R8 name countdown.a): its event emitter and its image.
package io.bidmachine.rendering.internal.adform.countdown;

import android.widget.ImageView;

import unnamed.EventEmitter;

public class a {

    public final EventEmitter b_3;
    public final ImageView t;

    public a(EventEmitter emitter, ImageView image) {
        this.b_3 = emitter;
        this.t = image;
    }
}
