/*
 * Holds one page of help device entries with a total count, decoded by Gson from the JSON keys
 * given in @SerializedName, and makes it Parcelable. Every property is nullable. Strings rely on
 * Parcel's own null support, while the Int id, the list, each element and total get a 0/1 flag
 * ahead of their value. Readers must take the values back in the order they were written.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpDeviceListBean(
    @SerializedName("items")
    val items: List<Item?>?,
    @SerializedName("total")
    val total: Int?
) : Parcelable {
    data class Item(
        @SerializedName("brand")
        val brand: String?,
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("modelName")
        val modelName: String?,
        @SerializedName("name")
        val name: String?
    ) : Parcelable {
        /**
         * Only id needs an explicit flag here, so a non-null id of 12 is read as 1 then 12.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brand)
            parcel.writeString(brief)
            // A leading flag marks whether the id is present
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(img)
            parcel.writeString(modelName)
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel)

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    /**
     * Argument order matters: items must be consumed before total. Each List element reads its own
     * flag before Item.CREATOR reads the fields inline.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * A null items list writes only 0, while an empty one writes 1 and a size of 0. A null total
     * then adds a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, size, then a presence flag before each element
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The element is written without any class name, so only Item.CREATOR, not a
                    // generic Parcelable reader, can read it back.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HelpDeviceListBean> {
        override fun createFromParcel(parcel: Parcel): HelpDeviceListBean =
            HelpDeviceListBean(parcel)

        override fun newArray(size: Int): Array<HelpDeviceListBean?> = arrayOfNulls(size)
    }
}
