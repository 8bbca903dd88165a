// Stand-in for the Appnext SDK (no registry serves it): the banner view.
package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
