// Stands in for the Fyber SDK: a banner size a given network serves.
package com.fyber.ads.banners;

public class NetworkBannerSize {

    private final String network;
    private final BannerSize size;

    public NetworkBannerSize(String network, BannerSize size) {
        this.network = network;
        this.size = size;
    }
}
