/*
 * Holds one stored calibration record, keyed for Gson by the @SerializedName names, with left and
 * right lists of per-band entries plus local-only fields that carry no serialized name. It can
 * cross a Parcel: writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the
 * same order, since a Parcel stores no field names. Nullable Ints and list elements get a leading
 * presence flag. Each list is written as a flag, its size, then the elements, and each element is
 * encoded by FrequencyBean's own writeToParcel and CREATOR.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Because itemLongClick is a constructor var, a data class includes it in equals and hashCode, so
 * changing it changes the record's equality.
 */
data class HistoryBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("left")
    val left: List<FrequencyBean?>?,
    @SerializedName("right")
    val right: List<FrequencyBean?>?,
    @SerializedName("mac")
    val mac: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("hasUse") //被使用次数
    val hasUse: Int?,
    @SerializedName("hasRead")//被读取次数
    val hasRead: Int?,
    @SerializedName("useStatus")//0保存当前状态，1配验还原状态
    val useStatus: Int?,
    @SerializedName("createdTime")
    val createdTime: String?,
    /** 0 hearing test, 1 and 2 the other test kinds (see HistoryAdapter2) */
    val metryType: Int = 0,
    val metryName: String? = null,
    val aliasName: String? = null,
    /** Local list state: 2 for the long-pressed row, 1 for the others */
    var itemLongClick: Int = 0
) : Parcelable {

    data class FrequencyBean(
        @SerializedName("freqBand")
        val freqBand: Int?,//频段
        @SerializedName("value")
        val value: Double?, // 校准值
        @SerializedName("level")
        val level: Int?//档位

    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<FrequencyBean> {
            // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
            override fun createFromParcel(parcel: Parcel): FrequencyBean {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value, in writeToParcel's order.
                return FrequencyBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<FrequencyBean?> {
                // Elements start as null and are filled by the Parcel machinery.
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: freqBand=3, value=null, level=2 writes the ints 1, 3, 0, 1, 2; value's double
         * is skipped entirely.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (freqBand == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(freqBand)
            }
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read at the same position in createFromParcel, or every later
     * read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (left == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader know how many elements follow. An empty list writes 1 then
            // 0 and is read back as an empty list, not null.
            parcel.writeInt(left.size)
            for (bean in left) {
                // A null element still takes a 0 flag, so list positions are kept.
                if (bean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The nested entry is written inline with no class marker, so the reader must
                    // know it is a FrequencyBean.
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        if (right == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(right.size)
            for (bean in right) {
                if (bean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        // writeString records null itself, so these strings need no presence flag.
        parcel.writeString(mac)
        parcel.writeString(model)
        if (hasUse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hasUse)
        }
        if (hasRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hasRead)
        }
        if (useStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(useStatus)
        }
        parcel.writeString(createdTime)
        // These non-null fields are written bare, with no flag.
        parcel.writeInt(metryType)
        parcel.writeString(metryName)
        parcel.writeString(aliasName)
        parcel.writeInt(itemLongClick)
    }

    companion object CREATOR : Parcelable.Creator<HistoryBean> {
        override fun createFromParcel(parcel: Parcel): HistoryBean {
            // Every read consumes the Parcel in writeToParcel's sequence, starting with id's flag.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val left: ArrayList<FrequencyBean?>?
            if (parcel.readInt() == 0) {
                left = null
            } else {
                val size = parcel.readInt()
                left = ArrayList(size)
                for (i in 0 until size) {
                    // A non-zero flag means the entry's bytes follow at the current position, so
                    // the nested CREATOR reads them in place.
                    left.add(if (parcel.readInt() == 0) null else FrequencyBean.CREATOR.createFromParcel(parcel))
                }
            }
            val right: ArrayList<FrequencyBean?>?
            if (parcel.readInt() == 0) {
                right = null
            } else {
                val size = parcel.readInt()
                right = ArrayList(size)
                for (i in 0 until size) {
                    right.add(if (parcel.readInt() == 0) null else FrequencyBean.CREATOR.createFromParcel(parcel))
                }
            }
            // The reads left in these arguments run left to right and match the writes after the
            // right list.
            return HistoryBean(
                id,
                left,
                right,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<HistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
