package config;

/** Number of this app start, counted from the first; set by EngineAppApplication. */
public final class SessionTracker {
    public static int count;

    private SessionTracker() {
    }
}
