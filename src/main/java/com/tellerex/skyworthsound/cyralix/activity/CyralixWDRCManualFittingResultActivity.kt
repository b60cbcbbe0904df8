/*
 * Shows a saved WDRC manual-fitting result for both ears and lets the user apply it to the
 * connected devices, cancel it on them, or delete it. start() passes a ManualFittingBean.Data
 * through the intent. initView reads it back, builds one fragment per ear in a two-page ViewPager2
 * switched by radio buttons, and wires the buttons. Applying or cancelling first calls
 * toggleManualFittingStatus on AudiometryViewModel. Only when its LiveData reports code 0 does
 * observe() write to the device with CyralixManagement.setWDRC or cancelFitting, then flip hasUse
 * and the button label.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.fragment.CyralixRemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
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

class CyralixWDRCManualFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {

    private var mViewModel: RemoteFittingViewModel? = null
    var mAudiometryModel: AudiometryViewModel? = null

    /**
     * Whether this result is currently in use. It is seeded from mData.hasUse == 1 in initView and
     * changed only by the device callbacks in observe(). It picks the status sent on click (1 when
     * false, 0 when true), the device path taken (setWDRC or cancelFitting) and the button text.
     */
    var hasUse: Boolean = false

    /**
     * Created with 36 entries and not reassigned in this class, so the size check in initView
     * (below 35) never returns early, and the adapter is attached whenever mData is present.
     */
    private var professionalTotalGainsByteArray: IntArray = IntArray(36)
    private var professionalLeftLevel: Int = 0
    private var professionalRightLevel: Int = 0

    var mData: ManualFittingBean.Data? = null

    companion object {
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        private const val TAG_DATA = "TAG_ID"

        /**
         * Held in the companion object; each call to start() overwrites it, and onDestroy clears
         * it.
         */
        private var mCallback: ((String) -> Unit)? = null

        /**
         * 跳转
         */
        @JvmStatic
        fun start(
            context: Context,
            data: ManualFittingBean.Data,
            callback: (String) -> Unit
        ) {
            mCallback = callback
            val intent = Intent(context, CyralixWDRCManualFittingResultActivity::class.java)
            // The data object travels as a Parcelable extra under TAG_DATA and is read back with
            // getParcelableExtra in initView.
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallback = null
    }

    //拦截返回键
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-up half of a back press opens RecordActivity with 1, so one press
            // starts it once; the event still goes to super, so normal back handling continues.
            if (action == KeyEvent.ACTION_UP) {
                RecordActivity.start(mContext, 1)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun initView() {

        /******
         * 标题点击事件
         */
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)

                MyVibrator.vibrate()

                // Same target as the back key, but finish() is called explicitly because this
                // title-bar listener has no built-in back handling.
                RecordActivity.start(mContext, 1)

                finish()
            }
        })


        // Checking a radio button moves the pager, left to page 0 and right to page 1, matching
        // the order the fragments are added below; unchecking does nothing.
        binding.rbLeft.setOnCheckedChangeListener { compoundButton, b ->

            if (b) {
                binding.viewPager2.setCurrentItem(0)
            }

        }

        binding.rbRight.setOnCheckedChangeListener { compoundButton, b ->

            if (b) {
                binding.viewPager2.setCurrentItem(1)
            }

        }


        val fragmentList = ArrayList<Fragment>()

        // Null when the activity was opened without the extra. Then no fragments or adapter are
        // set up, and the use button stops at its null check with a toast.
        mData = intent?.getParcelableExtra(TAG_DATA)

        Logger.e("hxwdrc 传进来的数据", "$mData")

        // Page 0 holds the left ear (true) and page 1 the right (false), each given its own side
        // of wdrcAdjustGain, which may be null.
        mData?.apply {
            fragmentList.add(
                CyralixRemoteFittingLeftWDRCFragment.newInstance(
                    true,
                    wdrcAdjustGain?.left
                )
            )
            fragmentList.add(
                CyralixRemoteFittingLeftWDRCFragment.newInstance(
                    false,
                    wdrcAdjustGain?.right
                )
            )

            if (professionalTotalGainsByteArray.size < 35) {
                return@apply
            }


            //设置适配器
            val mFragmentStateAdapter = FragmentStateAdapter(
                supportFragmentManager,
                lifecycle,
                fragmentList
            )

            binding.viewPager2.adapter = mFragmentStateAdapter

            //底下的阴影
            val view = binding.viewPager2.getChildAt(0)
            if (view is RecyclerView) view.overScrollMode = View.OVER_SCROLL_NEVER

            // With the limit equal to the page count (2), both ear fragments stay created; swiping
            // is disabled, so only the radio buttons change pages.
            binding.viewPager2.setOffscreenPageLimit(fragmentList.size)
            binding.viewPager2.isUserInputEnabled = false

            binding.viewPager2.currentItem = 0
        }


        // Guards run in order: missing data, a model that differs from YxDeviceCache.deviceType,
        // then the connection check. Only after all three pass is the server status toggled. The
        // device write happens later, in the toggle observer.
        binding.tvUseRemote.clickNoRepeat {

            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }

            // modelName goes through a string template, so a null model becomes the text "null"
            // before the comparison.
            if ("${mData?.modelName}" != YxDeviceCache.deviceType) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }

            if (!isConnect()) {
                return@clickNoRepeat
            }

            Log.e("--", "--tvUseRemote--")

            if (!hasUse) {

                mData?.apply {
                    mAudiometryModel?.toggleManualFittingStatus(id.toInt(), 1)
                }

            } else {
                mData?.apply {
                    mAudiometryModel?.toggleManualFittingStatus(id.toInt(), 0)
                }
            }

        }

        binding.titleBar.setTitle(
            this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.fitting_results)
        )


        // A null mData gives false, so the button starts with the apply text.
        hasUse = mData?.hasUse == 1

        if (!hasUse) {
            binding.tvUseRemote.setText(this.getString(com.tellerex.skyworthsound.R.string.use_the_fitting_results))
        } else {
            binding.tvUseRemote.setText(this.getString(com.tellerex.skyworthsound.R.string.cancel_the_fitting_results))
        }

        /******
         * 界面点击事件
         */

        binding.rlDeleteLayout.visibility = View.VISIBLE

        // Deletion runs only when the popup reports true. The loading dialog shown here is closed
        // by either remove observer, and success finishes the activity.
        binding.rlDeleteLayout.clickNoRepeat {

            DeleteManualHistoryBottomPopup.show(mContext, {

                if (it) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingDialog()

                        mData?.apply {
                            mAudiometryModel?.removeManualFitting(id.toInt())
                        }
                    }
                }

            })

        }

        // Logs for each side whether the gain data counts as empty under isNull.
        Log.e("数据", isNull(true).toString())
        Log.e("数据", isNull(false).toString())

    }


    //数据为空
    fun isNull(isLeft: Boolean): Boolean {

        // Returns true when there is no data, no wdrcAdjustGain, or no gain for the chosen side,
        // or when that side's solidLow itemArr has no items. In this class it feeds only the log
        // lines in initView.
        if (isLeft) {
            if (mData == null)
                return true

            val wdrcAdjustGain = mData!!.wdrcAdjustGain
            if (wdrcAdjustGain == null || wdrcAdjustGain!!.left == null || wdrcAdjustGain!!.left!!.solidLow!!.itemArr!!.size <= 0 ) {
                return true
            } else {
                return false
            }

        } else {
            if (mData == null)
                return true

            val wdrcAdjustGain = mData!!.wdrcAdjustGain
            if (wdrcAdjustGain == null || wdrcAdjustGain!!.right == null ||  wdrcAdjustGain!!.right!!.solidLow!!.itemArr!!.size <= 0 ) {
                return true
            } else {
                return false
            }
        }

    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = this.getActivityViewModel(RemoteFittingViewModel::class.java)
        mAudiometryModel = this.getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // Code 0 counts as deleted and closes the screen; any other code keeps the screen open and
        // logs the code and message.
        mAudiometryModel
            ?.removeManualFittingCallback
            ?.observe(this@CyralixWDRCManualFittingResultActivity) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    if (it.code() == 0) {
                        showToast("删除成功", true)
                        finish()
                    } else {
                        showToast("删除失败", true)
                        Logger.e("手动听力图验配 删除失败" + it.code().toString() + " " + it.message().toString())
                    }
                }
            }

        mAudiometryModel
            ?.removeManualFittingErrorCallback
            ?.observe(this@CyralixWDRCManualFittingResultActivity) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    Logger.e("removeManualFittingErrorCallback")
                    Logger.e("手动听力图验配 删除失败" + it?.errorMessage + " " + it?.message)
                    showToast("删除失败", true)
                }
        }

        // Runs after the server accepts the status change. hasUse still holds its value from
        // before the click, so false leads to setWDRC with the stored gains and true leads to
        // cancelFitting. The number dialog's own callback only shows a failure toast.
        mAudiometryModel
            ?.toggleManualFittingStatusCallback
            ?.observe(this@CyralixWDRCManualFittingResultActivity) {
                if (it.code() == 0) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mData != null) {


                            // 使用试验数据
                            if (!hasUse) {

                                val string = this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.numberloadingtype2)
                                this@CyralixWDRCManualFittingResultActivity.showNumberDialog(string, 32L, {
                                    this@CyralixWDRCManualFittingResultActivity.showToast("操作失败")
                                })

                                // On error hasUse becomes false and on success true, and the label
                                // is redrawn from that value; hideLoadingDialog here also closes
                                // the number dialog.
                                CyralixManagement.setWDRC(
                                    mData!!.wdrcAdjustGain
                                ) { isError ->

                                    if (isError) {
                                        hideLoadingDialog()
                                        Logger.e("手动验配 失败 isError==true")
                                        showToast("操作失败！", true)
                                        hasUse = false
                                    } else {
                                        hideLoadingDialog()
                                        showToast("设置成功！", true)
                                        hasUse = true
                                    }

                                    if(!hasUse){
                                        binding.tvUseRemote.setText(this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.use_the_fitting_results))
                                    } else {
                                        binding.tvUseRemote.setText(this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.cancel_the_fitting_results))
                                    }
                                }

                            } else {

                                val string = this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.numberloadingtype2_cancel)
                                this@CyralixWDRCManualFittingResultActivity.showNumberDialog(string, 32L, {
                                    this@CyralixWDRCManualFittingResultActivity.showToast("操作失败")
                                })
                                // Mirror of the apply path: an error leaves the result marked in
                                // use (true), and success clears it.
                                CyralixManagement.cancelFitting { isError ->

                                    if (isError) {
                                        hideLoadingDialog()
                                        Logger.e("取消验配 失败 isError==true")
                                        showToast("操作失败！", true)
                                        hasUse = true
                                    } else {
                                        hideLoadingDialog()
                                        showToast("设置成功！", true)
                                        hasUse = false
                                    }

                                    if(!hasUse){
                                        binding.tvUseRemote.setText(this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.use_the_fitting_results))
                                    } else {
                                        binding.tvUseRemote.setText(this@CyralixWDRCManualFittingResultActivity.getString(com.tellerex.skyworthsound.R.string.cancel_the_fitting_results))
                                    }

                                }
                            }

                        } else {
                            // Reached when the server reported code 0 but mData is null; the
                            // dialogs close and a failure toast shows, with hasUse unchanged.
                            hideLoadingDialog()
                            Logger.e("手动验配 失败 cacheData==null")
                            lifecycleScope.launch(Dispatchers.Main) {
                                showToast("操作失败！", true)
                            }
                        }
                    }

                } else {
                    hideLoadingDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        showToast("操作失败！", true)
                    }
                }
            }

        // A failed status request closes the dialogs and shows a failure toast; hasUse and the
        // label stay as they were.
        mAudiometryModel
            ?.toggleManualFittingStatusErrorCallback
            ?.observe(this@CyralixWDRCManualFittingResultActivity) {
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("操作失败！", true)
                }
            }

    }

    //连接状态检测
    fun isConnect(): Boolean {
        // Returns true at once when CyralixManagement reports every device connected. Otherwise it
        // shows the disconnection popup and returns false; if the user confirms, it posts
        // GoHomeEvent and finishes.
        if (CyralixManagement.isConnectAll()) {
            return true
        } else {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }

    /**
     * Every hideLoadingDialog call in this class also closes the number dialog, which is how the
     * setWDRC and cancelFitting callbacks dismiss it.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()

        hideNumberDialog()
    }
}
