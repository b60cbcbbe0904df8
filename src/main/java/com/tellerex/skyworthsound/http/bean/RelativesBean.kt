/*
 * Holds one relative's user code, nickname, phone and avatar as parsed from JSON by Gson, and
 * carries them between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel share one layout: a long, then the strings nickname, phone and avatar.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RelativesBean(
    @SerializedName("uniqueCode") val uniqueCode: Long,//用户识别码
    @SerializedName("nickname") val nickname: String,//昵称
    @SerializedName("phone") val phone: String,//手机号
    @SerializedName("avatar") val avatar: String,//头像
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uniqueCode)
        parcel.writeString(nickname)
        parcel.writeString(phone)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelativesBean> {
        override fun createFromParcel(parcel: Parcel): RelativesBean {
            // Reads back in exactly the order writeToParcel wrote; each !! expects the string to
            // have been written non-null by the non-null fields.
            return RelativesBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RelativesBean?> {
            return arrayOfNulls(size)
        }
    }
}
