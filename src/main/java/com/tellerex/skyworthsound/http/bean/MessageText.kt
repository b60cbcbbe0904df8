/*
 * Carries a message type code and its text, read from JSON by Gson and passed through a Parcel as
 * an int followed by a string.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageText(
    @SerializedName("messageType") var messageType: Int = 0,
    @SerializedName("messageText") var messageText: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageType)
        parcel.writeString(messageText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageText> {
        override fun createFromParcel(parcel: Parcel): MessageText {
            // Reads in the order writeToParcel wrote. The !! holds because messageText is
            // non-null, so the string written for it is never null.
            return MessageText(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MessageText?> {
            return arrayOfNulls(size)
        }
    }
}
