/*
 * Handles a callback that delivers a Bluetooth name: it stores the name on the SettingActivity and
 * shows an unbind confirmation popup. If the user confirms, it searches the bound device list,
 * then the cached bound list, for an entry whose mac matches the cached device MAC. The first
 * match's mac goes into delectMac and its id is passed to minModel.delectBindDevice. If nothing
 * matches, loading is hidden and a failure toast is shown. delectMac is shared activity state, and
 * whether it is empty decides each stage.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.UnbindDeviceBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.launch

class UnbindResultCallback(private val activity: SettingActivity) : ComBaseCallBack<String> {
    override fun onResult(t: String) {
        activity.blename = t
        Log.e("blename","blename =" +  activity.blename)
        UnbindDeviceBottomPopup.show(activity.mContext) { result ->
            if (result) {
                activity.showLoadingDialog()
                // Reset so that an empty value after both searches means no match, and an earlier
                // unbind's MAC cannot skip the cache search or the failure path.
                activity.delectMac = ""
                activity.lifecycleScope.launch {
                    // For each entry, an exact case-insensitive MAC match is tried before
                    // isYXSameDevice. return@launch stops at the first hit, so only one delete
                    // request is sent.
                    for (bean2 in activity.myapplication.bindDeviceList) {
                        if (bean2.mac.equals(YxDeviceCache.getDeviceMacAddress(), ignoreCase = true)) {
                            activity.delectMac = bean2.mac
                            activity.minModel.delectBindDevice(bean2.id)
                            return@launch
                        } else if (YxDeviceCache.isYXSameDevice(bean2.mac, YxDeviceCache.getDeviceMacAddress())) {
                            activity.delectMac = bean2.mac
                            activity.minModel.delectBindDevice(bean2.id)
                            return@launch
                        }
                    }
                    //再从缓存中拿
                    if ("" == activity.delectMac) {
                        Logger.e("删除设备", "蓝牙名 =" + activity.blename)
                        Logger.e(
                            "删除设备",
                            "缓存mac =" + YxDeviceCache.getDeviceMacAddress(),
                        )
                        for (bean2 in activity.myapplication.cachebindDeviceList.values) {
                            Logger.e("删除设备", "缓存mac与绑定MAC不一致 " + bean2.mac)
                            if (bean2.mac.equals(YxDeviceCache.getDeviceMacAddress(), ignoreCase = true)) {
                                activity.delectMac = bean2.mac
                                activity.minModel.delectBindDevice(bean2.id)
                                return@launch
                            } else if (YxDeviceCache.isYXSameDevice(bean2.mac, YxDeviceCache.getDeviceMacAddress())) {
                                activity.delectMac = bean2.mac
                                activity.minModel.delectBindDevice(bean2.id)
                                return@launch
                            }
                        }
                    }
                    // Reached only when neither list matched, so no delete request was started and
                    // the loading dialog must be closed here.
                    if ("" == activity.delectMac) {
                        activity.hideLoadingDialog()
                        activity.showToast("操作失败",true)
                        return@launch
                    }
                }
            }
        }
    }
}
