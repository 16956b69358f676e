package engine.app.inapp;

/** The extras the plan page (BillingListActivityGrid) reads from its intent. */
public final class BillingListActivityNew {
    /** "true" shows continue-with-ads and restore in place of close (when LaunchPolicy.manageSubsFlag is "true"). */
    public static final String EXTRA_SHOW_CONTINUE = "showContinue";
    /** Where the page was opened from; sent with detailed purchase reports. */
    public static final String EXTRA_SOURCE = "source";

    private BillingListActivityNew() {
    }
}
