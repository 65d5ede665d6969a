/*
 * Holds one day's general, emotion, career and wealth texts.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class OneDayYunShi(
    val general: String,
    val emotion: String,
    val career: String,
    val wealth: String
) : Serializable
