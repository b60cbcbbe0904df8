/*
 * Models a left and right set of gain curves, each holding eight dashed and solid low, mid, high
 * and MPO entries, filled from JSON through Gson field names and passed between Android components
 * as Parcelables. Parceling is a flat positional stream: left then right, each side's eight
 * entries in declared order, each entry's optional decibel and counted items, each item's band
 * then gain. Every Parcel constructor reads in exactly the order writeToParcel writes, so changing
 * one side alone misaligns every later value.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WdrcAdjustGain(
    @SerializedName("left")
    val left: DashSolid,
    @SerializedName("right")
    val right: DashSolid
) : Parcelable {
    data class DashSolid(
        @SerializedName("dashedLow")
        val dashedLow: DecibelItems,
        @SerializedName("dashedMid")
        val dashedMid: DecibelItems,
        @SerializedName("dashedHigh")
        val dashedHigh: DecibelItems,
        @SerializedName("dashedMpo")
        val dashedMpo: DecibelItems,
        @SerializedName("solidLow")
        val solidLow: DecibelItems,
        @SerializedName("solidMid")
        val solidMid: DecibelItems,
        @SerializedName("solidHigh")
        val solidHigh: DecibelItems,
        @SerializedName("solidMpo")
        val solidMpo: DecibelItems
    ) : Parcelable {
        /**
         * Arguments bind by position, so the first value read becomes dashedLow and the eighth
         * solidMpo, matching the write order below.
         */
        constructor(parcel: Parcel) : this(
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel),
            DecibelItems(parcel)
        )

        /**
         * Nested entries are written inline with no null marker or class name, which works only
         * because every field is non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            dashedLow.writeToParcel(parcel, flags)
            dashedMid.writeToParcel(parcel, flags)
            dashedHigh.writeToParcel(parcel, flags)
            dashedMpo.writeToParcel(parcel, flags)
            solidLow.writeToParcel(parcel, flags)
            solidMid.writeToParcel(parcel, flags)
            solidHigh.writeToParcel(parcel, flags)
            solidMpo.writeToParcel(parcel, flags)
        }

        /**
         * Zero means the parcel carries no file descriptors; the same holds for the nested types.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when rebuilding it from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<DashSolid> {
            override fun createFromParcel(parcel: Parcel): DashSolid {
                return DashSolid(parcel)
            }

            override fun newArray(size: Int): Array<DashSolid?> {
                // The framework fills this null-initialised array itself after creating it.
                return arrayOfNulls(size)
            }
        }
    }

    data class DecibelItems(
        @SerializedName("decibel")
        val decibel: Int?,
        @SerializedName("items")
        val itemArr: ArrayList<Item>
    ) : Parcelable {
        /**
         * The presence flag is read first: 0 yields null and skips the value, while any other flag
         * reads the next int, so decibel 65 travels as 1 then 65.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            arrayListOf<Item>().apply {
                // The range bound is read once before looping, so the count comes off the parcel
                // ahead of its items; a count of 3 consumes three band and gain pairs.
                for (i in 0 until parcel.readInt()) {
                    this.add(Item(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A presence flag precedes the nullable decibel value
            if (decibel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(decibel)
            }
            // The count must precede the items because the reader relies on it to know how many to
            // consume, and an empty list writes just 0.
            parcel.writeInt(itemArr.size)
            itemArr.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DecibelItems> {
            override fun createFromParcel(parcel: Parcel): DecibelItems {
                return DecibelItems(parcel)
            }

            override fun newArray(size: Int): Array<DecibelItems?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
        @SerializedName("freqBand")
        val freqBand: Int,
        @SerializedName("gainValue")
        val gainValue: Float
    ) :
        Parcelable {
        /**
         * Reads the int band and then the float gain, the same order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readFloat(),
        )

        /**
         * The four-value form of the default curves (band, gain, -, input level); the curves sent
         * here carry only the band and the gain.
         */
        constructor(freqBand: Int, gainValue: Float, unused: Float, inputValue: Int) : this(freqBand, gainValue)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(freqBand)
            parcel.writeFloat(gainValue)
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
     * Reads left before right, mirroring writeToParcel, since both sides share one layout and
     * differ only by position.
     */
    constructor(parcel: Parcel) : this(
        DashSolid(parcel),
        DashSolid(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        left.writeToParcel(parcel, flags)
        right.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WdrcAdjustGain> {
        override fun createFromParcel(parcel: Parcel): WdrcAdjustGain {
            return WdrcAdjustGain(parcel)
        }

        override fun newArray(size: Int): Array<WdrcAdjustGain?> {
            return arrayOfNulls(size)
        }
    }
}
