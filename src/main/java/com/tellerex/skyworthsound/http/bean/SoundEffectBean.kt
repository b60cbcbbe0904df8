/*
 * Holds a sound effect's on/off switch, an enabled flag and an integer value, each possibly absent
 * in the JSON Gson parses, and passes them through a Parcel. writeToParcel and createFromParcel
 * share one layout: per field a presence int, then the value only when present, with Booleans
 * stored as 1 or 0. equals and hashCode compare all three fields by value, nulls included.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SoundEffectBean(
    /**
     * 开关: true-开、false-关
     */
    @SerializedName("switch") val switch: Boolean?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("value") val value: Int?,
) : Parcelable {

    override fun toString(): String {
        return "switch=$switch enabled=$enabled value=$value"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SoundEffectBean) return false

        if (other.switch != switch) return false
        if (other.enabled != enabled) return false
        if (other.value != value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null field adds 0, so (null, null, null) hashes to 0.
        result = 31 * result + (switch.hashCode())
        result = 31 * result + (enabled.hashCode())
        result = 31 * result + (value.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For switch=true, enabled=null, value=7 the parcel holds 1, 1, 0, 1, 7: five ints, since
        // the absent field writes only its flag.
        if (switch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (switch == true) 1 else 0)
        }
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled == true) 1 else 0)
        }
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<SoundEffectBean> {
        override fun createFromParcel(parcel: Parcel): SoundEffectBean {
            return SoundEffectBean(
                parcel.let {
                    // Reading the flag first keeps the read position aligned with what was
                    // written; a non-zero second int becomes true, so any value other than 0 reads
                    // back as true.
                    if (it.readInt() == 0) {
                        null
                    } else {
                        it.readInt() != 0
                    }
                },
                parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        it.readInt() != 0
                    }
                },
                parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        it.readInt()
                    }
                })
        }

        override fun newArray(size: Int): Array<SoundEffectBean?> {
            return arrayOfNulls(size)
        }
    }
}
