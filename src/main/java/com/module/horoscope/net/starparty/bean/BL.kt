/*
 * Holds x and y integer lists, and pointList is rebuilt through getPointList on every read.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class BL(
    val x: List<Int>,
    val y: List<Int>
):Serializable{
    val pointList : List<Point>
        get() = getPointList(x,y)
}
