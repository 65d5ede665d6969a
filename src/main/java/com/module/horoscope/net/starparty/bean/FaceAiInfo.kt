/*
 * Serializable holder for a single image URL string, with no other fields.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FaceAiInfo(
    val imgUrl: String
):Serializable
