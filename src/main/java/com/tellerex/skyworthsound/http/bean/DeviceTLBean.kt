/*
 * Holds a device settings message, with JSON keys set through Gson's SerializedName, that can also
 * travel between Android components as a Parcelable. DeviceTLBean wraps an optional Content, which
 * holds a scene number, an ear-detection flag and optional left/right pairs for volume, hearing
 * aid, afc and tnr. Every class writes its fields in a fixed order, and its Parcel constructor
 * reads them back in that same order. Each nullable value is preceded by a presence int (1
 * present, 0 null), and Booleans are stored as ints. Nested objects are written inline inside the
 * parent's stream, so any change to one writer must be matched in its reader.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The defaults for type and settingsType apply only when Kotlin callers leave those arguments out.
 * The Parcel constructor always passes values read from the parcel.
 */
data class DeviceTLBean(
    @SerializedName("type")
    var type: String = "settings",
    @SerializedName("settingsType")
    var settingsType: String = "all",
    @SerializedName("content")
    var content: Content?
) : Parcelable {
    /**
     * Reads type, then settingsType, then a presence flag that decides whether a Content follows.
     * The `!!` throws NullPointerException if a null string was written in either slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
    )

    /**
     * The tnr property maps to the JSON key "tlTnr", so JSON produced or read through Gson uses
     * that key rather than the property name.
     */
    data class Content(
        @SerializedName("platform")
        var platform: String = "tianlai",
        @SerializedName("modelName")
        var modelName: String?,
        @SerializedName("volume")
        var volume: Volume?,
        @SerializedName("scene")
        var scene: Int?,
        @SerializedName("hearingAidSwitch")
        var hearingAidSwitch: HearingAidSwitch?,
        @SerializedName("afc")
        var afc: Afc?,
        @SerializedName("tlTnr")
        var tnr: Tnr?,
        @SerializedName("earDetectionSwitch")
        var earDetectionSwitch: Boolean = false
    ) : Parcelable {
        // modelName is read without a presence flag because readString can return null on its own.
        // Each later nullable field first reads a flag. For example, scene = 3 is stored as the
        // ints 1, 3, while a null scene is stored as a single 0.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Volume.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else HearingAidSwitch.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Afc.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Tnr.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        // The write order must match the constructor's read order exactly. A single swapped pair
        // shifts every later read, which can turn a flag into a value or make a nested read fail.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(platform)
            parcel.writeString(modelName)
            if (volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The `!!` follows the null check because mutable var properties cannot be
                // smart-cast.
                volume!!.writeToParcel(parcel, flags)
            }
            if (scene == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(scene!!)
            }
            if (hearingAidSwitch == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                hearingAidSwitch!!.writeToParcel(parcel, flags)
            }
            if (afc == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                afc!!.writeToParcel(parcel, flags)
            }
            if (tnr == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tnr!!.writeToParcel(parcel, flags)
            }
            // Stored as an int: true becomes 1, and the reader treats any nonzero value as true.
            parcel.writeInt(if (earDetectionSwitch) 1 else 0)
        }

        // Returns 0 because no field carries file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // A companion named CREATOR is exposed as the static CREATOR field that Android's
        // Parcelable mechanism looks up to rebuild instances.
        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each side costs one int when null and two ints when present. For example, left = 5 and right
     * = null are written as 1, 5, 0.
     */
    data class Volume(
        @SerializedName("left")
        var left: Int?,
        @SerializedName("right")
        var right: Int?
    ) : Parcelable {
        /**
         * Reads left then right, matching the order used in writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(left!!)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(right!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Volume> {
            override fun createFromParcel(parcel: Parcel): Volume {
                return Volume(parcel)
            }

            override fun newArray(size: Int): Array<Volume?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each side is stored as a presence flag followed by 1 or 0. For example, left = true and
     * right = false give 1, 1, 1, 0, and a null left followed by right = true gives 0, 1, 1.
     */
    data class HearingAidSwitch(
        @SerializedName("left")
        var left: Boolean?,
        @SerializedName("right")
        var right: Boolean?
    ) : Parcelable {
        /**
         * Reading checks the presence flag first and only then reads the value int. This keeps
         * null apart from false.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (left!!) 1 else 0)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (right!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HearingAidSwitch> {
            override fun createFromParcel(parcel: Parcel): HearingAidSwitch {
                return HearingAidSwitch(parcel)
            }

            override fun newArray(size: Int): Array<HearingAidSwitch?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same nullable Boolean pair layout as HearingAidSwitch, with presence flag then 1/0
     * per side, left first.
     */
    data class Afc(
        @SerializedName("left")
        var left: Boolean?,
        @SerializedName("right")
        var right: Boolean?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (left!!) 1 else 0)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (right!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Afc> {
            override fun createFromParcel(parcel: Parcel): Afc {
                return Afc(parcel)
            }

            override fun newArray(size: Int): Array<Afc?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same flag-plus-value layout as HearingAidSwitch and Afc, so the three classes can
     * change independently only if each keeps its writer and reader in step.
     */
    data class Tnr(
        @SerializedName("left")
        var left: Boolean?,
        @SerializedName("right")
        var right: Boolean?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (left!!) 1 else 0)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (right!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tnr> {
            override fun createFromParcel(parcel: Parcel): Tnr {
                return Tnr(parcel)
            }

            override fun newArray(size: Int): Array<Tnr?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, settingsType, then a presence flag, and then Content inline in the same parcel.
     * The secondary constructor reads them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(settingsType)
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Content writes its own fields straight after the flag. The outer reader therefore
            // hands the same parcel position to Content.CREATOR.
            content!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Builds instances through the Parcel constructor. newArray returns an all-null array of the
     * requested size for Parcel's array helpers.
     */
    companion object CREATOR : Parcelable.Creator<DeviceTLBean> {
        override fun createFromParcel(parcel: Parcel): DeviceTLBean {
            return DeviceTLBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceTLBean?> {
            return arrayOfNulls(size)
        }
    }
}
