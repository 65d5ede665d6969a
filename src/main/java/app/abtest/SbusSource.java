package app.abtest;

/**
 * Opens the subscription page from a source and returns to the opener afterwards.
 */
public final class SbusSource extends AbsSbuRouter {
    public SbusSource(String from) {
        super(from, null);
    }
}
