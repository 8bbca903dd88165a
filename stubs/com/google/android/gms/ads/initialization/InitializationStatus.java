// Stand-in for Google Mobile Ads' initialization status (play-services-ads).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
