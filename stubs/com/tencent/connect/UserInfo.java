// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo. No QQ profile service is here:
// getUserInfo answers the listener with the profile of the session's QQ user (a nickname and avatar
// address made from its openid) when the token is one the Tencent stand-in issued to that openid,
// and with onError otherwise, as the SDK does when the request is refused.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid() || !Tencent.issued(token.getAccessToken(), token.getOpenId())) {
            main.post(() -> listener.onError(new UiError(100030, "no valid QQ session", null)));
            return;
        }
        String openId = token.getOpenId();
        final JSONObject info = new JSONObject();
        try {
            // QQ's avatars are pictures on a web host: here the backend stand-in's placeholder pictures.
            info.put("ret", 0).put("nickname", "QQ用户" + openId.substring(openId.length() - 4))
                    .put("figureurl_qq_2", BackendStandIn.baseUrl() + "/img/qq-" + openId + ".png");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(info));
    }
}
