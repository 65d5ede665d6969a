package app.abtest;

/**
 * Opens the subscription page from a source and returns to the opener afterwards.
 */
public final class PageEntry extends AbsSbuRouter {
    public PageEntry(String from) {
        super(from, null);
    }
}
