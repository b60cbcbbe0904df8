/*
 * Holds a Gson-mapped verdict on whether a remote fitting can be applied, with an optional reason,
 * and writes it to and rebuilds it from a Parcel in the same field order.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RemoteFittingCanApplyBean(
    @SerializedName("canApply") val canApply: Boolean,
    @SerializedName("reason") val reason: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; any nonzero int reads back as true.
        dest.writeInt(if (canApply) 1 else 0)
        dest.writeString(reason)
    }
    companion object CREATOR : Parcelable.Creator<RemoteFittingCanApplyBean> {
        override fun createFromParcel(source: Parcel) = RemoteFittingCanApplyBean(
            source.readInt() != 0,
            source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<RemoteFittingCanApplyBean?>(size)
    }
}
