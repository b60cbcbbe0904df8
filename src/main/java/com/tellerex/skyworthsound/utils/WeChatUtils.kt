package com.tellerex.skyworthsound.utils

import android.graphics.Bitmap
import cn.zennelia.base.http.RetrofitFactory2
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.event.WeChatUserInfoEvent
import java.io.ByteArrayOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * WeChat sign-in after the SDK hands back an auth code: the code is exchanged for an access token
 * and openid, the profile is read with them, and a WeChatUserInfoEvent carries it to the login
 * screens. The OAuth endpoints are asked on the app's backend host.
 */
object WeChatUtils {

    private const val TAG = "WeChatUtils"
    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    private const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    private val client = OkHttpClient()

    /**
     * Runs both requests off the main thread; a failed step is logged and posts nothing.
     */
    fun getAccessToken(code: String) {
        Thread {
            try {
                val host = RetrofitFactory2.factory().baseUrl().toString().trimEnd('/')
                val token = getJson("$host/sns/oauth2/access_token?appid=$APP_ID&secret=$APP_SECRET&code=$code&grant_type=authorization_code")
                val accessToken = token.optString("access_token")
                val openId = token.optString("openid")
                if (accessToken.isEmpty() || openId.isEmpty()) {
                    Logger.i(TAG, "access_token failed: $token")
                    return@Thread
                }
                val info = getJson("$host/sns/userinfo?access_token=$accessToken&openid=$openId")
                EventBus.getDefault().post(
                    WeChatUserInfoEvent(
                        info.optString("openid", openId),
                        info.optString("nickname"),
                        info.optString("headimgurl")
                    )
                )
            } catch (e: Exception) {
                Logger.i(TAG, "getAccessToken failed: ${e.message}")
            }
        }.start()
    }

    private fun getJson(url: String): JSONObject {
        client.newCall(Request.Builder().url(url).build()).execute().use {
            return JSONObject(it.body?.string() ?: "{}")
        }
    }

    /**
     * PNG bytes of the bitmap, for WXMediaMessage.thumbData; recycles it when asked.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
