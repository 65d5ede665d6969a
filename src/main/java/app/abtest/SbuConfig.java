package app.abtest;

/**
 * The subscription settings the palm-scan plan controller holds.
 */
public final class SbuConfig {
    private static final SbuConfig instance = new SbuConfig();

    private SbuConfig() {
    }

    public static SbuConfig getInstance() {
        return instance;
    }
}
