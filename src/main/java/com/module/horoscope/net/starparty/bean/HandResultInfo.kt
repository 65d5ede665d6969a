package com.module.horoscope.net.starparty.bean

import com.module.horoscope.main.palmscan.ScanViewMode
import java.io.Serializable

/** The palm reading: lines (zhang_wen), scores (ping_fen), fingers (shou_xiang) and shape (shou_xing). */
data class HandResultInfo(
    val zhang_wen: ZhangWen,
    val ping_fen: ScoreBean,
    val shou_xiang: ShouXiang,
    val shou_xing: List<PalmShapeBean>,
    val hand_type: Int,
    val hand_url: String
) : Serializable

data class ZhangWen(
    val dec: List<PalmistryDec>
) : Serializable

data class ShouXiang(
    val dec: List<FingerDec>?
) : Serializable

/** One palm line: name is gan_qing, sheng_ming, shi_ye or zhi_hui. */
data class PalmistryDec(
    val name: String?,
    val title: String?,
    val dec: List<String>?,
    val img: String?,
    var status: ScanViewMode?
) : Serializable

/** One finger: name is shi_zhi, zhong_zhi, wu_ming_zhi or xiao_zhi. */
data class FingerDec(
    val name: String?,
    val title: String?,
    val dec: List<String>?,
    var status: ScanViewMode?
) : Serializable

data class ScoreBean(
    val AL_Score: Int,
    val LL_Score: Int,
    val BL_Score: Int,
    val WL_Score: Int,
    val fingerScore: Int
) : Serializable

data class PalmShapeBean(
    val tag: String?,
    val intro: String?,
    val title: String?,
    val dec: List<String>?,
    val sub_dec: List<PalmShapeBean>?,
    var status: ScanViewMode?
) : Serializable
