/*
 * Holds one speech enhancement level, 0 off up to 3 strong per its field comment, parsed by Gson
 * and passed through a Parcel as a single int. equals, hashCode and toString all depend on that
 * level alone.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpeechBean(
    @SerializedName("level") val level: Int,//语音增强水平：0-关、1-弱、2-中、3-强
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SpeechBean) return false

        if (other.level != level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // With one Int field the hash equals the level itself: level 3 gives 31*0+3 = 3.
        result = 31 * result + (level.hashCode())
        return result
    }

    override fun toString(): String {
        return "SpeechBean(level=$level)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this single int back unchecked, so any int round-trips.
        parcel.writeInt(level)
    }

    companion object CREATOR : Parcelable.Creator<SpeechBean> {
        override fun createFromParcel(parcel: Parcel): SpeechBean {
            return SpeechBean(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpeechBean?> {
            return arrayOfNulls(size)
        }
    }
}
