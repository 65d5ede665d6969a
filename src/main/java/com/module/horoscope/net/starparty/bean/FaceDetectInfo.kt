/*
 * Pairs face dots data with a face URL; this class does not implement Serializable.
 */
package com.module.horoscope.net.starparty.bean

data class FaceDetectInfo(
    val dots: FaceDotsInfo,
    val faceUrl: String
)
