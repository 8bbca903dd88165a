/*
 * Implements several unrelated callback and factory interfaces over one untyped payload field,
 * whose actual type is set by the constructor used or by service(). Each method casts payload to
 * the type it needs, so a method called on an instance built with another payload throws
 * ClassCastException. getInstance lazily creates one process-wide instance with a null payload and
 * calls MobileAds.initialize when it creates it. The other methods forward their work to whatever
 * object payload holds.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.widget.h1_2;
import androidx.appcompat.widget.p1_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import adconfig.RequestConfigurationProvider;
import adsloader.AdsDataLoader;
import app.scar.tasks.ScarAdLoader;
import app.scar.tasks.TaskRunnable;
import app.callbacks.CallbackRunnable;
import app.di.ServiceComponentImpl;
import compat.ContextHelper;
import executor.WorkExecutor;
import loader.CallbackListener;
import loader.DataLoader;
import loader.LoadRequest;
import provider.InstanceProvider;
import referral.ReferralHolder;
import registry.Registry;
import registry.RegistryItem;
import app.ads.request.ResponseListener;
import reward.EarnedRewardListener;
import scar.Handler2;
import scar.RequestKey;
import scarads.ScarInterstitialAdTask;
import services.ServiceEntry;
import app.font.util.ResourceUtils;

import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsListener;
import engine.app.server.v2.DataHubHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared implementation of several callbacks; the type of {@link #payload} depends on
 * the constructor that was used.
 */
public final class ServiceProvider implements CallbackListener, Handler2, androidx.emoji2.text.i_2, InstanceProvider, ResponseListener, h1_2, EarnedRewardListener, ServiceComponentBuilder {
    /**
     * Set only by getInstance; instances made through the other constructors are never stored
     * here.
     */
    public static ServiceProvider instance;
    public Object payload;

    public ServiceProvider(Object obj) {
        this.payload = obj;
    }

