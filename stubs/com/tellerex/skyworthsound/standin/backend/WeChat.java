/*
 * Stand-in for WeChat's OAuth service (sns/oauth2/access_token and sns/userinfo), which
 * utils.WeChatUtils asks on the backend host (part of BackendStandIn). An auth code stands for one
 * WeChat user: the same code always yields the same openid. Answers are WeChat's flat JSON.
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class WeChat {
    /** Issued access tokens and the openid each belongs to. */
    private static final Map<String, String> TOKENS = new LinkedHashMap<>();

    private WeChat() {
    }

    static synchronized void serve(BackendStandIn.Call call) throws IOException {
        JsonObject o = new JsonObject();
        if (call.path.equals("/sns/oauth2/access_token") && call.q("code") != null && !call.q("code").isEmpty()) {
            String openId = "o" + BackendStandIn.sha256("wx:" + call.q("code")).substring(0, 27);
            String token = BackendStandIn.randomHex(16);
            TOKENS.put(token, openId);
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", openId);
            o.addProperty("scope", "snsapi_userinfo");
        } else if (call.path.equals("/sns/userinfo") && call.q("openid") != null
                && call.q("openid").equals(TOKENS.get(call.q("access_token")))) {
            String openId = call.q("openid");
            o.addProperty("openid", openId);
            o.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
            o.addProperty("headimgurl", BackendStandIn.baseUrl() + "/img/wx-" + openId + ".png");
        } else {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
        }
        BackendStandIn.log("wechat " + call.path + " -> " + o);
        call.sendRaw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8), null);
    }
}
