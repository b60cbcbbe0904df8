/*
 * Turns device features on by read-modify-write: each function fetches the current bean from
 * YxManagement through a ComBaseCallBack, edits it inside onResult, sends it back with the
 * matching setter, then records the status in YxDeviceCache. The fetched bean is kept in a shared
 * lateinit field, and nothing is written until the callback fires.
 */
package com.tellerex.skyworthsound.yuanxiang

import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

object OpenSettingByDefaultUtils {
    private const val TAG = "OpenSettingByDefaultUtils--"

    fun setDefaultOpen() {
        YxManagement.getInstance().getMultimediaConfig(object : ComBaseCallBack<MixModeBean> {
            override fun onResult(t: MixModeBean) {
                // Kotlin's or and and share one precedence and run left to right, so the masks
                // below are ((x or 0x08) or 0x10) and 0xFE; a2dpSwitches 0x01 becomes 0x18 and
                // socSwitches 0x01 becomes 0x06, and bits above bit 7 are cleared too.
                mixModeBean = t
                //置位 bit3、bit4，清除 bit0
                mixModeBean.a2dpSwitches = mixModeBean.a2dpSwitches or 0x08 or 0x10 and 0xFE
                //置位 bit1、bit2，清除 bit0
                mixModeBean.socSwitches = mixModeBean.socSwitches or 0x02 or 0x04 and 0xFE
                YxManagement.getInstance().setMultimediaConfig(mixModeBean)
                YxDeviceCache.saveMultimediaHearingAidStatus(true)
                YxDeviceCache.saveCallHearingAidStatus(true)
            }
        })
    }

    fun openGain() {
        YxManagement.getInstance().getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
            override fun onResult(t: UserEQTableBean?) {
                // A null result throws here, before anything is written or cached.
                mUserEQTableBean = t!!
                //默认增益开关设置打开
                mUserEQTableBean._User_EQ_Switch_L = true
                mUserEQTableBean._User_EQ_Switch_R = true
                YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
                //保存增益开关状态
                YxDeviceCache.saveGainAdjustmentStatus(true)
            }
        })
    }

    /**
     * 打开增益开关并设置 250、750 频率段
     */
    fun openGain(eql250: Int, eql750: Int, eqr250: Int, eqr750: Int) {
        YxManagement.getInstance().getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
            override fun onResult(t: UserEQTableBean?) {
                mUserEQTableBean = t!!
                //默认增益开关设置打开
                mUserEQTableBean._User_EQ_Switch_L = true
                mUserEQTableBean._User_EQ_Switch_R = true
                //增加两个频率段 -----
                mUserEQTableBean._is_support_250_270 = true

                // The four gains are stored as given, with no range check.
                mUserEQTableBean._eq_l_250 = eql250
                mUserEQTableBean._eq_l_750 = eql750
                mUserEQTableBean._eq_r_250 = eqr250
                mUserEQTableBean._eq_r_750 = eqr750
                YxManagement.getInstance().setUserEQTable(mUserEQTableBean)
                //保存增益开关状态
                YxDeviceCache.saveGainAdjustmentStatus(true)
            }
        })
    }

    /**
     * Hold the last bean fetched; reading one before its callback has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mixModeBean: MixModeBean
    lateinit var mUserEQTableBean: UserEQTableBean
}
