/*
 * Holds a paged list of remote fitting operations read from JSON by the serialized field names,
 * and lets the list travel through Android Parcels. Each class writes its fields in a fixed order,
 * and its Parcel constructor reads them back in exactly that order. Each nullable value is
 * preceded by a presence int of 1 or 0. The list writes its item count, then each OperateBean,
 * then total. OperateBean embeds a CurrentGain and two optional WDRC blocks, and CurrentGain
 * writes two optional lists of nullable per-ear entries plus two optional levels. A change to one
 * side must be mirrored on the other, or every later read falls out of alignment.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Paged result: items is one page of operations, and total is the count reported alongside it.
 */
open class RemoteFittingOperateListBean(
    @SerializedName("items")
    val items: ArrayList<OperateBean>,
    @SerializedName("total")
    val total: Int
) : Parcelable {
    /**
     * Reads the count written by writeToParcel and then that many items, so a count of 0 gives an
     * empty list; total is read last.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<OperateBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // The !! throws a NullPointerException if readParcelable returns null for an
                // entry.
                add(parcel.readParcelable<OperateBean>(RemoteFittingOperateListBean::class.java.classLoader)!!)
            }
        },
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is size, items, total; for example, two items with total 10 give the int 2, both item
     * records, then the int 10.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<RemoteFittingOperateListBean> {
        override fun createFromParcel(parcel: Parcel): RemoteFittingOperateListBean {
            return RemoteFittingOperateListBean(parcel)
        }

        override fun newArray(size: Int): Array<RemoteFittingOperateListBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One saved fitting operation with its EQ gain, optional WDRC gains and optional device
     * details; hasUsing is the only mutable field.
     */
    open class OperateBean(
        @SerializedName("operateId")
        val operateId: Long,
        @SerializedName("hasUsing")
        var hasUsing: Int,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("applyOrderId")
        val applyOrderId: Long,
        @SerializedName("operateSerial")
        val operateSerial: String,
        @SerializedName("adjustType")
        val adjustType: Int,
        @SerializedName("eqAdjustGain")
        val eqAdjustGain: CurrentGain,
        @SerializedName("wdrcAdjustGain")
        val wdrcAdjustGain: WdrcAdjustGain?,
        @SerializedName("modelName")
        val modelName: String? = null,
        @SerializedName("mac")
        val mac: String? = null,
        @SerializedName("model")
        val model: String? = null,
        @SerializedName("aliasName")
        val aliasName: String? = null,
        @SerializedName("operateName")
        val operateName: String? = null,
        /** WDRC result of a scheme made for Cyralix and HX aids */
        @SerializedName("wdrcRes")
        val wdrcRes: WdrcAdjustGain? = null
    ) : Parcelable {
        /**
         * Reads fields in the same order as writeToParcel; the !! on createdAt and operateSerial
         * throws if null strings were written for them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            CurrentGain.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) {
                null
            } else {
                // A flag of 1 means a WdrcAdjustGain record follows immediately in the parcel.
                WdrcAdjustGain.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                WdrcAdjustGain.CREATOR.createFromParcel(parcel)
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(operateId)
            parcel.writeInt(hasUsing)
            parcel.writeString(createdAt)
            parcel.writeLong(applyOrderId)
            parcel.writeString(operateSerial)
            parcel.writeInt(adjustType)
            // eqAdjustGain is non-null, so it is written with no presence flag, and the
            // constructor reads it directly.
            eqAdjustGain.writeToParcel(parcel, flags)
            // Writes 1 and the record when present, or only 0 when absent, matching the
            // constructor's readInt() == 0 test.
            wdrcAdjustGain?.let {
                parcel.writeInt(1)
                wdrcAdjustGain.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // These five optional strings use no flag, because writeString accepts null and
            // readString returns it.
            parcel.writeString(modelName)
            parcel.writeString(mac)
            parcel.writeString(model)
            parcel.writeString(aliasName)
            parcel.writeString(operateName)
            // wdrcRes comes last with the same flag scheme, so it is read after the five strings.
            wdrcRes?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OperateBean> {
            override fun createFromParcel(parcel: Parcel): OperateBean {
                return OperateBean(parcel)
            }

            override fun newArray(size: Int): Array<OperateBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Left and right gain entries and levels, each of which may be missing; the entry types
         * and their parcel format come from ProfessionalFittingListBean.CurrentGain.
         */
        data class CurrentGain(
            @SerializedName("leftEar")
            val leftEar: ArrayList<ProfessionalFittingListBean.CurrentGain.LeftEar?>?,
            @SerializedName("leftLevel")
            val leftLevel: Int?,
            @SerializedName("rightEar")
            val rightEar: ArrayList<ProfessionalFittingListBean.CurrentGain.RightEar?>?,
            @SerializedName("rightLevel")
            val rightLevel: Int?
        ) : Parcelable {
            /**
             * Reads leftEar, leftLevel, rightEar and rightLevel, each behind a presence flag; for
             * example, the ints 1, 2, 1, entry, 0, then 0 give leftEar [entry, null] and a null
             * leftLevel.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    arrayListOf<ProfessionalFittingListBean.CurrentGain.LeftEar?>().apply {
                        for (i in 0 until size) {
                            // Each element carries its own flag, so null slots inside a list are
                            // kept in place.
                            add(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    ProfessionalFittingListBean.CurrentGain.LeftEar.CREATOR.createFromParcel(
                                        parcel
                                    )
                                }
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size2 = parcel.readInt()
                    arrayListOf<ProfessionalFittingListBean.CurrentGain.RightEar?>().apply {
                        for (i in 0 until size2) {
                            add(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    ProfessionalFittingListBean.CurrentGain.RightEar.CREATOR.createFromParcel(
                                        parcel
                                    )
                                }
                            )
                        }
                    }
                },
                if (parcel.readInt()!=0) {
                    // This test is written the other way round from the other three fields but
                    // means the same thing: a nonzero flag means a level follows.
                    parcel.readInt()
                } else {
                    null
                }
            ) {
            }

            /**
             * Writes leftEar, leftLevel, rightEar and rightLevel in the order the constructor
             * reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                leftEar?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(leftEar.size)
                    // Each element gets flag 1 plus its record, or 0 alone when it is null.
                    leftEar.forEach { it2 ->
                        it2?.let {
                            parcel.writeInt(1)
                            it2.writeToParcel(parcel, flags)
                        } ?: parcel.writeInt(0)
                    }
                } ?: parcel.writeInt(0)
                // The level is written only after flag 1, so a null level costs a single 0.
                leftLevel?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(leftLevel)
                } ?: parcel.writeInt(0)
                rightEar?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { it3 ->
                        it3?.let {
                            parcel.writeInt(1)
                            it3.writeToParcel(parcel, flags)
                        } ?: parcel.writeInt(0)
                    }
                } ?: parcel.writeInt(0)
                rightLevel?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(rightLevel)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CurrentGain> {
                override fun createFromParcel(parcel: Parcel): CurrentGain {
                    return CurrentGain(parcel)
                }

                override fun newArray(size: Int): Array<CurrentGain?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
