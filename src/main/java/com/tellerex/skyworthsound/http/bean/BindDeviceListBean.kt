/*
 * Describes a bound device, parsed from JSON by Gson and sent between Android components as a
 * Parcelable. Its fields are an id, a master flag, model, alias and brand names, two image paths
 * and a mac. writeToParcel and createFromParcel share one fixed layout: the Long id, a presence
 * flag with the optional hasMaster, then the six strings in declaration order. A change to one
 * side must be mirrored on the other. equals and hashCode use every field.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BindDeviceListBean(
    @SerializedName("id")
    val id: Long,
    @SerializedName("hasMaster")
    val hasMaster:Int?,
    @SerializedName("modelName")
    val modelName: String,
    @SerializedName("aliasName")
    val aliasName: String,
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("draftImg")
    val draftImg: String,
    @SerializedName("coverImg")
    val coverImg: String,
    @SerializedName("mac")
    val mac: String
) : Parcelable {


    override fun describeContents(): Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindDeviceListBean) return false

        if (id != other.id) return false
        if (hasMaster != other.hasMaster) return false
        if (modelName != other.modelName) return false
        if (aliasName != other.aliasName) return false
        if (brandName != other.brandName) return false
        if (draftImg != other.draftImg) return false
        if (coverImg != other.coverImg) return false
        if (mac != other.mac) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null hasMaster adds 0, the same as a hasMaster of 0, so the two hash alike while
        // equals still tells them apart. For id 7 and hasMaster 2, the running value is 31*7+2 =
        // 219.
        result = 31 * result + (hasMaster ?: 0)
        result = 31 * result + modelName.hashCode()
        result = 31 * result + aliasName.hashCode()
        result = 31 * result + brandName.hashCode()
        result = 31 * result + draftImg.hashCode()
        result = 31 * result + coverImg.hashCode()
        result = 31 * result + mac.hashCode()
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(id)
            // A presence flag precedes the value
            if (hasMaster == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // hasMaster is a val, so Kotlin smart-casts it to Int here after the null check.
                it.writeInt(hasMaster)
            }
            it.writeString(modelName)
            it.writeString(aliasName)
            it.writeString(brandName)
            it.writeString(draftImg)
            it.writeString(coverImg)
            it.writeString(mac)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindDeviceListBean> = object : Parcelable.Creator<BindDeviceListBean> {
            override fun createFromParcel(source: Parcel): BindDeviceListBean {
                return BindDeviceListBean(
                    id = source.readLong(),
                    hasMaster = if (source.readInt() == 0) null else source.readInt(),
                    modelName = source.readString()!!,
                    aliasName = source.readString()!!,
                    brandName = source.readString()!!,
                    draftImg = source.readString()!!,
                    coverImg = source.readString()!!,
                    mac = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BindDeviceListBean?> = arrayOfNulls(size)
        }
    }
}
