/*
 * Serializable value holder pairing each of career, emotion, health and wealth with a month
 * string.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class YearlyYunShi(
    val career: String,
    val careerMonth: String,
    val emotion: String,
    val emotionMonth: String,
    val health: String,
    val healthMonth: String,
    val wealth: String,
    val wealthMonth: String
) : Serializable
