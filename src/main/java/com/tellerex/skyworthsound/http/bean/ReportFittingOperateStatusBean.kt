/*
 * Carries the result of a fitting operation as parsed by Gson: a reservation id, an apply order
 * id, an operate id, and result codes for the left ear, the right ear and data saving, and passes
 * it through a Parcel. Every field is a non-null primitive, so the parcel holds one long then five
 * ints with no presence flags. equals and hashCode compare all six fields by value.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportFittingOperateStatusBean(
    @SerializedName("reservationId") val reservationId: Long,//预约id
    @SerializedName("applyOrderId") val applyOrderId: Int,//申请单号
    @SerializedName("operateId") val operateId: Int,//请求id
    @SerializedName("leftApplySuccess") val leftApplySuccess: Int,//左耳推送结果
    @SerializedName("rightApplySuccess") val rightApplySuccess: Int,//右耳推送结果
    @SerializedName("saveDataSuccess") val saveDataSuccess: Int,//数据保存结果
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportFittingOperateStatusBean) return false

        if (other.reservationId != reservationId) return false
        if (other.applyOrderId != applyOrderId) return false
        if (other.operateId != operateId) return false
        if (other.leftApplySuccess != leftApplySuccess) return false
        if (other.rightApplySuccess != rightApplySuccess) return false
        if (other.saveDataSuccess != saveDataSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // reservationId hashes as its high and low 32 bits XORed and each Int hashes to itself, so
        // reservationId 5 with all other fields 0 gives 5 times 31 to the fifth, 143145755.
        result = 31 * result + (reservationId.hashCode())
        result = 31 * result + (applyOrderId.hashCode())
        result = 31 * result + (operateId.hashCode())
        result = 31 * result + (leftApplySuccess.hashCode())
        result = 31 * result + (rightApplySuccess.hashCode())
        result = 31 * result + (saveDataSuccess.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order long, applyOrderId, operateId, left, right, save must match createFromParcel
        // exactly, since the reads carry no field names.
        parcel.writeLong(reservationId)
        parcel.writeInt(applyOrderId)
        parcel.writeInt(operateId)
        parcel.writeInt(leftApplySuccess)
        parcel.writeInt(rightApplySuccess)
        parcel.writeInt(saveDataSuccess)
    }

    companion object CREATOR : Parcelable.Creator<ReportFittingOperateStatusBean> {
        override fun createFromParcel(parcel: Parcel): ReportFittingOperateStatusBean {
            return ReportFittingOperateStatusBean(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ReportFittingOperateStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
