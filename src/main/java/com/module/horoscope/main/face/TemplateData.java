/*
 * Serializable value that pairs a template URL with a rect parameter string. Only the URL has a
 * getter, and toString prints both.
 */
package com.module.horoscope.main.face;

import java.io.Serializable;

/**
 * 模板数据对象
 */
public final class TemplateData implements Serializable {
    private String url;
    /**
     * Kept as a raw string and read here only by toString.
     */
    private String rectParam;

    public TemplateData(String url, String rectParam) {
        this.url = url;
        this.rectParam = rectParam;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        return "TemplateData{" +
                "url='" + url + '\'' +
                ", rectParam='" + rectParam + '\'' +
                '}';
    }
}
