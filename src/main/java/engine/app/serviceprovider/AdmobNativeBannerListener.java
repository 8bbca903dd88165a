/*
 * Turns a loaded AdMob native ad into a view and hands it to an optional AdListener2. On load it
 * stores the ad in the shared NativeAdHelper's payload field, inflates one of two layouts, binds
 * the ad with a static NativeAdHelper method and wraps the result in a new LinearLayout for the
 * callback. Style 0 uses the binder with video support, and every other style uses the minimal
 * binder with a different layout.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import callbacks.AdListener2;

public final class AdmobNativeBannerListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHelper holder;
    public final Activity activity;
    public final AdListener2 callback;
    /**
     * 0 selects the video layout and binder, and any other value selects the minimal ones.
     */
    public final int style;

    public AdmobNativeBannerListener( NativeAdHelper nativeHelper,  Activity activity, AdListener2 callback, int style) {
        this.style = style;
        this.holder = nativeHelper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        switch (this.style) {
            case 0:

                // Stored before any view work, so the helper holds the latest ad even when the
                // callback is null or binding throws.
                holder.payload =nativeAd;
                LinearLayout linearLayout = new LinearLayout(activity);

                // The wrapper is passed as parent with attachToRoot false, so the view gets the
                // wrapper's layout params but still has to be added explicitly below.
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(2131558439, (ViewGroup) linearLayout, false);
                // getClass on a null holder throws NullPointerException, which halts the path
                // before binding; the binders themselves are static.
                holder.getClass();
                NativeAdHelper.bindAdWithVideo(nativeAd,nativeAdView);

                linearLayout.addView(nativeAdView);
                AdListener2 adListener = this.callback;

                if (adListener != null) {
                    // The callback receives the wrapper, not the NativeAdView inside it.
                    adListener.onAdLoaded(linearLayout);
                }

                break;
            // Every style other than 0 takes this path, with the second layout and the minimal
            // binder.
            default:
                holder.payload =nativeAd;
                LinearLayout linearLayout2 = new LinearLayout(activity);

                NativeAdView nativeAdView2 = (NativeAdView) activity.getLayoutInflater().inflate(2131558440, (ViewGroup) linearLayout2, false);
                holder.getClass();
                NativeAdHelper.bindAdMinimal(nativeAd, nativeAdView2);
                linearLayout2.addView(nativeAdView2);
                AdListener2 adListener2 = this.callback;

                if (adListener2 != null) {
                    adListener2.onAdLoaded(linearLayout2);
                }
                break;
        }
    }
}
