/*
 * Opens a file URI in an external office app found by its package name, or shows a short toast
 * when that app has no launch intent.
 */
package cn.zennelia.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils

/**
 * @description：调用WPS打开文件
 */
object WPSOfficeOpenUtil {

    fun openWPS(context: Context, uri: Uri) {
        val launchIntentForPackage =
            context.packageManager.getLaunchIntentForPackage("cn.wps.moffice_eng")
        if (null == launchIntentForPackage) {
            ToastUtils.showShort("WPS未安装，请先安装wps")
        } else {
            val bundle = Bundle()
            launchIntentForPackage.setData(uri)
            // Lets the launched app read the URI without holding its own permission for it.
            launchIntentForPackage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            launchIntentForPackage.putExtras(bundle)
            context.startActivity(launchIntentForPackage)
        }
    }
}
