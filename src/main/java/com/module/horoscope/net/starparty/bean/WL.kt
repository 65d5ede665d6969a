/*
 * Serializable holder of x and y integer lists; pointList is recomputed from them on every read.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

/** The head line. */
data class WL(
    val x: List<Int>,
    val y: List<Int>
) : Serializable {
    val pointList: List<Point>
        get() = getPointList(x, y)
}
