/*
 * Serializable data holder of three non-null strings: bestTheme, worstTheme and summary.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class WeeklyYunShi(
    val bestTheme: String,
    val worstTheme: String,
    val summary: String
) : Serializable
