/*
 * Process-wide holder for the premium-feature rows: DataHubHandler.parseMasterData replaces the
 * list whenever a master config carries billing_premium, otherwise it keeps its previous contents.
 */
package engine.app.server.v2;

import java.util.ArrayList;

/**
 * The premium-feature rows of the last parsed master config.
 */
public class BillingPremiumResponseHandler {
    private static BillingPremiumResponseHandler instance;
    /**
     * Starts empty, so a reader gets no rows rather than null before any config is parsed.
     */
    private ArrayList<BillingPremium> billingResponse = new ArrayList<>();

    public static synchronized BillingPremiumResponseHandler getInstance() {
        if (instance == null) instance = new BillingPremiumResponseHandler();
        return instance;
    }

    public ArrayList<BillingPremium> getBillingResponse() {
        return billingResponse;
    }

    public void setBillingResponse(ArrayList<BillingPremium> billingResponse) {
        this.billingResponse = billingResponse;
    }
}
