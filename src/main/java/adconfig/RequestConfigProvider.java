package adconfig;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * The request settings applied before each AdMob load (kept from the SDK's current ones).
 */
public class RequestConfigProvider {
    public static RequestConfiguration create() {
        return new RequestConfiguration.Builder()
                .setTestDeviceIds(MobileAds.getRequestConfiguration().getTestDeviceIds())
                .build();
    }
}
