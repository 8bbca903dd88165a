/*
 * Receives ad-load callbacks for one banner slot or, when built with the billing constructor, sets
 * up Play billing broadcast receivers. For banners, mode 0 uses the rectangle provider list and
 * any other mode uses the large list. A failure advances the shared ProviderState index and asks
 * AHandler to load again, so providers are tried in list order. The Object-typed fields hold
 * banner state or billing state depending on which constructor ran, and each method's casts rely
 * on that.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import adlistener.AdListener2;
import common.BillingLogger;
import common.BillingReceiver;
import common.CompatUtils;
import common.PurchasesListener;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import app.ads.helper.ProviderState;

public final class BannerAdListener2 implements AdListener2 {
   public final int mode;
   /**
    * In banner mode this is the ProviderState whose index selects the current provider; in billing
    * mode it is the Context the receivers are registered on.
    */
   public final Object config;
   public final Object container;
   public final Object activity;
   public boolean enabled;
   /**
    * Banner mode keeps the ad tag string passed back on every reload; billing mode keeps the
    * purchase-update BillingReceiver built with true.
    */
   public final Object receiver;
   /**
    * The AHandler that places views and reloads, or in billing mode the BillingReceiver built with
    * false that gets the local purchase filter.
    */
   public final Object handler;

   public BannerAdListener2(AHandler handler, ProviderState config, ViewGroup container, Activity activity, boolean enabled, String adTag, int mode) {
      this.mode = mode;
      this.handler = handler;
      this.config = config;
      this.container = container;
      this.activity = activity;
      this.enabled = enabled;
      this.receiver = adTag;
   }

   @Override
   public void onViewReady(View view) {
      switch(this.mode) {
         case 0:
            // The index is read from the shared state at call time, so after failures it names the
            // provider now loading; this mediation id goes straight into the container without a
            // BannerLayout.
            if (Slave.RECTANGLE_BANNER_providers.get(((ProviderState)this.config).index).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
               ViewGroup aView = (ViewGroup)this.container;
               if (aView != null) {
                  AHandler.addAdView((AHandler)this.handler, aView, view);
               }
            } else {
               ViewGroup aView = (ViewGroup)this.container;
               if (aView != null) {
                  // Other providers get a fresh BannerLayout stored on the handler, and the view
                  // is added to it before AHandler.addAdView places it.
                  AHandler.setBannerLayout((AHandler)this.handler, new BannerLayout((Activity)this.activity));
                  AHandler.getBannerLayout((AHandler)this.handler).addView(view);
                  AHandler.addAdView((AHandler)this.handler, aView, view);
                  if (!this.enabled) {
                     AHandler.addAdView((AHandler)this.handler, aView, view);
                  }
               }
            }
            break;
         default:
            if (Slave.LARGE_BANNER_providers.get(((ProviderState)this.config).index).provider_id.equals("ApplovinMax_Mediation_Banner")) {
               ViewGroup aView = (ViewGroup)this.container;
               if (aView != null) {
                  AHandler.addAdView((AHandler)this.handler, aView, view);
               }
            } else {
               ViewGroup aView = (ViewGroup)this.container;
               if (aView != null) {
                  AHandler.setBannerLayout((AHandler)this.handler, new BannerLayout((Activity)this.activity));
                  AHandler.getBannerLayout((AHandler)this.handler).addView(view);
                  AHandler.addAdView((AHandler)this.handler, aView, view);
                  if (!this.enabled) {
                     AHandler.addAdView((AHandler)this.handler, aView, view);
                  }
               }
            }
      }
   }

   /**
    * The local filter is registered through the handler receiver on every call, and the enabled
    * argument overwrites the field. That value then decides whether the update receiver is
    * registered directly or through BillingReceiver.register.
    */
   public void registerBillingReceivers(boolean enabled) {
      IntentFilter updateFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
      IntentFilter localFilter = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
      localFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
      this.enabled = enabled;
      ((BillingReceiver)this.handler).register((Context)this.config, localFilter);
      if (this.enabled) {
         BillingReceiver billingReceiver = (BillingReceiver)this.receiver;
         Context context = (Context)this.config;
         // The registered flag is checked and set under the receiver's own lock, so this branch
         // registers it only while the flag is still false.
         synchronized(billingReceiver) {
            if (!billingReceiver.registered) {
               if (Build.VERSION.SDK_INT >= 33) {
                  // flag 2 registers the receiver as exported, 4 as not exported
                  CompatUtils.registerReceiver(context, billingReceiver, updateFilter, billingReceiver.isExported ? 2 : 4);
               } else {
                  // Before API 33 only senders holding this permission can deliver the broadcast,
                  // and the null handler means delivery on the main thread.
                  context.registerReceiver(billingReceiver, updateFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
               }

               billingReceiver.registered = true;
            }
         }
      } else {
         ((BillingReceiver)this.receiver).register((Context)this.config, updateFilter);
      }
   }

   // Mode 2: holds the billing broadcast receivers instead of banner state.
   public BannerAdListener2(Context context, PurchasesListener purchasesListener, BillingLogger billingLogger) {
      this.mode = 2;
      this.config = context;
      this.container = purchasesListener;
      this.activity = billingLogger;
      this.receiver = new BillingReceiver(this, true);
      this.handler = new BillingReceiver(this, false);
   }

   @Override
   public void onAdFailed(AdsEnum adsEnum, String message) {
      ProviderState state;
      switch(this.mode) {
         case 0:
            state = (ProviderState)this.config;
            // The index is raised in place and the same object goes to the reload, which therefore
            // tries the next provider. Example: with 3 rectangle providers, a failure at index 2
            // makes it 3, equal to the size, so the container is hidden.
            state.index = state.index + 1;
            Log.d("AHandler", (new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ")).append(state.index).append(" ").append(adsEnum).append(" msg ").append(message).toString());
            if (state.index >= Slave.RECTANGLE_BANNER_providers.size()) {
               ((ViewGroup)this.container).setVisibility(8);
            }

            // The reload is called even past the end of the list, with activity, tag and enabled
            // passed back unchanged.
            AHandler.loadBannerRectangle((AHandler)this.handler, (Activity)this.activity, (String)this.receiver, (ProviderState)this.config, (ViewGroup)this.container, this.enabled);
            break;
         default:
            state = (ProviderState)this.config;
            state.index = state.index + 1;
            Log.d("AHandler", (new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ")).append(state.index).append(" ").append(adsEnum).append(" msg ").append(message).toString());
            if (state.index >= Slave.LARGE_BANNER_providers.size()) {
               ((ViewGroup)this.container).setVisibility(8);
            }

            AHandler.loadLargeBanner((AHandler)this.handler, (Activity)this.activity, (String)this.receiver, (ProviderState)this.config, (ViewGroup)this.container, this.enabled);
      }

   }
}
