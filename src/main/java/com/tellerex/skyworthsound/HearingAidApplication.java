/*
 * Keeps app-wide state in the Application object, so screens share it through getters and setters
 * instead of passing it between Activities. onCreate lets BaseApplication set itself up first,
 * then starts the utility, language, download and BLE libraries before any screen runs. The
 * collection fields are final and handed out by reference, so callers change them in place. The
 * use-time array and the config beans are instead replaced through their setters. State here lasts
 * only as long as the process, and nothing in this class saves or restores it.
 */
package com.tellerex.skyworthsound;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.liulishuo.filedownloader.FileDownloader;
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean;
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean;
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean;
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import cn.zennelia.base.BaseApplication;
import cn.zennelia.base.utils.CommonUtil;
import cn.zennelia.base.utils.Language;

/**
 * The app's Application: starts the SDKs the screens rely on and keeps the state they share
 * across screens (device settings, tinnitus players, audiogram entry, bound devices, user).
 */
public class HearingAidApplication extends BaseApplication {

    /** 当前场景模式、助听器总开关及左右耳状态 */
    private int mSceneMode = 0;
    /**
     * The master status starts at 0 and each ear starts at 1. The setters store any int they are
     * given, with no range check.
     */
    private int mHearingAidStatus = 0;
    private int mLeftHearingAidStatus = 1;
    private int mRightHearingAidStatus = 1;
    /** 各场景使用时长：左耳 0-3，右耳 4-7 */
    private int[] sceneUseTimes = new int[8];
    /**
     * Starts true in each new process. Only setFrist changes it, and nothing here persists it.
     */
    private boolean isFrist = true;

    /** 耳鸣：音量、选中图标、行 id 与声音序号、播放器、选择顺序 */
    private final List<Integer> volumes = new ArrayList<>();
    /**
     * Hashtable throws NullPointerException on a null key or value, so no null views or ids may be
     * put into selectids, selectRids or idmaps.
     */
    private final Hashtable<Integer, ImageView> selectids = new Hashtable<>();
    private final Hashtable<Integer, View> selectRids = new Hashtable<>();
    private final Hashtable<Integer, Integer> idmaps = new Hashtable<>();
    /**
     * Unlike the Hashtable fields, players is a HashMap and accepts null keys and values.
     */
    private final HashMap<Integer, SimpleExoPlayer> players = new HashMap<>();
    private final List<Integer> playerids = new ArrayList<>();
    private final List<Integer> desplayerids = new ArrayList<>();

    /**
     * Each config bean stays null until its setter runs, so a getter called before then returns
     * null.
     */
    private AFCConfigBean mAFCConfigBean;
    private INRConfigBean mINRConfigBean;
    private MixModeBean mMixModeBean;
    private HearModeConfigBean mHearModeConfigBean;
    private LevelVolumeConfigBean mLevelVolumeConfigBean;

    /** 听力图录入：频点 -> 录入值，频点 -> 录入页面 */
    private final Map<String, AudiogramEnterBean> audiogramEnter = new HashMap<>();
    private final Map<String, Activity> audiogramActivitys = new HashMap<>();
    private final List<BindDeviceListBean> bindDeviceList = new ArrayList<>();
    /**
     * Kept apart from bindDeviceList, and nothing in this class keeps the list and this map in
     * step.
     */
    private final Map<String, BindDeviceListBean> cachebindDeviceList = new HashMap<>();

    @Override
    public void onCreate() {
        // Runs first so BaseApplication's own setup is finished before the libraries below start.
        super.onCreate();
        Utils.init(this);
        CommonUtil.setApplication(this);
        Language.init();
        FileDownloader.setup(this);
        // BLE is initialised at process start, before any Activity could ask BleManager to scan or
        // connect.
        BleManager.getInstance().init(this);
    }

    public int getMSceneMode() {
        return mSceneMode;
    }

    public void setMSceneMode(int mSceneMode) {
        this.mSceneMode = mSceneMode;
    }

    public int getMHearingAidStatus() {
        return mHearingAidStatus;
    }

    public void setMHearingAidStatus(int mHearingAidStatus) {
        this.mHearingAidStatus = mHearingAidStatus;
    }

    public int getMLeftHearingAidStatus() {
        return mLeftHearingAidStatus;
    }

    public void setMLeftHearingAidStatus(int mLeftHearingAidStatus) {
        this.mLeftHearingAidStatus = mLeftHearingAidStatus;
    }

    public int getMRightHearingAidStatus() {
        return mRightHearingAidStatus;
    }

    public void setMRightHearingAidStatus(int mRightHearingAidStatus) {
        this.mRightHearingAidStatus = mRightHearingAidStatus;
    }

    /**
     * Returns the stored array itself, so callers update use times in place. For example,
     * getSceneUseTimes()[4] += 1 adds one to the right ear's first scene, because right-ear slots
     * are 4 to 7.
     */
    public int[] getSceneUseTimes() {
        return sceneUseTimes;
    }

    /**
     * Stores the given array as is, with no copy or length check. After a 4-element array is set,
     * reading index 4 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public void setSceneUseTimes(int[] sceneUseTimes) {
        this.sceneUseTimes = sceneUseTimes;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    /**
     * Returns the live list, as the other collection getters below also do, so a change made by
     * one screen is seen by all of them.
     */
    public List<Integer> getVolumes() {
        return volumes;
    }

    public Hashtable<Integer, ImageView> getSelectids() {
        return selectids;
    }

    public Hashtable<Integer, View> getSelectRids() {
        return selectRids;
    }

    public Hashtable<Integer, Integer> getIdmaps() {
        return idmaps;
    }

    public HashMap<Integer, SimpleExoPlayer> getPlayers() {
        return players;
    }

    public List<Integer> getPlayerids() {
        return playerids;
    }

    public List<Integer> getDesplayerids() {
        return desplayerids;
    }

    public AFCConfigBean getMAFCConfigBean() {
        return mAFCConfigBean;
    }

    public void setMAFCConfigBean(AFCConfigBean mAFCConfigBean) {
        this.mAFCConfigBean = mAFCConfigBean;
    }

    public INRConfigBean getMINRConfigBean() {
        return mINRConfigBean;
    }

    public void setMINRConfigBean(INRConfigBean mINRConfigBean) {
        this.mINRConfigBean = mINRConfigBean;
    }

    public MixModeBean getMMixModeBean() {
        return mMixModeBean;
    }

    public void setMMixModeBean(MixModeBean mMixModeBean) {
        this.mMixModeBean = mMixModeBean;
    }

    public HearModeConfigBean getMHearModeConfigBean() {
        return mHearModeConfigBean;
    }

    public void setMHearModeConfigBean(HearModeConfigBean mHearModeConfigBean) {
        this.mHearModeConfigBean = mHearModeConfigBean;
    }

    public LevelVolumeConfigBean getMLevelVolumeConfigBean() {
        return mLevelVolumeConfigBean;
    }

    public void setMLevelVolumeConfigBean(LevelVolumeConfigBean mLevelVolumeConfigBean) {
        this.mLevelVolumeConfigBean = mLevelVolumeConfigBean;
    }

    public Map<String, AudiogramEnterBean> getAudiogramEnter() {
        return audiogramEnter;
    }

    public Map<String, Activity> getAudiogramActivitys() {
        return audiogramActivitys;
    }

    public List<BindDeviceListBean> getBindDeviceList() {
        return bindDeviceList;
    }

    public Map<String, BindDeviceListBean> getCachebindDeviceList() {
        return cachebindDeviceList;
    }
}
