/*
 * Loads AdMob native ads and binds their assets into inflated NativeAdView layouts, and the same
 * class also acts as a general callback whose behaviour depends on the object held in target. The
 * four loaders follow one path: reject a null or empty ID through the listener, build an AdLoader
 * with a loader-specific native callback and failure listener, apply the shared
 * RequestConfiguration, then load and report any exception thrown by the load call through
 * onAdFailed. showAd renders the NativeAd held in target, or starts a load when there is none. The
 * static populate methods register asset views by resource ID, fill them from the ad, and call
 * setNativeAd last. The keyboard, saturation, surface-output and loader-factory methods each cast
 * target to a different type, so an instance only works for the methods that match the object it
 * was built with.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.l0_2;
import androidx.camera.core.ProcessingException;

import com.bumptech.glide.load.data.a_2;
import com.bumptech.glide.load.data.e_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import adevents.AdLoadFailureListener;
import ads.AdListener2;
import callback.EarnedRewardListener;
import device.DeviceEntry;
import device.DeviceRegistry;
import engine.app.adshandler.MultiAdHandler;
import engine.app.adshandler.NativeAdListener2;
import engine.app.enginev4.AdsEnum;
import future.ResultCallback;
import loader.CallbackListener;
import loader.DataLoader;
import loader.LoadRequest;
import loader.UriDataLoader;
import loader.UriFetcherFactory;
import app.callbacks.CallbackRunnable;
import processing.Close;
import processing.LoadedCallback;
import processing.ProcessorNode;
import app.callbacks.TaskRunnable;
import util.Utils;

import java.util.HashMap;

public class NativeAdHelper2 implements CallbackListener, UriFetcherFactory, ResultCallback, l0_2, EarnedRewardListener {

    /**
     * Lazily created singleton; only getInstance assigns it, using the no-argument constructor, so
     * that instance starts with a null target.
     */
    public static NativeAdHelper2 instance = null;
    /**
     * Shared state for every instance method; it is cast to NativeAd, MultiAdHandler, View,
     * ServiceEvent or ContentResolver depending on the method called, so it must hold the matching
     * type.
     */
    public Object target;

    /**
     * Wraps an existing object so that the instance methods that cast target can operate on it.
     */
    public NativeAdHelper2(Object obj) {
        this.target = obj;
    }

    /**
     * Uses double-checked locking, so MobileAds.initialize runs only on the first creation and
     * before instance is published; the context is ignored on every later call.
     */
    public static NativeAdHelper2 getInstance(Context context) {

        if (instance == null) {
            synchronized (NativeAdHelper2.class) {
                if (instance == null) {
                    NativeAdHelper2 nativeAdHelper = new NativeAdHelper2();
                    MobileAds.initialize(context, new AdsInitListener());
                    instance = nativeAdHelper;
                }
            }
        }
        return instance;
    }

    /**
     * Registers headline, media, icon, body and call-to-action views by ID and fills them from the
     * ad. Text views are left with their layout text when the ad has no value for them.
     */
    public static void populateMediaAdView(NativeAd nativeAd, NativeAdView nativeAdView) {

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        // The view lookup and the ad value are checked separately, so layouts without this ID and
        // ads without a headline are both skipped.
        if (nativeAdView.getHeadlineView() != null) {

            if (nativeAd.getHeadline() != null) {
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }

        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));

        if (nativeAdView.getMediaView() != null) {

            if (nativeAd.getMediaContent() != null) {
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }


        // The icon is the only slot in this layout that gets hidden; when the ad has no icon, the
        // icon view is set to GONE instead of keeping a placeholder.
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

        if (nativeAdView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        } else
            nativeAdView.getIconView().setVisibility(View.GONE);


        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_description));

        if (nativeAdView.getBodyView() != null) {

            if (nativeAd.getBody() != null) {
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        if (nativeAdView.getCallToActionView() != null) {

            if (nativeAd.getCallToAction() != null) {
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        // Called after every asset view is registered, so the SDK binds the ad to the complete set
        // of views.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Binds the richer layout used for video-capable ads: title, app name, button, rating, media,
     * icon, price and store. This version also attaches video lifecycle callbacks when the media
     * content has video.
     */
    public static void populateVideoAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.tv_title));
        if (adView.getHeadlineView() != null) {

            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }

        adView.setBodyView(adView.findViewById(R.id.tv_app_name));
        if (adView.getBodyView() != null) {

            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        adView.setCallToActionView(adView.findViewById(R.id.btn_start_now));

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        // getStarRating returns a Double, and RatingBar takes a float, hence floatValue; for
        // example, 4.5 becomes 4.5f. A missing rating hides the bar.
        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else
            adView.getStarRatingView().setVisibility(View.GONE);


        // The media view shares the layout with a separate icon view, so a video and an app icon
        // can appear together.
        adView.setMediaView((MediaView) adView.findViewById(R.id.image_logo));

        if (adView.getMediaView() != null) {
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }


        adView.setIconView(adView.findViewById(R.id.image_app));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else
            adView.getIconView().setVisibility(View.GONE);

        adView.setPriceView(adView.findViewById(R.id.ad_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else
            adView.getPriceView().setVisibility(View.GONE);

        adView.setStoreView(adView.findViewById(R.id.ad_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else
            adView.getStoreView().setVisibility(View.GONE);

        // The check runs only when the media content reports video, so image-only ads get no
        // lifecycle callbacks.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the
            // VideoController. The
            // VideoController will call methods on this object when events occur in
            // the video
            // lifecycle.
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(0));

        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Uses the same IDs and the same steps as populateMediaAdView; showAd pairs it with the small
     * layout.
     */
    public static void populateCompactAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        if (nativeAdView.getHeadlineView() != null) {

            if (nativeAd.getHeadline() != null) {
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));

        if (nativeAdView.getMediaView() != null) {

            if (nativeAd.getMediaContent() != null) {
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

        if (nativeAdView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        } else
            nativeAdView.getIconView().setVisibility(View.GONE);

        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_description));

        if (nativeAdView.getBodyView() != null) {

            if (nativeAd.getBody() != null) {
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        if (nativeAdView.getCallToActionView() != null) {

            if (nativeAd.getCallToAction() != null) {
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Uses the same IDs as populateVideoAdView, but sets no video lifecycle callbacks, and it
     * registers price before rating.
     */
    public static void populateDetailedAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tv_title));

        if (adView.getHeadlineView() != null) {

            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }

        adView.setBodyView(adView.findViewById(R.id.tv_app_name));
        if (adView.getBodyView() != null) {

            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        adView.setCallToActionView(adView.findViewById(R.id.btn_start_now));

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() != null) {
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        adView.setMediaView((MediaView) adView.findViewById(R.id.image_logo));

        if (adView.getMediaView() != null) {
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }

        adView.setIconView(adView.findViewById(R.id.image_app));
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else
            adView.getIconView().setVisibility(View.GONE);

        adView.setPriceView(adView.findViewById(R.id.ad_price));
        if (adView.getPriceView() != null && nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else
            adView.getPriceView().setVisibility(View.GONE);

        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        if (adView.getStarRatingView() != null && nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else
            adView.getStarRatingView().setVisibility(View.GONE);

        adView.setStoreView(adView.findViewById(R.id.ad_store));
        if (adView.getStoreView() != null && nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else
            adView.getStoreView().setVisibility(View.GONE);

        adView.setNativeAd(nativeAd);
    }

    /**
     * Like the compact binding, but without a media view, so only text, icon and button assets are
     * registered.
     */
    public static void populateHeadlineAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        if (nativeAdView.getHeadlineView() != null) {

            if (nativeAd.getHeadline() != null) {
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }


        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

        if (nativeAdView.getIconView() != null && nativeAd.getIcon() != null) {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        } else
            nativeAdView.getIconView().setVisibility(View.GONE);

        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_description));

        if (nativeAdView.getBodyView() != null) {

            if (nativeAd.getBody() != null) {
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        if (nativeAdView.getCallToActionView() != null) {

            if (nativeAd.getCallToAction() != null) {
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Requests a native ad for zoneId; the loaded ad reaches AdmobNativeListener, and failures
     * reach AdLoadFailureListener or onAdFailed. adListener may be null, as it is for the preload
     * in showAd.
     */
    public void loadAd(Activity activity, final AdListener2 adListener, String zoneId, boolean isBackPress) {
        AdsEnum adsType = AdsEnum.ADS_ADMOB;

        // A null or empty ID never reaches the SDK; the listener gets onAdFailed with a fixed
        // message instead.
        if (zoneId != null && !zoneId.equals("")) {
            zoneId = zoneId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, zoneId);

            // The back-press flag only chooses which variant code the native callback is built
            // with: 0 for true, 1 for false.
            if (isBackPress) {
                builder.forNativeAd(new AdmobNativeListener(this, activity, adListener, 0));
            } else {
                builder.forNativeAd(new AdmobNativeListener(this, activity, adListener, 1));
            }

            // Video assets start muted for every ad loaded through this path.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


            // The failure listener receives the same adListener, so both load outcomes are
            // delivered to one listener.
            AdLoader adLoader = builder.withNativeAdOptions(adOptions).withAdListener(new AdLoadFailureListener(adListener, 2)).build();

            AdRequest adRequest = new AdRequest.Builder().build();

            // The configuration is set globally on MobileAds before every request, so it applies
            // to this load and to any later loads.
            RequestConfiguration requestConfiguration =
                    Utils.getRequestConfiguration();
            MobileAds.setRequestConfiguration(requestConfiguration);

            // Only exceptions thrown while starting the load are caught here; asynchronous load
            // failures arrive through the failure listener instead.
            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (adListener != null)
                    adListener.onAdFailed(adsType, e.getMessage());
            }
        } else {
            if (adListener != null)
                adListener.onAdFailed(adsType, "NativeAdvancedAds Id null");
        }
    }

    /**
     * Same flow as loadAd, but the loaded ad goes to a LoadedCallback built with variant 9, and
     * failures go to NativeAdFailureListener, both wrapping nativeAdListener.
     */
    public void loadAdHandler(Activity activity, String zoneId, NativeAdListener2 nativeAdListener) {
        AdsEnum adsType = AdsEnum.ADS_ADMOB;

        if (zoneId != null && !zoneId.equals("")) {
            zoneId = zoneId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, zoneId);

            builder.forNativeAd(new LoadedCallback(this, activity, nativeAdListener, 9));

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


            AdLoader adLoader = builder.withNativeAdOptions(adOptions).withAdListener(new NativeAdFailureListener(nativeAdListener, 1)).build();

            AdRequest adRequest = new AdRequest.Builder().build();

            RequestConfiguration requestConfiguration =
                    Utils.getRequestConfiguration();
            MobileAds.setRequestConfiguration(requestConfiguration);

            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (nativeAdListener != null)
                    nativeAdListener.onAdFailed(adsType, e.getMessage());
            }
        } else {
            if (nativeAdListener != null)
                nativeAdListener.onAdFailed(adsType, "NativeAdvancedAds Id null");
        }
    }

    /**
     * Same flow, with AdManager variant 2 handling the loaded ad and AdMobLoadListener handling
     * failures; the empty-ID message names the grid view zone.
     */
    public void loadGridViewAd(Activity activity, String zoneId, NativeAdListener2 nativeAdListener) {
        AdsEnum adsType = AdsEnum.ADS_ADMOB;

        if (zoneId != null && !zoneId.equals("")) {
            zoneId = zoneId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, zoneId);

            builder.forNativeAd(new AdManager(this, activity, nativeAdListener, 2));

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


            AdLoader adLoader = builder.withNativeAdOptions(adOptions).withAdListener(new AdMobLoadListener(nativeAdListener, 1)).build();

            AdRequest adRequest = new AdRequest.Builder().build();

            RequestConfiguration requestConfiguration =
                    Utils.getRequestConfiguration();
            MobileAds.setRequestConfiguration(requestConfiguration);

            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (nativeAdListener != null)
                    nativeAdListener.onAdFailed(adsType, e.getMessage());
            }
        } else {
            if (nativeAdListener != null)
                nativeAdListener.onAdFailed(adsType, "NativeAdvancedAds_GridView_Ads Id null");
        }

    }

    /**
     * Same flow, with AdManager variant 3, but no NativeAdOptions are passed, so the start-muted
     * video option used by the other loaders is not set here.
     */
    public void loadSimpleAd(Activity activity, String zoneId, NativeAdListener2 nativeAdListener) {
        AdsEnum adsType = AdsEnum.ADS_ADMOB;

        if (zoneId != null && !zoneId.equals("")) {
            zoneId = zoneId.trim();
            AdLoader.Builder builder = new AdLoader.Builder(activity, zoneId);

            builder.forNativeAd(new AdManager(this, activity, nativeAdListener, 3));


            AdLoader adLoader = builder.withAdListener(new AdMobFailureListener2(nativeAdListener, 0)).build();

            AdRequest adRequest = new AdRequest.Builder().build();

            RequestConfiguration requestConfiguration =
                    Utils.getRequestConfiguration();
            MobileAds.setRequestConfiguration(requestConfiguration);

            try {
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                if (nativeAdListener != null)
                    nativeAdListener.onAdFailed(adsType, e.getMessage());
            }
        } else {
            if (nativeAdListener != null)
                nativeAdListener.onAdFailed(adsType, "NativeAdvancedAds Id null");
        }

    }

    /**
     * The flag chooses both the layout here and, when passed on as isBackPress, the native
     * callback variant in loadAd.
     */
    public void showAd(Activity activity, AdListener2 adListener, String zoneId, boolean deviceSupportTwoAdWithMoreThanCount) {
        // With no cached ad in target, this call only starts a load, and adListener hears the
        // result from that load instead of receiving a view now.
        if (((NativeAd) this.target) == null) {

            loadAd(activity, adListener, zoneId, deviceSupportTwoAdWithMoreThanCount);
        } else {

            // The LinearLayout serves as the inflation parent, so the layout params resolve; the
            // view is inflated unattached and added explicitly below.
            ViewGroup linearLayout = new LinearLayout(activity);

            NativeAdView nativeAdView = null;

            // For example, true inflates the video layout and binds it with populateVideoAdView;
            // false uses the small layout with populateCompactAdView.
            if (deviceSupportTwoAdWithMoreThanCount) {
                nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_admob_native_video_simple, linearLayout, false);
                populateVideoAdView((NativeAd) this.target, nativeAdView);
            } else {
                nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_admob_native_small_ad_simple, linearLayout, false);
                populateCompactAdView((NativeAd) this.target, nativeAdView);
            }

            linearLayout.addView(nativeAdView);

            // adListener is called without a null check on this path, so it must be non-null
            // whenever target holds an ad.
            adListener.onAdLoaded(linearLayout);

            // Preload the next ad without a listener.
            loadAd(activity, null, zoneId, deviceSupportTwoAdWithMoreThanCount);

        }
    }

    /**
     * Failure side of the result callback; it only logs the throwable as a warning and does
     * nothing else.
     */
    @Override
    public void onError(Throwable th) {
        Utils.logWarning("SurfaceProcessorNode", "Downstream node failed to provide Surface.", th);
    }

    /**
     * Requires target to be a MultiAdHandler because of the cast, although only the color is used
     * to compute the result.
     */
    @Override
    public int getSaturationPercent(int pixelColor) {
        // colorToHSV fills hue, saturation and value, in that order; only index 1, saturation in
        // the range 0 to 1, is used.
        float[] fArr = new float[3];
        Color.colorToHSV(pixelColor, fArr);
        ((MultiAdHandler) this.target).getClass();
        // Saturation is scaled to a percentage and truncated. For example, pure red gives 1.0 and
        // returns 100, any gray gives 0, and 0.555 returns 55.
        return (int) (fArr[1] * 100.0f);
    }

    /**
     * Requires target to be a View; a null target does nothing. The view's window token tells the
     * input method which window to hide the keyboard for.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Picks a view to receive the keyboard and posts the work to it, so the work runs after the
     * current layout and focus changes.
     */
    public void showKeyboard() {
        final View view = (View) this.target;
        if (view != null) {

            View findFocus;
            // A view that accepts text input, or the edit-mode preview, takes focus itself; any
            // other view defers to whatever view currently has focus in its hierarchy.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                findFocus = view;
            } else {
                findFocus = view.getRootView().findFocus();
            }
            // When nothing in the hierarchy has focus, the root content view is used as the
            // fallback target.
            if (findFocus == null) {
                findFocus = view.getRootView().findViewById(android.R.id.content);
            }
            // The runnable is posted only when the chosen view's window has focus; otherwise the
            // call does nothing.
            if (findFocus != null && findFocus.hasWindowFocus()) {
                findFocus.post(new androidx.core.view.A_2(findFocus, 0));
            }
        }
    }

    /**
     * Success side of the result callback; obj must be a Close, and target must be a ServiceEvent
     * whose node is a ProcessorNode.
     */
    @Override
    public void onSuccess(Object obj) {
        Close surfaceOutput = (Close) obj;
        try {
            // Keeps the checked ProcessingException catch below legal.
            if (false) {
                throw (ProcessingException) null;
            }
            ProcessorNode node = (ProcessorNode) ((ServiceEvent) this.target).node;
            // Once the node has been released, the output is closed right away instead of being
            // handed on, so it does not stay open unused.
            if (node.isReleased.get()) {
                surfaceOutput.close();
            } else {
                // Otherwise the node executes the task runnable and the callback runnable, both
                // built around this output; a ProcessingException raised here is logged.
                node.execute(new TaskRunnable(0, node, surfaceOutput), new CallbackRunnable(surfaceOutput, 1));
            }
        } catch (ProcessingException e) {
            Utils.logError("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
        }
    }

    /**
     * Ignores the request and returns a UriDataLoader that uses this helper as its fetcher
     * factory, so the fetcher comes from createStreamFetcher.
     */
    @Override
    public DataLoader createLoader(LoadRequest obj) {
        return new UriDataLoader(this);
    }

    /**
     * Requires target to be a ContentResolver, which is passed to the fetcher together with the
     * URI.
     */
    @Override
    public e_2 createStreamFetcher(Uri uri) {
        return new a_2((ContentResolver) this.target, uri, 1);
    }

    /**
     * Chooses target from a type code. For example, 15 looks up the DeviceEntry held in
     * DeviceRegistry, and any other value, such as 0, starts with an empty HashMap.
     */
    public NativeAdHelper2(int type) {
        switch (type) {
            case 15:
                this.target = (DeviceEntry) DeviceRegistry.instance.get(DeviceEntry.class);
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

    /**
     * Leaves target null; getInstance uses this constructor, so showAd on the singleton loads an
     * ad instead of showing one.
     */
    public NativeAdHelper2() {
    }

}
