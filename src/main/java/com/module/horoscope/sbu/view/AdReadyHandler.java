/*
 * Shared callback whose onReady opens a website through AdInfo with the application context; the
 * static initializer creates INSTANCE, which SubsCommonView.setLongText attaches to the link in
 * its long text.
 */
package com.module.horoscope.sbu.view;

import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.AdBase;
import com.module.horoscope.main.ColoredClickSpan;
import com.module.horoscope.main.ReadyCallback;

final class AdReadyHandler<T extends AdBase> implements ReadyCallback<ColoredClickSpan> {
    public static final AdReadyHandler INSTANCE;

    @Override
    public final void onReady() {
        AdInfo.openWebsite(MainApp.getAppContext());
    }

    static {
        AdReadyHandler handler = new AdReadyHandler<>();
        INSTANCE = handler;
    }
}
