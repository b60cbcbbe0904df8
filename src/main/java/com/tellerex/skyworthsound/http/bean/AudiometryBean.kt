/*
 * Carries an audiometry id and a first-audiometry flag, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must keep the same order: the id
 * first, then the flag encoded as an int.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AudiometryBean(
    @SerializedName("audiometryId")
    val audiometryId: Int,
    @SerializedName("firstAudiometry")
    val firstAudiometry: Boolean
) : Parcelable {

    override fun toString(): String {


        return "audiometryId=${audiometryId} firstAudiometry=${firstAudiometry} "
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.let {
            it.writeInt(audiometryId)
            // true is written as 1 and false as 0. createFromParcel treats any non-zero value as
            // true.
            it.writeInt(if (firstAudiometry) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudiometryBean) return false

        if (audiometryId != other.audiometryId) return false
        if (firstAudiometry != other.firstAudiometry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = audiometryId.hashCode()
        // A Boolean hashes as 1231 for true and 1237 for false, so id 5 with true gives 31*5+1231
        // = 1386.
        result = 31 * result + firstAudiometry.hashCode()
        return result
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudiometryBean> = object : Parcelable.Creator<AudiometryBean> {
            override fun createFromParcel(source: Parcel): AudiometryBean {
                val id = source.readInt()
                val first = source.readInt() != 0
                return AudiometryBean(id, first)
            }

            override fun newArray(size: Int): Array<AudiometryBean?> = arrayOfNulls(size)
        }

    }
}
