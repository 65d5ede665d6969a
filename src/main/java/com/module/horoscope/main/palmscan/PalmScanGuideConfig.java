/*
 * Keeps whether the palm scan guide should show, read from storage under "PALM_SCAN_GUIDE_SHOW"
 * with true as the default and written back as false by disableGuide.
 */
package com.module.horoscope.main.palmscan;

import app.abtest.WeakListenerHub;

/**
 * PalmScanGuideConfig
 * <p>
 * 掌纹扫描指导配置
 */
public final class PalmScanGuideConfig extends WeakListenerHub {
    PalmScanGuideConfig(byte b) {
        this();
    }

    private PalmScanGuideConfig() {

    }

    /**
     * Read once when the instance is built and cached, so a first run reports true until
     * disableGuide is called.
     */
    private boolean guideShown = storage.getBoolean("PALM_SCAN_GUIDE_SHOW", true);

    /**
     * 获取是否需要显示指引动画
     *
     * @return 是否显示
     */
    public final boolean getGuideShown() {
        return guideShown;
    }

    /**
     * 取消启用掌纹识别指引
     */
    public final void disableGuide() {
        guideShown = false;
        storage.putBoolean("PALM_SCAN_GUIDE_SHOW", guideShown);
    }

    /**
     * 获取单例对象
     *
     * @return obj
     */
    public static PalmScanGuideConfig getInstance() {
        return PalmScanPlaceholder.placeholder;
    }
}
