package listener;

import app.ads.AdType;

/**
 * Events of one full-screen, app-open or rewarded ad request. Every method does nothing unless
 * overridden.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdClosed() {
    }

    default void onAdFailed(AdType type, String error) {
    }

    default void onAdError(AdType type, String error) {
    }

    default void onFullAdLoaded() {
    }

    default void onFullAdClosed() {
    }

    default void onFullAdFailed(AdType type, String error) {
    }
}
