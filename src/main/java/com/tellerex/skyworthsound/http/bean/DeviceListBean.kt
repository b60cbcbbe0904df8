package com.tellerex.skyworthsound.http.bean

import java.io.Serializable

/**
 * Serializable, so it can be passed whole in an Intent or Bundle extra.
 */
data class DeviceListBean(
    val id: Int?,
    val modelName: String?,
    val brandName: String?,
    val aliasName: String?,
    val draftImg: String?,
    val coverImg: String?,
    val androidGuideImg: String?,
    val androidNotMatchImg: String?,
    val errorImg: String?,
    val hasShow: Int?,
    val hshape: Int?,
    val hasRecommend: Int?,
    val prefixText: String? = null,
    val tailText: String? = null,
    /** Per-band maximum output of the model, for its default WDRC */
    val maxMpoObj: List<MaxMpo>? = null,
    /** Per-band default gain points (low, mid, high) of the model */
    val defaultGainObj: List<DefaultGain>? = null
) : Serializable {
    data class MaxMpo(val value: Int) : Serializable
    data class GainPoint(val input: Int, val gain: Int) : Serializable
    data class DefaultGain(val low: GainPoint, val mid: GainPoint, val high: GainPoint) : Serializable
}
