/*
 * Models a report body that Gson turns into JSON, with each annotated property written under the
 * key named in its annotation. The two gain blocks are nullable, so a report can carry either
 * block, both or neither, and Gson leaves out null fields by default.
 */
package com.tellerex.skyworthsound.http.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReportFirmwareDataBean(
    @SerializedName("model") var model: String,
    @SerializedName("mac") var mac: String,
    @SerializedName("sceneMode") var sceneMode: Int,
    @SerializedName("denoisingMode") var denoisingMode: Int,
    @SerializedName("leftLossLevel") var leftLossLevel: Int,
    @SerializedName("rightLossLevel") var rightLossLevel: Int,
    @SerializedName("yxGains") var yxGains: YXGains?,
    @SerializedName("tlGains") var tlGains: TLGains?
) {
    /**
     * Each side holds one flat list of named frequency values plus its own on flag.
     */
    data class YXGains(
        @SerializedName("leftEar") var leftEars: ArrayList<LeftEar>,
        @SerializedName("isLeftOn") var isLeftOn: Boolean,
        @SerializedName("rightEar") var rightEars: ArrayList<RightEar>,
        @SerializedName("isRightOn") var isRightOn: Boolean
    )

    data class LeftEar(
        @SerializedName("freqName") var freqName: String,
        @SerializedName("freqVal") var freqVal: Float
    )

    data class RightEar(
        @SerializedName("freqName") var freqName: String,
        @SerializedName("freqVal") var freqVal: Float
    )

    /**
     * Each side splits its values into four nested lists.
     */
    data class TLGains(
        @SerializedName("leftEar") var leftEars: TlLeftEar,
        @SerializedName("rightEar") var rightEars: TlRightEar,
    )

    data class TlLeftEar(
        @SerializedName("mpoList") var mpoList: MpoList,
        @SerializedName("lowList") var lowList: LowList,
        @SerializedName("midList") var midList: MidList,
        @SerializedName("highList") var highList: HighList
    )

    data class TlRightEar(
        @SerializedName("mpoList") var mpoList: MpoList,
        @SerializedName("lowList") var lowList: LowList,
        @SerializedName("midList") var midList: MidList,
        @SerializedName("highList") var highList: HighList
    )

    /**
     * These wrappers have no annotation, so Gson writes the property name "ears" as the key. All
     * four wrappers reuse LeftEar entries, even when used for the right ear.
     */
    data class MpoList(var ears: ArrayList<LeftEar>)
    data class LowList(var ears: ArrayList<LeftEar>)
    data class MidList(var ears: ArrayList<LeftEar>)
    data class HighList(var ears: ArrayList<LeftEar>)
}
