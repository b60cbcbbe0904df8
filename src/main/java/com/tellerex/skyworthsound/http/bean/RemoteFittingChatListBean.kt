/*
 * Holds one Gson-mapped chat entry of a remote fitting order and round-trips it through a Parcel;
 * createFromParcel must read the fields in exactly the order writeToParcel wrote them, since a
 * Parcel carries no field names.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RemoteFittingChatListBean(
    @SerializedName("applyOrderId") val applyOrderId: Long,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("content") val content: String,
    @SerializedName("extraImg") val extraImg: ArrayList<String>?,
    @SerializedName("chatType") val chatType: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(applyOrderId)
        dest.writeString(createdAt)
        dest.writeString(content)
        // A null extraImg is written as a null list and comes back as null from
        // createStringArrayList.
        dest.writeStringList(extraImg)
        dest.writeInt(chatType)
    }
    companion object CREATOR : Parcelable.Creator<RemoteFittingChatListBean> {
        override fun createFromParcel(source: Parcel) = RemoteFittingChatListBean(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList(),
            source.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<RemoteFittingChatListBean?>(size)
    }
}
