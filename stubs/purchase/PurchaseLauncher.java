// Stand-in for the analytics SDK behind the purchase pages (not served): each call only logs its event name.
package purchase;

import android.content.Context;
import android.util.Log;

public final class PurchaseLauncher {
    private PurchaseLauncher() {
    }

    public static void logEvent(Context ctx, String event) {
        Log.d("PurchaseLauncher", "logEvent " + event);
    }
}
