/*
 * Holds a list of note items and a total count, as decoded from JSON by Gson using the
 * @SerializedName keys, and lets the whole object pass through an Android Parcel. Writing goes
 * from outer to inner. The list writes a presence flag, its size and, for each entry, a flag
 * followed by that Item's own fields. The Parcel constructor reads back in exactly that order and
 * hands each present entry to Item.CREATOR. A change in field order on one side must be mirrored
 * on the other, or every later read is shifted.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListeningNoteListBean(
    @SerializedName("items") val items: List<Item?>?,
    @SerializedName("total") val total: Int?
) : Parcelable {


    data class Item(
        @SerializedName("id") val id: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("summary") val summary: String?,
        @SerializedName("coverImg") val coverImg: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("content") val content : String?
    ) : Parcelable {
        /**
         * Reads fields in the same order writeToParcel writes them. A zero flag gives a null id
         * and reads no id int.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // a leading flag marks whether the id is present
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For id 7 the parcel gets 1 then 7. For a null id it gets only 0.
                parcel.writeInt(id)
            }
            // Strings need no flag of their own, because writeString records a null and readString
            // returns it.
            parcel.writeString(title)
            parcel.writeString(summary)
            parcel.writeString(coverImg)
            parcel.writeString(createdAt)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel: the items flag, the size, each entry's flag and fields, then the
     * total's flag and value. List(size) runs its lambda in index order, so entries come back in
     * the order they were written.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a presence flag
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list of itemA and null writes 1, 2, then 1 and itemA's fields, then 0.
            parcel.writeInt(items.size)
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListeningNoteListBean> {
        override fun createFromParcel(parcel: Parcel): ListeningNoteListBean {
            return ListeningNoteListBean(parcel)
        }

        override fun newArray(size: Int): Array<ListeningNoteListBean?> {
            return arrayOfNulls(size)
        }
    }
}
