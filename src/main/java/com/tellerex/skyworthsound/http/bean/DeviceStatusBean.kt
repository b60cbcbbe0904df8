/*
 * Holds one reservation's device status for a left and a right unit. Gson fills it from the JSON
 * keys named in each SerializedName, and it is passed between Android components as a Parcelable.
 * A Parcel carries no field names, so writeToParcel and the Parcel constructor must handle all ten
 * fields in exactly the same order and with the same types, and CREATOR links the two for the
 * framework.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceStatusBean(
    @SerializedName("reservationId")
    val reservationId: Long,
    @SerializedName("modelName")
    val modelName: String,
    @SerializedName("leftOnline")
    val leftOnline: Int,
    @SerializedName("leftMacAddr")
    val leftMacAddr: String,
    @SerializedName("leftBattery")
    val leftBattery: Double,
    @SerializedName("leftFirmwareVersion")
    val leftFirmwareVersion: String,
    @SerializedName("rightOnline")
    val rightOnline: Int,
    @SerializedName("rightMacAddr")
    val rightMacAddr: String,
    @SerializedName("rightBattery")
    val rightBattery: Double,
    @SerializedName("rightFirmwareVersion")
    val rightFirmwareVersion: String
) : Parcelable {
    /**
     * Rebuilds an instance by reading values in the order they were written. Each readString is
     * asserted non-null, so a null string found in the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    /**
     * The layout is a long and a string, then the same int, string, double, string group once for
     * the left side and once for the right side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(reservationId)
        parcel.writeString(modelName)
        parcel.writeInt(leftOnline)
        parcel.writeString(leftMacAddr)
        parcel.writeDouble(leftBattery)
        parcel.writeString(leftFirmwareVersion)
        parcel.writeInt(rightOnline)
        parcel.writeString(rightMacAddr)
        parcel.writeDouble(rightBattery)
        parcel.writeString(rightFirmwareVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract looks up a static field with this name; newArray only returns an
     * array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<DeviceStatusBean> {
        override fun createFromParcel(parcel: Parcel): DeviceStatusBean {
            return DeviceStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
