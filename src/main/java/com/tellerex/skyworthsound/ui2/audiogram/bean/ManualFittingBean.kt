/*
 * Holds a list of manual-fitting records read from JSON through Gson field names and carries it
 * between Android components as a Parcelable. The outer bean writes a presence flag, an item
 * count, each Data record in turn and then audiogramId. Each Data record writes its own fields in
 * a fixed order, with an int flag before each nullable gain object and before hasUse. Every Parcel
 * constructor must read values in exactly the order its writeToParcel wrote them, because a Parcel
 * stores no field names.
 */
package com.tellerex.skyworthsound.ui2.audiogram.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain

data class ManualFittingBean(
    @SerializedName("items")
    val items: List<Data>?,
    @SerializedName("total")
    val audiogramId: Long,
) : Parcelable {
    /**
     * Mirrors writeToParcel: a flag of 0 means items was null; otherwise a count is followed by
     * that many Data records, then audiogramId. For example, two items are read as 1, 2, Data,
     * Data, long.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Data>(size)
            for (i in 0 until size) {
                list.add(Data.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and empty lists stay distinct. Null writes only 0, while an empty list writes 1 and
        // then a size of 0, so it reads back as an empty list rather than null.
        items.also {
            if (null == it) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (data in it) {
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeLong(audiogramId)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("id")
        val id: Long,
        @SerializedName("audiogramId")
        val audiogramId: Long,
        @SerializedName("operateSerial")
        val operateSerial: String,
        @SerializedName("operateName")
        val operateName: String,
        @SerializedName("adjustType")
        val adjustType: Int,
        @SerializedName("eqAdjustGain")
        val eqAdjustGain: RemoteFittingOperateListBean.OperateBean.CurrentGain?,
        @SerializedName("wdrcAdjustGain")
        val wdrcAdjustGain: WdrcAdjustGain?,
        @SerializedName("model")
        val model: String?,
        @SerializedName("modelName")
        var modelName: String? = "",
        @SerializedName("aliasName")
        var aliasName: String? = "",
        @SerializedName("brandName")
        var brandName: String? = "",
        @SerializedName("mac")
        val mac: String?,
        @SerializedName("clientType")
        val clientType: String?,
        @SerializedName("clientVersion")
        val clientVersion: String?,
        @SerializedName("firmwareVersion")
        val firmwareVersion: String?,
        @SerializedName("hasUse")
        val hasUse: Int?,
        @SerializedName("createdAt")
        val createdAt: String?,
    ) : Parcelable {
        /**
         * Each argument consumes the next value written by writeToParcel, so moving a field on
         * either side misreads every field after it. operateSerial and operateName are non-null
         * properties, so parcels written by this class never hold null there and the !! reads
         * succeed.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else RemoteFittingOperateListBean.OperateBean.CurrentGain.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else WdrcAdjustGain.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeLong(audiogramId)
            parcel.writeString(operateSerial)
            parcel.writeString(operateName)
            parcel.writeInt(adjustType)
            // A flag of 1 comes before the nested gain's own fields, and a flag of 0 stands alone.
            // The constructor reads this flag before handing the Parcel to the nested CREATOR.
            eqAdjustGain.also {
                if (null == it) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            wdrcAdjustGain.also {
                if (null == it) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // These strings need no flag, because writeString and readString carry null
            // themselves.
            parcel.writeString(model)
            parcel.writeString(modelName)
            parcel.writeString(aliasName)
            parcel.writeString(brandName)
            parcel.writeString(mac)
            parcel.writeString(clientType)
            parcel.writeString(clientVersion)
            parcel.writeString(firmwareVersion)
            // When set, hasUse takes two ints (1, then the value); when null, it takes one (0). So
            // hasUse = 0 is written as 1, 0 and reads back as 0, not null.
            hasUse.also {
                if (null == it) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
            parcel.writeString(createdAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The outer Parcel constructor calls Data.CREATOR directly for each list element, as well
         * as through the framework.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android rebuilds a ManualFittingBean through this CREATOR, which delegates to the Parcel
     * constructor above.
     */
    companion object CREATOR : Parcelable.Creator<ManualFittingBean> {
        override fun createFromParcel(parcel: Parcel): ManualFittingBean {
            return ManualFittingBean(parcel)
        }

        override fun newArray(size: Int): Array<ManualFittingBean?> {
            return arrayOfNulls(size)
        }
    }
}
