package adlistener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

/**
 * Result of loading one ad view (banner, rectangle, native): the ready view, or the network that
 * failed and why.
 */
public interface AdListener2 {
    void onViewReady(View view);

    void onAdFailed(AdsEnum adsEnum, String message);
}
