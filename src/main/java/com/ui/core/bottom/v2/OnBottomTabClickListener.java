/*
 * Receives a tapped bar item and its index, taken from the item's tag.
 */
package com.ui.core.bottom.v2;

import android.view.View;

public interface OnBottomTabClickListener {
    void onTabClick(View v, int position);
}
