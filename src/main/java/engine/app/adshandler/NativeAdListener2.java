/*
 * Receives load results for one native ad slot; mode picks the format: 0 rectangle, 1 large, 2
 * grid, 3 medium and any other value small, matching the AHandler load method each failure calls.
 * A ready view is placed through AHandler.addAdView in modes 0, 1 and 3 and put straight into the
 * container otherwise. A failure moves the shared ProviderState index to the next provider, hides
 * the container once the index passes the list, and reloads with the same state.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adlistener.AdListener2;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import app.ads.helper.ProviderState;

public final class NativeAdListener2 implements AdListener2 {
   public final int mode;
   public final AHandler handler;
   public final ViewGroup container;
   public final ProviderState config;
   public final Activity activity;

   public NativeAdListener2(Activity activity, ViewGroup container, ProviderState config, AHandler handler, int mode) {
      this.mode = mode;
      this.handler = handler;
      this.container = container;
      this.config = config;
      this.activity = activity;
   }

   @Override
   public final void onViewReady(View view) {
      switch(this.mode) {
         case 0:
            AHandler.addAdView(this.handler, this.container, view);
            break;
         case 1:
            Log.d("AHandler ", "NewEngine getNewNativeLarge loadNativeLarge " + this.container + "  " + view);
            AHandler.addAdView(this.handler, this.container, view);
            break;
         case 2:
            // Grid and small modes replace whatever the container held, so only the newest view
            // remains.
            ViewGroup group = this.container;
            if (group != null) {
               group.removeAllViews();
               group.addView(view);
            } else {
               // Without a container, the view goes into a new centered LinearLayout made from the
               // activity.
               LinearLayout layout = new LinearLayout(this.activity);
               layout.setGravity(Gravity.CENTER);
               layout.removeAllViews();
               layout.addView(view);
            }
            break;
         case 3:
            AHandler.addAdView(this.handler, this.container, view);
            break;
         default:
            group = this.container;
            if (group != null) {
               group.removeAllViews();
               group.addView(view);
            } else {
               LinearLayout layout = new LinearLayout(this.activity);
               layout.setGravity(Gravity.CENTER);
               layout.removeAllViews();
               layout.addView(view);
            }
      }

   }

   @Override
   public final void onAdFailed(AdsEnum adsEnum, String message) {
      ProviderState state;
      int next;
      switch(this.mode) {
         case 0:
            state = this.config;
            next = state.index + 1;
            Log.d("AHandler ", (new StringBuilder("NewEngine getNewNativeRectangle onAdFailed ")).append(next).append(" ").append(adsEnum).append(" msg ").append(message).toString());
            // The index is written back into the shared state before the reload, which reads it to
            // pick the provider.
            state.index = next;
            // Here a non-null container is assumed. It is hidden once the index reaches the list
            // size: with 2 providers, the second failure hides it.
            if (next >= Slave.NATIVE_MEDIUM_providers.size()) {
               this.container.setVisibility(View.GONE);
            }

            AHandler.loadNativeRectangle(this.handler, this.activity, state, this.container);
            break;
         case 1:
            state = this.config;
            next = state.index + 1;
            // This log appends the whole large provider list, not just its size.
            Log.d("AHandler ", (new StringBuilder("NewEngine getNewNativeLarge onAdFailed ")).append(next).append(" ").append(adsEnum).append(" msg ").append(message).append("providers list size  ").append(Slave.NATIVE_LARGE_providers).toString());
            state.index = next;
            if (next >= Slave.NATIVE_LARGE_providers.size()) {
               this.container.setVisibility(View.GONE);
            }

            // Large mode is the only one checked against NATIVE_LARGE_providers.
            AHandler.loadNativeLarge(this.handler, this.activity, state, this.container);
            break;
         case 2:
            state = this.config;
            next = state.index + 1;
            Log.d("AHandler ", (new StringBuilder("NewEngine getNewNativeGrid onAdFailed ")).append(next).append(" ").append(adsEnum).append(" msg ").append(message).toString());
            state.index = next;
            // Grid checks against the medium provider list and allows a null container; with 4
            // medium providers, the fourth failure makes next 4 and hides it.
            if (next >= Slave.NATIVE_MEDIUM_providers.size() && this.container != null) {
               this.container.setVisibility(View.GONE);
            }

            AHandler.loadNativeGrid(this.handler, this.activity, state, this.container);
            break;
         case 3:
            state = this.config;
            next = state.index + 1;
            Log.d("AHandler ", (new StringBuilder("NewEngine getNewNativeMedium onAdFailed ")).append(next).append(" ").append(adsEnum).append(" msg ").append(message).append("   ").append(Slave.NATIVE_MEDIUM_providers).toString());
            state.index = next;
            // The container is hidden when next reaches the medium list size; unlike in grid mode,
            // it must be non-null here.
            if (next >= Slave.NATIVE_MEDIUM_providers.size()) {
               this.container.setVisibility(View.GONE);
            }

            AHandler.loadNativeMedium(this.handler, this.activity, state, this.container);
            break;
         default:
            state = this.config;
            next = state.index + 1;
            Log.d("AHandler ", (new StringBuilder("NewEngine getNativeSmall onAdFailed ")).append(next).append(" ").append(adsEnum).append(" msg ").append(message).toString());
            state.index = next;
            // Small mode uses the same medium list and null check as grid.
            if (next >= Slave.NATIVE_MEDIUM_providers.size() && this.container != null) {
               this.container.setVisibility(View.GONE);
            }

            // The reload still runs after the hide, with the index possibly past the end of the
            // list.
            AHandler.loadNativeSmall(this.handler, this.activity, state, this.container);
      }

   }
}