    public static ServiceProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceProvider.class) {
                // The second check inside the lock means two threads that both pass the first
                // check still create only one instance, so this path calls MobileAds.initialize
                // only once.
                if (instance == null) {
                    ServiceProvider obj = new ServiceProvider();
                    obj.payload = null;
                    MobileAds.initialize(context, new AdsInitListener());
                    instance = obj;
                }
            }
        }
        return instance;
    }

    @Override
    public void onResponse3(Object obj, int code) {
        // Here payload must be a ReferralHolder whose handler is a DataHubHandler and whose
        // context is a Context. obj is passed on in its string form, so a null obj throws.
        ReferralHolder referralHolder = (ReferralHolder) this.payload;
        ((DataHubHandler) referralHolder.handler).parseFCMData((Context) referralHolder.context, obj.toString());
    }

    @Override
    public ServiceComponent build() {
        com.bumptech.glide.c_2.a((Service) this.payload, Service.class);
        return new ServiceComponentImpl();
    }

    public void loadAppOpenAd(Activity activity, AppFullAdsListener appFullAdsListener, String id, boolean autoShow) {
        // A null or empty id fails at once with FULL_OPEN_ADS_ADMOB and "Id null". A blank id such
        // as "  " passes this check and is trimmed to "".
        if (id != null && !id.equals("")) {
            String id_trim = id.trim();
            // If payload already holds an AppOpenAd, the call returns without loading and without
            // calling the listener.
            if (((AppOpenAd) this.payload) != null) {
                return;
            }
            AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this, autoShow, appFullAdsListener);
            AdRequest build = new AdRequest.Builder().build();
            // The global request configuration is set again before each load.
            MobileAds.setRequestConfiguration(RequestConfigurationProvider.getConfiguration());
            AppOpenAd.load(activity, id_trim, build, 1, loadCallback);
            return;
        }
        appFullAdsListener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, "Id null");
    }

    /**
     * Matches subclasses through isAssignableFrom, whereas findService needs the exact class: for
     * an entry of a subclass of X, containsService(X) is true but findService(X) returns null.
     */
    public boolean containsService(Class serviceClass) {
        ArrayList arrayList = (ArrayList) this.payload;
        int index = 0;
        while (index < arrayList.size()) {
            if (!serviceClass.isAssignableFrom(((ServiceEntry) arrayList.get(index)).getClass())) {
                index++;
            } else {
                return true;
            }
        }
        return false;
    }

    public ServiceEntry findService(Class serviceClass) {
        Iterator it = ((ArrayList) this.payload).iterator();
        while (it.hasNext()) {
            ServiceEntry entry = (ServiceEntry) it.next();
            if (entry.getClass() == serviceClass) {
                return entry;
            }
        }
        return null;
    }

    public void launchIntentWithUri(Context context, Uri uri) {
        // Changes the Intent stored in payload itself, so the URI set here stays on it for later
        // launches.
        Intent intent = (Intent) this.payload;
        intent.setData(uri);
        ContextHelper.startActivity(context, intent, null);
    }

    public void onPendingUpdate() {
        androidx.camera.core.y_2 useCase = (androidx.camera.core.y_2) this.payload;
        synchronized (useCase.n) {
            Integer pending = (Integer) useCase.n.getAndSet(null);
            // getAndSet clears the pending value, so each value is handled once; F runs only when
            // a value was pending and differs from B().
            if (pending != null && pending.intValue() != useCase.B()) {
                useCase.F();
            }
        }
    }

    @Override
    public Object createEngine() {
        p1_2 config = (p1_2) this.payload;
        return new com.bumptech.glide.load.engine.r_2((WorkExecutor) config.a, (WorkExecutor) config.b, (WorkExecutor) config.c, (WorkExecutor) config.d, (com.bumptech.glide.load.engine.s_2) config.e, (com.bumptech.glide.load.engine.u_2) config.f, (ServiceEvent) config.g);
    }

    @Override
    public int computeScaledValue(int color) {
        androidx.work.p_2 scale = (androidx.work.p_2) this.payload;
        double limit = scale.c;
        // The result is limit times (limit - blue/g() - b) divided by (limit - b), truncated
        // toward zero to an int.
        return (int) (((limit - (Color.blue(color) / scale.g())) - androidx.work.p_2.b(scale, color)) / (scale.c - androidx.work.p_2.b(scale, color)) * limit);
    }

    @Override
    public void onAdLoaded() {
        // Puts the tertiary task into the loader's pendingLoads map under the request key's key,
        // replacing any earlier task stored for that key.
        TaskRunnable task = (TaskRunnable) this.payload;
        ((ScarAdLoader) task.secondary).pendingLoads.put(((RequestKey) task.primary).key, (ScarInterstitialAdTask) task.tertiary);
    }

    @Override
    public DataLoader createHandler(LoadRequest request) {
        // Each request gets a new AdsDataLoader over the same AdsManager; the request itself is
        // not read.
        return new AdsDataLoader((AdsManager) this.payload);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Calling getClass() on a null service throws before payload is changed.
        service.getClass();
        this.payload = service;
        return this;
    }

    public ServiceProvider() {
    }

    @Override
    public void onResponse2(String str, int code) {
        // On a failed GCM response, prints the message and sets the GCM registration flag in the
        // referral holder's preferences to false.
        System.out.println("response GCM Failed receiver " + str);
        ((GCMPreferences) ((ReferralHolder) this.payload).preferences).setGCMRegister(Boolean.FALSE);
    }

    public ServiceProvider(ArrayList arrayList) {
        // Copies the list, so later changes to the caller's list do not affect containsService or
        // findService.
        this.payload = new ArrayList(arrayList);
    }

    public ServiceProvider(int type) {
        // Type 15 takes the RegistryItem from Registry.DEFAULT; every other value builds a new
        // AdsManager.
        switch (type) {
            case 15:
                RegistryItem item = (RegistryItem) Registry.DEFAULT.get(RegistryItem.class);
                this.payload = item;
                break;
            default:
                this.payload = new AdsManager(1);
                break;
        }
    }

    @Override
    public void a(ResourceUtils resourceUtils) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
        // With no core threads, at most one thread and core timeout allowed, the single worker
        // exits after 15 idle seconds and no thread is left behind.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The runnable receives this instance, resourceUtils and the executor itself.
        threadPoolExecutor.execute(new CallbackRunnable(this, resourceUtils, threadPoolExecutor, 3));
    }
}
