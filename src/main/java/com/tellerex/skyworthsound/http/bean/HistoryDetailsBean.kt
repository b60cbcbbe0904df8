/*
 * Holds one history record with its per-ear grades, per-ear results and a fitting with its current
 * gain, filled from JSON through the @SerializedName keys and made Parcelable so it can travel
 * through a Parcel. Every Parcelable here writes its fields in declaration order and its Parcel
 * constructor reads them back in that same order. Nested objects write themselves inline into the
 * parent's parcel, so a parent's read consumes exactly what the child wrote. Adding, removing or
 * reordering a field therefore means changing both writeToParcel and the Parcel constructor of
 * that class together. Strings and string lists rely on Parcel's own null handling rather than
 * presence flags.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Nullable values are parcelled as a 0/1 presence flag followed by the value.
data class HistoryDetailsBean(
    @SerializedName("applyNum")
    val applyNum: Int,
    @SerializedName("canApply")
    val canApply: Boolean?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("leftFreq")
    val leftFreq: LeftFreq?,
    @SerializedName("leftRes")
    val leftRes: List<LeftRe?>?,
    @SerializedName("mac")
    val mac: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("professionFitting")
    val professionFitting: ProfessionFitting?,
    @SerializedName("rightFreq")
    val rightFreq: RightFreq?,
    @SerializedName("rightRes")
    val rightRes: List<RightRe?>?,
    @SerializedName("useStatus")
    val useStatus: Int?,
    /** 1 while this record's fitting is in use on its hearing aid */
    @SerializedName("hasUse")
    val hasUse: Int? = null
) : Parcelable {

    /**
     * Left-ear grades held as four nullable strings. Parcel.writeString and readString carry null
     * themselves, so this class writes no presence flags. The four values form a plain run of
     * strings.
     */
    data class LeftFreq(
        @SerializedName("summaryGrade")
        val summaryGrade: String?,
        @SerializedName("highFreqGrade")
        val highFreqGrade: String?,
        @SerializedName("midFreqGrade")
        val midFreqGrade: String?,
        @SerializedName("lowFreqGrade")
        val lowFreqGrade: String?
    ) : Parcelable {
        /**
         * Reads the four strings in the order writeToParcel wrote them. Swapping two lines on
         * either side would silently swap grades, because every value has the same type and
         * nothing in the parcel marks which is which.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(summaryGrade)
            parcel.writeString(highFreqGrade)
            parcel.writeString(midFreqGrade)
            parcel.writeString(lowFreqGrade)
        }

        /**
         * Returns 0 because no field holds a file descriptor or other special object. The other
         * describeContents methods return 0 for the same reason.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so the class exposes the static CREATOR field Android's
         * Parcelable contract looks up. Parent classes also call it directly to read this object
         * inline from their own parcel.
         */
        companion object CREATOR : Parcelable.Creator<LeftFreq> {
            override fun createFromParcel(parcel: Parcel): LeftFreq {
                return LeftFreq(parcel)
            }

            override fun newArray(size: Int): Array<LeftFreq?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * One left-ear result entry. All three fields are nullable, so each gets its own flag.
     * Example: freqBand=3, level=null, value=20.5 is written as ints 1, 3, 0, 1 and then the
     * double 20.5.
     */
    data class LeftRe(
        @SerializedName("freqBand")
        val freqBand: Int?,
        @SerializedName("level")
        val level: Int?,
        @SerializedName("value")
        val value: Double?
    ) : Parcelable {
        /**
         * Each argument first consumes the flag with readInt and reads the value only when the
         * flag is non-zero. Kotlin evaluates constructor arguments left to right, which keeps the
         * reads in step with writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        ) {
        }

        /**
         * Each property is copied to a local so the null check smart-casts it to a non-null type
         * for writeInt and writeDouble.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val freqBand = this.freqBand
            if (freqBand == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(freqBand)
            }
            val level = this.level
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level)
            }
            val value = this.value
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LeftRe> {
            override fun createFromParcel(parcel: Parcel): LeftRe {
                return LeftRe(parcel)
            }

            override fun newArray(size: Int): Array<LeftRe?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The fitting part of a record. Its strings go through writeString with no flag, while
     * applyId, currentGain and fittingStatus each get a 0/1 presence flag because they are not
     * strings.
     */
    data class ProfessionFitting(
        @SerializedName("applyTime")
        val applyTime: String?,
        @SerializedName("applyId")
        val applyId: Int?,
        @SerializedName("currentGain")
        val currentGain: CurrentGain?,
        @SerializedName("fittingStatus")
        val fittingStatus: Int?,
        @SerializedName("issueDesc")
        val issueDesc: String?,
        @SerializedName("issueItem")
        val issueItem: List<String?>?,
        @SerializedName("issueImg")
        val issueImg: List<String?>?,
        @SerializedName("replyText")
        val replyText: String?,
        @SerializedName("replyTime")
        val replyTime: String?
    ) : Parcelable {
        /**
         * The third argument reads the flag and then hands the same parcel to CurrentGain.CREATOR,
         * which reads CurrentGain's whole nested block from the current position. The reads for
         * fittingStatus and the strings continue right after that block.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else CurrentGain.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Must write the exact sequence the Parcel constructor expects: string, flagged applyId,
         * flagged currentGain block, flagged fittingStatus, string, two string lists, two strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(applyTime)
            val applyId = this.applyId
            if (applyId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(applyId)
            }
            val currentGain = this.currentGain
            if (currentGain == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object writes into the same parcel and receives the same flags. No
                // length is recorded, so CurrentGain's own read has to consume exactly what its
                // write produced.
                currentGain.writeToParcel(parcel, flags)
            }
            val fittingStatus = this.fittingStatus
            if (fittingStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fittingStatus)
            }
            parcel.writeString(issueDesc)
            // writeStringList records the list's size, or -1 for a null list, and then each
            // string, so both a null list and null elements survive. The constructor reads them
            // back with createStringArrayList, which yields an ArrayList.
            parcel.writeStringList(issueItem)
            parcel.writeStringList(issueImg)
            parcel.writeString(replyText)
            parcel.writeString(replyTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProfessionFitting> {
            override fun createFromParcel(parcel: Parcel): ProfessionFitting {
                return ProfessionFitting(parcel)
            }

            override fun newArray(size: Int): Array<ProfessionFitting?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Gain settings per ear: nullable lists of frequency/value entries plus a nullable level
         * for each side.
         */
        data class CurrentGain(
            @SerializedName("leftEar")
            val leftEar: List<LeftEar?>?,
            @SerializedName("leftLevel")
            val leftLevel: Int?,
            @SerializedName("rightEar")
            val rightEar: List<RightEar?>?,
            @SerializedName("rightLevel")
            val rightLevel: Int?
        ) : Parcelable {
            /**
             * A non-null list is stored as a flag, a size and then each element with its own flag.
             * List(size) runs its builder for indices 0 up to size-1 in order, so elements come
             * back in write order. Example: leftEar=[LeftEar(250,5), null] is read from ints 1, 2,
             * 1, 1, 250, 1, 5, 0.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else LeftEar.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else RightEar.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcel.readInt()
            ) {
            }

            /**
             * Field order here is leftEar, leftLevel, rightEar, rightLevel, the same order the
             * constructor's arguments consume.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val leftEar = this.leftEar
                if (leftEar == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size goes before the elements because the reading side needs the count
                    // up front to build the list.
                    parcel.writeInt(leftEar.size)
                    for (ear in leftEar) {
                        // A null element still takes one int slot, the 0 flag, so the element
                        // count read back matches the size written.
                        if (ear == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            ear.writeToParcel(parcel, flags)
                        }
                    }
                }
                val leftLevel = this.leftLevel
                if (leftLevel == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(leftLevel)
                }
                val rightEar = this.rightEar
                if (rightEar == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(rightEar.size)
                    for (ear in rightEar) {
                        if (ear == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            ear.writeToParcel(parcel, flags)
                        }
                    }
                }
                val rightLevel = this.rightLevel
                if (rightLevel == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(rightLevel)
                }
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

            /**
             * A single gain entry. freqName and freqVal are both nullable Ints, each stored as a
             * flag followed by the value when present.
             */
            data class LeftEar(
                @SerializedName("freqName")
                val freqName: Int?,
                @SerializedName("freqVal")
                val freqVal: Int?
            ) : Parcelable {
                /**
                 * Reads freqName's flag and value and then freqVal's, matching writeToParcel.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val freqName = this.freqName
                    if (freqName == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(freqName)
                    }
                    val freqVal = this.freqVal
                    if (freqVal == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(freqVal)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<LeftEar> {
                    override fun createFromParcel(parcel: Parcel): LeftEar {
                        return LeftEar(parcel)
                    }

                    override fun newArray(size: Int): Array<LeftEar?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same layout as LeftEar: two flagged nullable Ints, freqName first and then freqVal.
             */
            data class RightEar(
                @SerializedName("freqName")
                val freqName: Int?,
                @SerializedName("freqVal")
                val freqVal: Int?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val freqName = this.freqName
                    if (freqName == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(freqName)
                    }
                    val freqVal = this.freqVal
                    if (freqVal == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(freqVal)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<RightEar> {
                    override fun createFromParcel(parcel: Parcel): RightEar {
                        return RightEar(parcel)
                    }

                    override fun newArray(size: Int): Array<RightEar?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Right-ear counterpart of LeftFreq with the same four strings in the same order and no
     * presence flags.
     */
    data class RightFreq(
        @SerializedName("summaryGrade")
        val summaryGrade: String?,
        @SerializedName("highFreqGrade")
        val highFreqGrade: String?,
        @SerializedName("midFreqGrade")
        val midFreqGrade: String?,
        @SerializedName("lowFreqGrade")
        val lowFreqGrade: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(summaryGrade)
            parcel.writeString(highFreqGrade)
            parcel.writeString(midFreqGrade)
            parcel.writeString(lowFreqGrade)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RightFreq> {
            override fun createFromParcel(parcel: Parcel): RightFreq {
                return RightFreq(parcel)
            }

            override fun newArray(size: Int): Array<RightFreq?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Right-ear counterpart of LeftRe. It uses the same flagged layout for freqBand, level and
     * value, so a parcel entry is four ints and a double when every field is set.
     */
    data class RightRe(
        @SerializedName("freqBand")
        val freqBand: Int?,
        @SerializedName("level")
        val level: Int?,
        @SerializedName("value")
        val value: Double?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val freqBand = this.freqBand
            if (freqBand == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(freqBand)
            }
            val level = this.level
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level)
            }
            val value = this.value
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RightRe> {
            override fun createFromParcel(parcel: Parcel): RightRe {
                return RightRe(parcel)
            }

            override fun newArray(size: Int): Array<RightRe?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the top-level record in writeToParcel's order. applyNum has no flag because it is
     * non-nullable. canApply reads a flag and then an int where any non-zero value means true. mac
     * and model are plain strings. Nested objects and lists are delegated to their CREATORs on
     * this same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else LeftFreq.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each list element carries its own presence flag, so a null entry in leftRes comes
            // back as null at the same index.
            if (parcel.readInt() == 0) null else LeftRe.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProfessionFitting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RightFreq.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Same element handling as leftRes, for the right-ear results.
            if (parcel.readInt() == 0) null else RightRe.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Must mirror the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // applyNum is written bare, because it is non-nullable and the constructor reads it
        // without a flag.
        parcel.writeInt(applyNum)
        val canApply = this.canApply
        if (canApply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int. Example: canApply=false writes 1 (present) and then
            // 0, and the constructor turns 0 != 0 into false.
            parcel.writeInt(if (canApply) 1 else 0)
        }
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val leftFreq = this.leftFreq
        if (leftFreq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // LeftFreq writes its four strings inline right after the flag, and the constructor
            // reads them back with LeftFreq.CREATOR.
            leftFreq.writeToParcel(parcel, flags)
        }
        val leftRes = this.leftRes
        if (leftRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written ahead of the entries so List(size) on the reading side knows how
            // many element flags to consume.
            parcel.writeInt(leftRes.size)
            for (re in leftRes) {
                if (re == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    re.writeToParcel(parcel, flags)
                }
            }
        }
        // mac and model use writeString, which encodes null itself, so they take no presence flag
        // here or in the constructor.
        parcel.writeString(mac)
        parcel.writeString(model)
        val professionFitting = this.professionFitting
        if (professionFitting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The whole fitting block, including any nested CurrentGain lists, is written inline
            // here, so its length depends on its contents.
            professionFitting.writeToParcel(parcel, flags)
        }
        val rightFreq = this.rightFreq
        if (rightFreq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightFreq.writeToParcel(parcel, flags)
        }
        val rightRes = this.rightRes
        if (rightRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rightRes.size)
            for (re in rightRes) {
                if (re == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    re.writeToParcel(parcel, flags)
                }
            }
        }
        // useStatus and hasUse are the last values written, so they must also stay the last values
        // read by the constructor, in the same order.
        val useStatus = this.useStatus
        if (useStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(useStatus)
        }
        val hasUse = this.hasUse
        if (hasUse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hasUse)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposes the static CREATOR that Android uses to rebuild a HistoryDetailsBean from a parcel.
     * createFromParcel simply delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HistoryDetailsBean> {
        override fun createFromParcel(parcel: Parcel): HistoryDetailsBean {
            return HistoryDetailsBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill with records.
         */
        override fun newArray(size: Int): Array<HistoryDetailsBean?> {
            return arrayOfNulls(size)
        }
    }
}
