/*
 * Holds the four credential strings of a speech token, read from matching JSON keys via Gson and
 * made Parcelable so it can pass between Android components; expiration stays unparsed text.
 */
package com.tellerex.skyworthsound.speechtotext.token

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpeechToken(
    @SerializedName("securityToken")
    val securityToken:String,
    @SerializedName("accessKeySecret")
    val accessKeySecret:String,
    @SerializedName("accessKeyId")
    val accessKeyId:String,
    @SerializedName("expiration")
    val expiration:String,
    ):Parcelable
