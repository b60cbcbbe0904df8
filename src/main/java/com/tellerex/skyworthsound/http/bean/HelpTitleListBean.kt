/*
 * Describes one help title column, with key, name, type and id read by Gson from JSON, and carries
 * it through Parcels by writing the three strings and then the flagged id.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpTitleListBean(
    @SerializedName("colKey")
    val colKey: String?,
    @SerializedName("colName")
    val colName: String?,
    @SerializedName("colType")
    val colType: String?,
    @SerializedName("id")
    val id: Int?
) : Parcelable {
    /**
     * Reads in the write order, since reading fields in any other order would assign values to the
     * wrong properties. A null id is the lone int 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colKey)
        parcel.writeString(colName)
        parcel.writeString(colType)
        // A leading flag marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Exposed as the static CREATOR field that Android uses to rebuild this bean.
     */
    companion object CREATOR : Parcelable.Creator<HelpTitleListBean> {
        override fun createFromParcel(parcel: Parcel): HelpTitleListBean =
            HelpTitleListBean(parcel)

        override fun newArray(size: Int): Array<HelpTitleListBean?> = arrayOfNulls(size)
    }
}
