package engine.app;

import android.app.Application;

import ads.applovin.ConsentWidget;
import billing.ScanResponse;
import config.LaunchPolicy;
import config.SessionTracker;

/**
 * Base application: counts this start (launch count and SessionTracker.count, AdsHelper's launch
 * gate) and restores the owned-plan flags from the plan store.
 */
public class EngineAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        int launches = ConsentWidget.getLaunchCount(this) + 1;
        ConsentWidget.setLaunchCount(this, launches);
        SessionTracker.count = launches;

        ScanResponse plans = new ScanResponse(this);
        LaunchPolicy.weekly = plans.isWeekly();
        LaunchPolicy.monthly = plans.isMonthly();
        LaunchPolicy.quarterly = plans.isQuarterly();
        LaunchPolicy.halfYear = plans.isHalfYear();
        LaunchPolicy.yearly = plans.isYearly();
        LaunchPolicy.pro = plans.isPro();
    }
}
