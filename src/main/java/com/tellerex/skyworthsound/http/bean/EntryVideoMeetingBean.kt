/*
 * Carries what is needed to join one video meeting for a reservation, parsed by Gson from the keys
 * in each SerializedName and handed between components as a Parcelable. All seven fields are
 * written and read in declaration order. Only model may be null, both in Kotlin and in the parcel.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EntryVideoMeetingBean(
    @SerializedName("reservationId")
    val reservationId: Long,
    @SerializedName("token")
    val token: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("expiredTimestamp")
    val expiredTimestamp: String,
    @SerializedName("reservationEndTime")
    val reservationEndTime: String,
    @SerializedName("model")
    var model: String? = ""
) : Parcelable {
    /**
     * The six required strings are asserted non-null with !!, but model is read without that
     * check, so a null written for it comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(reservationId)
        parcel.writeString(token)
        parcel.writeString(userId)
        parcel.writeString(channelId)
        parcel.writeString(expiredTimestamp)
        parcel.writeString(reservationEndTime)
        // Model must stay last so that it lines up with the final read in the Parcel constructor.
        parcel.writeString(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntryVideoMeetingBean> {
        override fun createFromParcel(parcel: Parcel): EntryVideoMeetingBean {
            return EntryVideoMeetingBean(parcel)
        }

        override fun newArray(size: Int): Array<EntryVideoMeetingBean?> {
            return arrayOfNulls(size)
        }
    }
}
