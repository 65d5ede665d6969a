/*
 * Static list helper for palm-shape beans; skipFirst copies all but the head of a list into a
 * fresh list.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import com.module.horoscope.net.starparty.bean.PalmShapeBean;

import java.util.ArrayList;
import java.util.List;

public final class PalmShapeListUtil {
    private PalmShapeListUtil() {
    }

    public PalmShapeListUtil(byte marker) {
        this();
    }

    /**
     * Returns a new list with every element except the first one.
     */
    public static List<PalmShapeBean> skipFirst(List<PalmShapeBean> data) {
        // Null input gives an empty list; e.g. [a, b, c] gives [b, c], and the source list is left
        // unchanged.
        List<PalmShapeBean> newList = new ArrayList<>();
        if (data != null) {
            int index = 0;
            for (Object t : data) {
                if (index++ > 0) {
                    newList.add((PalmShapeBean) t);
                }
            }
        }
        return newList;
    }
}
