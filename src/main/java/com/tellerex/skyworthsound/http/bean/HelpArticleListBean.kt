/*
 * Holds one page of help articles with a total count, as Gson fills it from JSON, and lets it pass
 * through Android Parcels. Writing and reading form a strict pair: each Parcel constructor
 * consumes values in exactly the order writeToParcel produced them, with int flags marking nulls.
 * The outer bean hands each non-null element to Item.writeToParcel and reads it back through
 * Item.CREATOR.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpArticleListBean(
    @SerializedName("items")
    val items: List<Item?>?,
    @SerializedName("total")
    val total: Int?
) : Parcelable {
    data class Item(
        @SerializedName("content")
        val content: String?,
        @SerializedName("createdAt")
        val createdAt: String?,
        @SerializedName("deviceTag")
        val deviceTag: String?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("video")
        val video: Boolean
    ) : Parcelable {
        /**
         * A stored id of 7 arrives as the ints 1 then 7, and a null id as the single int 0. video
         * comes back true for any non-zero int, so false survives as 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(createdAt)
            parcel.writeString(deviceTag)
            // A leading flag marks whether the id is present
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(title)
            parcel.writeInt(if (video) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel)

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    /**
     * Kotlin evaluates these arguments left to right, so items are read before total, in the order
     * they were written. List calls its lambda once per index in order, and each call takes one
     * element flag.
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
     * For items = [a, null] and total = 5 the parcel holds 1, 2, 1, a's fields, 0, 1, 5. An empty
     * list writes just 1, 0.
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

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android reads to
     * rebuild it.
     */
    companion object CREATOR : Parcelable.Creator<HelpArticleListBean> {
        override fun createFromParcel(parcel: Parcel): HelpArticleListBean =
            HelpArticleListBean(parcel)

        override fun newArray(size: Int): Array<HelpArticleListBean?> = arrayOfNulls(size)
    }
}
