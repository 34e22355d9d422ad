// Stand-in for AppLovin MAX's loaded ad: the network that filled it, its format, unit and revenue.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
