/*
 * Holds one remote A/B config, id 1201, with two integer choices. loadFromConfig asks AbTestSdk
 * for the parsed bean, uses a default bean when none comes back, then logs and returns it.
 * parseJson fills a bean from the server JSON.
 */
package com.module.horoscope.main.router;

import abtest.AbTestSdk;
import android.lib.base.ab.ConfigData;
import android.lib.base.ab.DataLoadProvider;

import com.amazon.utils.AnalyticsLogger;

import org.json.JSONObject;

/**
 * This is a whole config object, used to load json config from server.
 */

public class LogicalAbBean implements DataLoadProvider {
    /**
     * The parsed json object, null until a non-empty one is parsed.
     */
    private          JSONObject jsonObject;
    /**
     * logicalChoice defaults to 1 and mobilitySwitch to 2, both in the constructor and as the
     * optInt fallback when a key is missing.
     */
    private          int        logicalChoice;
    private          int        mobilitySwitch;

    public LogicalAbBean() {
        jsonObject = null;
        logicalChoice = 1;
        mobilitySwitch = 2;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        // A null or empty object leaves every field as it was, so a fresh bean keeps its defaults.
        // For example {"logical_choice":3} gives logicalChoice 3 and mobilitySwitch 2.
        if (jsonObject != null && jsonObject.length() > 0) {
            this.jsonObject = jsonObject;
            logicalChoice = jsonObject.optInt("logical_choice", 1);
            mobilitySwitch = jsonObject.optInt("mobility_switch", 2);
        }
    }

    @Override
    public final JSONObject getJsonObject() {
        return jsonObject;
    }


    public final int getLogicalChoice() {
        return logicalChoice;
    }

    public final int getMobilitySwitch() {
        return mobilitySwitch;
    }

    @Override
    public String toString() {
        return "LogicalAbBean{" +
                "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) +
                ", logicalChoice=" + logicalChoice +
                ", mobilitySwitch=" + mobilitySwitch +
                '}';
    }

    /**
     * Returns a fresh default bean, not this one.
     */
    @Override
    public ConfigData getData() {
        return new LogicalAbBean();
    }

    @Override
    public int getConfigId() {
        return 1201;
    }

    public static LogicalAbBean loadFromConfig() {
        LogicalAbBean bean = AbTestSdk.getProviderData(1201, LogicalAbBean.class);
        if (bean == null) {
            bean = new LogicalAbBean();
        }

        AnalyticsLogger.logInfo("LogicalAbBean", "serverId：" + 1201 + "    LogicalAbBean-->"
                + bean.toString());

        return bean;
    }
}
