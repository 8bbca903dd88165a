/*
 * Turns a loaded AdMob native ad into a view for an optional AdListener2, using NativeAdHelper2.
 * It records the ad in the helper's target field, inflates one of two layouts without attaching
 * it, binds the ad through a static NativeAdHelper2 method, wraps the view in a new LinearLayout
 * and passes that wrapper on. Style 0 uses the full binder, and any other style uses the compact
 * binder with its own layout.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import callbacks.AdListener2;

public final class AdmobNativeListener implements NativeAd.OnNativeAdLoadedListener {
public final NativeAdHelper2 holder;
public final Activity activity;
public final AdListener2 callback;
/**
 * Only 0 is treated specially; every other value falls to the compact default branch.
 */
public final int style;

    public AdmobNativeListener(NativeAdHelper2 nativeHelper, Activity activity, AdListener2 callback,int style) {
        this.style = style;
        this.holder = nativeHelper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        switch (this.style) {
            case 0:

                // Set before inflation, so the helper refers to the new ad even when the callback
                // is null.
                holder.target= nativeAd;
                LinearLayout linearLayout = new LinearLayout(activity);

                 // The wrapper is given as parent only for layout params; attachToRoot is false,
                 // so addView below does the attaching.
                 NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(2131558439, (ViewGroup) linearLayout, false);

                NativeAdHelper2.bindNativeAdView(nativeAd, nativeAdView);
                linearLayout.addView(nativeAdView);
                AdListener2 adListener = this.callback;

            if (adListener != null) {
                // The callback receives the wrapper LinearLayout rather than the bound ad view.
                adListener.onAdLoaded(linearLayout);
            }

                break;
            // Reached for any style except 0; it differs from the first branch only in layout and
            // binder.
            default:
                holder.target= nativeAd;
                LinearLayout linearLayout2 = new LinearLayout(activity);

                 NativeAdView nativeAdView2 = (NativeAdView) activity.getLayoutInflater().inflate(2131558440, (ViewGroup) linearLayout2, false);

                 NativeAdHelper2.bindNativeAdViewCompact(nativeAd, nativeAdView2);
                 linearLayout2.addView(nativeAdView2);
                AdListener2 adListener2 = this.callback;

                if (adListener2 != null) {
                    adListener2.onAdLoaded(linearLayout2);
                }
                break;
        }
    }
}
