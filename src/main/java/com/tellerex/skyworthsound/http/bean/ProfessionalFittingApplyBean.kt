/*
 * Holds a request body that Gson maps by its @SerializedName keys, and makes it Parcelable so it
 * can be passed between Android components. The body has two same-shaped blocks of per-ear
 * frequency lists and levels, a description string, two string lists and an id. Parcel writing and
 * reading are written by hand in each writeToParcel and its matching CREATOR.createFromParcel.
 * Each nullable value is framed by an int flag, 0 for null and 1 for present, followed by the
 * value, and lists add a size and then one flag per element. Reads must consume ints in exactly
 * the order the writes produce them, because moving a field on one side alone shifts every later
 * value.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so Gson can leave any absent key as null, and the parcel code has to
 * frame each one to keep null distinct from a value.
 */
data class ProfessionalFittingApplyBean(
    @SerializedName("firmwareValues")
    val firmwareValues: FirmwareValues?,
    @SerializedName("issueDesc")
    val issueDesc: String?,
    @SerializedName("issueImg")
    val issueImg: List<String?>?,
    @SerializedName("issueItem")
    val issueItem: List<String?>?,
    @SerializedName("metryId")
    val metryId: Int?,
    @SerializedName("smartValues")
    val smartValues: SmartValues?
) : Parcelable {
    /**
     * Holds one set of per-ear lists and two levels. It has the same shape as SmartValues, but its
     * nested ear types are separate classes, so entries from one cannot be placed in the other
     * without copying.
     */
    data class FirmwareValues(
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
         * A single frequency entry whose parcel form is at most four ints: a flag and freqName,
         * then a flag and freqVal, with the value int left out for a null field.
         */
        data class LeftEar(
            @SerializedName("freqName")
            val freqName: Int?,
            @SerializedName("freqVal")
            val freqVal: Int?
        ) : Parcelable {
            /**
             * Kotlin evaluates arguments left to right, so the first flag/value pair becomes
             * freqName and the second becomes freqVal, matching the write order. For example, the
             * ints 1, 500, 0 give LeftEar(500, null).
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            /**
             * Writes 1 and then the value, or a lone 0 for null, so LeftEar(500, null) becomes the
             * ints 1, 500, 0.
             */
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

            /**
             * Zero, because none of these classes write file descriptors into the parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion is named CREATOR so that the Android framework finds it as the class's
             * static CREATOR field. createFromParcel only delegates to the Parcel constructor.
             */
            companion object CREATOR : Parcelable.Creator<LeftEar> {
                override fun createFromParcel(parcel: Parcel): LeftEar {
                    return LeftEar(parcel)
                }

                /**
                 * Returns an all-null array for the framework to fill when it unparcels arrays of
                 * this type.
                 */
                override fun newArray(size: Int): Array<LeftEar?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same layout and parcel format as LeftEar, kept as its own type for the right-ear list.
         */
        data class RightEar(
            @SerializedName("freqName")
            val freqName: Int?,
            @SerializedName("freqVal")
            val freqVal: Int?
        ) : Parcelable {
            /**
             * Same read order as LeftEar's. For example, the ints 0, 1, 3 give RightEar(null, 3).
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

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

        /**
         * The field order here (leftEar, leftLevel, rightEar, rightLevel) must match the four
         * reads in CREATOR.createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null list is written as a single 0. A present list is written as 1, then its size,
            // then for each element either 0 for null or 1 followed by the element's own ints.
            if (leftEar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size tells the reader how many element records follow. An empty list writes
                // 1, 0 and reads back as an empty list, not as null.
                parcel.writeInt(leftEar.size)
                for (ear in leftEar) {
                    // Null elements keep their own 0 flag, so list positions survive the round
                    // trip.
                    if (ear == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    ear.writeToParcel(parcel, flags)
                }
            }
            if (leftLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(leftLevel)
            }
            // The right-ear list is framed the same way as the left one, after the leftLevel flag
            // and value.
            if (rightEar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rightEar.size)
                for (ear in rightEar) {
                    if (ear == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    ear.writeToParcel(parcel, flags)
                }
            }
            if (rightLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rightLevel)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Unlike the ear classes, this type has no Parcel constructor, so all reading is done
         * inline here.
         */
        companion object CREATOR : Parcelable.Creator<FirmwareValues> {
            override fun createFromParcel(parcel: Parcel): FirmwareValues {
                return FirmwareValues(
                    if (parcel.readInt() == 0) {
                        // Example: the ints 1, 2, 1, 1, 250, 1, 10, 0 give a flag 1 and a size 2.
                        // The first element has flag 1, and LeftEar then reads 1, 250, 1, 10 to
                        // become LeftEar(250, 10). The second element's flag is 0, so it becomes
                        // null.
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is created with capacity for size entries, then filled in
                        // parcel order.
                        val list = ArrayList<LeftEar?>(size)
                        repeat(size) {
                            // Here LeftEar resolves to FirmwareValues.LeftEar, the nested class in
                            // scope.
                            list.add(if (parcel.readInt() == 0) null else LeftEar.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<RightEar?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else RightEar.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<FirmwareValues?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Copies FirmwareValues field for field, including the parcel format, so a layout change in
     * one class does not carry over to the other.
     */
    data class SmartValues(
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
         * Same as FirmwareValues.LeftEar but a distinct type; inside SmartValues the bare name
         * LeftEar refers to this class.
         */
        data class LeftEar(
            @SerializedName("freqName")
            val freqName: Int?,
            @SerializedName("freqVal")
            val freqVal: Int?
        ) : Parcelable {
            /**
             * Reads the same two flag/value pairs, in freqName then freqVal order, as the write
             * below.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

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
         * Same layout as SmartValues.LeftEar, used only for the right-ear list.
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
            )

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

        /**
         * Uses the same four-field order as FirmwareValues.writeToParcel and is read back by
         * SmartValues.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (leftEar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(leftEar.size)
                for (ear in leftEar) {
                    if (ear == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    ear.writeToParcel(parcel, flags)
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
                for (ear in rightEar) {
                    if (ear == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    ear.writeToParcel(parcel, flags)
                }
            }
            if (rightLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rightLevel)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SmartValues> {
            override fun createFromParcel(parcel: Parcel): SmartValues {
                return SmartValues(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<LeftEar?>(size)
                        repeat(size) {
                            // Here LeftEar is SmartValues.LeftEar, so this list cannot hold
                            // FirmwareValues entries.
                            list.add(if (parcel.readInt() == 0) null else LeftEar.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<RightEar?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else RightEar.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<SmartValues?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Reads the six fields in the order writeToParcel writes them, so a change to either method
     * must be mirrored in the other.
     */
    companion object CREATOR : Parcelable.Creator<ProfessionalFittingApplyBean> {
        override fun createFromParcel(parcel: Parcel): ProfessionalFittingApplyBean {
            // Some flags are tested with == 0 and others with != 0. Both treat 0 as null and any
            // other value as present.
            return ProfessionalFittingApplyBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested object follows its flag directly, with no length prefix, so its
                    // reader must consume exactly the ints its writer produced.
                    FirmwareValues.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) SmartValues.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ProfessionalFittingApplyBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (firmwareValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firmwareValues.writeToParcel(parcel, flags)
        }
        // The string and the two string lists use Parcel's own string methods, which record null
        // themselves, so no flag is written for them. They are read back with readString and
        // createStringArrayList in the same positions.
        parcel.writeString(issueDesc)
        parcel.writeStringList(issueImg)
        parcel.writeStringList(issueItem)
        // metryId is framed like the ear fields: 0 for null, or 1 followed by the id.
        if (metryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metryId)
        }
        // smartValues is written last and read last. It shares its format with firmwareValues, so
        // only its position in the parcel tells the two apart.
        if (smartValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smartValues.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
