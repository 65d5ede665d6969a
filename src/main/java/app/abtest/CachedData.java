package app.abtest;

/** A cached value and when it was stored. */
final class CachedData {

    private final String value;
    private final long timestamp;

    CachedData(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    String getValue() {
        return value;
    }

    long getTimestamp() {
        return timestamp;
    }
}
