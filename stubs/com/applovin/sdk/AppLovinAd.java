// Stand-in for AppLovin SDK's ad (com.applovin:applovin-sdk), which can't be reached here.
package com.applovin.sdk;

public interface AppLovinAd {
}
