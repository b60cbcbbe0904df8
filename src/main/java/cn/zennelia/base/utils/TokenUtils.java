/*
 * Keeps the login token and its type in the SPUtils preference file "token". Login state is simply
 * whether the stored token is non-empty. Clearing therefore writes an empty string rather than
 * removing the key, and isLogin then reports false.
 */
package cn.zennelia.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Describe:Token相关工具类
 */

public class TokenUtils {

    private static final String SP_FILE_NAME_TOKEN = "token";
    private static final String SP_KEY_TOKEN = "token_";
    private static final String SP_KEY_TOKEN_TYPE = "token_type";

    private static String getToken() {
        return SPUtils.getInstance(SP_FILE_NAME_TOKEN).getString(SP_KEY_TOKEN, "");
    }

    private static String getTokenType() {
        return SPUtils.getInstance(SP_FILE_NAME_TOKEN).getString(SP_KEY_TOKEN_TYPE, "bearer");
    }

    /**
     * Returns the stored token exactly as saved, or an empty string when none has been saved.
     */
    public static String getTokenWithTokenType() {
        return getToken();
    }

    public static void saveToken(String token) {
        SPUtils.getInstance(SP_FILE_NAME_TOKEN).put(SP_KEY_TOKEN, token);
    }

    public static void saveTokenType(String tokenType) {
        SPUtils.getInstance(SP_FILE_NAME_TOKEN).put(SP_KEY_TOKEN_TYPE, tokenType);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void clearToken() {
        SPUtils.getInstance(SP_FILE_NAME_TOKEN).put(SP_KEY_TOKEN, "");
    }

    public static void clearTokenAsync(){
        SPUtils.getInstance(SP_FILE_NAME_TOKEN).put(SP_KEY_TOKEN, "",true);
    }
}
