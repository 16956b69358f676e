package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.UserMessagingPlatform;

import ads.applovin.ConsentWidget;
import app.ads.AdType;
import app.ads.AdsHelper;
import config.LaunchPolicy;
import config.SessionFlags;
import engine.app.inapp.BillingListActivityGrid;
import engine.app.inapp.BillingListActivityNew;
import listener.AdCallback;
import listener.AdLoadCallback;
import listener.BannerCallback;
import listener.SplashListener;

/**
 * What the screens call for ads. Requests go through AdsHelper slot by slot; no ad is asked for
 * when a plan is owned or SessionFlags.showAds is off, and no caller ever waits on an ad.
 */
public class AdManager {
    private static final long LOAD_TIMEOUT_MS = 5000;
    private static final int HEADER = 0, FOOTER = 1, LARGE = 2;
    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    private static boolean adsOff(Context context) {
        return !SessionFlags.showAds || LaunchPolicy.isPremiumUser(context);
    }

    public View getAdView(Activity activity) {
        return getAdView(activity, null);
    }

    public View getAdView(Activity activity, SplashListener listener) {
        return banner(activity, HEADER);
    }

    public View createBannerView(Activity activity) {
        return banner(activity, FOOTER);
    }

    public View getBannerView(Activity activity) {
        return banner(activity, LARGE);
    }

    /** An empty container the banner goes into once a slot delivers one. */
    private View banner(Activity activity, int kind) {
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        if (!adsOff(activity)) loadBanner(activity, kind, 0, box);
        return box;
    }

    private void loadBanner(Activity activity, int kind, int slot, ViewGroup box) {
        BannerCallback callback = new BannerCallback() {
            @Override
            public void onBannerLoaded(View adView) {
                box.removeAllViews();
                box.addView(adView);
            }

            @Override
            public void onBannerFailed(AdType type, String error) {
                // AdsHelper returns without a callback past the list's end, which ends the tries.
                loadBanner(activity, kind, slot + 1, box);
            }
        };
        AdsHelper helper = AdsHelper.getInstance();
        if (kind == HEADER) helper.cacheNewBannerHeader(activity, slot, callback);
        else if (kind == FOOTER) helper.cacheNewBannerFooter(activity, slot, callback);
        else helper.cacheNewBannerLarge(activity, slot, callback);
    }

    /**
     * Caches the launch ad, trying the launch slots in order. The callback gets exactly one answer:
     * loaded, or failed when no slot delivers, ads are off, or LOAD_TIMEOUT_MS passes.
     */
    public void loadAd(Activity activity, AdLoadCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] answered = {false};
        Runnable failed = () -> answer(answered, handler, callback, false);
        if (adsOff(activity)) {
            failed.run();
            return;
        }
        handler.postDelayed(failed, LOAD_TIMEOUT_MS);
        cacheLaunch(activity, 0, answered, handler, callback);
    }

    private void answer(boolean[] answered, Handler handler, AdLoadCallback callback, boolean loaded) {
        if (answered[0]) return;
        answered[0] = true;
        handler.removeCallbacksAndMessages(null);
        if (loaded) callback.onAdLoaded();
        else callback.onAdFailed();
    }

    private void cacheLaunch(Activity activity, int slot, boolean[] answered, Handler handler, AdLoadCallback callback) {
        AdsHelper.getInstance().cacheNewLaunchFullPageAd(activity, slot, new Outcome() {
            @Override
            void done(boolean ok) {
                if (ok) answer(answered, handler, callback, true);
                else if (!answered[0]) cacheLaunch(activity, slot + 1, answered, handler, callback);
            }
        }, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onNoMoreAds() {
                answer(answered, handler, callback, false);
            }
        });
    }

    public void showInterstitial(Context context) {
        showInterstitial(context, null);
    }

    /** Counts the request and shows the first full-ad slot; nothing waits for its answer. */
    public void showInterstitial(Context context, String from) {
        Log.d("AdManager", "showInterstitial " + from);
        if (!(context instanceof Activity) || adsOff(context)) return;
        ConsentWidget.setFullAdCount(context, ConsentWidget.getFullAdCount(context) + 1);
        AdsHelper.getInstance().showForcedFullAds((Activity) context, 0, new AdCallback() {
        });
    }

    /** Asks before leaving; leaving finishes every screen of the app. */
    public void showExitAd(Activity activity, View content) {
        new MaterialAlertDialogBuilder(activity, R.style.Theme_MyApp_Dialog)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_confirm, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showProDialog(Activity activity, String source) {
        activity.startActivity(new Intent(activity, BillingListActivityGrid.class)
                .putExtra(BillingListActivityNew.EXTRA_SOURCE, source)
                .putExtra(BillingListActivityNew.EXTRA_SHOW_CONTINUE, "false"));
    }

    public void showInAppDialog(Activity activity) {
        showProDialog(activity, "Dash_Menu_About");
    }

    /** The consent form shows only where the consent SDK says it is required. */
    public void showConsentDialog(Activity activity, boolean fromSplash) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> Log.d("AdManager", "consent " + fromSplash + " " + formError));
    }

    /** Folds the full-ad events into one answer: loaded or not. */
    private abstract static class Outcome implements AdCallback {
        abstract void done(boolean ok);

        @Override
        public void onAdLoaded() {
            done(true);
        }

        @Override
        public void onFullAdLoaded() {
            done(true);
        }

        @Override
        public void onAdFailed(AdType type, String error) {
            done(false);
        }

        @Override
        public void onAdError(AdType type, String error) {
            done(false);
        }

        @Override
        public void onFullAdFailed(AdType type, String error) {
            done(false);
        }
    }
}
