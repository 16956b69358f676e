/*
 * Connects the billing client to a BillingListener. queryProductDetails records the requested
 * product ids and, unless queryOnly, starts the purchase flow. The client then calls
 * onPurchasesUpdated, which turns the response code into a single listener outcome. Cancel and
 * failure reports name the ids from the latest query, so each new query replaces them.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/** Runs a purchase over the billing client and tells the listener how it ended. */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {
    private final BillingListener listener;
    private final BillingClient client;
    /**
     * Product ids of the latest query, cleared on each call; an empty product list leaves it
     * empty, so a later cancel reports nothing.
     */
    private final List<String> pending = new ArrayList<>();

    public BillingManager(Activity activity, BillingListener listener) {
        this.listener = listener;
        client = new BillingClient(this);
    }

    /** Queries the products of the given type; unless queryOnly, launches the purchase of them. */
    public void queryProductDetails(String type, List<QueryProductDetailsParams.Product> products, boolean queryOnly) {
        pending.clear();
        for (QueryProductDetailsParams.Product p : products) pending.add(p.getProductId());
        if (!queryOnly) client.launchBillingFlow(products);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // OK with a null purchase list falls through to the failure branch, which names the
        // pending ids.
        if (responseCode == BillingClient.OK && purchases != null) {
            listener.onPurchaseSuccess(new ArrayList<>(purchases));
        } else if (responseCode == BillingClient.USER_CANCELED) {
            for (String sku : pending) listener.onPurchaseCancelled(sku);
        } else {
            listener.onPurchaseFailed(new ArrayList<>(pending));
        }
    }
}
