/*
 * Collects tab entries in insertion order for createItems, and putItems can be chained. A key
 * added again keeps its first position but takes the newer delegate.
 */
package com.ui.core.bottom.v2;

import com.module.horoscope.widget.TextMetrics;
import com.ui.core.bottom.BottomItemDelegate;

import java.util.LinkedHashMap;

public final class BottomItemsBuilder {
    private LinkedHashMap<TextMetrics, BottomItemDelegate> items = new LinkedHashMap<>();

    public final BottomItemsBuilder putItems(LinkedHashMap<TextMetrics, BottomItemDelegate> items) {
        this.items.putAll(items);
        return this;
    }

    public final LinkedHashMap<TextMetrics, BottomItemDelegate> getItems() {
        // Returns the live map, not a copy.
        return items;
    }
}
