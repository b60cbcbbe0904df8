/*
 * Parcelable data class holding one service message id, which Gson maps from the JSON field "id".
 */
package com.tellerex.skyworthsound.ui2.Message

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageServiceBean(
    @SerializedName("id")
    val id: Int
) : Parcelable
