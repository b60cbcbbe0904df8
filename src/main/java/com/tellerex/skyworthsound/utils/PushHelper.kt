package com.tellerex.skyworthsound.utils

import android.content.Context
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

/**
 * Umeng push set-up: preInit on the main thread at start, init (and device registration) later.
 * The device token is kept in YxDeviceCache, from where it is uploaded after a login.
 */
object PushHelper {
    private const val TAG = "PushHelper"
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"
    private const val CHANNEL = "Umeng"

    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    fun init(context: Context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Logger.i(TAG, "deviceToken: $deviceToken")
                YxDeviceCache.saveDeviceToken(deviceToken)
            }

            override fun onFailure(errCode: String, errDesc: String) {
                Logger.i(TAG, "register failed: $errCode $errDesc")
            }
        })
    }
}
