/*
 * Shows the hearing-test history for the current device and controls when a new test or a fitting
 * cancellation may begin. On first visibility the fragment registers for EventBus, builds the list
 * adapter and click handlers, then requests history. Later visibility and each NotificationEvent
 * request it again. Results arrive through the view model's history callback, which switches
 * between the empty and list layouts, flags unread records and shows the cancel-fitting button. A
 * cancellation goes to the server first. Only on success is the device reset, through either the
 * HX path or the level-and-gain path, and the history reloaded.
 */
package com.tellerex.skyworthsound.ui.audiometry.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.FragmentAudiometryBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.LogoutEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.HistoryAdapter
import com.tellerex.skyworthsound.ui.login.LoginActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudiometryFragment : BaseLazyFragment<FragmentAudiometryBinding>() {
    companion object {
        const val TAG = "AudiometryFragment-----"
        fun newInstance(): AudiometryFragment {
            return AudiometryFragment()
        }
    }

    private val mViewModel: AudiometryViewModel by lazy {
        getFragmentViewModel(AudiometryViewModel::class.java)
    }
    /**
     * Assigned only in onFirstUserVisible, yet read by the history observer, so that observer
     * relies on first visibility having already happened.
     */
    private lateinit var mAdapter: HistoryAdapter;

    private var isFitting:Boolean = false

    override fun onFirstUserVisible() {
        // This registration pairs with unregister in onDestroy. Events posted before the fragment
        // is first shown are not delivered here.
        EventBus.getDefault().register(this)
        mAdapter = HistoryAdapter()
        binding.rvHistoryList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHistoryList.adapter = mAdapter
        val footView = LayoutInflater.from(mContext).inflate(R.layout.empty_foot_view, null)
        mAdapter.addFooterView(footView)
        mAdapter.setOnItemClickListener { _, _, position ->
            val dan001 = HXManagement.isDAN001()
            if (dan001) {
                // Only the first five entries per ear are copied, each converted with toInt. A
                // record with fewer than five entries or any null value makes the !! calls throw.
                val left = IntArray(5)
                val right = IntArray(5)
                for (i in 0 until 5) {
                    left[i] = mAdapter.data[position].left!![i]!!.value!!.toInt()
                    right[i] = mAdapter.data[position].right!![i]!!.value!!.toInt()
                }
                val id = mAdapter.data[position].id!!
                HXHearingResultsActivity.start(mContext, left, right, id)
            } else {
                // Opening an unread record posts NotificationEvent(false). This fragment's own
                // subscriber then reloads the history, so the read state is refreshed.
                if (mAdapter.data[position].hasRead == 0) EventBus.getDefault().post(NotificationEvent(false))
                Log.e("mAdapter", "position=$position ")
                val id = mAdapter.data[position].id!!
                HearingResultsActivity.start(mContext, id)
            }
        }
        binding.tvStartAudiometry.clickNoRepeat {
            Logger.i("${TAG}开始测听")
            goAudiometry()
        }
        binding.tvReAudiometry.clickNoRepeat {
            Logger.i("${TAG}重新测听")
            goAudiometry()
        }
        binding.tvCancelFitting.clickNoRepeat{
            // Cancellation is offered only while the device is connected. Otherwise the
            // disconnection popup can send the user home instead.
            if (YxDeviceCache.isConnectSuccess()) {
                CancelFittingPopup.show(mContext) {
                    // 取消验配
                    if (it) mViewModel.cancelFitting(YxDeviceCache.deviceMacAddress)
                }
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) EventBus.getDefault().post(GoHomeEvent())
                }
            }
        }
        getHistoryData()
    }
    private fun setLevel() {
        // Sets both levels to 3. The callback ignores the result.
        YxManagement.getInstance().setHALevel(3.toByte(), 3.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(data: Boolean) { }
        })
    }
    private fun setGains() {
        // 设置增益，取消验配
        val zeroGain = ByteArray(36)
        for (i in zeroGain.indices) {
            zeroGain[i] = 0
        }
        // openGain runs from the callback, so it follows the acknowledgement of the zero-gain
        // write, whatever Boolean is returned.
        YxManagement.getInstance().setHAUserGain(zeroGain, object : ComBaseCallBack<Boolean> {
            override fun onResult(data: Boolean) { openGain() }
        })
    }
    private fun openGain() {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }

    /**
     * Not logged in leads to the login prompt. Logged in but unbound, or bound but not connected,
     * leads to the disconnection popup. Only a bound and connected device reaches the notice
     * dialog.
     */
    private fun goAudiometry() {
        if (TokenUtils.isLogin()) {
            if (!YxDeviceCache.getBindStatus()) {
                DisconnectionPopup.show(mContext) {
                    if (it) EventBus.getDefault().post(GoHomeEvent())
                }
            } else if (YxDeviceCache.isConnectSuccess()) {
                showNoticeDialog()
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) EventBus.getDefault().post(GoHomeEvent())
                }
            }
        } else {
            showAskLoginDialog()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each return to visibility refreshes the list, so records added elsewhere appear.
        getHistoryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // The activity check keeps the binding from being touched while the host is gone or
        // finishing.
        if (activity != null && !activity!!.isFinishing) {
            binding.rlNoListLayout.visibility = View.VISIBLE
            binding.rlListLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        if (activity != null && !activity!!.isFinishing) getHistoryData()
    }

    override fun observe() {
        super.observe()
        mViewModel.getHistoryCallback.observe(this) {
            // Empty data, a null list, or a logout in the meantime all fall through to the empty
            // layout.
            if (it != null && it.size > 0 && TokenUtils.isLogin()) {
                Logger.i("${TAG}获取测听历史记录成功")
                binding.rlNoListLayout.visibility = View.GONE
                binding.rlListLayout.visibility = View.VISIBLE
                Log.e(TAG, "getHistoryCallback = $it")
                mAdapter.setNewInstance(it.toMutableList())
                // Only one NotificationEvent(true) is posted per load. For example, with records
                // whose hasRead is [1, 0, 0], the loop posts at index 1 and stops.
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].hasRead == 0) {
                        EventBus.getDefault().post(NotificationEvent(true))
                        break
                    }
                }

                // 设置是否验配状态
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].useStatus == 0 || mAdapter.data[i].useStatus == 3) {
                        isFitting = true
                        binding.tvCancelFitting.visibility = View.VISIBLE
                        break
                    } else {
                        binding.tvCancelFitting.visibility = View.INVISIBLE
                    }
                }
            } else {
                binding.rlNoListLayout.visibility = View.VISIBLE
                binding.rlListLayout.visibility = View.GONE
                Logger.i("${TAG}获取测听历史记录失败, isLogin: ${TokenUtils.isLogin()}")
            }
        }
        // 取消验配的回调
        mViewModel.cancelFittingCallback.observe(this) { response ->
            if (response.isSuccess()) {
                Logger.i("${TAG}取消验配成功")
                binding.tvCancelFitting.visibility = View.INVISIBLE
                if (HXManagement.isDAN001()) {
                    HXManagement.cancelFitting()
                }else{
                    // 设置增益，取消验配
                    setLevel()
                    setGains()
                }
                getHistoryData()
            } else {
                Logger.i("${TAG}取消验配失败")
            }
        }
    }
    // 获取测听历记录
    private fun getHistoryData() {

        // Asks for page 1 with up to 50 records for the cached MAC. Without a login or a MAC, no
        // request is sent and the empty layout is shown directly.
        if (TokenUtils.isLogin() && YxDeviceCache.deviceMacAddress.isNotEmpty()) {
            val mac = YxDeviceCache.deviceMacAddress
            mViewModel.getHistoryList(mac, 1, 50, mGlobalLoadingViewModel)
            ShowTencentLogoUtils.show(binding.ivTencentLogo)
        } else {
            binding.rlNoListLayout.visibility = View.VISIBLE
            binding.rlListLayout.visibility = View.GONE
        }
    }

    /**
     * 显示询问用户是否登录的dialog
     */
    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) LoginActivity.start(mContext)
        }
    }

    /**
     * 显示注意事项的dialog
     */
    private fun showNoticeDialog() {
        NoticeInAdvancePopup.show(mContext) {
            if (it) {
                // Recording permission is required before the quiet test. The test starts only if
                // every requested permission is granted. A permanent denial opens the system
                // permission screen instead.
                XXPermissions.with(mContext)
                    .permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) QuietTestActivity.start(mContext)

                        }
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) XXPermissions.startPermissionActivity(mContext, permissions)
                        }
                    })
            }
        }
    }

    private fun test() {
        // Runs on the IO dispatcher within lifecycleScope, so it stops when the fragment's
        // lifecycle ends. It reads MPO and then TK gains for indices 0–7, first with true and then
        // with false. The calls are spaced 100 ms apart, and there is no delay after the last one,
        // giving 31 delays, or about 3.1 s.
        lifecycleScope.launch(Dispatchers.IO){
            for (index in 0 until 8) {
                HXManagement.getMPO(true, index)
                delay(100)
            }
            for (index in 0 until 8) {
                HXManagement.getMPO(false, index)
                delay(100)
            }
            for (index in 0 until 8) {
                HXManagement.getTKGains(true, index)
                delay(100)
            }
            for (index in 0 until 8) {
                HXManagement.getTKGains(false, index)
                if (index < 7) delay(100)
            }
        }
    }
}
