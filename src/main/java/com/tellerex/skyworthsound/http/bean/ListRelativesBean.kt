/*
 * Holds one relative's id, names, avatar, relation type and phone as Gson parses them, and passes
 * them through Android Parcels by writing the six fields in a fixed order that its CREATOR reads
 * back in the same order.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListRelativesBean(
    @SerializedName("id")   val  id: Long,
    @SerializedName("nickname") val  nickname: String,
    @SerializedName("remarkName") val remarkName: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("relateType") val relateType: Int,
    @SerializedName("phone") val phone: String
): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nickname)
        parcel.writeString(remarkName)
        parcel.writeString(avatar)
        parcel.writeInt(relateType)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListRelativesBean> {
        override fun createFromParcel(parcel: Parcel): ListRelativesBean {
            // Reads one long, three strings, one int and one string in the order they were
            // written, and the !! calls match the String fields being declared non-null.
            return ListRelativesBean(
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListRelativesBean?> {
            return arrayOfNulls(size)
        }
    }

}
