/*
 * Holds an audiogram as left and right air-conduction points, optional bone-conduction points and
 * per-ear loss grades, and carries it between Android components as a Parcelable and through Gson
 * by the serialized names. getAudiogramBean builds one from a list of AudiogramEnterBean rows:
 * each row yields a Data point per ear via getData, whose reaction and masking flags come from
 * getHasReact and getHasScreen. getLoss averages each ear's thresholds into bands for the grades.
 * writeToParcel and Creator.createFromParcel must write and read fields in exactly the same order,
 * since the parcel holds no field names.
 */
package com.tellerex.skyworthsound.ui2.audiogram.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class AudiogramBean(
    @SerializedName("airLeftRes") public val airLeftRes: ArrayList<Data>,
    @SerializedName("airRightRes") public val airRightRes: ArrayList<Data>,
    @SerializedName("boneLeftRes") public val boneLeftRes: ArrayList<Data>?,
    @SerializedName("boneRightRes") public val boneRightRes: ArrayList<Data>?,
    @SerializedName("leftLoss") public val leftLoss: Loss,
    @SerializedName("rightLoss") public val rightLoss: Loss
) : Parcelable {

    /**
     * One measured point holding frequency, level and the two flags; its four fields are parcelled
     * in declaration order, with the booleans written as 1 or 0.
     */
    data class Data(
        @SerializedName("freqBand") public val freqBand: Long,//频率段
        @SerializedName("volume") public val volume: Float, //音量
        @SerializedName("hasReact") public val hasReact: Boolean, //是否有反应
        @SerializedName("hasScreen") public val hasScreen: Boolean//是否遮蔽
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(freqBand)
            dest.writeFloat(volume)
            dest.writeInt(if (hasReact) 1 else 0)
            dest.writeInt(if (hasScreen) 1 else 0)
        }

        /**
         * The companion is named CREATOR, so Android finds it as the static CREATOR field that
         * unparcels Data.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Loss(
        @SerializedName("lowFreqGrade") public val lowFreqGrade: String,
        @SerializedName("midFreqGrade") public val midFreqGrade: String,
        @SerializedName("highFreqGrade") public val highFreqGrade: String,
        @SerializedName("summaryGrade") public val summaryGrade: String
    ) : Parcelable {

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
            /**
             * Strings are read back in the order they were written; the !! throws if any read
             * returns null.
             */
            override fun createFromParcel(parcel: Parcel): Loss {
                return Loss(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Loss?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is each air list as a count followed by its points, then each bone list as a 0
     * flag when null or a 1 flag, a count and its points, then the left and right Loss; for
     * example, a null boneLeftRes writes only a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(airLeftRes.size)
        airLeftRes.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(airRightRes.size)
        airRightRes.forEach {
            it.writeToParcel(dest, flags)
        }
        if (boneLeftRes == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(boneLeftRes.size)
            boneLeftRes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (boneRightRes == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(boneRightRes.size)
            boneRightRes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        leftLoss.writeToParcel(dest, flags)
        rightLoss.writeToParcel(dest, flags)
    }

    /**
     * Reads in the same order as writeToParcel; each list's count drives repeat, and a 0 flag
     * yields null for a bone list without reading a count.
     */
    class Creator : Parcelable.Creator<AudiogramBean> {
        override fun createFromParcel(parcel: Parcel): AudiogramBean {
            return AudiogramBean(
                airLeftRes = arrayListOf<Data>().apply {
                    repeat(parcel.readInt()) {
                        add(Data.createFromParcel(parcel))
                    }
                },
                airRightRes = arrayListOf<Data>().apply {
                    repeat(parcel.readInt()) {
                        add(Data.createFromParcel(parcel))
                    }
                },
                boneLeftRes = if (parcel.readInt() == 0) null else arrayListOf<Data>().apply {
                    repeat(parcel.readInt()) {
                        add(Data.createFromParcel(parcel))
                    }
                },
                boneRightRes = if (parcel.readInt() == 0) null else arrayListOf<Data>().apply {
                    repeat(parcel.readInt()) {
                        add(Data.createFromParcel(parcel))
                    }
                },
                leftLoss = Loss.createFromParcel(parcel),
                rightLoss = Loss.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AudiogramBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudiogramBean> = Creator()

        @JvmStatic
        fun getAudiogramBean(list: ArrayList<AudiogramEnterBean>): AudiogramBean {
            val data0List = arrayListOf<AudiogramBean.Data>()
            val data1List = arrayListOf<AudiogramBean.Data>()
            // The bone lists start empty, not null, so an empty input gives empty bone lists.
            var data2List: ArrayList<AudiogramBean.Data>? = arrayListOf<AudiogramBean.Data>()
            var data3List: ArrayList<AudiogramBean.Data>? = arrayListOf<AudiogramBean.Data>()


            val loss0 = getLoss(true, list)
            val loss1 = getLoss(false, list)

            list.forEach { bean ->
                val data0 = getData(true, true, bean)
                val data1 = getData(true, false, bean)
                data0List.add(data0)
                data1List.add(data1)
                if (bean.boneOpen) {
                    val data2 = getData(false, true, bean)
                    val data3 = getData(false, false, bean)
                    data2List?.add(data2)
                    data3List?.add(data3)
                } else {
                    // Once any row has bone conduction closed, both bone lists become null for
                    // good: later rows add nothing through ?. and earlier points are dropped, so
                    // three open rows and one closed row yield null bone lists.
                    data2List = null
                    data3List = null
                }
            }

            return AudiogramBean(
                airLeftRes = data0List,
                airRightRes = data1List,
                boneLeftRes = data2List,
                boneRightRes = data3List,
                leftLoss = loss0,
                rightLoss = loss1
            )

        }

        /**
         * Averages one ear's air thresholds into three frequency bands: below 1000 Hz, 1000 to
         * 4000 Hz, and everything else, including anything above 4000 or negative. A fourth figure
         * sums the levels at 500, 1000, 2000 and 4000 Hz. The grades come from
         * AudiogramBean2.getGrade, not from the getGrade in this companion.
         */
        fun getLoss(isLeft: Boolean, list: ArrayList<AudiogramEnterBean>): AudiogramBean.Loss {
            var temp0 = 0
            var temp0value = 0
            var temp1 = 0
            var temp1value = 0
            var temp2 = 0
            var temp2value = 0
            var temp3value = 0
            list.forEach {
                if (isLeft) {
                    if (it.HZ.toInt() in 0..999) {
                        temp0value += it.airLeftValue
                        temp0++
                    } else if (it.HZ.toInt() in 1000..4000) {
                        temp1value += it.airLeftValue
                        temp1++
                    } else {
                        temp2value += it.airLeftValue
                        temp2++
                    }
                    if (it.HZ.toInt() == 500 || it.HZ.toInt() == 1000 || it.HZ.toInt() == 2000 || it.HZ.toInt() == 4000) {
                        temp3value += it.airLeftValue
                    }
                } else {
                    if (it.HZ.toInt() in 0..999) {
                        temp0value += it.airRightValue
                        temp0++
                    } else if (it.HZ.toInt() in 1000..4000) {
                        temp1value += it.airRightValue
                        temp1++
                    } else {
                        temp2value += it.airRightValue
                        temp2++
                    }
                    if (it.HZ.toInt() == 500 || it.HZ.toInt() == 1000 || it.HZ.toInt() == 2000 || it.HZ.toInt() == 4000) {
                        temp3value += it.airRightValue
                    }
                }
            }
            // Integer division truncates: for example, 25 and 30 dB at low frequencies give 55 / 2
            // = 27. A band with no rows keeps its sum of 0.
            temp0value = if (temp0 > 0) (temp0value / temp0) else temp0value
            temp1value = if (temp1 > 0) (temp1value / temp1) else temp1value
            temp2value = if (temp2 > 0) (temp2value / temp2) else temp2value
            // Always divided by four, whatever count was found: 20, 30, 40 and 50 dB give 140 / 4
            // = 35, while only the 500 and 1000 Hz values 20 and 30 give 50 / 4 = 12.
            temp3value /= 4


            return AudiogramBean.Loss("" + AudiogramBean2.getGrade(temp0value), "" + AudiogramBean2.getGrade(temp1value), "" + AudiogramBean2.getGrade(temp2value), AudiogramBean2.getGrade(temp3value))
        }

        /**
         * Maps a level in dB to a hearing-loss grade label in 15 dB steps from 20 to 94, with 95
         * to 1179 as the top grade. Values below 0 or above 1179 fall back to the same label as
         * the 0..19 range.
         */
        fun getGrade(value: Int): String {


            return if (value in 0..19) {
                "正常"
            } else if (value in 20..34) {
                "轻度听损"
            } else if (value in 35..49) {
                "中度听损"
            } else if (value in 50..64) {
                "中重度听损"
            } else if (value in 65..79) {
                "重度听损"
            } else if (value in 80..94) {
                "极重度听损"
            } else if (value in 95..1179) {
                "全聋"
            } else {
                "正常"
            }


        }

        /**
         * isair picks air or bone values and isLeft picks the ear. The frequency becomes the Long
         * freqBand and the level becomes the Float volume, and the row's type code for that same
         * channel feeds both flags.
         */
        fun getData(isair: Boolean, isLeft: Boolean, aeb: AudiogramEnterBean): AudiogramBean.Data {


            if (isLeft) {
                return if (isair) {
                    AudiogramBean.Data(aeb.HZ.toLong(), aeb.airLeftValue.toFloat(), getHasReact(aeb.airLeftType), getHasScreen(aeb.airLeftType))
                } else {
                    AudiogramBean.Data(aeb.HZ.toLong(), aeb.boneLeftValue.toFloat(), getHasReact(aeb.boneLeftType), getHasScreen(aeb.boneLeftType))
                }
            } else {
                return if (isair) {
                    AudiogramBean.Data(aeb.HZ.toLong(), aeb.airRightValue.toFloat(), getHasReact(aeb.airRightType), getHasScreen(aeb.airRightType))
                } else {
                    AudiogramBean.Data(aeb.HZ.toLong(), aeb.boneRightValue.toFloat(), getHasReact(aeb.boneRightType), getHasScreen(aeb.boneRightType))
                }
            }
        }

        /**
         * Type codes 0 and 1 count as a reaction; together with getHasScreen, 0 means reacted
         * unmasked, 1 reacted masked, 3 masked without reaction, and any other code neither.
         */
        fun getHasReact(type: Int): Boolean {

            return if (type == 0 || type == 1) {
                true
            } else {

                false
            }
        }

        fun getHasScreen(type: Int): Boolean {

            return if (type == 1 || type == 3) {
                true
            } else {
                false
            }
        }
    }
}
