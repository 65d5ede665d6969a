package com.ui.core.recycler;

/**
 * Field keys every list entity may carry.
 */
public enum EntityKeys {
    ITEM_TYPE
}
