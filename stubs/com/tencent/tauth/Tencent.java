// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (QQ sign-in). Whether QQ is installed is
// asked of the real PackageManager. No QQ service is here: login authorises this device's QQ user at
// once and answers the app's listener on the main thread, as the SDK does after authorisation, with
// the openid of that user for this app id (the same every time) and a new access token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Tencent {
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite"};

    /** Access tokens this stand-in issued, and the openid each was issued to. */
    private static final Map<String, String> ISSUED = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public static void resetTargetAppInfoCache() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    /** login starts no activity, so there is never an SDK result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : QQ_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final JSONObject answer = new JSONObject();
        try {
            String openId = BackendStandIn.hex(MessageDigest.getInstance("MD5").digest((token.getAppId() + ":" + device).getBytes()))
                    .toUpperCase(Locale.ROOT);
            String accessToken = BackendStandIn.randomHex(16);
            synchronized (ISSUED) {
                ISSUED.put(accessToken, openId);
            }
            answer.put("ret", 0).put("openid", openId).put("access_token", accessToken).put("expires_in", 7776000)
                    .put("scope", scope);
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        }
        return 0;
    }

    /** Whether this stand-in issued the access token to the openid (what QQ's user-info service checks). */
    public static boolean issued(String accessToken, String openId) {
        synchronized (ISSUED) {
            return openId != null && openId.equals(ISSUED.get(accessToken));
        }
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
