/*
 * Implements HearBaseCallBack, the hearing-device control contract. That contract covers scanning,
 * bind, connect, auto-connect, disconnect, unbind and reset, plus paired set and get calls for
 * level and volume, mode, user EQ, AFC, INR, music EQ, WNR beam forming, multimedia and light
 * sensing. The setters take a bean or raw values and return nothing. The getters hand their result
 * to a ComBaseCallBack typed to the matching bean. The companion constant and OnResultCallback sit
 * alongside the interface members.
 */
package com.tellerex.skyworthsound.yuanxiang

import android.app.Activity
import android.content.Context

import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.bean.MusicEQConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.bean.WNRBeamFormingBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.tellerex.skyworthsound.yuanxiang.callback.HearBaseCallBack

class YxManagement2 : HearBaseCallBack {

    companion object {
        /**
         * This is a const val in a companion object, so Java code reads it as the static field
         * YxManagement2.DATA_TIMEOUT.
         */
        const val DATA_TIMEOUT = -1
    }

    /**
     * This callback has only an error path, which carries a numeric code and a message. It has no
     * success method.
     */
    interface OnResultCallback {

        fun onError(errorCode: Int, errorMsg: String)

    }

    /**
     * The scan is filtered by deviceType and reports the devices it finds as a List<YxBLEDevices>
     * through the callback.
     */
    override fun startScan(activity: Activity, deviceType: String, callBack: ComBaseCallBack<List<YxBLEDevices>>) {
        TODO("Not yet implemented")
    }

    override fun stopScan() {
        TODO("Not yet implemented")
    }

    /**
     * Both bind and connect take the target YxBLEDevices together with the isSpp flag.
     */
    override fun bind(context: Context, isSpp: Boolean, devices: YxBLEDevices) {
        TODO("Not yet implemented")
    }

    override fun connect(context: Context, isSpp: Boolean, devices: YxBLEDevices) {
        TODO("Not yet implemented")
    }

    override fun autoConnect(context: Context) {
        TODO("Not yet implemented")
    }

    override fun disConnect() {
        TODO("Not yet implemented")
    }

    override fun unBind() {
        TODO("Not yet implemented")
    }

    override fun reSetDevice() {
        TODO("Not yet implemented")
    }

    /**
     * The left and right volume indexes are passed separately, and isSync is passed along with
     * them.
     */
    override fun setLevelAndVolume(isSync: Boolean, volumeIndexLeft: Int, volumeIndexRight: Int) {
        TODO("Not yet implemented")
    }

    override fun getLevelAndVolume(callBack: ComBaseCallBack<LevelVolumeConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun getDeviceInfo(callBack: ComBaseCallBack<HearDeviceConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun setModeConfig(config: HearModeConfigBean) {
        TODO("Not yet implemented")
    }

    override fun getModeConfig(callBack: ComBaseCallBack<HearModeConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun setUserEQTable(bean: UserEQTableBean) {
        TODO("Not yet implemented")
    }

    override fun getUserEQTable(callBack: ComBaseCallBack<UserEQTableBean>) {
        TODO("Not yet implemented")
    }

    override fun setAFCConfig(configBean: AFCConfigBean) {
        TODO("Not yet implemented")
    }

    override fun getAFCConfig(callBack: ComBaseCallBack<AFCConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun setINRConfig(configBean: INRConfigBean) {
        TODO("Not yet implemented")
    }

    override fun getINRConfig(callBack: ComBaseCallBack<INRConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun setMusicEQConfig(configBean: MusicEQConfigBean) {
        TODO("Not yet implemented")
    }

    override fun getMusicEQConfig(callBack: ComBaseCallBack<MusicEQConfigBean>) {
        TODO("Not yet implemented")
    }

    override fun setWNRBeamForming(beamFormingBean: WNRBeamFormingBean) {
        TODO("Not yet implemented")
    }

    override fun getWNRBeamForming(callBack: ComBaseCallBack<WNRBeamFormingBean>) {
        TODO("Not yet implemented")
    }

    override fun setMultimediaConfig(mixModeBean: MixModeBean) {
        TODO("Not yet implemented")
    }

    override fun getMultimediaConfig(callBack: ComBaseCallBack<MixModeBean>) {
        TODO("Not yet implemented")
    }

    /**
     * A beep is played on one side only, chosen by isLeft, at the given frequency and dB level.
     * The SpeakerReferenceBean is passed along with the tone.
     */
    override fun playBeep(isLeft: Boolean, hertz: Int, dB: Int, bean: SpeakerReferenceBean) {
        TODO("Not yet implemented")
    }

    override fun stopBeep() {
        TODO("Not yet implemented")
    }

    override fun getMaxSound(callBack: ComBaseCallBack<SpeakerReferenceBean>) {
        TODO("Not yet implemented")
    }

    /**
     * The side levels are passed as single bytes, and the result is reported through the Boolean
     * callback.
     */
    override fun setHALevel(leftLevel: Byte, rightLevel: Byte, callBack: ComBaseCallBack<Boolean>) {
        TODO("Not yet implemented")
    }

    /**
     * The gains are passed as a raw byte array, and the result is reported through the Boolean
     * callback.
     */
    override fun setHAUserGain(gainsData: ByteArray, callBack: ComBaseCallBack<Boolean>) {
        TODO("Not yet implemented")
    }

    override fun setLightSensing(status: Byte) {
        TODO("Not yet implemented")
    }

    override fun getLightSensing(callBack: ComBaseCallBack<LightSensingBean>) {
        TODO("Not yet implemented")
    }

}
