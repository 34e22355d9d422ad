// Stands in for the Verizon Ads SDK: an ad's session, holding the adapter that serves it.
package com.pelvatix.ads;

public class AdSession {

    private final Object adAdapter;

    public AdSession(Object adAdapter) {
        this.adAdapter = adAdapter;
    }

    public Object getAdAdapter() {
        return adAdapter;
    }
}
