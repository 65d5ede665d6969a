/*
 * Fits a hand image into half of the screen height left below a 56dp bar, keeping its aspect ratio
 * and centering it across the screen width. The constructor derives the shown width, the left
 * offset and the source-to-shown pixel ratios, which the getters return; a static helper loads a
 * plan bean with a default fallback.
 */
package com.module.horoscope.main.palmscan;

import app.abtest.AppContextHolder;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import palm.horoscope.tarot.reading.R;

/**
 * 描述：
 * 根据手部原图宽高计算展示尺寸、偏移和缩放比例
 */
public final class HandScaleInfo {

    private final static int screenWidth     = com.amazon.utils.ScreenUtils.getScreenWidth();
    /**
     * Screen sizes are read once, when the class loads, so the app context must already be
     * available by then.
     */
    private final static int containerHeight = (int) (com.amazon.utils.ScreenUtils.getScreenHeight() -
            AppContextHolder.getAppContext().getResources().getDimension(R.dimen.dp_56));
    private              int showWidth       = 0;
    private              int offsetX         = 0;
    private              float scaleX;
    private              float scaleY;
    public static final int showHeight = containerHeight / 2;

    public HandScaleInfo(HandAiInfo info) {
        int width  = info.getHand().getHandWidth();
        int height = info.getHand().getHandHeight();
        // Height stays fixed and width follows the image ratio: a 1080x1920 image with showHeight
        // 800 gives 800 * 0.5625 = 450.
        showWidth = (int) (showHeight * ((float) width / (float) height));
        offsetX = (screenWidth - showWidth) / 2;
        // Source pixels per shown pixel; in the example both axes give 2.4, differing only through
        // int truncation. A width of zero gives 0f / 0 = NaN.
        scaleX = (float) width / showWidth;
        scaleY = (float) height / showHeight;
        com.amazon.utils.AnalyticsLogger.w("HandUtil", "容器高度：" + containerHeight);
        com.amazon.utils.AnalyticsLogger.w("HandUtil", "原图片的宽高：" + width + "---" + height);
        com.amazon.utils.AnalyticsLogger.w("HandUtil", "展示的图片的宽高：" + showWidth + "---" + showHeight);
        com.amazon.utils.AnalyticsLogger.w("HandUtil", "x轴上的比例：" + scaleX);
        com.amazon.utils.AnalyticsLogger.w("HandUtil", "y轴上的比例：" + scaleY);
    }

    public final int getShowWidth() {
        return showWidth;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    //按serverId 779读取配置，没有时使用默认值
    public static PalmScanSbuPlanBean loadPlanBean() {
        PalmScanSbuPlanBean bean = android.lib.base.MMqIfDd.MMqIfDd().twxjNVS().MMqIfDd(779, PalmScanSbuPlanBean.class);
        // Falls back to a default bean, so the result is not null.
        if (bean == null) {
            bean = new PalmScanSbuPlanBean();
        }
        com.amazon.utils.AnalyticsLogger.logInfo("PalmScanSbuPlanBean", "serverId：779    PalmScanSbuPlanBean-->" + bean.toString());
        return bean;
    }

    public static int getDefaultHeight() {
        return 1350;
    }

}
