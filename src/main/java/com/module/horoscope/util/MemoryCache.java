package com.module.horoscope.util;

import java.util.HashMap;
import java.util.Map;

/** Hands objects (a captured bitmap) from one screen to the next by key. */
public final class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();
    private final Map<String, Object> values = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
