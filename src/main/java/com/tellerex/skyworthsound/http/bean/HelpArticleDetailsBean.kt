/*
 * Carries one help article and parcels it by hand. writeToParcel writes the fields in a fixed
 * order, with a flag before the optional id. Creator, reached through CREATOR, must read them back
 * in that same order.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpArticleDetailsBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("deviceTag")
    val deviceTag: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val parcel = out
        parcel.writeString(content)
        parcel.writeString(createdAt)
        parcel.writeString(deviceTag)
        // A leading 1 marks a present id, a lone 0 marks null
        parcel.writeInt(
            if (id == null) 0 else {
                // This write runs while the outer argument is being evaluated, so the flag lands
                // first: id 7 writes 1, then 7.
                parcel.writeInt(1)
                id
            }
        )
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<HelpArticleDetailsBean> {
        override fun createFromParcel(parcel: Parcel): HelpArticleDetailsBean {
            // A 0 flag skips the second readInt, so a null id takes one slot.
            return HelpArticleDetailsBean(
                parcel!!.readString(),
                createdAt = parcel!!.readString(),
                deviceTag = parcel!!.readString(),
                id = if(parcel!!.readInt()==0)null else parcel!!.readInt(),
                title = parcel!!.readString(),
                )
        }

        override fun newArray(size: Int): Array<HelpArticleDetailsBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Makes CREATOR a static field, which Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HelpArticleDetailsBean> = Creator()
    }



}
