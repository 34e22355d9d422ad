// Stands in for BidMachine (R8 name ad.view.i): the callbacks of a rendered ad view.
package io.bidmachine.rendering.ad.view;

import io.bidmachine.ads.networks.gam_dynamic.e;

public interface i {
    void onAdLoaded(Object adView);
    void o(Object adView, e error);
    void d(Object adView);
    void i(Object adView);
    void h(Object adView);
    void r(Object adView, e error);
    void q(Object adView, io.bidmachine.util.viewabilitytracker.model.a viewability, e event);
    void j(Object adView, io.bidmachine.rendering.model.s0 event);
    void m(Object adView, io.bidmachine.rendering.model.r reason);
    void w(Object adView, io.bidmachine.util.j kind);
    void s(Object adView);
    void onAdExpired(Object adView);
}
