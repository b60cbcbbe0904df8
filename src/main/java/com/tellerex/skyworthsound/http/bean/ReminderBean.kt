/*
 * Tells whether to show a reminder dialog, which kind, and how many "don't remind again" taps
 * remain, as parsed by Gson, and passes these through a Parcel. All three fields are nullable, so
 * writeToParcel prefixes each with a presence flag and createFromParcel reads that flag before
 * deciding whether to read a value. equals and hashCode compare all three fields by value, nulls
 * included.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 查询是否提醒用户创建回访单
 */
data class ReminderBean(
    /**
     * 是否弹出提醒回访信息的对话框；true则弹窗
     */
    @SerializedName("showReminder") val showReminder: Boolean?,

    /**
     * 提醒弹窗类型：必传项
     * 1：首次提醒
     * 2：多次提醒
     */
    @SerializedName("reminderNo") val reminderNo: Int?,

    /**
     * 剩余可点"不再提醒"的次数
     */
    @SerializedName("remainingTimes") val remainingTimes: Int?,
) : Parcelable {

    override fun toString(): String {
        return "showReminder=$showReminder reminderNo=$reminderNo remainingTimes=$remainingTimes"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReminderBean) return false

        if (other.showReminder != showReminder) return false
        if (other.reminderNo != reminderNo) return false
        if (other.remainingTimes != remainingTimes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null field adds 0 and a Boolean adds 1231 for true or 1237 for false, so (true, 1, 2)
        // gives 31*(31*1231+1)+2 = 1183024.
        result = 31 * result + (showReminder.hashCode())
        result = 31 * result + (reminderNo.hashCode())
        result = 31 * result + (remainingTimes.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field is written as a flag int, 0 absent or 1 present, then the value only when
        // present: null writes one int, false writes 1 then 0, and reminderNo 2 writes 1 then 2.
        if (showReminder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showReminder == true) 1 else 0)
        }
        if (reminderNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reminderNo)
        }
        if (remainingTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingTimes)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReminderBean> {
        override fun createFromParcel(parcel: Parcel): ReminderBean {
            return ReminderBean(
                parcel.let {
                    // A 0 flag yields null and consumes no value int, so the next read is the
                    // following field's flag.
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
                },
                parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        it.readInt()
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReminderBean?> {
            return arrayOfNulls(size)
        }
    }
}
