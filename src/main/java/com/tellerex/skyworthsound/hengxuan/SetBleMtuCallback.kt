/*
 * Logs the MTU result. Only a successful change goes on to call getOTAVersion, so that request
 * always follows the new MTU; failure just logs.
 */
package com.tellerex.skyworthsound.hengxuan

import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException
import cn.zennelia.base.utils.Logger

class SetBleMtuCallback : BleMtuChangedCallback() {
    override fun onSetMTUFailure(exception: BleException?) {
        // 设置MTU失败
        Logger.i("HXManagement----设置MTU失败---")
    }

    override fun onMtuChanged(mtu: Int) {
        // 设置MTU成功，并获得当前设备传输支持的MTU值
        Logger.i("HXManagement----设置MTU成功---" + mtu)
        HXManagement.getOTAVersion()
    }
}
