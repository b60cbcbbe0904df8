/*
 * One interface covers every operation the app runs on an aid: scanning, binding and connecting,
 * then a setter and a getter for each setting group. Each getter hands its result to a
 * ComBaseCallBack typed with that group's bean. Most setters take only the new values and return
 * nothing.
 */
package com.tellerex.skyworthsound.yuanxiang.callback;

import android.app.Activity;
import android.content.Context;

import com.tellerex.skyworthsound.yuanxiang.YxBLEDevices;
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LightSensingBean;
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean;
import com.tellerex.skyworthsound.yuanxiang.bean.MusicEQConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean;
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean;
import com.tellerex.skyworthsound.yuanxiang.bean.WNRBeamFormingBean;

import java.util.List;

/**
 * Description：助听器的通用操作（扫描、绑定、连接、音量、模式、EQ、AFC、降噪、多媒体、测听与验配）
 */
public interface HearBaseCallBack {
    /**
     * Takes an Activity rather than a plain Context. The devices found arrive as a list through
     * callBack.
     */
    void startScan(Activity activity, String deviceType, ComBaseCallBack<List<YxBLEDevices>> callBack);

    void stopScan();

    /**
     * bind and connect take the same arguments: a context, the isSpp flag and a YxBLEDevices
     * entry.
     */
    void bind(Context context, boolean isSpp, YxBLEDevices devices);

    void connect(Context context, boolean isSpp, YxBLEDevices devices);

    void autoConnect(Context context);

    void disConnect();

    void unBind();

    void reSetDevice();

    /**
     * Takes the same isSync flag and left and right volume indexes as
     * LeftRightSeekBarCallBack.setAction, without its leftOrRight.
     */
    void setLevelAndVolume(boolean isSync, int volumeIndexLeft, int volumeIndexRight);

    void getLevelAndVolume(ComBaseCallBack<LevelVolumeConfigBean> callBack);

    void getDeviceInfo(ComBaseCallBack<HearDeviceConfigBean> callBack);

    void setModeConfig(HearModeConfigBean config);

    void getModeConfig(ComBaseCallBack<HearModeConfigBean> callBack);

    void setUserEQTable(UserEQTableBean bean);

    void getUserEQTable(ComBaseCallBack<UserEQTableBean> callBack);

    void setAFCConfig(AFCConfigBean configBean);

    void getAFCConfig(ComBaseCallBack<AFCConfigBean> callBack);

    void setINRConfig(INRConfigBean configBean);

    void getINRConfig(ComBaseCallBack<INRConfigBean> callBack);

    void setMusicEQConfig(MusicEQConfigBean configBean);

    void getMusicEQConfig(ComBaseCallBack<MusicEQConfigBean> callBack);

    void setWNRBeamForming(WNRBeamFormingBean beamFormingBean);

    void getWNRBeamForming(ComBaseCallBack<WNRBeamFormingBean> callBack);

    void setMultimediaConfig(MixModeBean mixModeBean);

    void getMultimediaConfig(ComBaseCallBack<MixModeBean> callBack);

    /**
     * Takes the ear, a frequency in hertz, a level in dB and a SpeakerReferenceBean of the type
     * that getMaxSound delivers. stopBeep ends the tone.
     */
    void playBeep(boolean isLeft, int hertz, int dB, SpeakerReferenceBean bean);

    void stopBeep();

    void getMaxSound(ComBaseCallBack<SpeakerReferenceBean> callBack);

    /**
     * Levels and gains travel as raw bytes. These two setters are the only ones here that report
     * their outcome, through a Boolean callback.
     */
    void setHALevel(byte leftLevel, byte rightLevel, ComBaseCallBack<Boolean> callBack);

    void setHAUserGain(byte[] gainsData, ComBaseCallBack<Boolean> callBack);

    /**
     * The status is a single byte. getLightSensing reads the setting back as a LightSensingBean.
     */
    void setLightSensing(byte status);

    void getLightSensing(ComBaseCallBack<LightSensingBean> callBack);
}
