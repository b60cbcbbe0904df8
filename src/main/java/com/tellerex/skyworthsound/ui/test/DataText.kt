/*
 * A Parcelable, Gson-mapped pair of a message type and a message text, both empty by default.
 */
package com.tellerex.skyworthsound.ui.test

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataText(
    @SerializedName("messageType")var messageType : String = "",
    @SerializedName("messageText")var messageText : String = ""): Parcelable
