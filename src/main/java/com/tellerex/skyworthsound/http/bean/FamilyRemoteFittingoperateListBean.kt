/*
 * Wraps a response that has a code, a message and an optional RemoteFittingOperateListBean
 * payload, and parcels them in that order. The payload goes through writeParcelable and
 * readParcelable, which store its class name with its data so that the reader can rebuild the
 * right type.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FamilyRemoteFittingoperateListBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: RemoteFittingOperateListBean?,
    @SerializedName("message")
    val message: String
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(FamilyRemoteFittingoperateListBean::class.java.classLoader),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // When data is null, writeParcelable writes a null marker, which is what lets this
        // nullable field round-trip.
        parcel.writeParcelable(data, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyRemoteFittingoperateListBean> {
        override fun createFromParcel(parcel: Parcel): FamilyRemoteFittingoperateListBean {
            return FamilyRemoteFittingoperateListBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyRemoteFittingoperateListBean?> {
            return arrayOfNulls(size)
        }
    }
}
