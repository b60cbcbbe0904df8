/*
 * Turns the QQ login callback into a QQLoginEvent posted on the default EventBus. A non-empty JSON
 * response has its openid, access_token and expires_in read and posted together. Error and cancel
 * both post an event built from an empty string, while a null or empty response and warnings post
 * nothing.
 */
package com.tellerex.skyworthsound.ui.login.listener

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tellerex.skyworthsound.event.QQLoginEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * description ：QQ 登录回调，把登录结果通过 EventBus 发出
 */
class LoginUiListener : IUiListener {

    override fun onComplete(response: Any?) {
        if (null == response) {
            return
        }
        val jsonResponse = response as JSONObject
        if (jsonResponse.length() == 0){
            return
        }
        doComplete(jsonResponse)
    }

    override fun onError(errReason: UiError) {
        EventBus.getDefault().post(QQLoginEvent(""))
    }

    override fun onCancel() {
        EventBus.getDefault().post(QQLoginEvent(""))
    }

    override fun onWarning(errorCode: Int) {

    }

    private fun doComplete(values: JSONObject?) {
        if (values != null) {
            // org.json getString throws JSONException when a key is absent, so all three keys must
            // be present for any event to be posted.
            val openId = values.getString("openid")
            val accessToken = values.getString("access_token")
            val expires = values.getString("expires_in")
            EventBus.getDefault().post(QQLoginEvent(openId, accessToken, expires))
        }
    }
}
