// Stand-in for Google Play Billing's BillingClient and the Play store behind it (not served): answers unpaid; only a test's setNextResponse call changes the next answer.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3;
    private static int nextResponse = BILLING_UNAVAILABLE;
    private final PurchasesUpdatedListener listener;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next purchase answers this code; OK buys the products asked for. */
    public static void setNextResponse(int responseCode) {
        nextResponse = responseCode;
    }

    public void launchBillingFlow(List<QueryProductDetailsParams.Product> products) {
        int code = nextResponse;
        nextResponse = BILLING_UNAVAILABLE;
        List<Purchase> bought = null;
        if (code == OK) {
            ArrayList<String> ids = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : products) ids.add(p.getProductId());
            bought = Collections.singletonList(new Purchase(ids));
        }
        listener.onPurchasesUpdated(code, bought);
    }
}
