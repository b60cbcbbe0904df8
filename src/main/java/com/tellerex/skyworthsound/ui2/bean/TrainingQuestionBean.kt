/*
 * Training question that Gson fills from its serialized names and that can be sent through a
 * Parcel. writeToParcel and CREATOR must walk the eight fields in one order. The nullable select
 * gets a presence flag so that null survives the round trip. isValidity, select, isImage and
 * mediaUrl stay mutable so they can change after loading.
 */
package com.tellerex.skyworthsound.ui2.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrainingQuestionBean(
    @SerializedName("id")
    val id: Int,  //题号
    @SerializedName("question")
    val question: String,  //题目
    @SerializedName("questionImage")
    val questionImage: ArrayList<String>,
    @SerializedName("answer")
    val answer: String,    //答案
    @SerializedName("isValidity")
    var isValidity: Boolean,   //是否有效
    @SerializedName("select")
    var select: Int?,            //选择了哪一个
    @SerializedName("isImage")
    var isImage: Boolean,
    @SerializedName("mediaUrl")
    var mediaUrl: String
) : Parcelable {

    /**
     * The field order here is the contract that createFromParcel depends on; adding or moving a
     * field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        // Writes the image list as a string list, which createStringArrayList reads back into a
        // new ArrayList.
        parcel.writeStringList(questionImage)
        parcel.writeString(answer)
        parcel.writeInt(if (isValidity) 1 else 0)
        // a null select is written as 0; otherwise a 1 flag precedes the value
        val select = this.select
        if (select == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(select)
        }
        // Booleans travel as 1 or 0 ints.
        parcel.writeInt(if (isImage) 1 else 0)
        parcel.writeString(mediaUrl)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrainingQuestionBean> {

            // Reads the fields in write order. For select, a stream of 0 gives null, and a stream
            // of 1 then 2 gives 2. A null string or list throws.
            override fun createFromParcel(parcel: Parcel): TrainingQuestionBean {
                return TrainingQuestionBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<TrainingQuestionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
