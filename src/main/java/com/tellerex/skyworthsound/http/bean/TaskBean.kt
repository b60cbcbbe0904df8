/*
 * Holds a task record from the HTTP layer, filled by Gson from the JSON keys and made Parcelable
 * so it can pass between Android components. Every field may be null. The strings go into the
 * parcel as nullable strings, but taskType needs a presence flag because a parcel int cannot hold
 * null.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskBean(
    @SerializedName("taskId")
    val taskId: String?,
    @SerializedName("taskType")
    val taskType: Int?,
    @SerializedName("taskParams")
    val taskParams: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a zero flag marks a missing type, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order; a null taskType writes a single 0,
     * and a value such as 2 writes 1 then 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        if (taskType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taskType)
        }
        parcel.writeString(taskParams)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskBean> {
        override fun createFromParcel(parcel: Parcel): TaskBean {
            return TaskBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
