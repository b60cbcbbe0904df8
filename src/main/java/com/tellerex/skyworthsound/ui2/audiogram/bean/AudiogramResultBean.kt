/*
 * Holds a list of audiogram results that Gson fills from JSON through the SerializedName keys, and
 * lets Android pass it between components as a Parcelable. Writing goes from the outer bean to
 * each Data, and from there to each Loss and Res. Each constructor that reads a Parcel must
 * consume values in exactly the order the matching writeToParcel produced them, because a Parcel
 * is a flat stream with no field names. Adding, removing or reordering a field on one side without
 * the other shifts every later read.
 */
package com.tellerex.skyworthsound.ui2.audiogram.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AudiogramResultBean(
    @SerializedName("items")
    val items: ArrayList<Data>,
    @SerializedName("total")
    val total: Int
) : Parcelable {
    /**
     * Reads the item count, then that many Data records, then total. This mirrors writeToParcel,
     * so two items arrive as the int 2, then Data, Data, then total.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Data>(size).apply {
                // Each call consumes one whole nested Data, including its lists and Loss values,
                // and moves the parcel position past it.
                repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) }
            }
        },
        total = parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix is the only way the reading constructor knows how many Data records to
        // read before total.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel,flags)
        }
        // Written last because the constructor reads it only after all items.
        parcel.writeInt(total)
    }

    /**
     * Returns 0 because none of the nested values carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("id")
        val id: Long,
        @SerializedName("airLeftRes")
        val airLeftRes: ArrayList<Res>,
        @SerializedName("airRightRes")
        val airRightRes: ArrayList<Res>,
        @SerializedName("boneLeftRes")
        val boneLeftRes: ArrayList<Res>?,
        @SerializedName("boneRightRes")
        val boneRightRes: ArrayList<Res>?,
        @SerializedName("leftLoss")
        val leftLoss: Loss,
        @SerializedName("rightLoss")
        val rightLoss: Loss,
        @SerializedName("createType")
        val createType: Int,
        @SerializedName("gramType")
        val gramType: Int,
        @SerializedName("gramName")
        val gramName: String,
        @SerializedName("createdAt")
        val createdAt: String,
    ) : Parcelable {
        // Bone lists are preceded by a presence flag (0 = null)
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            readResList(parcel),
            readResList(parcel),
            if (parcel.readInt() == 0) null else readResList(parcel),
            if (parcel.readInt() == 0) null else readResList(parcel),
            Loss.CREATOR.createFromParcel(parcel),
            Loss.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!) {
        }

        /**
         * The air lists have no presence flag because their types are non-null. Each one is
         * written as a size followed by its entries, which readResList reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeInt(airLeftRes.size)
            airLeftRes.forEach {
                it.writeToParcel(parcel,flags)
            }
            parcel.writeInt(airRightRes.size)
            airRightRes.forEach {
                it.writeToParcel(parcel,flags)
            }
            // A flag of 0 stands for null, and nothing follows it. A flag of 1 is followed by the
            // size and the entries. An empty list therefore writes 1 and then 0, and reads back as
            // an empty list rather than null.
            if (boneLeftRes == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(boneLeftRes!!.size)
                boneLeftRes!!.forEach{
                    it.writeToParcel(parcel,flags)
                }
            }
            if (boneRightRes == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(boneRightRes!!.size)
                boneRightRes!!.forEach{
                    it.writeToParcel(parcel,flags)
                }
            }

            // Each Loss writes four strings that its own constructor reads back in the same order.
            leftLoss.writeToParcel(parcel,flags)
            rightLoss.writeToParcel(parcel,flags)
            parcel.writeInt(createType)
            parcel.writeInt(gramType)
            parcel.writeString(gramName)
            parcel.writeString(createdAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }

            // Reads a size-prefixed list of Res
            private fun readResList(parcel: Parcel): ArrayList<Res> {
                val size = parcel.readInt()
                val list = ArrayList<Res>(size)
                repeat(size) {
                    list.add(Res.CREATOR.createFromParcel(parcel))
                }
                return list
            }
        }
    }

    data class Loss(
        @SerializedName("lowFreqGrade")
        val lowFreqGrade: String,
        @SerializedName("midFreqGrade")
        val midFreqGrade: String,
        @SerializedName("highFreqGrade")
        val highFreqGrade: String,
        @SerializedName("summaryGrade")
        val summaryGrade: String
    ) : Parcelable {
        /**
         * Reads the four grades in the order writeToParcel writes them: low, mid, high, summary.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lowFreqGrade)
            parcel.writeString(midFreqGrade)
            parcel.writeString(highFreqGrade)
            parcel.writeString(summaryGrade)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Loss> {
            override fun createFromParcel(parcel: Parcel): Loss {
                return Loss(parcel)
            }

            override fun newArray(size: Int): Array<Loss?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Res(
        @SerializedName("freqBand")
        val freqBand: Int,
        @SerializedName("volume")
        val volume: Float,
        @SerializedName("hasReact")
        val hasReact: Boolean,
        @SerializedName("hasScreen")
        val hasScreen: Boolean
    ): Parcelable {
        /**
         * The booleans travel as ints, so any non-zero value reads back as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
        }

        /**
         * Each Res takes four values in the stream: an int, a float and two 0/1 ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(freqBand)
            parcel.writeFloat(volume)
            parcel.writeInt(if (hasReact) 1 else 0)
            parcel.writeInt(if (hasScreen) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Res> {
            override fun createFromParcel(parcel: Parcel): Res {
                return Res(parcel)
            }

            override fun newArray(size: Int): Array<Res?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up to rebuild the bean.
     */
    companion object CREATOR : Parcelable.Creator<AudiogramResultBean> {
        override fun createFromParcel(parcel: Parcel): AudiogramResultBean {
            return AudiogramResultBean(parcel)
        }

        override fun newArray(size: Int): Array<AudiogramResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
