/*
 * Static getters for the device model, brand and OS release string, each read straight from the
 * Build constants with no caching or formatting.
 */
package cn.zennelia.base.utils;

import android.os.Build;

/**
 * Describe: 手机系统信息（请求头与反馈中上报）
 */
public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
