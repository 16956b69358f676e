package listener;

/** ScanManager's answers: an app update flow started, or no update, so the screen goes on. */
public interface ScanListener {
    void onScanStarted();

    void showInterstitialAd();
}
