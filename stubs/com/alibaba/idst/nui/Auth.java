// Stand-in for the Aliyun NUI demo's Auth helper (the sample code that builds the SDK's ticket; only
// the speech-to-text screen of another version uses it). The ticket carries the app key and the
// token the app set; the token comes from the app's own backend, so there is none to fetch here.
package com.alibaba.idst.nui;

import com.alibaba.fastjson.JSONObject;

public class Auth {
    public enum GetTicketMethod { GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES, GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES }

    private static String appKey = "";
    private static String token = "";

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setToken(String t) {
        token = t;
    }

    /** The ticket for NativeNui.initialize: "app_key" and "token" when they were set. */
    public static JSONObject getTicket(GetTicketMethod method) {
        return refreshTokenIfNeed(new JSONObject(), 0);
    }

    /** Puts the current app key and token into the given parameters (the token is the app's latest). */
    public static JSONObject refreshTokenIfNeed(JSONObject json, long distanceExpireTime) {
        if (!appKey.isEmpty()) json.put("app_key", appKey);
        if (!token.isEmpty()) json.put("token", token);
        return json;
    }
}
