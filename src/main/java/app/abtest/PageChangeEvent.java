/*
 * Tallies how often each key is recorded under one event name, and on release logs one event per
 * key with its count, then empties the tallies.
 */
package app.abtest;

import android.arch.lifecycle.EventLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts changes of a page under keys, and reports the counts when released. */
public class PageChangeEvent {

    private final String name;
    /**
     * A LinkedHashMap, so release logs keys in the order they were first recorded.
     */
    private final Map<String, Integer> counts = new LinkedHashMap<>();

    public PageChangeEvent(String name) {
        this.name = name;
    }

    public void record(String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    public void release() {
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            EventLogger.logEvent(name, e.getKey(), e.getValue());
        }
        counts.clear();
    }
}
