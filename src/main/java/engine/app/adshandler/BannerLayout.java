/*
 * A LinearLayout built on an activity; the banner listener wraps non-mediation banner views in
 * one.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class BannerLayout extends LinearLayout {
   public BannerLayout(Activity activity) {
      super(activity);
      LayoutInflater.from(activity);
   }
}
