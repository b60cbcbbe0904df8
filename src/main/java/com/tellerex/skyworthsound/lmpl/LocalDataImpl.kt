/*
 * Implements the native side of the LocalDataApi that the Flutter module calls: the vibration
 * setting, account fields, logout, the graphic captcha, signed request headers and device
 * identifiers. Most methods forward to singleton utilities such as AccountUtil, TokenUtils,
 * DeviceInfoUtil and YxDeviceCache, so any state they hold is shared with the rest of the app
 * through those singletons. getCaptchaParams is asynchronous: it shows a captcha over the top
 * Activity and answers its callback exactly once. getHeader is called once per request and builds
 * a fresh header map, whose signature is computed from the HTTP method and the bare path.
 */
package com.tellerex.skyworthsound.lmpl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.DeviceInfoUtil
import cn.zennelia.base.utils.Language
import cn.zennelia.base.utils.PasswordUtil
import cn.zennelia.base.utils.SystemUtil
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.tellerex.skyworthsound.AlicomCaptcha.AlicomCaptcha
import com.tellerex.skyworthsound.device.CaptchaParams
import com.tellerex.skyworthsound.device.FlutterError
import com.tellerex.skyworthsound.device.LocalDataApi
import com.tellerex.skyworthsound.event.LogoutEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.quasaria.signature.HttpMethod
import com.quasaria.signature.SignResult
import com.quasaria.signature.secureSign

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus

/** 用户取消验证时 AlicomCaptcha 返回的错误码 */
private const val CAPTCHA_CANCELLED_CODE = -14460

/** 取消验证时回传给 Flutter 的错误码 */
private const val CAPTCHA_CANCELLED_ERROR = "CAPTCHA_CANCELLED"

/**
 * The instance holds no state of its own; appContext is used only to show toasts.
 */
class LocalDataImpl(private val appContext: Context) : LocalDataApi {

    override fun vibration() {
        MyVibrator.vibrate()
    }

    override fun saveVibrationState(isOpen: Boolean) {
        MyVibrator.isOpen = isOpen
        // The in-memory flag is set first and then written to the "openVibrator" preferences file
        // under the same key, so the choice survives a restart.
        SPUtils.getInstance("openVibrator").put("openVibrator", MyVibrator.isOpen)
    }

    override fun isVibrationOn(): Boolean {
        // Reads the in-memory flag, not the stored preference.
        return MyVibrator.isOpen
    }
    /**
     * 获取账号
     */
    override fun getAccount(): String {
        return AccountUtil.getInstance().account
    }

    /**
     * 获取账号区域
     */
    override fun getAccountRegion(): String {
        return AccountUtil.getInstance().accountRegion
    }

    /**
     * 获取号码
     */
    override fun getMaskedPhone(): String {
        return AccountUtil.getInstance().number
    }

    /**
     * 记住密码
     */
    override fun savePassword(password: String) {
        PasswordUtil.getInstance().savePassword(password)
    }

    /**
     * 退出登陆
     */
    override fun logout() {
        // A logout started from Flutter always passes true, so the user always sees the logout
        // toast.
        logoutInternal(showToast = true)
    }
    /**
     * 更改用户账号
     */
    override fun saveAccount(phone: String, region: String) {
        // Both calls pass the same label as their second argument, and they write the phone and
        // the region separately.
        AccountUtil.getInstance().saveAccount(phone, "Flutter 换绑手机号")
        AccountUtil.getInstance().saveAccountRegion(region, "Flutter 换绑手机号")
    }
    /**
     * The order matters: the token, the account and the device cache are cleared and the devices
     * are disconnected before LogoutEvent is posted. Subscribers to that event therefore find the
     * local session already emptied.
     */
    private fun logoutInternal(showToast: Boolean) {
        // 1. 清除本地存储的 Token
        TokenUtils.clearToken()

        // 2. 清除账号信息
        AccountUtil.getInstance().clearAccount()
        AccountUtil.getInstance().clearAccountRegion()

        // 3. 清除当前设备信息
        YxDeviceCache.clearLocalData()

        // 4. 断开设备连接
        HXManagement.disconnect()
        YxManagement.getInstance().disConnect()

        // 5. 提示用户
        if (showToast) {
            MyToast.show(appContext, "已退出登录", false)
        }

        // 6. 发布登出事件
        EventBus.getDefault().post(LogoutEvent())
        }

