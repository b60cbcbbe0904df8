/*
 * Training item that Gson can build from its serialized names and that can be passed through a
 * Parcel. writeToParcel and CREATOR must handle the six fields in the same order and with the same
 * types, or they read back shifted. isLock is the only field changed after construction.
 */
package com.tellerex.skyworthsound.ui2.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrainingItemBean(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("lockImg")
    val lockImg: Int,
    @SerializedName("unlock_img")
    val unlock_img: Int,
    @SerializedName("isLock")
    var isLock: Boolean
) : Parcelable {

    /**
     * Writes id, name, msg, lockImg, unlock_img, then isLock as an int, which is 1 for true and 0
     * for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(msg)
        parcel.writeInt(lockImg)
        parcel.writeInt(unlock_img)
        parcel.writeInt(if (isLock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainingItemBean> {
        /**
         * Reads the fields back in the order they were written. Any nonzero int becomes true, and
         * a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): TrainingItemBean {
            return TrainingItemBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TrainingItemBean?> {
            return arrayOfNulls(size)
        }
    }


}
