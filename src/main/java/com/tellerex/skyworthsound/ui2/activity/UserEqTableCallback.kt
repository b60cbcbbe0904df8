/*
 * Receives the user EQ table, stores it in the settings activity's shared field, and opens the
 * gain adjustment screen with that stored table.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.ui.home.activity.GainAdjustmentActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class UserEqTableCallback(
    private val activity: SettingActivity,
) : ComBaseCallBack<UserEQTableBean> {

    /**
     * Each result replaces any table stored earlier, so the next screen always gets the latest
     * one.
     */
    override fun onResult(data: UserEQTableBean) {
        activity.mUserEQTableBean = data
        if (activity.mUserEQTableBean != null) {
            GainAdjustmentActivity.start(activity.mContext, activity.mUserEQTableBean!!)
        } else {
            Logger.e("第二次获取 mUserEQTableBean==null")
        }
    }
}
