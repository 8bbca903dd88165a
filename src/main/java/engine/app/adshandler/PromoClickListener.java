/*
 * Handles clicks on the full-page promo screen. Mode 0 closes the promo through onBackPressed. Any
 * other mode runs the promo's click-through in priority order: first an external URL, then the
 * configured click action, and finally closing when neither is set.
 */
package engine.app.adshandler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.openads.AppOpenAdsHandler;

public final class PromoClickListener implements View.OnClickListener {
    public final int mode;
    public final FullPagePromo promo;

    public PromoClickListener(FullPagePromo promoWebViewAds, int i) {
        this.mode = i;
        this.promo = promoWebViewAds;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.promo.onBackPressed();
                return;
            default:
                // Open the redirect URL, else run the click action, else close the promo.
                FullPagePromo promoWebViewAds = this.promo;
                try {
                    if (promoWebViewAds.redirectUrl != null && !promoWebViewAds.redirectUrl.isEmpty()) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(promoWebViewAds.redirectUrl));
                        // Resets the static AppOpenAdsHandler.fromActivity flag just before the
                        // external view intent is started.
                        AppOpenAdsHandler.fromActivity = false;
                        promoWebViewAds.startActivity(intent);
                        return;
                    } else if (promoWebViewAds.clickActionType != null && !promoWebViewAds.clickActionType.isEmpty() && promoWebViewAds.clickActionValue != null && !promoWebViewAds.clickActionValue.isEmpty()) {
                        promoWebViewAds.performClickAction(promoWebViewAds);
                        return;
                    } else {
                        promoWebViewAds.onBackPressed();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
