package config;

/** Per-process switches. showAds false: no ad is shown for the rest of this run. */
public final class SessionFlags {
    public static boolean showAds = true;

    private SessionFlags() {
    }
}
