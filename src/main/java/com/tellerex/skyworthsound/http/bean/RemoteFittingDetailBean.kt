/*
 * Holds the Gson-mapped detail of one remote fitting order (device model, alias, brand, reported
 * issues, status and current operation) and round-trips it through a Parcel. writeToParcel and
 * createFromParcel must keep the same field order, because the Parcel holds only a flat stream of
 * values. Nullable primitives get an extra int flag so that null can be told apart from a real
 * value.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RemoteFittingDetailBean(
    @SerializedName("applyOrderId") val applyOrderId: Long,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("issueItem") val issueItem: ArrayList<String>?,
    @SerializedName("model") val model: String,
    @SerializedName("aliasName") val aliasName: String,
    @SerializedName("brandName") val brandName: String,
    @SerializedName("showStatus") var showStatus: Int? = -1,
    @SerializedName("hasMoreFittingOperate") val hasMoreFittingOperate: Boolean?,
    @SerializedName("currentFittingOperate") val currentFittingOperate: String?,
    @SerializedName("applyOrderStatus") val applyOrderStatus: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(applyOrderId)
        dest.writeString(createdAt)
        dest.writeStringList(issueItem)
        dest.writeString(model)
        dest.writeString(aliasName)
        dest.writeString(brandName)
        // nullable values are written as a presence flag followed by the value
        val showStatus = this.showStatus
        if (showStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showStatus)
        }
        if (hasMoreFittingOperate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: true is written as flag 1 then 1, false as flag 1 then 0, and null as a
            // single 0.
            dest.writeInt(if (hasMoreFittingOperate) 1 else 0)
        }
        dest.writeString(currentFittingOperate)
        dest.writeInt(applyOrderStatus)
    }

    companion object CREATOR : Parcelable.Creator<RemoteFittingDetailBean> {
        override fun createFromParcel(source: Parcel) = RemoteFittingDetailBean(
            source.readLong(),//applyOrderId
            source.readString(),//createdAt
            source.createStringArrayList(),//issueItem
            source.readString()!!,//model
            source.readString()!!,//aliasName
            source.readString()!!,//brandName
            if (source.readInt()==0)null else source.readInt(),//showStatus
            if (source.readInt()==0)null else source.readInt()!=0,//hasMoreFittingOperate
            source.readString(),//currentFittingOperate
            source.readInt()//applyOrderStatus


        )
        override fun newArray(size: Int) = arrayOfNulls<RemoteFittingDetailBean?>(size)
    }
}
