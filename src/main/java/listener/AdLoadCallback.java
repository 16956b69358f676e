package listener;

/** Result of caching the launch ad. onNoMoreAds: every launch slot was tried. */
public interface AdLoadCallback {
    void onAdLoaded();

    void onAdFailed();

    default void onNoMoreAds() {
    }
}
