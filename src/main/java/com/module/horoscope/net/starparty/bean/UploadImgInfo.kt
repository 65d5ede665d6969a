/*
 * Serializable data holder carrying one non-null string id, compared by value.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class UploadImgInfo(
    val id: String
) : Serializable
