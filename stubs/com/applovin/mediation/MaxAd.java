// Stand-in for the AppLovin MAX SDK's MaxAd (not served): the fields AppLovin reports for a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    Object getFormat();

    Object getWaterfall();
}
