package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

/**
 * The detected hand: its image, side, size, finger centres and lines (AL heart, WL head, LL life,
 * BL fate), in the image's pixels.
 */
data class HandAiInfo(
    val imgUrl: String,
    val isLeft: Boolean,
    val hand: Hand,
    val fingers: Fingers,
    val lines: Lines
) : Serializable

data class Hand(
    val handWidth: Int,
    val handHeight: Int
) : Serializable

data class Fingers(
    val index: Finger,
    val middle: Finger,
    val ring: Finger,
    val little: Finger
) : Serializable

data class Finger(
    val x: Int,
    val y: Int
) : Serializable {
    /** A new Point on every read: callers scale it in place. */
    val centerPoint: Point
        get() = Point(x, y)
}

data class Lines(
    val LL: LL?,
    val WL: WL?,
    val BL: BL?,
    val AL: AL?
) : Serializable

/** A new mutable list of new Points on every call: callers reverse and scale them in place. */
fun getPointList(x: List<Int>, y: List<Int>): List<Point> {
    val points = ArrayList<Point>(Math.min(x.size, y.size))
    for (i in 0 until Math.min(x.size, y.size)) {
        points.add(Point(x[i], y[i]))
    }
    return points
}
