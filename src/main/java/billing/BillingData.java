/*
 * Plain holder of one plan's ids, prices and texts; every string starts empty except imageUrl,
 * which starts null.
 */
package billing;

/** One plan of the catalog. */
public class BillingData {
    public String planId = "", sku = "", title = "", priceText = "", details = "", description = "";
    public String product_price = "", currency = "", pre_product_price = "", iap_product_trial_des = "",
            product_offer_text = "", imageUrl;
}
