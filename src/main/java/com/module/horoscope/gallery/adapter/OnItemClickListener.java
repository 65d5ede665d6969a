/*
 * Callback that receives the layout position of a clicked adapter row.
 */
package com.module.horoscope.gallery.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
