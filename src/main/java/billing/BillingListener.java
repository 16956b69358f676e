package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/** What BillingManager tells its page about a purchase. */
public interface BillingListener {
    void onPurchaseSuccess(ArrayList<Purchase> purchases);

    void onPurchaseFailed(List<String> skus);

    void onPurchaseCancelled(String sku);
}
