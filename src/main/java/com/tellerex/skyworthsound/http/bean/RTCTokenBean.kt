/*
 * Holds a token with its expiry timestamp, channel id and user id, as named in JSON, and passes
 * them through a Parcel as four strings in a fixed order.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RTCTokenBean(
    @SerializedName("expiredTimestamp") val expiredTimestamp: String,
    @SerializedName("token") val token: String,
    @SerializedName("channelId") val channelId: String,
    @SerializedName("userId") val userId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiredTimestamp)
        parcel.writeString(token)
        parcel.writeString(channelId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RTCTokenBean> {
        /**
         * Reads the strings in the order writeToParcel wrote them. All four are strings, so
         * swapping two reads would silently mix up fields. Each !! is backed by a non-null field.
         */
        override fun createFromParcel(parcel: Parcel): RTCTokenBean {
            return RTCTokenBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RTCTokenBean?> {
            return arrayOfNulls(size)
        }
    }
}
