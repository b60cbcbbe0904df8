/*
 * Presents a welcome screen before a remote video session and gates entry behind microphone and
 * camera permissions. Tapping prepare runs getVideoPermission, which asks for both at once. Only
 * when every requested permission is granted does it open the Flutter page named
 * RemoteVideoFittingPage through FlutterBoost and close this activity. The title bar's back action
 * vibrates and closes without requesting anything.
 */
package com.tellerex.skyworthsound.rtc.videocall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityWelcomeVideoBinding

class WelcomeVideoActivity : BaseActivity<ActivityWelcomeVideoBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WelcomeVideoActivity::class.java)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        updateStatusBar(true, R.color.color_F4F3F8)
        binding.tvPrepare.clickNoRepeat {
            getVideoPermission()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Requests RECORD_AUDIO and CAMERA together through XXPermissions and acts only on the
     * outcomes handled in this callback.
     */
    fun getVideoPermission() {
        XXPermissions.with(mContext)
            .permission(arrayOf(Permission.RECORD_AUDIO, Permission.CAMERA))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // With a partial grant, all is false and nothing happens, so the user stays on
                    // this screen and can tap prepare again.
                    if (all) {
                        val routeOptions = FlutterBoostRouteOptions.Builder()
                            .pageName("RemoteVideoFittingPage")
                            .build()
                        FlutterBoost.instance().open(routeOptions)
                        finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when a permission was permanently denied, and the app's
                    // permission settings are then opened so the user can grant it there. A plain
                    // denial does nothing.
                    if (never) {
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    }
                }
            })
    }

}
