/*
 * Turns org.json objects from the palm and upload services into the bean classes; Java callers see
 * these functions on PalmJson. aiRespOf reads the common envelope and passes its data object to
 * one of the other parsers. The get calls throw JSONException when a required key is absent, while
 * opt calls fall back to defaults, null or empty lists. Nested arrays go through the objects,
 * strings and ints helpers, and status texts are mapped onto ScanViewMode by name.
 */
@file:JvmName("PalmJson")

package com.module.horoscope.net.starparty.bean

import com.module.horoscope.main.palmscan.ScanViewMode
import org.json.JSONArray
import org.json.JSONObject

/** Reads an AI service answer {"code","msg","process_over","data"}; data goes through [parseData]. */
fun <T> aiRespOf(json: JSONObject, parseData: (JSONObject) -> T): AiResp<T> {
    // An absent or non-object data leaves data null without calling parseData. The code defaults
    // to -1, so an answer without a code is not ok.
    val data = json.optJSONObject("data")
    return AiResp(json.optInt("code", -1), json.optString("msg", null), data?.let(parseData),
        json.optBoolean("process_over"))
}

/**
 * The id is required; without it JSONException is thrown.
 */
fun uploadImgInfoOf(json: JSONObject): UploadImgInfo = UploadImgInfo(json.getString("id"))

/**
 * An absent url gives a null url.
 */
fun uploadPhotoResultOf(json: JSONObject): UploadPhotoResult = UploadPhotoResult(json.optString("url", null))

/**
 * hand, fingers, lines and their inner fields are required, but any of the four lines may be
 * absent and then becomes null.
 */
fun handAiInfoOf(json: JSONObject): HandAiInfo {
    val hand = json.getJSONObject("hand")
    val fingers = json.getJSONObject("fingers")
    val lines = json.getJSONObject("lines")
    return HandAiInfo(
        json.getString("img_url"),
        json.getBoolean("is_left"),
        Hand(hand.getInt("width"), hand.getInt("height")),
        Fingers(fingerOf(fingers, "index"), fingerOf(fingers, "middle"), fingerOf(fingers, "ring"),
            fingerOf(fingers, "little")),
        Lines(
            lines.optJSONObject("LL")?.let { LL(ints(it, "x"), ints(it, "y")) },
            lines.optJSONObject("WL")?.let { WL(ints(it, "x"), ints(it, "y")) },
            lines.optJSONObject("BL")?.let { BL(ints(it, "x"), ints(it, "y")) },
            lines.optJSONObject("AL")?.let { AL(ints(it, "x"), ints(it, "y")) })
    )
}

/**
 * ping_fen and zhang_wen must be objects. Absent score fields read as 0, an absent shou_xiang or
 * dec gives a null finger list, and an absent shou_xing gives an empty list.
 */
fun handResultInfoOf(json: JSONObject): HandResultInfo {
    val score = json.getJSONObject("ping_fen")
    return HandResultInfo(
        ZhangWen(objects(json.getJSONObject("zhang_wen").optJSONArray("dec")) {
            PalmistryDec(it.optString("name", null), it.optString("title", null), strings(it.optJSONArray("dec")),
                it.optString("img", null), statusOf(it))
        }),
        ScoreBean(score.optInt("AL_Score"), score.optInt("LL_Score"), score.optInt("BL_Score"),
            score.optInt("WL_Score"), score.optInt("fingerScore")),
        ShouXiang(json.optJSONObject("shou_xiang")?.optJSONArray("dec")?.let { arr ->
            objects(arr) {
                FingerDec(it.optString("name", null), it.optString("title", null), strings(it.optJSONArray("dec")),
                    statusOf(it))
            }
        }),
        objects(json.optJSONArray("shou_xing")) { shapeOf(it) },
        json.optInt("hand_type"),
        json.optString("hand_url", "")
    )
}

/**
 * Recurses into sub_dec, so nested shapes of any depth are read; an absent sub_dec is null rather
 * than empty.
 */
private fun shapeOf(it: JSONObject): PalmShapeBean = PalmShapeBean(
    it.optString("tag", null), it.optString("intro", null), it.optString("title", null),
    strings(it.optJSONArray("dec")), it.optJSONArray("sub_dec")?.let { arr -> objects(arr) { shapeOf(it) } },
    statusOf(it))

/**
 * Matches the status text against ScanViewMode names ignoring case; an absent or unmatched status
 * gives null.
 */
private fun statusOf(json: JSONObject): ScanViewMode? =
    json.optString("status", null)?.let { s -> ScanViewMode.values().firstOrNull { it.name.equals(s, true) } }

private fun fingerOf(fingers: JSONObject, name: String): Finger {
    val f = fingers.getJSONObject(name)
    return Finger(f.getInt("x"), f.getInt("y"))
}

/**
 * The x and y arrays are required and each item must be an int, or JSONException is thrown.
 */
private fun ints(json: JSONObject, name: String): List<Int> {
    val arr = json.getJSONArray(name)
    return (0 until arr.length()).map { arr.getInt(it) }
}

/**
 * A null array gives null, not an empty list.
 */
private fun strings(arr: JSONArray?): List<String>? = arr?.let { a -> (0 until a.length()).map { a.getString(it) } }

/**
 * A null array gives an empty list; every item must be an object.
 */
private fun <T> objects(arr: JSONArray?, parse: (JSONObject) -> T): List<T> =
    if (arr == null) emptyList() else (0 until arr.length()).map { parse(arr.getJSONObject(it)) }
