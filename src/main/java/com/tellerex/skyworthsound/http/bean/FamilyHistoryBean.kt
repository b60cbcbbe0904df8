/*
 * Wraps a response that has a code, a message and an optional list of HistoryBean entries, and
 * makes the whole response Parcelable. The list is encoded by hand as a presence flag, then a
 * count, then each entry written by HistoryBean itself, and the Parcel constructor reads back that
 * same layout.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FamilyHistoryBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: List<HistoryBean>?,
    @SerializedName("message")
    val message: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt()==0){
            null
        } else {
            val array:Int = parcel.readInt()
            // Example: a stored count of 3 gives a list with capacity 3, filled by three
            // createFromParcel calls in the written order.
            val list: MutableList<HistoryBean> = ArrayList(array)
            for (i in 0 until array) {
                list.add(HistoryBean.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // An empty list still writes flag 1 and count 0, so it reads back as an empty list, not as
        // null.
        if (data==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyHistoryBean> {
        override fun createFromParcel(parcel: Parcel): FamilyHistoryBean {
            return FamilyHistoryBean(parcel)
        }

        override fun newArray(size: Int): Array<FamilyHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
