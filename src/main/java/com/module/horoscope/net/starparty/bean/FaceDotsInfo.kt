package com.module.horoscope.net.starparty.bean

/**
 * The face the detect service found: its rectangle and its landmark dots (x, y pairs), in pixels
 * of the uploaded image.
 */
data class FaceDotsInfo(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val points: List<Int>
)
