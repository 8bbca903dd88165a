package engine.app.server.v2;

/**
 * One purchase plan of the billing page, from the "billing" list of the master config. A text the
 * config leaves out reads as "" (the pages show and test these texts without null checks).
 */
public class Billing {
    public String billing_type = "";
    public String product_id = "";
    public String button_text = "";
    public String iap_trial_des = "";
    public String iap_product_trial_des = "";
    public String product_price = "";
    public String pre_product_price = "";
    public String product_offer_text = "";
    public String product_offer_sub_text = "";
    // Left null when absent: an empty picture path is an error to Picasso, null just shows none.
    public String product_offer_src;
}
