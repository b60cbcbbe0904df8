/*
 * Turns the QQ user-info callback into a QQUserInfoEvent carrying the nickname and figureurl_qq_2
 * values, posted on the default EventBus. Null or empty responses, errors, cancels and warnings
 * post nothing, so subscribers get no event at all in those cases.
 */
package com.tellerex.skyworthsound.ui.login.listener

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tellerex.skyworthsound.event.QQUserInfoEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UserInfoUiListener : IUiListener {
    override fun onCancel() {

    }

    override fun onError(errReason: UiError) {

    }

    override fun onWarning(errorCode: Int) {

    }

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
    private fun doComplete(values: JSONObject?) {
        if (values != null) {
            val nickname = values.getString("nickname")
            // Like nickname, this key must exist or getString throws and no event is posted.
            val avatarUrl = values.getString("figureurl_qq_2")
            EventBus.getDefault().post(QQUserInfoEvent(nickname, avatarUrl))
        }
    }
}
