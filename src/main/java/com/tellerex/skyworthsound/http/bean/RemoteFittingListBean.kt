/*
 * Models one page of remote fitting orders from Gson, a list of Data entries plus the total count,
 * and makes both levels Parcelable. The outer writeToParcel writes the item count, then delegates
 * each item to Data.writeToParcel, then writes the total; createFromParcel reads them back in that
 * order. Data's own field order therefore cannot change unless both of its sides change together.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 远程验配订单
 */
class RemoteFittingListBean(
    @SerializedName("items") val items: ArrayList<Data>,
    @SerializedName("total") val total: Long
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many Data records to read before the total;
        // an empty list writes 0 and reads back empty.
        dest.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(dest, flags)
        }
        dest.writeLong(total)
    }

    companion object CREATOR : Parcelable.Creator<RemoteFittingListBean> {
        override fun createFromParcel(source: Parcel): RemoteFittingListBean {
            val itemSize = source.readInt()
            // Capacity comes from the read count; e.g. a count of 3 reads three Data records, then
            // the Long total.
            val list = ArrayList<Data>(itemSize)
            for (index in 0 until itemSize) {
                list.add(Data.createFromParcel(source))
            }
            return RemoteFittingListBean(
                list,
                source.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RemoteFittingListBean?>(size)
    }

    /**
     * When constructed in Kotlin without showStatus, it defaults to -1; null is also allowed and
     * survives parceling through a presence flag.
     */
    data class Data(
        @SerializedName("applyOrderId") val applyOrderId: Long,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("issueItem") val issueItem: ArrayList<String>?,
        @SerializedName("model") val model: String,
        @SerializedName("aliasName") val aliasName: String,
        @SerializedName("brandName") val brandName: String,
        @SerializedName("showStatus") val showStatus: Int? = -1,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(applyOrderId)
            dest.writeString(createdAt)
            dest.writeStringList(issueItem)
            dest.writeString(model)
            dest.writeString(aliasName)
            dest.writeString(brandName)
            // presence flag followed by the value
            if (showStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(showStatus)
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel) = Data(
                source.readLong(),
                source.readString()!!,
                source.createStringArrayList(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt()==0)null else source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Data?>(size)
        }
    }
}
