/*
 * Supplies one shared ReadyCallback whose onReady opens the website through AdInfo.
 * SubsFunctionView passes INSTANCE to the ClickableColorSpan it builds.
 */
package com.module.horoscope.sbu.view;

import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.AdBase;
import com.module.horoscope.main.ClickableColorSpan;
import com.module.horoscope.main.ReadyCallback;

final class AdClickCallback<T extends AdBase> implements ReadyCallback<ClickableColorSpan> {
    public static final AdClickCallback INSTANCE = new AdClickCallback();

    @Override
    public final void onReady() {
        // The application context is used, so the callback holds no view or activity.
        AdInfo.openWebsite(MainApp.getAppContext());
    }
}
