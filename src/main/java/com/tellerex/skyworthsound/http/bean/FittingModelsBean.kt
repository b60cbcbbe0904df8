/*
 * Holds a fitting model's model, alias and brand names as Gson parses them from the JSON keys
 * given in @SerializedName, and carries them across Android Parcels by writing the three strings
 * in a fixed order and reading them back in that same order.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FittingModelsBean(
    @SerializedName("modelName")  val modelName: String?,
    @SerializedName("aliasName")   val aliasName: String?,
    @SerializedName("brandName")   val brandName: String?
): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelName)
        parcel.writeString(aliasName)
        parcel.writeString(brandName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FittingModelsBean> {
        override fun createFromParcel(parcel: Parcel): FittingModelsBean {
            // The reads follow the order writeToParcel used, and null strings come back as null
            // because all three fields are nullable.
            return FittingModelsBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FittingModelsBean?> {
            return arrayOfNulls(size)
        }
    }
}
