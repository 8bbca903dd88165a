/*
 * Handles a click on a banner by sending the user either to a campaign or to one of the loader's
 * URLs. The constructor only stores the loader, context and action type, and onClick reads the
 * loader's fields at click time, so values set on the loader after the listener is made still
 * count. In every branch a non-empty campType together with a non-empty clickValue wins and goes
 * to BannerAdLoader.openCampaign. Only when either is missing is a view intent started for the URL
 * that the action type picks.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the campaign deep link when one is set, otherwise the URL selected by the action type.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Context context;
    public final BannerAdLoader item;
    /**
     * Picks the URL when there is no campaign: 0 primary, 1 secondary, 2 tertiary, 3 quaternary,
     * and any other value, negatives included, the fallback URL.
     */
    public final int actionType;

    public ActionClickListener(BannerAdLoader item, Context context, int actionType) {
        this.actionType = actionType;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Each case repeats the same campaign check, so an item with campaign data ignores
        // actionType; for example actionType 2 with campType and clickValue both set still calls
        // openCampaign and never reads urlTertiary.
        switch (actionType) {
            case 0: {
                BannerAdLoader item = this.item;
                Context ctx = context;
                if (item.campType != null && !item.campType.isEmpty() && item.clickValue != null && !item.clickValue.isEmpty()) {
                    BannerAdLoader.openCampaign(ctx, item.campType, item.clickValue);
                } else if (item.urlPrimary != null && !item.urlPrimary.isEmpty()) {
                    // Reached only when the campaign data is incomplete and urlPrimary is
                    // non-empty; a null or empty URL here means the click has no effect at all.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.urlPrimary));
                    intent.setFlags(268435456);
                    ctx.startActivity(intent);
                }
                break;
            }
            case 1: {
                BannerAdLoader item = this.item;
                Context ctx = context;
                if (item.campType != null && !item.campType.isEmpty() && item.clickValue != null && !item.clickValue.isEmpty()) {
                    BannerAdLoader.openCampaign(ctx, item.campType, item.clickValue);
                } else if (item.urlSecondary != null && !item.urlSecondary.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.urlSecondary));
                    intent.setFlags(268435456);
                    ctx.startActivity(intent);
                }
                break;
            }
            case 2: {
                BannerAdLoader item = this.item;
                Context ctx = context;
                if (item.campType != null && !item.campType.isEmpty() && item.clickValue != null && !item.clickValue.isEmpty()) {
                    BannerAdLoader.openCampaign(ctx, item.campType, item.clickValue);
                } else if (item.urlTertiary != null && !item.urlTertiary.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.urlTertiary));
                    intent.setFlags(268435456);
                    ctx.startActivity(intent);
                }
                break;
            }
            case 3: {
                BannerAdLoader item = this.item;
                Context ctx = context;
                if (item.campType != null && !item.campType.isEmpty() && item.clickValue != null && !item.clickValue.isEmpty()) {
                    BannerAdLoader.openCampaign(ctx, item.campType, item.clickValue);
                } else if (item.urlQuaternary != null && !item.urlQuaternary.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.urlQuaternary));
                    intent.setFlags(268435456);
                    ctx.startActivity(intent);
                }
                break;
            }
            // Values outside 0 to 3, such as 7 or -1, land here and use urlFallback.
            default: {
                BannerAdLoader item = this.item;
                Context ctx = context;
                if (item.campType != null && !item.campType.isEmpty() && item.clickValue != null && !item.clickValue.isEmpty()) {
                    BannerAdLoader.openCampaign(ctx, item.campType, item.clickValue);
                } else if (item.urlFallback != null && !item.urlFallback.isEmpty()) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.urlFallback));
                    intent.setFlags(268435456);
                    ctx.startActivity(intent);
                }
                break;
            }
        }
    }
}
