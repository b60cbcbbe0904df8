/*
 * Maps a fitting application record from JSON through Gson and carries it across Android
 * components as a Parcel. Each type's writeToParcel emits its fields in declared order, and its
 * CREATOR reads them back in the same order, so the two sides must always change together.
 * Nullable numbers and nested objects get an int presence flag, while strings and string lists
 * rely on Parcel's own null handling. Nested gains are written inline by calling the child's
 * writeToParcel and read back through the child's CREATOR, so no class name goes into the Parcel.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a response that omits a key still deserializes, with that
 * property left null.
 */
data class ProfessionalFittingListBean(
    @SerializedName("applyTime")
    val applyTime: String?,
    @SerializedName("currentGain")
    val currentGain: CurrentGain?,
    @SerializedName("fittingStatus")
    val fittingStatus: Int?,
    @SerializedName("applyId")
    val applyId: Int?,
    @SerializedName("issueDesc")
    val issueDesc: String?,
    @SerializedName("issueImg")
    val issueImg: List<String>?,
    @SerializedName("issueItem")
    val issueItem: List<String>?,
    @SerializedName("replyText")
    val replyText: String?,
    @SerializedName("replyTime")
    val replyTime: String?
):Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag here, because writeString accepts null and readString returns it again.
        parcel.writeString(applyTime)
        if (currentGain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline instead of through writeParcelable, so the reader must call
            // CurrentGain.createFromParcel directly after seeing flag 1.
            currentGain.writeToParcel(parcel, flags)
        }
        if (fittingStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fittingStatus)
        }
        if (applyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(applyId)
        }
        parcel.writeString(issueDesc)
        // A null list round-trips as null through createStringArrayList; issueImg must stay ahead
        // of issueItem on both sides.
        parcel.writeStringList(issueImg)
        parcel.writeStringList(issueItem)
        parcel.writeString(replyText)
        parcel.writeString(replyTime)
    }

    /**
     * For example, leftEar = [LeftEar(250, 10), null] writes the ints 1, 2, 1, 1, 250, 1, 10, 0:
     * list flag, size, then a flag per element followed by that element's two flagged ints.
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
    ):Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (leftEar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so the reader knows how many entries to read
                // and can presize its ArrayList.
                parcel.writeInt(leftEar.size)
                leftEar.forEach { ear ->
                    if (ear == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        ear.writeToParcel(parcel, flags)
                    }
                }
            }
            if (leftLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(leftLevel)
            }
            if (rightEar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rightEar.size)
                rightEar.forEach { ear ->
                    if (ear == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        ear.writeToParcel(parcel, flags)
                    }
                }
            }
            if (rightLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rightLevel)
            }
        }

        /**
         * Reads happen in argument order (leftEar, leftLevel, rightEar, rightLevel) because Kotlin
         * evaluates arguments left to right, which matches the write order.
         */
        companion object CREATOR : Parcelable.Creator<CurrentGain?> {
            override fun createFromParcel(parcel: Parcel): CurrentGain {
                return CurrentGain(parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<LeftEar?>(size).apply {
                            repeat(size) {
                                // Each element is rebuilt from its own flag, so null entries come
                                // back at their original positions.
                                add(parcel.readInt().let { if (it == 0) null else LeftEar.createFromParcel(parcel) })
                            }
                        }
                    }
                },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } },parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<RightEar?>(size).apply {
                            repeat(size) {
                                add(parcel.readInt().let { if (it == 0) null else RightEar.createFromParcel(parcel) })
                            }
                        }
                    }
                },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } })
            }

            /**
             * Returns an array of nulls of the requested length for the Parcelable framework to
             * fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<CurrentGain?>(size)
        }

        /**
         * Holds one frequency point as two flagged ints, freqName first and then freqVal.
         */
        data class LeftEar(
            @SerializedName("freqName")
            val freqName: Int?,
            @SerializedName("freqVal")
            val freqVal: Int?
        ):Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (freqName == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(freqName)
                }
                if (freqVal == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(freqVal)
                }
            }

            companion object CREATOR : Parcelable.Creator<LeftEar?> {
                override fun createFromParcel(parcel: Parcel): LeftEar {
                    // Input 1, 250, 0 yields LeftEar(250, null): the first flag is followed by its
                    // value, and the second flag stops with no value.
                    return LeftEar(parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } })
                }

                override fun newArray(size: Int) = arrayOfNulls<LeftEar?>(size)
            }
        }

        /**
         * Uses the same wire layout as LeftEar, so each list is read only by the matching type's
         * CREATOR.
         */
        data class RightEar(
            @SerializedName("freqName")
            val freqName: Int?,
            @SerializedName("freqVal")
            val freqVal: Int?
        ):Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (freqName == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(freqName)
                }
                if (freqVal == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(freqVal)
                }
            }

            companion object CREATOR : Parcelable.Creator<RightEar?> {
                override fun createFromParcel(parcel: Parcel): RightEar {
                    // Reads freqName and then freqVal, each guarded by its flag, in the same way
                    // as LeftEar.
                    return RightEar(parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } })
                }

                override fun newArray(size: Int) = arrayOfNulls<RightEar?>(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProfessionalFittingListBean> {
        override fun createFromParcel(parcel: Parcel): ProfessionalFittingListBean {
            // Reads nine values in constructor order: string, flagged gain, two flagged ints,
            // string, two string lists, and two strings. A flag of 0 consumes no value.
            return ProfessionalFittingListBean(parcel.readString(),parcel.readInt().let { if (it == 0) { null } else { CurrentGain.createFromParcel(parcel) } },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } },parcel.readInt().let { if (it == 0) { null } else { parcel.readInt() } },parcel.readString(),parcel.createStringArrayList(),parcel.createStringArrayList(),parcel.readString(),parcel.readString())
        }

        /**
         * Gives the framework a null-filled array of the requested length.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProfessionalFittingListBean?>(size)
    }
}
