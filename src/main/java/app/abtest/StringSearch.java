package app.abtest;

/**
 * Text search for the span helpers.
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** First index of needle in text, or -1. */
    public static int indexOf(CharSequence text, String needle) {
        return text.toString().indexOf(needle);
    }
}
