/*
 * Carries unread message counts that Gson reads from JSON, and passes them between Android
 * components as a Parcelable. The parcel layout is total first, then, for each nullable count, a
 * 0/1 presence flag followed by the value only when the flag is 1.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnreadCountBean(
    @SerializedName("total")
    val total: Int,
    @SerializedName("systemCount")
    val systemCount: Int?,
    @SerializedName("serviceCount")
    val serviceCount: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UnreadCountBean> {
        override fun createFromParcel(parcel: Parcel): UnreadCountBean {
            // Kotlin evaluates arguments left to right, so reads follow write order. For example,
            // systemCount null and serviceCount 3 is written as total, 0, 1, 3 and read back the
            // same way.
            return UnreadCountBean(
                parcel.readInt(),
                if (parcel.readInt()==0){null}else{parcel.readInt()},
                if (parcel.readInt()==0){null}else{parcel.readInt()})
        }

        override fun newArray(size: Int): Array<UnreadCountBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        if (systemCount==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(systemCount)
        }
        if (serviceCount==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(serviceCount)
        }
    }
}
