/*
 * Passes a WDRC gain setting to YxManagement.setWDRC and handles its Boolean answer on the main
 * thread. Success applies or removes the remote fitting depending on isApply. Failure reloads
 * history, hides the loading dialog and shows an error popup. An exception while starting the call
 * shows a toast, restarts loading from the DUT and reloads history.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.SetWDRCErrorTipsPopup
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplyWdrcAction(
    private val wdrcAdjustGain: WdrcAdjustGain,
    private val isApply: Boolean,
    private val fragment: RemoteRecordingFragment,
    private val operateId: Long
) {
    suspend operator fun invoke() {
        val hander = Handler(Looper.getMainLooper())
        try {
            // A main-looper Handler shows the dialog on the UI thread 100 ms later, whatever
            // thread runs invoke.
            hander.postDelayed({
                fragment.showLoadingDialog(true)
            }, 100)

            // The callback arrives later, so its work is launched in the fragment's lifecycleScope
            // on Main; isApply is also passed to setWDRC.
            YxManagement.getInstance().setWDRC(wdrcAdjustGain, object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        if (t) {
                            if (isApply)
                                fragment.mViewModel.applyRemoteFitting(fragment.mId, operateId)
                            else {
                                fragment.mViewModel.removeRemoteFitting(fragment.mId, operateId)
                            }
                        } else {
                            // No fitting call follows here, so history and the dialog must be
                            // reset directly.
                            fragment.getHistoryData()
                            hander.removeCallbacksAndMessages(null)
                            fragment.hideLoadingDialog()
                            SetWDRCErrorTipsPopup.show(0, fragment.mContext) { t ->

                            }
                        }
                    }
                }
            }, isApply)
            // Holds the caller 500 ms after starting setWDRC.
            delay(500L)
        } catch (e: java.lang.Exception) {
            Log.e("debug", "setWDRC Error " + e)
            Logger.e(e.message.toString())
            hander.removeCallbacksAndMessages(null)
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(fragment.mContext, "助听器连接异常，请先重启后再尝试", Toast.LENGTH_LONG).show()
            }
            // On IO, 1.5 s after the failure, clears isDoLoadingImageFromDUT before calling
            // doLoadingImageFromDUT.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                delay(1500L)
                YxManagement.getInstance().isDoLoadingImageFromDUT = false
                YxManagement.getInstance().doLoadingImageFromDUT()
            }

            // Waits 100 ms, then reloads history after the toast is queued.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                delay(100L)
                // Touches the lateinit view model so an uninitialized one fails here
                fragment.mViewModel

                fragment.getHistoryData()
            }


        }
    }
}
