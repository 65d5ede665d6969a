/*
 * Serializable data holder carrying one url string that may be null.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class UploadPhotoResult(
    val url: String?
) : Serializable
