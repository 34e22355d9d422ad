/*
 * Holds a native ad g next to the process callback given to its superclass.
 */
package io.bidmachine.nativead;

import io.bidmachine.AdProcessCallback;

public final class f extends io.bidmachine.iab.mraid.j {
   public final g b;

   public f(g nativeAd, AdProcessCallback callback) {
      super(callback);
      this.b = nativeAd;
   }
}
