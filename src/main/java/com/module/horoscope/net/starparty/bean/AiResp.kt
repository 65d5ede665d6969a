package com.module.horoscope.net.starparty.bean

import java.io.Serializable

/**
 * An AI service answer: code 0 is ok; a detection still running answers ok with isProcessOver false.
 */
data class AiResp<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
    val isProcessOver: Boolean
) : Serializable {
    val isOk: Boolean
        get() = code == 0
}
