/*
 * Config holder for config id 779. It keeps the received JSON and its plan_selection value, which
 * defaults to 1. MMqIfDd(JSONObject) ignores null or empty objects, so the earlier JSON and
 * selection survive an empty update; a missing key yields 1.
 */
package com.module.horoscope.main.palmscan;

import android.lib.base.ab.DataLoadProvider;

import org.json.JSONObject;

public class PalmScanSbuPlanBean implements DataLoadProvider {

    private JSONObject jsonObject = null;
    private int planSelection = 1;



    @Override
    public android.lib.base.ab.BrTPDEK getData() {
        // Returns a fresh instance with default values, not this one.
        return new PalmScanSbuPlanBean();
    }

    @Override
    public int getConfigId() {
        return 779;
    }

    @Override
    public final void MMqIfDd(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            this.jsonObject = jsonObject;
            this.planSelection = jsonObject.optInt("plan_selection", 1);
        }
    }

    @Override
    public final JSONObject MMqIfDd() {
        return jsonObject;
    }

    public final int getPlanSelection() {
        return planSelection;
    }

    @Override
    public String toString() {
        return "PalmScanSbuPlanBean{" +
                "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) +
                ", planSelection=" + planSelection +
                '}';
    }
}
