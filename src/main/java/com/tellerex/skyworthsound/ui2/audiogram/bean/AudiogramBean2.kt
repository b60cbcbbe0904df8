/*
 * Holds an audiogram as two lists of per-frequency air-conduction results plus a loss grade per
 * ear, and carries it between Android components as a Parcelable. The companion builds it from
 * AudiogramEnterBean rows: each row becomes one Data per ear, and getLoss averages an ear's air
 * values by frequency band and maps each average through getGrade. Parceling writes the left list,
 * then the right list, then the two Loss objects, with each list prefixed by its size. The Creator
 * must read them back in exactly that order.
 */
package com.tellerex.skyworthsound.ui2.audiogram.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AudiogramBean2(
    @SerializedName("airLeftRes") val airLeftRes: ArrayList<Data>,
    @SerializedName("airRightRes") val airRightRes: ArrayList<Data>,
    @SerializedName("leftLoss") val leftLoss: Loss,
    @SerializedName("rightLoss") val rightLoss: Loss,
) : Parcelable {

    /**
     * Grade labels for one ear: one per band plus an overall grade, each a getGrade result. The
     * SerializedName keys fix the JSON field names Gson uses.
     */
    data class Loss(
        @SerializedName("lowFreqGrade") val lowFreqGrade: String,
        @SerializedName("midFreqGrade") val midFreqGrade: String,
        @SerializedName("highFreqGrade") val highFreqGrade: String,
        @SerializedName("summaryGrade") val summaryGrade: String,
    ) :
        Parcelable {

        /**
         * The four strings are written in declaration order. createFromParcel reads them back by
         * position, so reordering either side shifts every field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lowFreqGrade)
            parcel.writeString(midFreqGrade)
            parcel.writeString(highFreqGrade)
            parcel.writeString(summaryGrade)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Loss> {
            override fun createFromParcel(parcel: Parcel): Loss {
                // The !! assertions throw NullPointerException if the parcel holds a null string
                // at that position.
                return Loss(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Loss?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * One audiogram point: the test frequency, the level, and two flags that getHasReact and
     * getHasScreen derive from a result type.
     */
    data class Data(
        @SerializedName("freqBand") val freqBand: Long,
        @SerializedName("volume") val volume: Float,
        @SerializedName("hasReact") val hasReact: Boolean,//有无反应
        @SerializedName("hasScreen") val hasScreen: Boolean,//有无屏蔽动作

    ) : Parcelable {

        /**
         * Booleans are stored as the ints 1 or 0, and createFromParcel maps any nonzero int back
         * to true. Field order must match the read side.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(freqBand)
            parcel.writeFloat(volume)
            parcel.writeInt(if (hasReact) 1 else 0)
            parcel.writeInt(if (hasScreen) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many Data records to consume before the
        // right list begins. Each Data is written inline, with no header of its own.
        parcel.writeInt(airLeftRes.size)
        airLeftRes.forEach {

            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(airRightRes.size)
        airRightRes.forEach {

            it.writeToParcel(parcel, flags)
        }
        leftLoss.writeToParcel(parcel, flags)
        rightLoss.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the order writeToParcel wrote: left size and entries, right size and entries, then
     * the left and right Loss.
     */
    class Creator : Parcelable.Creator<AudiogramBean2> {

        override fun createFromParcel(parcel: Parcel): AudiogramBean2 {
            // The size also serves as the initial capacity. A size of 0 gives an empty list and
            // reads nothing more for that side.
            val list1Size = parcel.readInt()
            val airLeftRes = ArrayList<Data>(list1Size).apply {
                for (i in 0..<list1Size) {
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            }
            val list2Size = parcel.readInt()
            val airRightRes = ArrayList<Data>(list2Size).apply {
                for (i in 0..<list2Size) {
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            }
            val leftLoss = Loss.CREATOR.createFromParcel(parcel)
            val rightLoss = Loss.CREATOR.createFromParcel(parcel)
            return AudiogramBean2(airLeftRes, airRightRes, leftLoss, rightLoss)
        }

        override fun newArray(size: Int): Array<AudiogramBean2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudiogramBean2> = Creator()

        /**
         * Both losses are computed from the whole list before the loop runs. The loop then adds
         * one left and one right air Data per row, in list order. HZ is parsed with toLong, so a
         * non-numeric HZ throws NumberFormatException. An empty list gives empty air lists and
         * losses graded from 0.
         */
        @JvmStatic
        fun getAudiogramBean(list: ArrayList<AudiogramEnterBean>): AudiogramBean2 {
            val airLeftRes: ArrayList<Data> = ArrayList()
            val airRightRes: ArrayList<Data> = ArrayList()
            var boneLeftRes: ArrayList<Data>? = ArrayList()
            val boneRightRes: ArrayList<Data> = ArrayList()

            val leftLoss: Loss = getLoss(true, list)
            val rightLoss: Loss = getLoss(false, list)
            list.forEach {
                val dataLeftAir = Data(
                    it.HZ.toLong(), it.airLeftValue.toFloat(),
                    getHasReact(it.airLeftType), getHasScreen(it.airLeftType)
                )
                val dataRightAir = Data(
                    it.HZ.toLong(), it.airRightValue.toFloat(),
                    getHasReact(it.airRightType), getHasScreen(it.airRightType)
                )
                airLeftRes.add(dataLeftAir)
                airRightRes.add(dataRightAir)
                if (it.boneOpen) {
                    val dataLeftBone = Data(
                        it.HZ.toLong(), it.boneLeftValue.toFloat(),
                        getHasReact(it.boneLeftType), getHasScreen(it.boneLeftType)
                    )
                    val dataRightBone = Data(
                        it.HZ.toLong(), it.boneRightType.toFloat(),
                        getHasReact(it.boneRightType), getHasScreen(it.boneRightType)
                    )
                    boneLeftRes?.add(dataLeftBone)
                    boneLeftRes?.add(dataRightBone)
                } else {

                    boneLeftRes = null
                }
            }
            val audiogram =
                AudiogramBean2(airLeftRes, airRightRes, leftLoss, rightLoss)
            return audiogram
        }

        /**
         * Picks one of four ear and conduction combinations and applies the same type-to-flag
         * mapping as getAudiogramBean.
         */
        fun getData(
            isair: Boolean,
            isLeft: Boolean,
            aeb: AudiogramEnterBean,
        ): Data {
            return if (isLeft) {
                if (isair) Data(
                    aeb.HZ.toLong(), aeb.airLeftValue.toFloat(),
                    getHasReact(aeb.airLeftType), getHasScreen(aeb.airLeftType)
                )
                else Data(
                    aeb.HZ.toLong(), aeb.boneLeftValue.toFloat(),
                    getHasReact(aeb.boneLeftType), getHasScreen(aeb.boneLeftType)
                )
            } else {
                if (isair) Data(
                    aeb.HZ.toLong(), aeb.airRightValue.toFloat(),
                    getHasReact(aeb.airRightType), getHasScreen(aeb.airRightType)
                )
                else Data(
                    aeb.HZ.toLong(), aeb.boneRightValue.toFloat(),
                    getHasReact(aeb.boneRightType), getHasScreen(aeb.boneRightType)
                )
            }
        }

        /**
         * Averages one ear's air values by band. HZ below 1000 is low, 1000 to 4000 inclusive is
         * mid, and anything else, above 4000 or negative, is high. For example, 20 at 250 Hz and
         * 30 at 500 Hz give low = 50 / 2 = 25.
         */
        fun getLoss(isLeft: Boolean, list: ArrayList<AudiogramEnterBean>): Loss {
            var low = 0
            var lowCnt = 0
            var mid = 0
            var midCnt = 0
            var heigh = 0
            var heighCnt = 0
            var summary = 0
            list.forEach{
                if (isLeft) {
                    if (it.HZ.toInt() in 0..999) {
                        low += it.airLeftValue
                        lowCnt++
                    } else if (it.HZ.toInt() in 1000..4000) {
                        mid += it.airLeftValue
                        midCnt++
                    } else {
                        heigh += it.airLeftValue
                        heighCnt++
                    }
                    // The overall grade uses only the 500, 1000, 2000 and 4000 Hz values. These
                    // values also still count toward their band.
                    if (it.HZ.toInt() == 500 || it.HZ.toInt() == 1000 || it.HZ.toInt() == 2000 || it.HZ.toInt() == 4000) {
                        summary += it.airLeftValue
                    }
                } else {
                    if (it.HZ.toInt() in 0..999) {
                        low += it.airRightValue
                        lowCnt++
                    } else if (it.HZ.toInt() in 1000..4000) {
                        mid += it.airRightValue
                        midCnt++
                    } else {
                        heigh += it.airRightValue
                        heighCnt++
                    }
                    if (it.HZ.toInt() == 500 || it.HZ.toInt() == 1000 || it.HZ.toInt() == 2000 || it.HZ.toInt() == 4000) {
                        summary += it.airRightValue
                    }
                }
            }


            // Integer division truncates, so 25 and 30 average to 27. A band with no rows stays 0
            // and grades in 0..19.
            low = if (lowCnt > 0) low / lowCnt else low
            mid = if (midCnt > 0) mid / midCnt else mid
            heigh = if (heighCnt > 0) heigh / heighCnt else heigh


            // The summary is always divided by 4, however many of the four frequencies appear.
            // Values 30, 40, 50 and 60 give 180 / 4 = 45, graded in 35..49, while a single 500 Hz
            // value of 40 gives 10.
            val loss = Loss(
                getGrade(low).toString(), getGrade(mid).toString(),
                getGrade(heigh).toString(), getGrade(summary / 4)
            )
            return loss
        }

        /**
         * Maps a dB level to one of seven labels by inclusive ranges. Values below 0, such as an
         * unset row's -1, and values above 1179 fall to the else branch and get the same label as
         * 0..19.
         */
        fun getGrade(db: Int): String {
            val deg = db
            return when (deg) {
                in 0..19 -> "正常"
                in 20..34 -> "轻度听损"
                in 35..49 -> "中度听损"
                in 50..64 -> "中重度听损"
                in 65..79 -> "重度听损"
                in 80..94 -> "极重度听损"
                in 95..1179 -> "全聋"

                else -> "正常"
            }
        }

        /**
         * Result types 0 and 1 count as a response. Any other value, including -1, does not.
         */
        fun getHasReact(type: Int): Boolean {
            return type == 0 || type == 1
        }

        /**
         * Types 1 and 3 set the screen flag. So type 1 sets both flags, 3 sets only this one, 0
         * sets only the response flag, and 2 sets neither.
         */
        fun getHasScreen(type: Int): Boolean {
            return type == 1 || type == 3
        }
    }

}
