package com.tellerex.skyworthsound.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.tellerex.skyworthsound.R

object ContactTechnicianUtils {
    fun contactMT(context: Context) {
        try {
            val weChatInfo = context.packageManager.getPackageInfo("com.tencent.mm", 0)
            // API 28+ reads the long version code. Older releases fall back to the int versionCode
            // widened to Long.
            val versionCode = if (Build.VERSION.SDK_INT >= 28) weChatInfo.longVersionCode else weChatInfo.versionCode.toLong()
            if (versionCode >= 2502) {
                    //运营人员微信
                    val uri = Uri.parse("weixin://biz/ww/profile/https%3A%2F%2Fwork.weixin.qq.com%2Fca%2FYOUR_CONTACT_ID%3Fcustomer_channel%3DWORK")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    // If no app handles this URI, the exception is caught below and the "install
                    // WeChat" toast is shown.
                    context.startActivity(intent)

            } else {
                val toast = Toast(context).apply {
                    duration = Toast.LENGTH_SHORT
                    // The toast uses a custom layout inflated with no parent, with its message set
                    // in tv_content.
                    setView(LayoutInflater.from(context).inflate(R.layout.toast_text, null).apply {
                        findViewById<TextView>(R.id.tv_content).text = "此功能需要微信最新版本支持\n进入微信设置->关于微信->版本更新"
                    })
                    setGravity(Gravity.CENTER,0,0)
                }
                toast.show()
            }
        } catch (ignore: Exception) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show()
            ignore.printStackTrace()
        }
    }

    private fun isWxAppInstalled(context: Context): Boolean {
        return true
    }
}