    /**
     * The callback gets success(null) when there is no Activity, when the captcha fails for any
     * reason other than a cancel, when verification does not pass, when the result cannot be
     * parsed, or when showing the dialog throws. A failure Result is returned only for a user
     * cancel.
     */
    override fun getCaptchaParams(callback: (Result<CaptchaParams?>) -> Unit) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            Logger.e("getCaptchaParams", "无可用 Activity，无法弹出图形验证码")
            callback(Result.success(null))
            return
        }

        // onSuccess 与 onFailure 互斥地只回调一次
        val settled = AtomicBoolean(false)

        fun onSuccess(data: CaptchaParams?) {
            if (settled.compareAndSet(false, true)) {
                callback(Result.success(data))
            }
        }

        // 取消验证以 FlutterError 回传；其余失败走 success(null)，
        // 若带有 msg 则先弹原生 Toast。
        fun onFailureResult(errorCode: String, errorMessage: String) {
            if (settled.compareAndSet(false, true)) {
                callback(Result.failure(FlutterError(errorCode, errorMessage, null)))
            }
        }

        // For example, an errorInfo of {"code":-14460} becomes a CAPTCHA_CANCELLED failure.
        // {"code":1,"msg":"x"} shows "x" as a toast and then answers success(null). Text that is
        // not JSON leaves errorObj null and gives success(null) with no toast.
        val failureListener = AlicomCaptcha4Client.OnFailureListener { errorInfo ->
            Logger.e("getCaptchaParams", "图形验证码失败: $errorInfo")
            // errorInfo 用 fastjson 解析，解析失败时回退为 null
            val errorObj: JSONObject? = try {
                JSON.parseObject(errorInfo)
            } catch (e: Exception) {
                null
            }
            // 用户主动取消：透传给 Flutter，附原因码与原因描述
            val code = errorObj?.getInteger("code")
            if (code != null && code == CAPTCHA_CANCELLED_CODE) {
                onFailureResult(CAPTCHA_CANCELLED_ERROR, "取消验证")
                return@OnFailureListener
            }
            val msg = errorObj?.getString("msg")
            // msg 存在时，以原生 Toast 展示给用户
            if (msg != null) {
                // Posting to the main looper puts the toast on the UI thread whichever thread runs
                // the listener. The 100 ms delay means the toast appears after the callback has
                // already fired.
                Handler(Looper.getMainLooper()).postDelayed({
                    MyToast.show(appContext, msg, true)
                }, 100)
            }
            onSuccess(null)
        }
        // A status of false and an unparsable result are both reported as success(null), the same
        // as a non-cancel failure.
        val successListener = AlicomCaptcha4Client.OnSuccessListener { status, result ->
            if (!status) {
                Logger.e("getCaptchaParams", "图形验证码验证未通过: $result")
                onSuccess(null)
                return@OnSuccessListener
            }
            val resp = AlicomCaptcha.getResponse(result)
            if (resp == null) {
                Logger.e("getCaptchaParams", "解析验证码结果失败: $result")
                onSuccess(null)
                return@OnSuccessListener
            }
            onSuccess(CaptchaParams(
                captchaId = resp.captchaId,
                lotNumber = resp.lotNumber,
                passToken = resp.passToken,
                genTime = resp.genTime,
                captchaOutput = resp.captchaOutput,
            ))
        }

        // If building or showing the captcha throws, the callback is still answered once, with
        // null.
        try {
            AlicomCaptcha.getAlicomCaptcha(
                activity,
                failureListener,
                successListener,
            ).verifyWithCaptcha()
        } catch (e: Exception) {
            Logger.e("getCaptchaParams", "弹出图形验证码异常: ${e.message}")
            onSuccess(null)
        }
    }

    override fun print(msg: String) {
            Logger.e("flutter模块",msg)
    }

    /**
     * Any method string that is not matched, ignoring case, falls back to GET, and "post" maps to
     * POST.
     */
    override fun getHeader(uri: String, methodstr: String): Map<String, String> {
        var method = HttpMethod.GET
        if(methodstr.equals("POST",true))
        { method = HttpMethod.POST}
        else if(methodstr.equals("Get",true))
        { method = HttpMethod.GET}
        else if(methodstr.equals("PUT",true))
        { method = HttpMethod.PUT}
        else if(methodstr.equals("DELETE",true))
        { method = HttpMethod.DELETE}
        else if(methodstr.equals("PATCH",true))
        { method = HttpMethod.PATCH}
        // The fixed prefix is removed first and then everything from the first "?" is cut off. For
        // example, that prefix followed by "/v1/user?id=3" becomes "/v1/user", so the signature
        // covers only the method and the path.
        val pathAndQuery = uri.replace("https://api.example","")
        var path=pathAndQuery
        if(pathAndQuery.contains("?"))
        {
            path = pathAndQuery.substring(0,pathAndQuery.indexOf("?"))
        }
        Log.e("-1-->2",method.toString()+" "+path)
        // The timestamp, nonce and signature written into the headers below all come from this one
        // SignResult, so they stay consistent with each other.
        val result: SignResult = secureSign(
            method,     // GET, POST, PUT, DELETE, PATCH
            path,    // 去掉域名与查询参数后的请求路径
        )
        var devicemac = DeviceInfoUtil.getInstance().deviceMac
        // When DeviceInfoUtil reports an empty MAC, the value cached in YxDeviceCache is used for
        // X-Device-Mac instead.
        if("" ==devicemac){
            devicemac = YxDeviceCache.deviceMacAddress
        }
        val deviceSn = DeviceInfoUtil.getInstance().sn
        // The app version name gets a "v" prefix, so a version name of 2.1.0 is sent as "v2.1.0".
        val appVer = "v" + AppUtils.getAppVersionName()
        val map =  mutableMapOf<String,String>(
            "Content-Type" to "application/json",
            "X-Client-Model" to SystemUtil.getSystemModel(),
            "X-Client-Brand" to SystemUtil.getDeviceBrand(),
            "X-Client-Version" to SystemUtil.getSystemVersion(),
            "Accept-Language" to Language.getLanguage4Header(),
            "X-App-Version" to appVer,
            "X-App-Agent" to "android",
            "X-Request-Token" to TokenUtils.getTokenWithTokenType(),
            "X-Device-Model" to DeviceInfoUtil.getInstance().deviceModel,
            "X-Device-Mac" to devicemac,
            "X-Device-Version" to DeviceInfoUtil.getInstance().deviceVersion,
            "X-Device-Sn" to deviceSn,
            "X-Request-Timestamp" to result.timestamp.toString(),
            "X-Request-Signature" to result.signature,
            "X-Request-Nonce" to result.nonce)
          Log.e("X-Device-Mac:","${DeviceInfoUtil.getInstance().deviceMac}")
        return map
    }

    override fun getUserDeviceId(): Long {
        // Forwards the id held in YxDeviceCache unchanged.
        return YxDeviceCache.getUserDeviceId()
    }

    override fun getUniqueCode(): String {
        Log.e("getUniqueCode","${ YxDeviceCache.getUniqueCode()}")
        // Reads the code from YxDeviceCache twice, once for the log and once for the return value.
        return YxDeviceCache.getUniqueCode()
    }

}
