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
    val hasRecommend: Int?
) : Serializable
