// Stand-in for the Appnext SDK (no registry serves it): the banner listener base, whose callbacks
// do nothing until overridden.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded(String bannerId, AppnextAdCreativeType creativeType) {
    }
}
