/*
 * Pairs a message's text and type with optional fitting data of type
 * RemoteFittingOperateListBean.OperateBean, decoded from JSON by Gson. It passes through a Parcel
 * as a string, then a flagged int, then the nested Parcelable.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageTextBean(
    @SerializedName("messageText") val messageText: String? = "",
    @SerializedName("messageType") val messageType: Int? = 0,
    @SerializedName("fittingData") val fittingData: RemoteFittingOperateListBean.OperateBean?
) : Parcelable {
    /**
     * Reads back in writeToParcel's order and rebuilds the fitting data with this class's class
     * loader. The defaults apply only to direct Kotlin calls, so a null text or type stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(MessageTextBean::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageText)
        // a leading flag marks whether the type is present
        if (messageType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(messageType)
        }
        // A null fittingData is recorded by writeParcelable and read back as null.
        parcel.writeParcelable(fittingData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageTextBean> {
        override fun createFromParcel(parcel: Parcel): MessageTextBean {
            return MessageTextBean(parcel)
        }

        override fun newArray(size: Int): Array<MessageTextBean?> {
            return arrayOfNulls(size)
        }
    }
}
