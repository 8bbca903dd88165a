// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which can't be reached here: a loaded ad.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    /**
     * This stub gives a fixed name, while MAX names the network that served the ad.
     */
    public String getNetworkName() {
        return "stand-in";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getPlacement() {
        return null;
    }

    public Object getWaterfall() {
        return null;
    }
}
