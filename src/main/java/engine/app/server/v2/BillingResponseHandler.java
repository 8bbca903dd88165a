/*
 * Process-wide holder for the billing plans: DataHubHandler.parseMasterData swaps in a new list
 * whenever a master config has a billing array.
 */
package engine.app.server.v2;

import java.util.ArrayList;

/**
 * The billing plans of the last parsed master config.
 */
public class BillingResponseHandler {
    private static BillingResponseHandler instance;
    private ArrayList<Billing> billingResponse = new ArrayList<>();

    public static synchronized BillingResponseHandler getInstance() {
        if (instance == null) instance = new BillingResponseHandler();
        return instance;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's edits are seen by every other
     * reader.
     */
    public ArrayList<Billing> getBillingResponse() {
        return billingResponse;
    }

    public void setBillingResponse(ArrayList<Billing> billingResponse) {
        this.billingResponse = billingResponse;
    }
}
