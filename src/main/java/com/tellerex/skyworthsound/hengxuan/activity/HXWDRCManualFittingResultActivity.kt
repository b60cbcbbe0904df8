/*
 * Shows a saved manual WDRC fitting passed in through the intent, lets the user apply it to or
 * cancel it on the connected device, and lets them delete the record. initView reads the
 * ManualFittingBean.Data extra, builds one pager page per ear and wires the buttons, while observe
 * reacts to the view models' LiveData results. Applying or cancelling first goes through
 * HXManagement. After the device reports success, status 1 or 0 is sent to the server, and only
 * the server's reply flips hasUse and the button label. The companion's start stores a static
 * callback that sendCmd later invokes with the operate serial.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.fragment.HXRemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.hengxuan.fragment.HXRemoteFittingRightWDRCFragment
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DeleteManualHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class HXWDRCManualFittingResultActivity :
    BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {
    private lateinit var mViewModel: RemoteFittingViewModel
    var mAudiometryModel: AudiometryViewModel? = null
    private var professionalRightLevel = 0
    private var professionalLeftLevel = 0
    /**
     * Sized 36, so the size >= 35 test in initView always passes and the pager is always set up
     * once mData is non-null.
     */
    private var professionalTotalGainsByteArray = IntArray(36)
    var mData: ManualFittingBean.Data? = null
    /**
     * True while the shown fitting is marked in use. It is seeded from mData.hasUse == 1, flipped
     * only in the toggleManualFittingStatusCallback observer after the server returns code 0, and
     * reset when the device step fails.
     */
    var hasUse = false
    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * On the back key's ACTION_UP this opens RecordActivity with 1, then still hands the event to
     * super so normal back handling goes on; key-down events pass straight through.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_UP) {
                RecordActivity.start(mContext, 1)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun initView() {
        // The left title button goes to the same place as the back key (RecordActivity with 1),
        // after a vibration, and then closes this screen.
        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                RecordActivity.start(mContext, 1)
                finish()
            }
        }
        // The radio buttons are the only way to change pages, since swiping is turned off below.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(0)
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(1)
            }
        }
        val fragments: MutableList<Fragment> = ArrayList()
        // Read with TAG_DATA, the same key start writes. With no extra, no pages are built, and
        // the use and delete buttons later bail out or do nothing.
        mData = intent?.getParcelableExtra(TAG_DATA)
        Logger.e("hxwdrc 传进来的数据", "$mData")
        mData?.let {
            // Pages are added only for ears that have gains, so the pager can hold zero, one or
            // two pages.
            if (it.wdrcAdjustGain?.left != null) {
                fragments.add(HXRemoteFittingLeftWDRCFragment.newInstance(true, it.wdrcAdjustGain?.left))
            } else {
                Logger.e("hxwdrc 传进来的数据", "left=null")
            }
            if (it.wdrcAdjustGain?.right != null) {
                fragments.add(HXRemoteFittingRightWDRCFragment.newInstance(false, it.wdrcAdjustGain?.right))
            } else {
                Logger.e("hxwdrc 传进来的数据", "right=null")
            }
            if (professionalTotalGainsByteArray.size >= 35) {
                val adapter =
                    FragmentStateAdapter(supportFragmentManager, lifecycle, fragments)
                binding.viewPager2.adapter = adapter
                // ViewPager2's child at index 0 is checked for being a RecyclerView before its
                // overscroll glow is turned off; otherwise the step is skipped.
                val recyclerView = binding.viewPager2.getChildAt(0)
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }
                binding.viewPager2.offscreenPageLimit = fragments.size.coerceAtLeast(1)
                binding.viewPager2.isUserInputEnabled = false
                binding.viewPager2.setCurrentItem(0)
            }
        }

        // Checks run in this order: missing data, then the model name against the cached device
        // type, then the connection. Only after all three pass does it apply or cancel, depending
        // on hasUse.
        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // modelName.toString() turns a null name into the text "null" before the comparison.
            if (mData!!.modelName.toString() != YxDeviceCache.getDeviceType()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }
            // isConnect shows its own disconnection popup when it returns false.
            if (!isConnect()) {
                return@clickNoRepeat
            }
            Log.e("--", "--tvUseRemote--")
            if (!hasUse) {
                fitting()
            } else {
                cancleFitting()
            }
        }
        binding.titleBar.setTitle(getString(R.string.fitting_results))
        // Seeded before any click can reach the listener above, so the first click already sees
        // the saved state.
        hasUse = mData?.hasUse == 1
        if (!hasUse) {
            binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
        } else {
            binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
        }
        binding.rlDeleteLayout.visibility = View.VISIBLE
        binding.rlDeleteLayout.clickNoRepeat {
            // The popup passes the user's choice. Only true sends removeManualFitting, whose
            // outcome arrives through removeManualFittingCallback or its error callback in
            // observe; both hide the loading dialog.
            DeleteManualHistoryBottomPopup.show(mContext) {
                if (it) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingDialog()
                        mData?.let {
                            val id = it.id
                            mAudiometryModel?.removeManualFitting(id.toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * 使用验配
     */
    fun fitting() {
        // setWDRC's callback treats true as failure: loading is hidden, hasUse stays false and the
        // use label is restored. On false, status 1 goes to the server, and the button changes
        // only once toggleManualFittingStatusCallback confirms.
        val loadingStr = getString(R.string.numberloadingtype2)
        showNumberDialog(loadingStr, 32) {
            showToast("操作失败")
        }

        HXManagement.setWDRC(mData!!.wdrcAdjustGain) {
            if (it) {
                // UI work is relaunched on Main so it does not depend on the thread the callback
                // arrives on.
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    showToast("使用验配失败,请稍后重试")
                    hasUse = false
                    if (!hasUse) {
                        binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                    } else {
                        binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                    }
                }
            } else {
                mData?.let {
                    mAudiometryModel?.toggleManualFittingStatus(it.id.toInt(),1)
                }
            }
        }
    }


    /**
     * This is the counterpart of fitting. Devices where isG010 is true use cancelSan003maxFitting,
     * the others cancelFitting. Unlike setWDRC, both of these report success as true: false
     * restores hasUse to true and the cancel label, and true sends status 0 to the server.
     */
    fun cancleFitting() {
        val loadingStr = getString(R.string.numberloadingtype2_cancel)
        showNumberDialog(loadingStr, 32) {
            showToast("操作失败")
        }
        if (HXManagement.isG010()) {
            HXManagement.cancelSan003maxFitting {
                if (!it) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                        showToast("取消验配失败,请稍后重试")
                        hasUse = true
                        if (!hasUse) {
                            binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                        } else {
                            binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                        }
                    }
                } else {
                    mData?.let {
                        mAudiometryModel?.toggleManualFittingStatus(it.id.toInt(),0)
                    }
                }
            }
        } else {
            HXManagement.cancelFitting {
                if (!it) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                        showToast("取消验配失败,请稍后重试")
                        hasUse = true
                        if (!hasUse) {
                            binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                        } else {
                            binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                        }
                    }
                } else {
                    mData?.let {
                        mAudiometryModel?.toggleManualFittingStatus(it.id.toInt(),0)
                    }
                }
            }
        }
    }


    /**
     * Every hideLoadingDialog call in this class also closes the numbered progress dialog opened
     * by showNumberDialog.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        hideNumberDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            mCallback = null
        }
    }

    /**
     * observe reads mViewModel without a null check, so this has to run first or the lateinit read
     * throws.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
        mAudiometryModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Code 0 means the record was removed, so the screen closes; any other code keeps it open
        // and logs the code and message.
        mAudiometryModel?.removeManualFittingCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                if (it.code() == 0) {
                    showToast("删除成功", true)
                    finish()
                } else {
                    showToast("删除失败", true)
                    Logger.e("手动听力图验配 删除失败" + it.code() + " " + it.message())
                }
            }
        }
        mAudiometryModel?.removeManualFittingErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                Logger.e("removeManualFittingErrorCallback")
                Logger.e("手动听力图验配 删除失败" + it?.errorMessage + " " + it?.message)
                showToast("删除失败", true)
            }
        }
        // Success continues in sendCmd, which writes the gains again; failure shows the response
        // message and closes the dialogs.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            Log.e("debug", "applyRemoteFittingCallback")
            if (it.isSuccess) {
                sendCmd()
            } else {
                showToast("服务异常，请稍后重试(${it.message()})")
                hideLoadingDialog()
            }
        }
        // This flips hasUse relative to its current value rather than reading the status that was
        // sent. For example, fitting sends 1 while hasUse is false; code 0 arrives, hasUse becomes
        // true and the label switches to cancel.
        mAudiometryModel?.toggleManualFittingStatusCallback?.observe(this) {
            if (it.code() == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (!hasUse) {
                            hasUse = true
                            showToast("使用验配成功", true)
                        } else {
                            hasUse = false
                            showToast("取消验配成功", true)
                        }
                        if (!hasUse) {
                            binding.tvUseRemote.text = getString(R.string.use_the_fitting_results)
                        } else {
                            binding.tvUseRemote.text = getString(R.string.cancel_the_fitting_results)
                        }
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    showToast("操作失败！", true)
                }
            }
        }
        // On a request error, hasUse and the label stay as they were, so the user can retry the
        // same action.
        mAudiometryModel?.toggleManualFittingStatusErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast("操作失败！", true)
            }

        }

    }

    /**
     * Unlike isConnect, this checks connectStatusDAB005_B_M against 2. If it is not 2, the dialogs
     * are hidden and the disconnection popup is offered; confirming posts GoHomeEvent and closes
     * the screen.
     */
    private fun sendCmd() {
        if (HXManagement.connectStatusDAB005_B_M != 2) {
            hideLoadingDialog()
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return
        }
        Log.e("debug", "sendCmd")
        val loadingStr = getString(R.string.numberloadingtype2)
        showNumberDialog(loadingStr, 32) {
            showToast("操作失败")
        }
        if (mData != null) {
            // setWDRC is started from an IO coroutine, so each branch of its callback moves its UI
            // work to the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.setWDRC(mData!!.wdrcAdjustGain) {
                    // As in fitting, true is the failure case; the screen closes either way.
                    if (it) {
                        runOnUiThread(Runnable {
                            showToast("使用验配方案失败")
                            hideLoadingDialog()
                            finish()
                        })
                    } else {
                        // The success toast and finish wait 200 ms. The runOnUiThread block below
                        // is queued at once, so mCallback gets the operate serial before the
                        // activity closes.
                        Handler(Looper.getMainLooper()).postDelayed({
                            showToast("使用验配方案成功")
                            hideLoadingDialog()
                            finish()
                        }, 200)

                        runOnUiThread {
                            val operateSerial = mData?.operateSerial
                            mCallback?.let {
                                it(mData!!.operateSerial)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false and shows the disconnection popup when YxDeviceCache reports no successful
     * connection; confirming that popup posts GoHomeEvent and finishes.
     */
    fun isConnect(): Boolean {
        if (!YxDeviceCache.isConnectSuccess) {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        private const val TAG_DATA = "TAG_ID"
        /**
         * Set by start and read in sendCmd. It is cleared when the activity finishes.
         */
        private var mCallback: ((deviceId: String) -> Unit)? = null
        @JvmStatic
        fun start(context: Context, data: ManualFittingBean.Data, callback: (deviceId: String) -> Unit) {
            mCallback = callback
            val intent = Intent(context, HXWDRCManualFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }
}
