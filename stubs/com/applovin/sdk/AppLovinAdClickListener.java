// Stand-in for AppLovin SDK's click listener (com.applovin:applovin-sdk).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
