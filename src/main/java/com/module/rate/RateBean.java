/*
 * Holds the rating prompt settings for config id 1202 and fills them from a JSON object supplied
 * through the data load interface. Fields start with defaults, and parseJson overwrites them only
 * for a non-empty object. getJson returns the last accepted object, or null if none has been
 * accepted.
 */
package com.module.rate;

import android.lib.base.ab.AbConfig;
import android.lib.base.ab.DataLoadProvider;

import com.amazon.utils.AnalyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateBean implements DataLoadProvider {
    public final int getFunRateTop() {
        return funRateTop;
    }

    /**
     * Parsed from configure_id but only read by toString.
     */
    private int configureId;
    // 弹起 总上限
    private int funRateTop = 1;
    // 安装后多少秒才弹起
    private int funRateTime = 30;
    // 弹起来源类型
    private int funRateTimes = 4;
    // 两次弹起间隔,分钟
    private int funRateAgain = 3;
    // 广告开关 1 显示，2隐藏
    private int adSwitch = 1;
    // 原始配置
    private JSONObject jsonObject;


    public final int getFunRateTime() {
        return funRateTime;
    }

    public final int getFunRateTimes() {
        return funRateTimes;
    }

    public final int getFunRateAgain() {
        return funRateAgain;
    }

    public final int getAdSwitch() {
        return adSwitch;
    }

    @Override
    public final JSONObject getJson() throws JSONException {
        return jsonObject;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) throws JSONException {
        // A null or empty object leaves every field, including the stored JSON, as it was.
        if (jsonObject != null && jsonObject.length() > 0) {
            this.jsonObject = jsonObject;
            configureId = jsonObject.optInt("configure_id", 0);
            // Each optInt fallback equals the field's initial value, so a key missing from a later
            // object resets that field to its default; for example, an absent fun_ratetop gives 1.
            adSwitch = jsonObject.optInt("ad_switch", 1);
            funRateTime = jsonObject.optInt("fun_ratetime_s", 30);
            funRateAgain = jsonObject.optInt("fun_rateagain", 3);
            funRateTop = jsonObject.optInt("fun_ratetop", 1);
            funRateTimes = jsonObject.optInt("fun_ratetimes", 4);
            AnalyticsLogger.d("GpReview", "data:" + jsonObject);
        }
    }

    @Override
    public final AbConfig getData() {
        // Returns a fresh instance with default values rather than this one.
        return new RateBean();
    }

    @Override
    public final int getConfigId() {
        return 1202;
    }

    @Override
    public final String toString() {
        return "RateBean(configureId=" + configureId + ", funRateTop=" + funRateTop + ", " + "funRateTime=" + funRateTime +
                ", funRatePpportunity=" + funRateTimes + ", funRateAgain=" + funRateAgain +
                ", adSwitch=" + adSwitch + ", jsonObject=" + jsonObject +
                ')';
    }
}
