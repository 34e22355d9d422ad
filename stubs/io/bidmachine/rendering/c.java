// Stands in for BidMachine (R8 name rendering.c): the result of loading a creative part.
package io.bidmachine.rendering;

public interface c {
    void c(io.bidmachine.ads.networks.gam_dynamic.e error);
    void onSuccess(Object result);
}
