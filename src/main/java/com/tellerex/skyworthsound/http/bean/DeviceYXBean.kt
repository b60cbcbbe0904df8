/*
 * Models a device settings message as a tree of nested data classes. Gson maps the tree to and
 * from JSON through the @SerializedName keys, and Android can pass it between components as a
 * Parcel. DeviceYXBean holds two header strings and an optional Content, which holds per-feature
 * groups, most of them split into left and right halves. Every writeToParcel writes fields in
 * declaration order and every Parcel constructor reads them back in the same order, so the two
 * must always be changed together. Nested objects are written inline through the child's
 * writeToParcel and read back through the child's CREATOR, so one flat stream holds the whole
 * tree.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level message. type and settingsType default to fixed strings, so callers usually supply
 * only content. As a data class, copy is shallow: a copied bean shares the same Content instance
 * with the original.
 */
data class DeviceYXBean(
    @SerializedName("type")
    var type: String = "settings",
    @SerializedName("settingsType")
    var settingsType: String = "all",
    @SerializedName("content")
    var content: Content?
) : Parcelable {
    /**
     * Reads the stream that writeToParcel produces: the two header strings, then a presence int
     * that decides whether a Content follows. The !! makes a null string in either header position
     * throw NullPointerException. Kotlin evaluates constructor arguments left to right, which
     * keeps these reads in step with the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes type, settingsType, then the optional content; the Parcel constructor consumes
     * exactly this sequence. Flags are passed unchanged into the nested writers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(settingsType)
        // Nullable members are written as a presence flag followed by the value
        val content = this.content
        // A 0 flag tells the reader to stop after the flag. Nothing else is written here, so the
        // stream stays aligned for whatever the caller writes next.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported; the same holds for every
     * nested class below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling. createFromParcel only forwards to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DeviceYXBean> {
        override fun createFromParcel(parcel: Parcel): DeviceYXBean {
            return DeviceYXBean(parcel)
        }

        /**
         * Parcel uses this to allocate typed arrays; every slot starts as null and is filled by
         * the caller.
         */
        override fun newArray(size: Int): Array<DeviceYXBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Body of the settings message. Only platform and earDetectionSwitch are non-null with
     * defaults; every other member may be absent. The Kotlin property tnr travels under the JSON
     * key yxTnr, not under its own name.
     */
    data class Content(
        @SerializedName("platform")
        var platform: String = "yunxiang",
        @SerializedName("modelName")
        var modelName: String?,
        @SerializedName("volume")
        var volume: Volume?,
        @SerializedName("scene")
        var scene: Int?,
        @SerializedName("aidSoundEffect")
        var aidSoundEffect: Int?,
        @SerializedName("deviceButtonSwitch")
        var deviceButtonSwitch: Boolean?,
        @SerializedName("afc")
        var afc: Afc?,
        @SerializedName("yxTnr")
        var tnr: Tnr?,
        @SerializedName("multimediaAid")
        var multimediaAid: MultimediaAid?,
        @SerializedName("callAid")
        var callAid: CallAid?,
        @SerializedName("earDetectionSwitch")
        var earDetectionSwitch: Boolean = false,
    ) : Parcelable {
        /**
         * Mirrors writeToParcel field for field. platform must be non-null, while modelName may
         * come back null. Each nullable member is preceded by a presence int, and booleans arrive
         * as ints where any non-zero value means true. earDetectionSwitch comes last as a bare
         * int. For example, a Content with only scene = 3 set reads platform and a null modelName,
         * then the ints 0, 1, 3, 0, 0, 0, 0, 0, 0, and finally the switch int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Volume.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Afc.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Tnr.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MultimediaAid.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CallAid.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(platform)
            // writeString accepts null, so modelName needs no separate presence flag.
            parcel.writeString(modelName)
            // Each property is copied into a local so the smart cast to non-null applies. A var
            // property could otherwise change between the null check and the write.
            val volume = this.volume
            if (volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volume.writeToParcel(parcel, flags)
            }
            val scene = this.scene
            if (scene == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(scene)
            }
            val aidSoundEffect = this.aidSoundEffect
            if (aidSoundEffect == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(aidSoundEffect)
            }
            // A nullable Boolean takes two ints: presence, then 1 or 0.
            val deviceButtonSwitch = this.deviceButtonSwitch
            if (deviceButtonSwitch == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (deviceButtonSwitch) 1 else 0)
            }
            val afc = this.afc
            if (afc == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                afc.writeToParcel(parcel, flags)
            }
            val tnr = this.tnr
            if (tnr == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tnr.writeToParcel(parcel, flags)
            }
            val multimediaAid = this.multimediaAid
            if (multimediaAid == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                multimediaAid.writeToParcel(parcel, flags)
            }
            val callAid = this.callAid
            if (callAid == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                callAid.writeToParcel(parcel, flags)
            }
            // Non-nullable, so it is written without a presence flag, and the reader must read it
            // unconditionally as the final int.
            parcel.writeInt(if (earDetectionSwitch) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets Content be read on its own as well as inline from DeviceYXBean, which calls it
         * through Content.CREATOR after the presence flag.
         */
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
     * Optional left and right ints. Each side costs one int when absent and two when present, so
     * the record is two to four ints long.
     */
    data class Volume(
        @SerializedName("left")
        var left: Int?,
        @SerializedName("right")
        var right: Int?
    ) : Parcelable {
        /**
         * Example: Volume(left = 5, right = null) is written as 1, 5, 0. Here the first read sees
         * 1 and takes 5; the next sees 0 and leaves right null without reading further.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val left = this.left
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(left)
            }
            val right = this.right
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(right)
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
     * Per-side on/off pair stored as nullable Booleans, so each side has three states: unset, true
     * and false.
     */
    data class Afc(
        @SerializedName("left")
        var left: Boolean?,
        @SerializedName("right")
        var right: Boolean?
    ) : Parcelable {
        /**
         * Each side decodes a presence int and then a value int, where any non-zero value becomes
         * true.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val left = this.left
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (left) 1 else 0)
            }
            val right = this.right
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (right) 1 else 0)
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
     * Groups optional left and right TnrData; this is the type that Content sends under the yxTnr
     * key.
     */
    data class Tnr(
        @SerializedName("left")
        var left: TnrData?,
        @SerializedName("right")
        var right: TnrData?
    ) : Parcelable {
        /**
         * A side's presence flag decides whether TnrData's own constructor consumes the next three
         * to six ints.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TnrData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TnrData.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val left = this.left
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                left.writeToParcel(parcel, flags)
            }
            val right = this.right
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                right.writeToParcel(parcel, flags)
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


    /**
     * Per-side record of an enable switch plus two optional integers. No range is checked on
     * sensitivity or strength, so any Int passes through Gson and the Parcel unchanged.
     */
    data class TnrData(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("sensitivity")
        var sensitivity: Int?,
        @SerializedName("strength")
        var strength: Int?
    ) : Parcelable {
        /**
         * Reads three flagged values in the order enable, sensitivity, strength; each takes two
         * ints when present and one when absent.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val enable = this.enable
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable) 1 else 0)
            }
            val sensitivity = this.sensitivity
            if (sensitivity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sensitivity)
            }
            val strength = this.strength
            if (strength == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(strength)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TnrData> {
            override fun createFromParcel(parcel: Parcel): TnrData {
                return TnrData(parcel)
            }

            override fun newArray(size: Int): Array<TnrData?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Same left/right wrapper shape as Tnr and CallAid, here holding MultimediaAidData.
     */
    data class MultimediaAid(
        @SerializedName("left")
        var left: MultimediaAidData?,
        @SerializedName("right")
        var right: MultimediaAidData?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else MultimediaAidData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MultimediaAidData.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val left = this.left
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                left.writeToParcel(parcel, flags)
            }
            val right = this.right
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                right.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MultimediaAid> {
            override fun createFromParcel(parcel: Parcel): MultimediaAid {
                return MultimediaAid(parcel)
            }

            override fun newArray(size: Int): Array<MultimediaAid?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Enable switch plus an optional MixedMode. The field layout matches CallAidData and both nest
     * the same MixedMode type, so a change to MixedMode's parcel format affects both.
     */
    data class MultimediaAidData(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("mixedMode")
        var mixedMode: MixedMode?
    ) : Parcelable {
        /**
         * When flagged present, the nested MixedMode reads its own two to four ints from the
         * stream before this constructor returns.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else MixedMode.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val enable = this.enable
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable) 1 else 0)
            }
            val mixedMode = this.mixedMode
            if (mixedMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                mixedMode.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MultimediaAidData> {
            override fun createFromParcel(parcel: Parcel): MultimediaAidData {
                return MultimediaAidData(parcel)
            }

            override fun newArray(size: Int): Array<MultimediaAidData?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Left/right wrapper for CallAidData, parcelled the same way as MultimediaAid.
     */
    data class CallAid(
        @SerializedName("left")
        var left: CallAidData?,
        @SerializedName("right")
        var right: CallAidData?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else CallAidData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CallAidData.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val left = this.left
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                left.writeToParcel(parcel, flags)
            }
            val right = this.right
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                right.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CallAid> {
            override fun createFromParcel(parcel: Parcel): CallAid {
                return CallAid(parcel)
            }

            override fun newArray(size: Int): Array<CallAid?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class CallAidData(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("mixedMode")
        var mixedMode: MixedMode?
    ) : Parcelable {
        /**
         * Reads enable and then, if flagged, a MixedMode, matching writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else MixedMode.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val enable = this.enable
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable) 1 else 0)
            }
            val mixedMode = this.mixedMode
            if (mixedMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                mixedMode.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CallAidData> {
            override fun createFromParcel(parcel: Parcel): CallAidData {
                return CallAidData(parcel)
            }

            override fun newArray(size: Int): Array<CallAidData?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Leaf of the tree shared by MultimediaAidData and CallAidData: an optional switch and an
     * optional gain integer, written with the same presence-flag pairs as the other leaves.
     */
    data class MixedMode(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("gain")
        var gain: Int?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        /**
         * Example: MixedMode(enable = true, gain = null) writes 1, 1, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val enable = this.enable
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable) 1 else 0)
            }
            val gain = this.gain
            if (gain == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(gain)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * As with every class here, the CREATOR only forwards to the Parcel constructor, which is
         * where the read order lives.
         */
        companion object CREATOR : Parcelable.Creator<MixedMode> {
            override fun createFromParcel(parcel: Parcel): MixedMode {
                return MixedMode(parcel)
            }

            override fun newArray(size: Int): Array<MixedMode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
