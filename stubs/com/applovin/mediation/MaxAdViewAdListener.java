// Stand-in for AppLovin MAX's banner/MREC listener (com.applovin:applovin-sdk).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
