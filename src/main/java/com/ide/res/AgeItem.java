/*
 * One selectable age entry: a fixed key, icon and label resource, and a mutable selected flag.
 */
package com.ide.res;

import palm.horoscope.tarot.reading.R;

/**
 * One age of the time machine's row: its key, icon and label, and whether it is the selected one.
 */
public final class AgeItem {
    private final String key;
    /**
     * The only mutable field. The list code flips it through setSelected to change which age is
     * marked.
     */
    private boolean selected;
    private final int iconRes;
    private final int textRes;

    public AgeItem(String key, boolean selected, int iconRes, int textRes) {
        this.key = key;
        this.selected = selected;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Same value as isSelected, under a second name.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    /**
     * The same background drawable for every item, whatever its state. The caller picks between
     * the selected and unselected ones.
     */
    public int getSelectedBgRes() {
        return R.drawable.age_item_selected_bg;
    }

    public int getUnselectedBgRes() {
        return R.drawable.age_item_unselected_bg;
    }
}
