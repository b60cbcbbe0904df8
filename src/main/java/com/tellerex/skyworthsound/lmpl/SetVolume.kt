/*
 * Sets hearing-aid volume by device family. DAN001 devices get each supplied side written
 * separately through HXManagement. YX devices get both sides in one setLevelAndVolume call, and
 * any other device type is only logged.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.hengxuan.HXManagement
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.delay

suspend fun setVolume(leftVolume: Long?, rightVolume: Long?) {
    if (HXManagement.isDAN001()) {
        leftVolume?.let {
            HXManagement.setVolume(true, it.toInt())
            // The 300 ms pause follows each per-side write, so a null side skips both its write
            // and its delay.
            delay(300)
        }
        rightVolume?.let {
            HXManagement.setVolume(false, it.toInt())
            delay(300)
        }
    } else if (YxManagement.isYXdevice(YxDeviceCache.getDeviceType())) {
        // Missing sides fall back to the cached volume index, scaled in steps of 20
        var volumeLDefault = 20
        var volumeRDefault = 20

        if (YxManagement.getInstance().cacheLevelVolumeConfigBean != null) {
            // For example, a cached left index of 2 gives (2 + 1) * 20 = 60. Without a cached
            // bean, both defaults stay at 20.
            volumeLDefault =
                (YxManagement.getInstance().cacheLevelVolumeConfigBean._volume_index_l + 1) * 20
            volumeRDefault =
                (YxManagement.getInstance().cacheLevelVolumeConfigBean._volume_index_r + 1) * 20
        }

        val _volume_index_l = leftVolume?.toInt() ?: volumeLDefault
        val _volume_index_r = rightVolume?.toInt() ?: volumeRDefault

        YxManagement.getInstance().setLevelAndVolume(false, _volume_index_l, _volume_index_r)
    }
    else {
        Logger.e("setVolume 没有写代码 ${YxDeviceCache.getDeviceType()}")
    }
}
