/*
 * Audiometry entry screen. On first visibility it wires the start and history buttons. The start
 * button runs a chain of gates before opening the quiet test: login, then device binding, then
 * connection. For Cyralix hardware the connection check is CyralixManagement.isConnectAll; for other
 * devices it is YxDeviceCache.isConnectSuccess. A failed gate ends in a login or disconnection
 * popup. Passing every gate shows an advance notice, then requests microphone permission.
 */
package com.tellerex.skyworthsound.ui.audiometry.fragment

import android.util.Log
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.FragmentAudiometry2Binding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.AudiometryActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import org.greenrobot.eventbus.EventBus

/**
 * des   测听
 */

class AudiometryFragment2 : BaseLazyFragment<FragmentAudiometry2Binding>() {

    private val mHomeViewModel: HomeViewModel by lazy { getFragmentViewModel(HomeViewModel::class.java) }

    private val mViewModel: AudiometryViewModel by lazy { getFragmentViewModel(AudiometryViewModel::class.java) }


    companion object {
        private const val TAG = "AudiometryFragment-----"

        fun newInstance(): AudiometryFragment2 {
            return AudiometryFragment2()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Listeners are attached once, on first visibility, so later visits reuse them. clickNoRepeat
     * guards against repeated taps.
     */
    override fun onFirstUserVisible() {
        binding.tvStartAudiometry.clickNoRepeat {
            Logger.i(TAG + "点击进入开始测听按钮")
            goAudiometry()
        }
        binding.tvHistorydata.clickNoRepeat {
            AudiometryActivity.start(mContext)
        }
    }

    private fun goAudiometry() {

        Log.e(
            "goAudiometry",
            "CyralixManagement.isConnectAll() = ${CyralixManagement.isConnectAll()}"
        )
        Log.e(
            "goAudiometry",
            "CyralixManagement.isConnectSuccess() = ${YxDeviceCache.isConnectSuccess()}"
        )

        // Gates run in a fixed order. A logged-out user gets only the login prompt, whatever the
        // device state.
        if (TokenUtils.isLogin()) {
            if (YxDeviceCache.getBindStatus()) {
                // Cyralix hardware must pass isConnectAll. For example, one earpiece connected and
                // the other not still fails and shows the disconnection popup.
                if (CyralixManagement.isCyralixDevice()) {
                    if (CyralixManagement.isConnectAll()) {
                        showNoticeDialog()
                    } else {
                        // Confirming posts GoHomeEvent so whoever subscribes can move to the home
                        // screen. Declining just closes the popup.
                        DisconnectionPopup.show(mContext) { isYes ->
                            if (isYes) {
                                EventBus.getDefault().post(GoHomeEvent())
                            }
                        }
                    }
                } else {
                    if (YxDeviceCache.isConnectSuccess()) {
                        showNoticeDialog()
                    } else {
                        DisconnectionPopup.show(mContext) { isYes ->
                            if (isYes) {
                                EventBus.getDefault().post(GoHomeEvent())
                            }
                        }
                    }
                }
            } else {
                // An unbound device gets the same disconnection popup as a disconnected one.
                DisconnectionPopup.show(mContext) { isYes ->
                    if (isYes) {
                        EventBus.getDefault().post(GoHomeEvent())
                    }
                }
            }
        } else {
            showAskLoginDialog()
        }

    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun observe() {
        super.observe()
    }


    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) { isYes -> if (isYes) LoginActivity.start(mContext) }
    }

    /**
     * The permission request runs only after the user accepts the notice. Declining the notice
     * leaves the screen unchanged.
     */
    private fun showNoticeDialog() {
        NoticeInAdvancePopup.show(mContext) { isYes ->
            if (isYes) {
                XXPermissions.with(mContext)
                    .permission(arrayOf("android.permission.RECORD_AUDIO"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The quiet test starts only when every requested permission is
                            // granted.
                            if (all) QuietTestActivity.start(mContext)
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // The system settings page opens only on a permanent denial. An
                            // ordinary denial does nothing, so the user must tap start again.
                            if (never) {
                                XXPermissions.startPermissionActivity(
                                    mContext, permissions
                                )
                            }
                        }
                    })
            }
        }
    }

}
