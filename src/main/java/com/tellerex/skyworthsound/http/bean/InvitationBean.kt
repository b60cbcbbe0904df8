/*
 * Holds two lists of invitation items, unprocessed and processed, as Gson builds them from JSON,
 * and moves them across Android Parcels. Each Item writes its nine fields in a fixed order, and
 * its CREATOR reads them back in that order. The outer writeToParcel frames each list with a
 * presence flag, a size and a flag before every item. createFromParcel undoes that framing in the
 * same sequence and hands each present item to Item.CREATOR.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvitationBean(
    @SerializedName("unProcessedList") val unProcessedList: List<Item>?,
    @SerializedName("processedList")  val processedList: List<Item>?
): Parcelable{
    /**
     * Describes one invitation entry, and every field is declared non-null.
     */
    data class Item(
        @SerializedName("id")  val id: Int,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("phone")  val phone: String,
        @SerializedName("uniqueCode") val uniqueCode: Long,
        @SerializedName("remarkName")  val remarkName: String,
        @SerializedName("avatar")   val avatar: String,
        @SerializedName("processStatus")  val processStatus: Int,
        @SerializedName("inviteType")  val inviteType: Int,
        @SerializedName("createdAt")  val createdAt: String
    ): Parcelable{
        /**
         * This field order defines the Parcel layout, so createFromParcel must read the same types
         * in the same order or every later value shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(nickname)
            parcel.writeString(phone)
            parcel.writeLong(uniqueCode)
            parcel.writeString(remarkName)
            parcel.writeString(avatar)
            parcel.writeInt(processStatus)
            parcel.writeInt(inviteType)
            parcel.writeString(createdAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // The !! calls match the non-null String fields, which writeToParcel wrote as
                // non-null strings.
                return Item(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: presence flag, size, then a presence flag before every item
        val unProcessed: List<Item?>? = unProcessedList
        if (unProcessed == null) {
            parcel.writeInt(0)
        } else {
            // For a list of two items the layout is 1, 2, 1, item, 1, item, while a null list is
            // written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(unProcessed.size)
            for (item in unProcessed) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        val processed: List<Item?>? = processedList
        if (processed == null) {
            parcel.writeInt(0)
            // Nothing is written after the processed list, so returning early still leaves a
            // complete layout.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(processed.size)
        for (item in processed) {
            if (item == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvitationBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): InvitationBean {
            var unProcessed: ArrayList<Item?>? = null
            // A flag of 0 means the list was null and no size follows it.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                unProcessed = ArrayList(size)
                var i = 0
                // The loop runs exactly size times, and each element's leading int selects either
                // null (0) or a full Item read.
                while (i != size) {
                    unProcessed.add(if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            var processed: ArrayList<Item?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                processed = ArrayList(size)
                var i = 0
                while (i != size) {
                    processed.add(if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // A list whose flag was 0 stays null, so null lists come back as null rather than as
            // empty lists.
            return InvitationBean(unProcessed as List<Item>?, processed as List<Item>?)
        }

        override fun newArray(size: Int): Array<InvitationBean?> {
            return arrayOfNulls(size)
        }
    }

}
