package listener;

/** Start and end of the splash timer. */
public interface SplashListener {
    void onSplashStart();

    void onSplashEnd();
}
