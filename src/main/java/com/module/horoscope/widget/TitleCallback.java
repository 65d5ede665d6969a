/*
 * Callback to set a title by string resource, clear it, or refresh it.
 */
package com.module.horoscope.widget;

import android.support.annotation.StringRes;

public interface TitleCallback {

    void showTitle(@StringRes int titleResId);

    void clearTitle();

    void refreshTitle();

}
