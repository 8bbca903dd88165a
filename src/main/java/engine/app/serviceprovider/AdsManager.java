/*
 * Holds many unrelated roles in one class: AdMob banner and interstitial requests, conversion of
 * camera captures to JPEG, color scaling, and callbacks for menus, a pager, Glide data loading,
 * in-app update failure and cross-promotion responses. Each constructor sets kind and stores the
 * role's working object in target. Role methods cast target to the type they need, so an instance
 * only serves the roles that match how it was built. getInstance shares one kind-0 instance, and
 * admob_ShowFullAds reads that instance's target as the interstitial to show.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.internal.utils.ImageUtil$CodecFailedException;
import androidx.viewpager2.widget.ViewPager2;

import D.ImageData;
import app.ads.request.ResponseListener;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;

import engine.app.PrintLog;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.InAppUpdateListener;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.DataHubPreference;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class AdsManager implements A1.CallbackListener, A1.Provider, com.bumptech.glide.load.data.g, a0.TouchActionListener, I1.ColorScaler, OnFailureListener, ResponseListener, androidx.appcompat.view.menu.x_2, k2.EarnedRewardListener {
    /**
     * Only getInstance assigns this field here, but it is public and static, so any code can read
     * it.
     */
    public static AdsManager instance;
    // Selects which role this shared instance plays
    public final int kind;
    /**
     * Role state, such as a view controller, ByteBuffer, Image.Plane, ContentResolver, listener or
     * holder. The int-only constructor leaves it null unless kind is 1.
     */
    public Object target;

    /**
     * Only the first call's activity is used, to start MobileAds initialization; later calls
     * ignore the argument and return the same object. The unlocked check skips locking once the
     * instance exists. The check inside the lock stops two first callers racing each other from
     * each building one.
     */
    public static AdsManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    AdsManager ads = new AdsManager(0);
                    MobileAds.initialize(activity, new InitializationListener(1));
                    instance = ads;
                }
            }
        }
        return instance;
    }

    /**
     * Requests one AdMob medium-rectangle banner for placement str with unit id str2. A null or
     * empty id, or an exception while wiring and starting the load, is reported to
     * placementListener at once. Later outcomes, including the loaded AdView, arrive through
     * BannerAdListener.
     */
    public static void admob_GetBannerRectangleAds(Context context, String str, String str2, a3.AdLoadListener placementListener) {
        AdsEnum provider = AdsEnum.ADS_ADMOB;
        if (str2 == null || str2.equals("")) {
            placementListener.onAdFailed(provider, "Banner Rectangle Id null");
            return;
        }
        // Trimming happens after the empty check, so an id made only of spaces passes the check
        // and is requested as an empty string.
        String ads_admob_rectangle_banner_id = str2.trim();
        Log.d("AdMobAds", "admob_GetBannerRectangleAds: " + ads_admob_rectangle_banner_id);
        AdView adView = new AdView(context);
        adView.setAdUnitId(ads_admob_rectangle_banner_id);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest request = new AdRequest.Builder().build();
        // setRequestConfiguration is global in the Mobile Ads SDK, so it applies to every later
        // request, not just this banner.
        MobileAds.setRequestConfiguration(k1.ConfigHelper.getRequestConfiguration());
        try {
            BannerAdListener adListener = new BannerAdListener(context, adView, str, placementListener);
            adView.setAdListener(adListener);
            adView.loadAd(request);
        } catch (Exception e) {
            placementListener.onAdFailed(provider, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Encodes the YUV image to JPEG using the capture's crop, quality and rotation, reads Exif
     * back from those bytes, and expresses the result in cropped coordinates. Example: crop
     * (100,50)-(740,530) gives size 640x480, crop rect (0,0,640,480) and the sensor matrix shifted
     * by (-100,-50). Encoder and Exif failures become ImageCaptureException. The proxy is closed
     * by processCapturedImage, not here.
     */
    public static ImageData processYuvImage(w.CaptureResult captureResult) throws ImageCaptureException {
        byte[] jpegBytes;
        androidx.camera.core.impl.utils.g jpegImageToJpegByteArray;
        ImageData imageData = captureResult.image;
        androidx.camera.core.A_2 imageProxy = (androidx.camera.core.A_2) imageData.imageProxy;
        Rect cropRect = imageData.cropRect;
        int jpegQuality = captureResult.jpegQuality;
        int rotationDegrees = imageData.rotationDegrees;
        try {
            jpegBytes = androidx.camera.core.internal.utils.a_2.a(imageProxy, cropRect, jpegQuality, rotationDegrees);
        } catch (ImageUtil$CodecFailedException e) {
            throw new ImageCaptureException("Failed to encode the image to JPEG.", e);
        }
        try {
            jpegImageToJpegByteArray = new androidx.camera.core.impl.utils.g(new l0.ExifParser(new ByteArrayInputStream(jpegBytes)));
        } catch (IOException e2) {
            throw new ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e2);
        }
        Size size = new Size(cropRect.width(), cropRect.height());
        Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
        RectF rectF = androidx.camera.core.impl.utils.q_2.a;
        Matrix imageToSensor = imageData.sensorToBuffer;
        // The matrix is copied so the translation leaves the input's matrix unchanged.
        Matrix matrix = new Matrix(imageToSensor);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        return new ImageData(jpegBytes, jpegImageToJpegByteArray, 256, size, rect, imageData.rotationDegrees, matrix, imageData.metadata);
    }

    public AdsManager(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = new A1.SizedCache(500L);
                return;
            default:
                return;
        }
    }

    public AdsManager(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The entries are copied into a new map first, so later changes to the holder's map do not
     * show through this read-only view.
     */
    public AdsManager(ViewStateHolder holder) {
        this.kind = 9;
        this.target = Collections.unmodifiableMap(new HashMap<>((HashMap) holder.entries));
    }

    /**
     * Both branches give kind 8. On API 30 and above the target is a C_2 with the view in field e;
     * below that it is a ViewStateHolder for the view.
     */
    public AdsManager(View view) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.C_2 controller = new androidx.core.view.C_2(view);
            controller.e = view;
            this.target = controller;
        } else {
            this.target = new ViewStateHolder(view);
        }
    }

    /**
     * If the registry yields null, processJpegImage copies the JPEG buffer without scanning it.
     */
    public AdsManager(ConfigRegistry registry) {
        this.kind = 16;
        NewVersionSuccessListener corrector = new NewVersionSuccessListener();
        corrector.imageConfig = (A.ImageConfig) registry.get(A.ImageConfig.class);
        this.target = corrector;
    }

    public AdsManager(WindowInsetsController insetsController) {
        this.kind = 8;
        androidx.core.view.C_2 controller = new androidx.core.view.C_2(null);
        controller.f = insetsController;
        this.target = controller;
    }

    public AdsManager(TextView view) {
        this.kind = 12;
        com.bumptech.glide.b.h(view, "textView cannot be null");
        this.target = new k0.TextViewHelper(view);
    }

    /**
     * The close flag is ignored, and the menu goes straight to the MenuHost target's closePanel.
     */
    @Override // androidx.appcompat.view.menu.x_2
    public void onCloseMenu(androidx.appcompat.view.menu.m_2 menu, boolean z) {
        ((f.MenuHost) this.target).closePanel(menu);
    }

    /**
     * Passes the submenu to the window callback's onMenuOpened with feature id 108. It returns
     * true whether or not a callback exists.
     */
    @Override // androidx.appcompat.view.menu.x_2
    public boolean j(androidx.appcompat.view.menu.m_2 subMenu) {
        Window.Callback callback = ((f.MenuHost) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, subMenu);
            return true;
        }
        return true;
    }

    /**
     * Passes index current + 1 of the view given here, with true, to c on the target's pager, but
     * only when that pager's t field is true. The event counts as handled either way. Example: at
     * item 2 it passes 3.
     */
    @Override // a0.TouchActionListener
    public boolean perform(View view, a0.TouchEvent touchEvent) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        int i = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager22 = (ViewPager2) ((O0.PagerHost) this.target).pager;
        if (viewPager22.t) {
            viewPager22.c(i, true);
        }
        return true;
    }

    @Override // com.bumptech.glide.load.data.g
    public void b() {
    }

    /**
     * Returns the same ByteBuffer on every call with its position reset to 0, so each reader
     * starts at the first byte but all readers share one position. The Buffer cast binds the call
     * to Buffer.position(int), which also exists on runtimes that predate ByteBuffer's own
     * override.
     */
    @Override // com.bumptech.glide.load.data.g
    public Object a() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Shows the interstitial held in target after attaching AdMobFullScreenCallback with the same
     * placement, listener, flag and trimmed id. If target holds none, it starts a fresh load only
     * when z is false and reports failure either way, without waiting for that load. The failure
     * paths call appFullAdsListener without a null check.
     */
    public void admob_ShowFullAds(final Activity activity, final String str, String str2, final AppFullAdsListener appFullAdsListener, final boolean z) {
        AdsEnum provider = AdsEnum.FULL_ADS_ADMOB;
        if (activity == null || str2 == null || str2.equals("")) {
            appFullAdsListener.onFullAdFailed(provider, "FullAds Id null");
            return;
        }
        final String ads_admob_full_id = str2.trim();
        InterstitialAd interstitialAd = (InterstitialAd) this.target;
        if (interstitialAd != null) {
            Log.d("AdMobAds", "admob_showFullAds: " + interstitialAd + " " + ads_admob_full_id);
            ((InterstitialAd) this.target).setFullScreenContentCallback(new AdMobFullScreenCallback(this, activity, str, appFullAdsListener, z, ads_admob_full_id));
            ((InterstitialAd) this.target).show(activity);
            return;
        }
        if (!z) {
            admob_LoadFullAds(activity, str, ads_admob_full_id, appFullAdsListener, false);
        }
        appFullAdsListener.onFullAdFailed(provider, "Admob Interstitial null");
    }

    /**
     * Starts an asynchronous interstitial load; AdMobInterstitialLoadCallback receives this
     * instance and handles the outcome and the z flag. Only a null or empty id is reported
     * synchronously.
     */
    public void admob_LoadFullAds(Context context, String str, String str2, AppFullAdsListener appFullAdsListener, boolean z) {
        if (str2 == null || str2.equals("")) {
            appFullAdsListener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "Init FullAds Id null");
            return;
        }
        String trim = str2.trim();
        AdRequest adRequest = new AdRequest.Builder().build();
        MobileAds.setRequestConfiguration(k1.ConfigHelper.getRequestConfiguration());
        InterstitialAd.load(context, trim, adRequest, new AdMobInterstitialLoadCallback(this, context, str, z, appFullAdsListener));
    }

    /**
     * Format 35 goes to processYuvImage, 256 goes to processJpegImage, and any other value throws
     * IllegalArgumentException. The finally block closes the image proxy on every outcome, thrown
     * or not, so callers must not use it afterwards. Any throwable, including the checked
     * ImageCaptureException, is rethrown unchanged.
     */
    public Object processCapturedImage(Object obj) {
        try {
            int format;
            ImageData imageData;
            ImageData imageData2 = ((w.CaptureResult) obj).image;
            try {
                format = imageData2.format;
                if (format != 35) {
                    if (format == 256) {
                        imageData = processJpegImage((w.CaptureResult) obj);
                        return imageData;
                    }
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
                imageData = processYuvImage((w.CaptureResult) obj);
                return imageData;
            } finally {
                ((androidx.camera.core.A_2) imageData2.imageProxy).close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * These three accessors require an Image.Plane target and forward the call to it.
     */
    public ByteBuffer getPlaneBuffer() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int getPlanePixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getPlaneRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }

    /**
     * Copies the first plane's bytes. With an ImageConfig present it also walks the JPEG segments,
     * and if the walk stops early it trims everything before a later image start. Exif must
     * already be set, or requireNonNull throws; the other fields pass through unchanged.
     */
    public ImageData processJpegImage(w.CaptureResult captureResult) {
        A.ImageConfig imageConfig;
        byte[] jpegByteArray;
        ImageData imageData = captureResult.image;
        androidx.camera.core.A_2 imageProxy = (androidx.camera.core.A_2) imageData.imageProxy;
        imageConfig = (A.ImageConfig) ((NewVersionSuccessListener) this.target).imageConfig;
        int start = 0;
        if (imageConfig != null) {
            // Rewinding first means earlier reads of the buffer do not shorten the copy.
            ByteBuffer buffer = imageProxy.e()[0].h();
            int end = buffer.capacity();
            jpegByteArray = new byte[end];
            ((Buffer) buffer).rewind();
            buffer.get(jpegByteArray);
            int searchPos = 2;
            int markerPos = 2;
            while (true) {
                // Java bytes are signed, so -1 is 0xFF. Four bytes must remain for a marker and
                // its length.
                if (markerPos + 4 <= end && jpegByteArray[markerPos] == -1) {
                    // Skip marker segments until the start-of-scan marker is reached
                    if (jpegByteArray[markerPos + 1] != -38) {
                        // The two-byte big-endian length, made unsigned with & 255, counts itself
                        // but not the two marker bytes, hence the +2. Example: length bytes 0x00
                        // 0x10 at offset 2 move markerPos to 2 + 16 + 2 = 20.
                        markerPos += (((jpegByteArray[markerPos + 2] & 255) << 8) | (jpegByteArray[markerPos + 3] & 255)) + 2;
                        continue;
                    }
                } else {
                    // No start-of-scan marker: look for a later start-of-image marker
                    while (true) {
                        int next = searchPos + 1;
                        if (next >= end) {
                            start = -1;
                            break;
                        }
                        if (jpegByteArray[searchPos] == -1 && jpegByteArray[next] == -40) {
                            start = searchPos;
                            break;
                        }
                        searchPos = next;
                    }
                    // When no later image start is found, the loop ends and the full copy stays as
                    // it is.
                    if (start == -1) {
                        break;
                    }
                }
                // This line is reached straight from the walk when its target marker is found,
                // with start still 0, so bytes 0 up to the buffer's limit are kept. After a
                // successful search it drops the bytes before start.
                jpegByteArray = Arrays.copyOfRange(jpegByteArray, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer2 = imageProxy.e()[0].h();
            jpegByteArray = new byte[buffer2.capacity()];
            ((Buffer) buffer2).rewind();
            buffer2.get(jpegByteArray);
        }
        return new ImageData(jpegByteArray, (androidx.camera.core.impl.utils.g) Objects.requireNonNull(imageData.exif), 256, imageData.size, imageData.cropRect, imageData.rotationDegrees, imageData.sensorToBuffer, imageData.metadata);
    }

    /**
     * Kind 13 returns (c - red/g() - b) / (c - b) * c from its color model, truncated to int.
     * Every other kind needs a MultiAdHandler target and returns the color's HSV value as a
     * percentage. Example: 0xFF808080 has V = 128/255 ≈ 0.502, which gives 50.
     */
    @Override // I1.ColorScaler
    public int computeScaledValue(int i) {
        switch (this.kind) {
            case 13:
                androidx.work.p_2 colorModel = (androidx.work.p_2) this.target;
                double d = colorModel.c;
                return (int) ((d - Color.red(i) / colorModel.g() - androidx.work.p_2.b(colorModel, i)) / (colorModel.c - androidx.work.p_2.b(colorModel, i)) * d);
            default:
                ((engine.app.adshandler.MultiAdHandler) this.target).getClass();
                float[] h = new float[3];
                Color.colorToHSV(i, h);
                float f = h[2];
                return (int) (100.0f * f);
        }
    }

    /**
     * Any failure is treated as no update available: the message is printed and the
     * InAppUpdateListener target is told.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        System.out.println("InAppUpdateManager.onFailure " + exc.getMessage());
        ((InAppUpdateListener) this.target).onUpdateNotAvailable();
    }

    /**
     * Logs the response raw and formatted, then has the holder's handler parse its string form,
     * passing the holder's context and a null third argument. response must be non-null; type is
     * only logged.
     */
    @Override // app.ads.request.ResponseListener
    public void onResponseSuccess(Object response, int type) {
        PrintLog.print("response cpbr OK " + response.toString() + " :" + type);
        PrintLog.print("response cpbr OK long " + k1.ConfigHelper.formatResponse(response.toString()));
        Q0.ReferralHolder referralHolder = (Q0.ReferralHolder) this.target;
        DataHubHandler dataHubHandler = (DataHubHandler) referralHolder.handler;
        String response2 = response.toString();
        dataHubHandler.parseCrossPromotionalData((Context) referralHolder.context, response2, null);
    }

    /**
     * The failure text is only logged. A stored cross-promotional banner value, unless it equals
     * KEY_NA ignoring case, is parsed as cross-promotional data instead.
     */
    @Override // app.ads.request.ResponseListener
    public void onResponseFailed(String response, int type) {
        String responseString;
        PrintLog.print("response cpbr Failed " + response + " :type " + type);
        Q0.ReferralHolder referralHolder = (Q0.ReferralHolder) this.target;
        // The stored banner must be non-null, because equalsIgnoreCase is called on it.
        if (!((DataHubPreference) referralHolder.preference).getDataHubCrossPromotionalBanner().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
            responseString = ((DataHubPreference) referralHolder.preference).getDataHubCrossPromotionalBanner();
            Context context = (Context) referralHolder.context;
            DataHubHandler dataHubHandler = (DataHubHandler) referralHolder.handler;
            dataHubHandler.parseCrossPromotionalData(context, responseString, null);
        }
    }

    @Override // A1.Provider
    public A1.DataLoader createHandler(A1.LoadRequest request) {
        return new A1.DataLoaderAdapter(this);
    }

    /**
     * Passes 1, the uri and the ContentResolver target to Glide's m_2.
     */
    @Override // A1.CallbackListener
    public com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) this.target);
    }

    /**
     * Only kind 5 appends its target, which must then be a SupportRequestManagerFragment.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is erased, so th is thrown as itself, checked or not. The RuntimeException return type
        // only lets callers write throw rethrowUnchecked(th); the method never returns normally.
        throw (T) th;
    }
}
