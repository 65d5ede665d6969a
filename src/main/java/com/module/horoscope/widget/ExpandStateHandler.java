/*
 * Contract for binding a view, then showing it expanded or collapsed.
 */
package com.module.horoscope.widget;

import android.view.View;

interface ExpandStateHandler {

    void setExpanded(boolean expanded);

    void bindView(View view);
}
