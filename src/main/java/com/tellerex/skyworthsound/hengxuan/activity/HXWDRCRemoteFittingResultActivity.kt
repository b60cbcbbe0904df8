/*
 * Shows a remote-fitting WDRC plan for the left and right ear on two pages, and writes it to the
 * connected hearing device when the user confirms. start() keeps the caller's callback in the
 * companion object and passes the plan bean through the intent. initView reads the bean, builds
 * the pages and picks the visible side. The use button checks the model, the connection and
 * HXManagement.isCanFitting, then sendCmd writes the WDRC data on an IO coroutine. On success it
 * reports the use to the server through the view model and invokes the stored callback with the
 * plan's operateSerial.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * WDRC远配方案操作界面
 */
class HXWDRCRemoteFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {

    /**
     * Starts at ADJUST_TYPE_BOTH; initView sets it from which ears the plan covers.
     */
    private var type: Int = 2
    private var professionalLeftLevel: Int = 0
    private var professionalRightLevel: Int = 0
    /**
     * Created with 36 entries and not reassigned in this class, so the size check in initView
     * passes.
     */
    private var professionalTotalGainsByteArray: IntArray = IntArray(36)
    private lateinit var mViewModel: RemoteFittingViewModel

    private var mData: RemoteFittingOperateListBean.OperateBean? = null
    /**
     * Set to true when the passed bean's hasUsing equals 1.
     */
    var hasUsing = false

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // Page swiping is disabled below, so these radio buttons are the only way to switch pages:
        // left selects page 0 and right selects page 1.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 1
            }
        }

        val fragmentLists = arrayListOf<Fragment>()
        // Returns null if the extra is absent. Then no pages or adapter are set up, and the use
        // button only shows an error toast.
        mData = intent?.getParcelableExtra<RemoteFittingOperateListBean.OperateBean>(TAG_DATA)
        Logger.e("hxwdrc 传进来的数据", "${mData?.wdrcRes}")
        mData?.let {
            fragmentLists.add(
                HXRemoteFittingLeftWDRCFragment.newInstance(
                    left = true,
                    data = it.wdrcAdjustGain?.left
                )
            )
            fragmentLists.add(
                HXRemoteFittingRightWDRCFragment.newInstance(
                    left = false,
                    data = it.wdrcAdjustGain?.right
                )
            )

            if (professionalTotalGainsByteArray.size >= 35) {
                val adapter = FragmentStateAdapter(
                    manager = supportFragmentManager,
                    lifecycle = lifecycle,
                    list = fragmentLists
                )
                binding.viewPager2.adapter = adapter
                // 取ViewPager2内部的RecyclerView，关闭越界效果
                val childView: View? = binding.viewPager2.getChildAt(0)
                if (childView is RecyclerView) {
                    childView.overScrollMode = View.OVER_SCROLL_NEVER
                }
                // With two pages, the limit of 2 keeps both fragments alive while the user
                // switches between them.
                binding.viewPager2.offscreenPageLimit = fragmentLists.size
                //setUserInputEnabled 可以禁止手动滑动
                binding.viewPager2.isUserInputEnabled = false
                binding.viewPager2.currentItem = 0
            }

            type = ADJUST_TYPE_BOTH
            binding.radioGroup.visibility = View.VISIBLE
            // The radio group stays visible only when both ears have data. Example: left present
            // with an empty solidMpo item list makes page 1 the only page and sets type to
            // ADJUST_TYPE_LEFT. A null itemArr compares as null rather than 0, so it does not
            // count as empty.
            if (mData?.wdrcAdjustGain?.left != null) {
                if (mData?.wdrcAdjustGain?.left?.solidMpo?.itemArr?.size == 0) {
                    binding.viewPager2.currentItem = 1
                    binding.radioGroup.visibility = View.GONE
                    type = ADJUST_TYPE_LEFT
                } else if (mData?.wdrcAdjustGain?.right == null) {
                    binding.viewPager2.currentItem = 0
                    binding.radioGroup.visibility = View.GONE
                    type = ADJUST_TYPE_RIGHT
                } else if (mData?.wdrcAdjustGain?.right?.solidMpo?.itemArr?.size == 0) {
                    binding.viewPager2.currentItem = 0
                    binding.radioGroup.visibility = View.GONE
                    type = ADJUST_TYPE_RIGHT
                }
            } else {
                binding.viewPager2.currentItem = 1
                binding.radioGroup.visibility = View.GONE
                type = ADJUST_TYPE_LEFT
            }

        }

        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // toString turns a null modelName into the text "null", which then fails the match
            // against the cached device type.
            if (mData!!.modelName.toString() != YxDeviceCache.getDeviceType()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }
            // isConnect shows the disconnection popup itself before returning false.
            if (!this.isConnect()) return@clickNoRepeat
            if (mData != null && HXManagement.isCanFitting(mData!!)) {
                sendCmd()
                Log.e("--", "--tvUseRemote--")
            } else {
                // Plans that HXManagement rejects get the same popup as a lost connection;
                // confirming posts GoHomeEvent and closes this screen.
                DisconnectionPopup.show(
                    context = mContext,
                    confirm = { confirm ->
                        if (confirm) {
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()
                        }
                    }
                )
            }
        }

        mData?.let {
            if (it.hasUsing == 1) {
                hasUsing = true
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Must run before observe and sendCmd, which both use this lateinit view model.
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // On success only a toast is shown here; the success path in sendCmd has already hidden
        // the dialogs.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            Log.e("debug", "applyRemoteFittingCallback")
            lifecycleScope.launch(Dispatchers.Main) {
                if (it.isSuccess) {
                    showToast("使用验配方案成功")
                } else {
                    showToast("使用验配方案失败，${it.message()}")
                    hideLoadingDialog()
                }
            }
        }

        mViewModel.applyRemoteFittingErrorCallback.observe(this) {
            showToast("操作失败，请稍后重试")
            hideLoadingDialog()
        }
    }

    private fun sendCmd() {
        Log.e("debug", "sendCmd")
        // Opens the numbered progress dialog first; its trailing lambda shows a failure toast.
        this@HXWDRCRemoteFittingResultActivity.showNumberDialog("${getString(R.string.numberloadingtype3)}", 32) {
            showToast("操作失败")
        }

        if (mData != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.setWDRC(mData!!.wdrcAdjustGain) {
                    // true：失败 false：成功
                    when (it) {
                        false -> {
                            // The server report, dialog hiding and finish run 200 ms later on the
                            // main looper. The runOnUiThread block below is posted without delay,
                            // so the caller's callback normally runs before them.
                            Handler(Looper.getMainLooper()).postDelayed({
                                mViewModel.applyRemoteFitting(
                                    mData!!.applyOrderId,
                                    mData!!.operateId
                                )
                                hideLoadingDialog()
                                finish()
                            }, 200)
                            runOnUiThread {
                                mData?.operateSerial
                                // Uses the companion-held callback from the most recent start()
                                // call, passing the plan's operateSerial.
                                mCallback?.invoke(mData!!.operateSerial)
                            }
                        }
                        true -> {
                            // The device write failed, so the server is not told about it and the
                            // screen closes.
                            runOnUiThread {
                                showToast("使用验配方案失败")
                                hideLoadingDialog()
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false whenever the device is disconnected, whatever the user picks in the popup;
     * only a confirm leaves the screen.
     */
    fun isConnect(): Boolean {
        if (HXManagement.isConnect()) {
            return true
        } else {
            DisconnectionPopup.show(
                context = mContext,
                confirm = { confirm ->
                    if (confirm) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            )
        }
        return false
    }

    /**
     * Closes both dialog types, so every existing hideLoadingDialog call also dismisses the number
     * dialog opened in sendCmd.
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

    companion object {
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        /**
         * Same key for putExtra in start() and getParcelableExtra in initView.
         */
        private const val TAG_DATA = "TAG_ID"
        /**
         * Static, so it survives recreation of the activity; each start() call replaces it, and it
         * is cleared when the activity finishes.
         */
        private var mCallback: ((String?) -> Unit)? = null

        /**
         * Values of the type field: 2 when both ears are shown; 1 and 0 are the single-page cases
         * chosen in initView.
         */
        private const val ADJUST_TYPE_BOTH = 2 //同时调节
        private const val ADJUST_TYPE_LEFT = 1
        private const val ADJUST_TYPE_RIGHT = 0

        @JvmStatic
        fun start(context: Context, data: RemoteFittingOperateListBean.OperateBean, callback:(String?)->Unit) {
            mCallback = callback
            val intent = Intent(context, HXWDRCRemoteFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            intent.startActivity()
        }
    }
}
