package extras;

/** The extra the splash adds to the screen it opens. */
public final class IntentExtras {
    private static final IntentExtras INSTANCE = new IntentExtras();

    public final String key = "from_splash";
    public final String value = "true";

    private IntentExtras() {
    }

    public static IntentExtras get() {
        return INSTANCE;
    }
}
