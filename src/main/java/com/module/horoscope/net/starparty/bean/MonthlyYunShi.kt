/*
 * Holds one month's general, emotion, career, wealth and health texts.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class MonthlyYunShi(
    val general: String,
    val emotion: String,
    val career: String,
    val wealth: String,
    val health: String
) : Serializable
