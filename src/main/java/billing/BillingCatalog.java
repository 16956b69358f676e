/*
 * Builds the plan list once, on the first getInstance call, by parsing a JSON array of objects
 * into BillingData entries. Later calls with any context return the same instance and list.
 */
package billing;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/** The plans the page offers, read once from assets/billing_plans.json, which ships with the app. */
public class BillingCatalog {
    private static BillingCatalog instance;
    private final ArrayList<BillingData> plans = new ArrayList<>();

    private BillingCatalog(Context ctx) {
        try (InputStream in = ctx.getAssets().open("billing_plans.json")) {
            // The \A delimiter makes next return the whole stream as one token. An empty file
            // throws here and leaves the list empty.
            JSONArray arr = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                BillingData d = new BillingData();
                // planId and sku are required. An entry lacking either throws, which stops the
                // loop and keeps only the entries read before it.
                d.planId = o.getString("planId");
                d.sku = o.getString("sku");
                d.title = o.optString("title");
                d.priceText = o.optString("priceText");
                d.details = o.optString("details");
                d.description = o.optString("description");
                d.product_price = o.optString("product_price");
                d.currency = o.optString("currency");
                d.pre_product_price = o.optString("pre_product_price");
                d.iap_product_trial_des = o.optString("iap_product_trial_des");
                d.product_offer_text = o.optString("product_offer_text");
                // Unlike the other optional fields, which default to "", imageUrl is null when the
                // key is absent.
                d.imageUrl = o.optString("imageUrl", null);
                plans.add(d);
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown. The partial or empty list stays for the life of
            // the process, since the constructor never runs again.
            Log.e("BillingCatalog", "plans not read", e);
        }
    }

    public static synchronized BillingCatalog getInstance(Context ctx) {
        // The application context is used, so the singleton holds no reference to the activity
        // that first asked.
        if (instance == null) instance = new BillingCatalog(ctx.getApplicationContext());
        return instance;
    }

    public ArrayList<BillingData> getPlans() {
        // Returns the field itself, so a change made by one caller is seen by every other.
        return plans;
    }
}
