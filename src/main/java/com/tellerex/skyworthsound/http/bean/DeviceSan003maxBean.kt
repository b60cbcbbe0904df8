/*
 * Holds a settings message whose outer fields and nested groups map to JSON keys through Gson's
 * SerializedName, and can also be written to and read from an Android Parcel. Each class writes
 * its fields in a fixed order, and its CREATOR reads them back in that same order. Every nullable
 * field is written as an int presence flag (0 for null, 1 for present) followed by its value.
 * Nested objects are written inline by calling their own writeToParcel, and read back by calling
 * the matching CREATOR directly. Adding, removing or reordering a field therefore means changing
 * the writer and the reader together.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The outer message defaults type to "settings" and settingsType to "all"; content has no default,
 * so every caller must pass it, even if only as null.
 */
data class DeviceSan003maxBean(

    @SerializedName("type")
    var type: String = "settings",

    @SerializedName("settingsType")
    var settingsType: String = "all",

    @SerializedName("content")
    var content: Content?

) : Parcelable {
    /**
     * Returning 0 states that no field of this object is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is type, settingsType, a presence flag, and then Content's own fields laid out
     * flat with no class name or length prefix; the outer CREATOR reads exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(settingsType)
        // A 0 flag is the only thing written for a null content, so the reader must see it and
        // skip the Content read.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Content groups the per-device settings: left and right volume, scene, left and right
     * hearing-aid switches, multimedia output, wind noise (hs), noise reduction (nr) and the
     * wear-detection switch.
     */
    data class Content(
        @SerializedName("platform")
        var platform: String = "xy_hx",

        @SerializedName("modelName")
        var modelName: String?,

        // 左右 音量
        @SerializedName("volume")
        var volume: Volume?,

        // 场景
        @SerializedName("scene")
        var scene: Int?,

        // 助听开关
        @SerializedName("hearingAidSwitch")
        var hearingAidSwitch: HearingAidSwitch?,

        // 媒体输出
        @SerializedName("multimediaAid")
        var multimediaAid: DeviceYXBean.MultimediaAid?,

        // 风噪
        @SerializedName("hs")
        var hs: HS?,

        // 降噪
        @SerializedName("nr")
        var nr: NR?,

        /**
         * 佩戴检测开关
         */
        @SerializedName("earDetectionSwitch")
        var earDetectionSwitch: Boolean = false,

        ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in constructor order: platform, modelName, volume, scene,
         * hearingAidSwitch, multimediaAid, hs, nr, earDetectionSwitch. The CREATOR passes them to
         * the constructor positionally in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // platform is non-null, so a real string is always written here, and the reader's
            // non-null assertion on it holds.
            parcel.writeString(platform)
            // modelName may be null; writeString records null itself, so it needs no separate
            // presence flag.
            parcel.writeString(modelName)
            if (volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volume?.writeToParcel(parcel, flags)
            }
            // Example: scene = 3 writes 1 then 3; scene = null writes only 0, so the reader
            // consumes one int instead of two.
            if (scene == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The null check above rules out the 0 fallback. The elvis is there only because a
                // mutable property cannot be smart-cast to Int.
                parcel.writeInt(scene ?: 0)
            }
            if (hearingAidSwitch == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                hearingAidSwitch?.writeToParcel(parcel, flags)
            }
            if (multimediaAid == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                multimediaAid?.writeToParcel(parcel, flags)
            }
            if (hs == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                hs?.writeToParcel(parcel, flags)
            }
            if (nr == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                nr?.writeToParcel(parcel, flags)
            }
            // A non-nullable Boolean needs no presence flag and is stored as a single int, 1 for
            // true and 0 for false.
            parcel.writeInt(if (earDetectionSwitch) 1 else 0)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static Java field, which is where the Android
             * Parcelable machinery looks for it.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    // Each nullable argument reads its presence flag first and reads its payload
                    // only when the flag is non-zero. This keeps the parcel read position in step
                    // with what writeToParcel produced.
                    return Content(
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Volume was written inline by Content, so its fields are read here
                            // directly through Volume.CREATOR rather than through readParcelable.
                            Volume.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            HearingAidSwitch.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            DeviceYXBean.MultimediaAid.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            HS.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            NR.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readInt() != 0,
                    )
                }

                // newArray only allocates an array of nulls of the requested size; the framework
                // fills it.
                override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Volume carries separate left and right levels, each of which may be absent.
     */
    data class Volume(
        @SerializedName("left")
        var left: Int?,
        @SerializedName("right")
        var right: Int?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: left = 5 and right = null are written as the ints 1, 5, 0, which is three ints
         * in all.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(left ?: 0)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(right ?: 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Volume> {
                override fun createFromParcel(parcel: Parcel): Volume {
                    return Volume(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                    )
                }

                override fun newArray(size: Int): Array<Volume?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * HearingAidSwitch holds the on/off state for each side, and either side may be unknown
     * (null).
     */
    data class HearingAidSwitch(
        @SerializedName("left")
        var left: Boolean?,

        @SerializedName("right")
        var right: Boolean?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each side takes two ints when present and one when absent. For example, left = true and
         * right = false are written as 1, 1, 1, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (left == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (left == true) 1 else 0)
            }
            if (right == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (right == true) 1 else 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<HearingAidSwitch> {
                override fun createFromParcel(parcel: Parcel): HearingAidSwitch {
                    return HearingAidSwitch(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The stored int is compared against 0 instead of being read as a
                            // boolean, since the writer encoded true as 1.
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                    )
                }

                override fun newArray(size: Int): Array<HearingAidSwitch?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * HS pairs an optional enable flag with an optional level. Its parcel layout is the same as
     * NR's, but the two classes are kept separate.
     */
    data class HS(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("level")
        var level: Int?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: enable = false and level = 2 are written as 1, 0, 1, 2. A fully null HS is
         * written as 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable == true) 1 else 0)
            }
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level ?: 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<HS> {
                // The first pair of ints is read back as a Boolean and the second pair as an Int,
                // mirroring the write order.
                override fun createFromParcel(parcel: Parcel): HS {
                    return HS(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                    )
                }

                override fun newArray(size: Int): Array<HS?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * NR uses the same enable-and-level layout as HS, and its reader decodes the ints in the same
     * way.
     */
    data class NR(
        @SerializedName("enable")
        var enable: Boolean?,
        @SerializedName("level")
        var level: Int?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: enable = true and level = null are written as 1, 1, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (enable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (enable == true) 1 else 0)
            }
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level ?: 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<NR> {
                override fun createFromParcel(parcel: Parcel): NR {
                    return NR(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                    )
                }

                override fun newArray(size: Int): Array<NR?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The outer CREATOR rebuilds the message from the sequence written by the top-level
     * writeToParcel.
     */
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceSan003maxBean> {
            override fun createFromParcel(parcel: Parcel): DeviceSan003maxBean {
                return DeviceSan003maxBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Content.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<DeviceSan003maxBean?> = arrayOfNulls(size)
        }
    }
}
