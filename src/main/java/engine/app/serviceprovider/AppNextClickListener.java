/*
 * Handles an AppNext ad click by printing a line to standard output and nothing else.
 */
package engine.app.serviceprovider;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppNextClickListener implements OnAdClicked {
    @Override // com.appnext.core.callbacks.OnAdClicked
    public final void adClicked() {
        System.out.println("AppNextAdsUtils.getOnAdClicked ");
    }
}
