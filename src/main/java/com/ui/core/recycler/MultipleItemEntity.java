package com.ui.core.recycler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list row as a set of keyed fields; its type is the ITEM_TYPE field.
 */
public class MultipleItemEntity {
    private final Map<Object, Object> fields = new LinkedHashMap<>();

    public final MultipleItemEntity setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) fields.get(key);
    }
}
