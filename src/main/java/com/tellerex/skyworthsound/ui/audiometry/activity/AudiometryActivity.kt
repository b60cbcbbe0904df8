/*
 * Lists a logged-in user's hearing-test history for the connected earbuds, and runs fitting from
 * it. A history row opens a result screen matched to the device family. Replies from the view
 * models then drive two fitting paths. One path sends native-computed level and gain bytes to the
 * device. The other downloads a license file, builds gain curves with a hearing-aid library, and
 * streams them per channel. The steps share state through fields such as mId, cacheBean,
 * totalGainsByteArray and the loading dialog. Each path ends by calling getHistoryData so the list
 * shows the new status.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.utils.TokenUtils
import com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.core.BasePopupView
import com.tencent.hearingaid.HearingAid
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixHearingResultsActivity
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityAudiometryHistoryBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXHearingResultsActivity
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HXHearingResultsActivity1
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HearingResultsActivity1
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.HistoryAdapter2
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import com.tellerex.skyworthsound.ui.login.LoginActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * The activity is opened only through start; onResume and init both call getHistoryData, so every
 * return to the screen reloads the list.
 */
class AudiometryActivity : BaseActivity<ActivityAudiometryHistoryBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Uses the startActivity helper imported from the longan library, which builds and
            // launches the Intent from the given context.
            startActivity(Intent(context, AudiometryActivity::class.java))
        }
    }

    /**
     * Set by a long press on a row; hxfitting reads its left and right values, and returns early
     * when it is still null.
     */
    var cacheBean: HistoryBean? = null
    private lateinit var mHomeViewModel: HomeViewModel
    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mAdapter: HistoryAdapter2
    /**
     * Only the first history reply after a cancel keeps the dialog up, because the observer clears
     * the flag after checking it.
     */
    var iscancelFitting = false // 正在取消验配时为 true，此时收到历史记录不隐藏加载框
    private var mIsCanApply = false
    private var mApplyNumber = 0
    private var isFitting = false
    private var isHistoryList = true
    private var summaryGradeLeft = ""
    private var lowFreqGradeLeft = ""
    private var midFreqGradeLeft = ""
    private var highFreqGradeLeft = ""
    private var summaryGradeRight = ""
    private var lowFreqGradeRight = ""
    private var midFreqGradeRight = ""
    private var highFreqGradeRight = ""
    /**
     * Starts at -1 and is not reassigned in the code here.
     */
    private var mFittingStatus = -1
    private var mUseStatus = -1

    override fun initViewModel() {
        super.initViewModel()
        // Both view models come from getActivityViewModel, so their callbacks are observed in
        // observe() on this activity's lifecycle.
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun onResume() {
        Log.e("debug", "onResume")
        super.onResume()
        getHistoryData()
    }

    override fun onStop() {
        Log.e("debug", "onStop")
        super.onStop()
        // Copied to a local so the null check and the isShow check see the same popup instance.
        val basePopupView = mBasePopupView
        if (basePopupView != null) {
            if (basePopupView.isShow) {
                basePopupView.dismiss()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.vRvBg.visibility = View.GONE

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        mAdapter = HistoryAdapter2()
        binding.rvHistoryList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHistoryList.adapter = mAdapter

        // Chooses the result screen by device family, checked in order: Cyralix first, then DAN001,
        // then the default screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            val historyData = mAdapter.data[position]
            // canEditId is true when useStatus is 0 or 3; the history observer uses the same test
            // to set isFitting.
            val canEditId =
                mAdapter.data[position].useStatus == 0 || mAdapter.data[position].useStatus == 3

            if (CyralixManagement.isCyralixDevice()) {
                CyralixHearingResultsActivity.start(
                    mContext,
                    historyData.id!!,
                    null,
                    null,
                    canEditId,
                    historyData.metryType,
                    historyData.metryName ?: ""
                )
            } else if (HXManagement.isDAN001()) {
                val leftArray = IntArray(5)
                val rightArray = IntArray(5)
                for (i in 0 until 5) {
                    // Requires at least five values per ear; a null list or value throws
                    // NullPointerException, and a shorter list throws IndexOutOfBoundsException.
                    leftArray[i] = historyData.left?.get(i)?.value?.toInt()!!
                    rightArray[i] = historyData.right?.get(i)?.value?.toInt()!!
                }
                HXHearingResultsActivity1.start(
                    mContext,
                    false,
                    historyData.model.toString(),
                    leftArray,
                    rightArray,
                    historyData.id!!,
                    canEditId,
                    historyData.metryType,
                    historyData.metryName ?: ""
                )
            } else {
                //跳转到听力结果
                if (historyData.hasRead == 0) {
                    // Opening an unread record posts isNew = false, the counterpart of the isNew =
                    // true that the history observer posts.
                    EventBus.getDefault().post(NotificationEvent(false))
                }
                HearingResultsActivity1.start(
                    mContext,
                    false,
                    historyData.model.toString(),
                    historyData.id!!,
                    null,
                    null,
                    canEditId,
                    historyData.metryType,
                    null
                )
            }
        }

        // Sets itemLongClick to 2 on the pressed row and 1 on all others, then redraws the whole
        // list so the adapter can style the selection.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, _ ->
                (adapter.data[index] as HistoryBean).itemLongClick = if (index == position) 2 else 1
            }
            val bean = adapter.data[position] as HistoryBean

            mAdapter.notifyDataSetChanged()
            show(view, bean)
            // Kept for hxfitting, which later reads this row's left and right values.
            cacheBean = bean
            // Returning true consumes the long press, so the normal click listener does not also
            // fire.
            return@setOnItemLongClickListener true
        }
        getHistoryData()

        // The dialog is shown after the request starts; the 2400 ms delay below hides it even if
        // no history reply ever arrives.
        showLoadingDialog()

        lifecycleScope.launch(Dispatchers.Main) {
            delay(2400)
            hideLoadingDialog()
        }
    }

    override fun observe() {
        super.observe()
        // Each success handler reloads the history, so the list shows the server's state after the
        // change.
        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("已取消专业验配申请")
                getHistoryData()
            }
        }
        mViewModel.deleteHistoryCallback.observe(this) {
            if (it.isSuccess()) {
                showToast("删除成功")
                getHistoryData()
            }
        }
        mViewModel.deleteHistoryErrorCallback.observe(this) {
            showToast("删除失败")
        }
        // Fires for every history reply, whether it came from a refresh, a cancel or a finished
        // fitting.
        mViewModel.getHistoryCallback.observe(this) {

            if (!iscancelFitting) {
                hideLoadingDialog()
            }
            iscancelFitting = false

            // An empty list, a null list or a logged-out user all end in the else branch, which
            // clears the adapter.
            if (it != null && it.size > 0 && TokenUtils.isLogin()) {
                Logger.i(AudiometryFragment.TAG + "获取测听历史记录成功")
                Log.e(AudiometryFragment.TAG, "getHistoryCallback = ${it}")
                Log.e(AudiometryFragment.TAG, "getHistoryCallback = ${it.size}")
                lifecycleScope.launch(Dispatchers.Main) {
                    hideNoDataView(this@AudiometryActivity)
                }

                mAdapter.setNewInstance(it.toMutableList())
                // Posts at most one isNew = true event, however many rows are unread.
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].hasRead == 0) {
                        // 有未读验配结果
                        EventBus.getDefault().post(NotificationEvent(true))
                        break
                    }
                }
                // Sets isFitting to true when any row has useStatus 0 or 3; nothing in the code
                // here sets it back to false.
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].useStatus == 0 || mAdapter.data[i].useStatus == 3) {
                        isFitting = true
                        break
                    }
                }

            } else {
                Logger.i(AudiometryFragment.TAG + "获取测听历史记录失败, isLogin: ${TokenUtils.isLogin()}")
                mAdapter.setNewInstance(ArrayList())
            }

        }
        // On success, DAN001 devices cancel through HXManagement and keep the dialog up with
        // iscancelFitting. Other devices reset level and gains directly and report the result from
        // the connection state.
        mViewModel.cancelFittingCallback.observe(this) {
            if (it.isSuccess()) {
                Logger.i(AudiometryFragment.TAG + "11取消验配成功")
                if (HXManagement.isDAN001()) {
                    iscancelFitting = true
                    showLoadingDialog()
                    // The HXManagement callback result is passed to showCancelFitResult on the main
                    // thread through lifecycleScope, so it is dropped if the activity is destroyed
                    // first.
                    HXManagement.cancelFitting {
                        lifecycleScope.launch(Dispatchers.Main) {
                            //lifecycleScope绑定当前的Activity.
                            showCancelFitResult(this@AudiometryActivity, it)
                        }
                    }
                } else {
                    setLevel()
                    setGains()
                    if (YxDeviceCache.isConnectSuccess()) {
                        showToast("取消验配成功")
                    } else {
                        showToast("取消验配失败")
                    }
                }
                // Runs right after the cancel starts, without waiting for the device callback.
                getHistoryData()
            } else {
                Logger.i(AudiometryFragment.TAG + "取消验配失败")
            }
        }
        mViewModel.cancelFittingErrorCallback.observe(this) {
            Toast.makeText(mContext, "操作失败", Toast.LENGTH_LONG).show()
            hideLoadingDialog()
        }
        // A success with code 10317 and a failure with code 10317 both show the permission popup.
        // A failure with code 10316 offers to cancel the professional fitting request, but only
        // when mId is non-zero.
        mViewModel.setFittingCallback.observe(this) {
            Logger.i(HearingResultsActivity.TAG + "设置Fitting: ${it.isSuccess()}")
            if (it.isSuccess()) {
                if (it.code() == 10317) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    // On DAN001 the fitting goes on through downloadLicense and then hxfitting;
                    // other devices fetch the record's details, which leads into fitting().
                    if (HXManagement.isDAN001()) {
                        downloadLicense()
                    } else {
                        mViewModel.getHistoryDetails(mId)
                    }
                }
            } else if (it.code() == 10316) {
                if (mId != 0) {
                    val tips1 = getString(R.string.cancel_professional_fitting_apply_tips1)
                    showCancelApply(tips1)
                }
            } else if (it.code() == 10317) {
                PermissionFittingPopup.show(mContext, 0)
            } else {
                showToast(it.message().toString())
            }
        }
        mViewModel.setFittingErrorCallback.observe(this) {
            Toast.makeText(mContext, "提交数据失败", Toast.LENGTH_LONG).show()
            hideLoadingDialog()
        }
        // A null reply is handled like false: both show the permission popup, and only true goes
        // on to setFitting.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {
            if (it != null) {
                if (!it) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {
                    Log.e("debug", "mFirstId=$mId")
                    mViewModel.setFitting(mId)
                }
            } else {
                PermissionFittingPopup.show(mContext, 0)
            }
        }
        // Reads seven values per ear to match frequencyArray. A missing list or value becomes 0,
        // so a short reply fills with zeros instead of failing.
        mViewModel.getHistoryDetailsCallback.observe(this) {
            for (i in 0 until 7) {
                mLeftResultArray[i] = it.leftRes?.get(i)?.value?.toInt() ?: 0
                mRightResultArray[i] = it.rightRes?.get(i)?.value?.toInt() ?: 0
            }
            Log.e("debug", "letf = ${mLeftResultArray.toList()}")
            Log.e("debug", "right = ${mRightResultArray.toList()}")
            fitting(mLeftResultArray, mRightResultArray)

            Log.e("debug", "totalGainsByteArray}")
            if (totalGainsByteArray == null) {
                Log.e("debug", "totalGainsByteArray = null")
            } else {
                var totalGainsByteArrayStr = ""
                for (index in totalGainsByteArray!!) {
                    totalGainsByteArrayStr = totalGainsByteArrayStr + index.toInt() + " "
                }
                Log.e("debug", "totalGainsByteArray = $totalGainsByteArrayStr")
            }
            // fitting() always assigns totalGainsByteArray, so the null branch is reached only if
            // fitting() fails before that point.
            if (totalGainsByteArray != null) {
                if (mId != 0) {
                    lifecycleScope.launch { //lifecycleScope绑定当前的Activity.
                        applySmartFit(this@AudiometryActivity)
                    }

                } else {
                    // When mId is 0 the new-record task runs and the history is reloaded at once.
                    lifecycleScope.launch { //lifecycleScope绑定当前的Activity.
                        smartFitAndHide(this@AudiometryActivity)
                    }
                    getHistoryData()
                }

            } else {
                Log.e("debug", "totalGainsByteArray = null}")
                Logger.e(HearingResultsActivity.TAG + "----totalGainsByteArray----null")
            }
        }
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
            hideLoadingDialog()
            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends no request when the user is logged out or no device MAC is cached, so in that case the
     * list keeps its last contents.
     */
    internal fun getHistoryData() {
        if (TokenUtils.isLogin()) {
            if (YxDeviceCache.getDeviceMacAddress().length > 0) {
                var mac = YxDeviceCache.getDeviceMacAddress()
                if (CyralixManagement.isCyralixDevice()) {
                    // Cyralix devices are identified by the combined left-and-right address, not by
                    // the single MAC address.
                    mac = YxDeviceCache.getDeviceLeftAndRightAddress()
                }
                // Asks for page 1 with up to 50 records.
                mViewModel.getHistoryList(mac, 1, 50, mLoadingViewModel)
                ShowTencentLogoUtils.show(binding.ivTencentLogo)
            }
        }
    }

    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    private fun showNoticeDialog() {
        NoticeInAdvancePopup.show(mContext) {
            if (it) {
                // Microphone permission is requested only after the user accepts the notice popup.
                XXPermissions.with(mContext)
                    .permission(Permission.RECORD_AUDIO)
                    .request(NoticePermissionCallback(this))
            }
        }
    }


    /**
     * Sends level 3 to both ears and ignores the result; the cancel-fitting path calls it together
     * with the no-argument setGains.
     */
    private fun setLevel() {
        YxManagement.getInstance()
            .setHALevel(
                3.toByte(),
                3.toByte(),
                (object : ComBaseCallBack<Boolean?> {
                    override fun onResult(data: Boolean?) {
                    }
                })
            )
    }

    private fun setGains() {
        // 36 bytes: 18 for the left ear followed by 18 for the right, the same layout fitting()
        // builds. Here every byte is zero.
        val finalBytes = ByteArray(36)
        for (i in 0 until 36) {
            finalBytes[i] = 0
        }
        YxManagement.getInstance().setHAUserGain(finalBytes, object : ComBaseCallBack<Boolean> {
            override fun onResult(isSuccess: Boolean) {
                // openGain runs only after the device reports the gain write, so the two steps
                // reach the device in order.
                openGain()
            }
        })
    }

    private fun openGain() {
        OpenSettingByDefaultUtils.openGain(0, 0, 0, 0)
    }


    /**
     * Returns true when the space from the view's top edge to the bottom of the screen is at least
     * three times the view's height. For example, with a screen height of 2400, y = 1800 and a
     * height of 200, 600 ≥ 600 gives true.
     */
    fun isUpOrDown(view: View): Boolean {
        //获取屏幕高度
        val screenHeight = getScreenHeight(mContext)
        Log.e("debug", "getScreenHeight =" + getScreenHeight(mContext))
        Log.e("debug", "width =" + view.width + "  height= " + view.height + " ")
        //获取控件的位置,返回的是左上角的坐标
        val location = IntArray(2)
        // getLocationInWindow measures in window coordinates, while the height it is compared with
        // comes from displayMetrics.
        view.getLocationInWindow(location) //获取在当前窗口内的绝对坐标,含虚拟按键的偏移位置

        val x = location[0]
        val y = location[1]
        Log.e("debug", "x =$x" + "  y= " + y + " ")

        //判断是显示在dialog上方还是下方
        return screenHeight - y >= view.height * 3
    }

    //获取屏幕宽度
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    //获取屏幕高度
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    //左右耳7个频率听力结果
    private var mLeftResultArray = IntArray(7)
    /**
     * Filled by the history-details observer, then passed to fitting().
     */
    private var mRightResultArray = IntArray(7)

    /**
     * A connected device gets a confirmation popup before the cancel request. A disconnected one
     * gets the option to return home, which also finishes this activity.
     */
    fun CancelFitting() {
        if (YxDeviceCache.isConnectSuccess()) {
            CancelFittingPopup.show(mContext) {
                if (it) {
                    mViewModel.cancelFitting(YxDeviceCache.getDeviceMacAddress())
                }
            }
        } else {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    MainActivity.start(mContext)
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
        }

    }

    /**
     * Record id used by setFitting, getHistoryDetails and cancelProfessionalFittingApply; a value
     * of 0 selects the new-record branches.
     */
    var mId = 0

    /**
     * Called on every long press, with the pressed row and its bean.
     */
    fun show(
        view: View, bean: HistoryBean
    ) {
    }

    var mBasePopupView: BasePopupView? = null

    private fun showCancelApply(info: String) {
        CancelProfessionalFittingApplyPopup.show(
            mContext, info
        ) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }

    /**
     * Seven test frequencies in Hz, one for each entry of the left and right result arrays.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)

    /**
     * Converts each value to Float, with the output the same length as the input, as the native
     * gain calculation expects.
     */
    private fun getGains(gains: IntArray): FloatArray {
        val array = FloatArray(gains.size)
        for (i in array.indices) {
            array[i] = gains[i].toFloat()
        }
        return array
    }

    private var level1DAVG = 0.0
    private var level2DAVG = 0.0
    private var level3DAVG = 0.0
    private var level4DAVG = 0.0
    private var level5DAVG = 0.0
    private var levelFogsArray: IntArray? = null

    /**
     * Calls the native calculator once per ear. Element 0 of each result is the level, and the
     * rest are the gains packed into the 36-byte totalGainsByteArray.
     */
    private fun fitting(left: IntArray, right: IntArray) {
        /************************************ 增益 ************************************/
        Log.e("debug", YxDeviceCache.getDeviceType().toString())
        level1DAVG = YxDeviceType.getLevel1DAVG(YxDeviceCache.getDeviceType())
        level2DAVG = YxDeviceType.getLevel2DAVG(YxDeviceCache.getDeviceType())
        level3DAVG = YxDeviceType.getLevel3DAVG(YxDeviceCache.getDeviceType())
        level4DAVG = YxDeviceType.getLevel4DAVG(YxDeviceCache.getDeviceType())
        level5DAVG = YxDeviceType.getLevel5DAVG(YxDeviceCache.getDeviceType())
        // The frequency table for the current device type is passed to the native call, so
        // different device types can give different gains for the same audiogram.
        levelFogsArray = YxDeviceType.getLevelFogsArray(YxDeviceCache.getDeviceType())

        val wrapper = EqUtilityWrapper()
        val result1 =
            wrapper.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray!!,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(left),
                left.size
            )
        val result2 =
            wrapper.equtils_awHaCalculateLevelAndUserGains(
                levelFogsArray!!,
                levelFogsArray!!.size,
                frequencyArray,
                frequencyArray.size,
                getGains(right),
                right.size
            )

        // leftLevel and rightLevel are later used by setLevel(leftLevel, rightLevel, device).
        leftLevel = result1[0]
        rightLevel = result2[0]
        //去掉首位的档位，其余为增益
        val resultLeft = result1.copyOfRange(1, result1.size)
        val resultRight = result2.copyOfRange(1, result2.size)
        val lMeasureGains = ByteArray(18)
        val rMeasureGains = ByteArray(18)
        // Gain 0 fills both slot 0 and slot 1; gains 1 to 3 then go to slots 2 to 4.
        lMeasureGains[0] = resultLeft[0].toByte();
        rMeasureGains[0] = resultRight[0].toByte();
        lMeasureGains[1] = resultLeft[0].toByte();
        rMeasureGains[1] = resultRight[0].toByte();
        lMeasureGains[2] = resultLeft[1].toByte();
        rMeasureGains[2] = resultRight[1].toByte();
        lMeasureGains[3] = resultLeft[2].toByte();
        rMeasureGains[3] = resultRight[2].toByte();
        lMeasureGains[4] = resultLeft[3].toByte();
        rMeasureGains[4] = resultRight[3].toByte();
        // Slots 5 to 16 take gains 4 to 15, so each result needs at least 17 elements in total;
        // slot 17 keeps its default of 0.
        for (i in 5..16) {
            lMeasureGains[i] = resultLeft[i - 1].toByte()
            rMeasureGains[i] = resultRight[i - 1].toByte()
        }

        //把前18个给左，后18给右，一共36个字节，一一放进去
        totalGainsByteArray = ByteArray(36)
        // Indexes 0 to 17 hold the left bytes, and 18 to 35 hold the right bytes at index i − 18.
        for (i in 0 until 36) {
            if (i < 18) {
                totalGainsByteArray!![i] = lMeasureGains[i]
            } else {
                totalGainsByteArray!![i] = rMeasureGains[i - 18]
            }
        }

        // Builds a space-separated string of the bytes, but nothing reads it afterwards.
        var totalGainsByteArrayStr = ""
        for (i in totalGainsByteArray!!) {
            totalGainsByteArrayStr = totalGainsByteArrayStr + i.toInt() + " "
        }
        Log.e("debug", "${YxDeviceCache.getDeviceType()} 44")
    }

    internal var leftLevel = 0
    internal var rightLevel = 0

    //左耳各频段增益总和
    private var leftTotalDB = 0

    //左耳低频平均增益
    private var leftLowAverage = 0

    //左耳中频平均增益
    private var leftMidAverage = 0

    //左耳高频平均增益
    private var leftHighAverage = 0

    //右耳各频段增益总和
    private var rightTotalDB = 0

    //右耳低频平均增益
    private var rightLowAverage = 0

    //右耳中频平均增益
    private var rightMidAverage = 0

    //右耳高频平均增益
    private var rightHighAverage = 0

    private var leftGainCurve: Array<FloatArray>? = null
    private var rightGainCurve: Array<FloatArray>? = null
    private var professionalLeftLevel = 0
    private var professionalRightLevel = 0
    private var professionalTotalGainsByteArray: ByteArray? = null

    internal var totalGainsByteArray: ByteArray? = null

    /**
     * With "smart" the 36 bytes are written unchanged, and openGain uses bytes 2, 3, 20 and 21.
     * Any other device gets a remapped array, and openGain uses bytes 1, 3, 19 and 21, read before
     * the remap.
     */
    internal fun setGains(data: ByteArray, device: String) {
        if (device == "smart") {
            YxManagement.getInstance().setHAUserGain(data, object : ComBaseCallBack<Boolean> {
                override fun onResult(isSuccess: Boolean) {
                    openGain(data[2].toInt(), data[3].toInt(), data[20].toInt(), data[21].toInt())
                }
            })
        } else {
            val finalGains = ByteArray(36)
            //保存第2、4、20、22位增益
            val leftLevelAverage2 = data[1]
            val leftLevelAverage4 = data[3]
            val rightLevelAverage2 = data[19]
            val rightLevelAverage4 = data[21]
            // Each 18-byte half is remapped the same way: output 1 takes input 0, output 2 takes
            // input 2, and outputs 3 to 16 take inputs 4 to 17. Inputs 1 and 3 are left out, and
            // outputs 0 and 17 stay 0.
            val lGains = data.copyOfRange(0, 18)
            val rGains = data.copyOfRange(18, 36)
            val leftFinalGains = ByteArray(18)
            val rightFinalGains = ByteArray(18)
            leftFinalGains[1] = lGains[0]
            leftFinalGains[2] = lGains[2]
            leftFinalGains[3] = lGains[4]
            leftFinalGains[4] = lGains[5]
            leftFinalGains[5] = lGains[6]
            leftFinalGains[6] = lGains[7]
            leftFinalGains[7] = lGains[8]
            leftFinalGains[8] = lGains[9]
            leftFinalGains[9] = lGains[10]
            leftFinalGains[10] = lGains[11]
            leftFinalGains[11] = lGains[12]
            leftFinalGains[12] = lGains[13]
            leftFinalGains[13] = lGains[14]
            leftFinalGains[14] = lGains[15]
            leftFinalGains[15] = lGains[16]
            leftFinalGains[16] = lGains[17]

            rightFinalGains[1] = rGains[0]
            rightFinalGains[2] = rGains[2]
            rightFinalGains[3] = rGains[4]
            rightFinalGains[4] = rGains[5]
            rightFinalGains[5] = rGains[6]
            rightFinalGains[6] = rGains[7]
            rightFinalGains[7] = rGains[8]
            rightFinalGains[8] = rGains[9]
            rightFinalGains[9] = rGains[10]
            rightFinalGains[10] = rGains[11]
            rightFinalGains[11] = rGains[12]
            rightFinalGains[12] = rGains[13]
            rightFinalGains[13] = rGains[14]
            rightFinalGains[14] = rGains[15]
            rightFinalGains[15] = rGains[16]
            rightFinalGains[16] = rGains[17]
            // The two remapped halves are joined back into the left-then-right 36-byte layout
            // before the write.
            for (i in 0 until 36) {
                if (i < 18) {
                    finalGains[i] = leftFinalGains[i]
                } else {
                    finalGains[i] = rightFinalGains[i - 18]
                }
            }
            // The four values saved earlier are sent to openGain only after the device has
            // confirmed the gain write.
            YxManagement.getInstance().setHAUserGain(finalGains, object : ComBaseCallBack<Boolean> {
                override fun onResult(isSuccess: Boolean) {
                    openGain(
                        leftLevelAverage2.toInt(),
                        leftLevelAverage4.toInt(),
                        rightLevelAverage2.toInt(),
                        rightLevelAverage4.toInt()
                    )
                }
            })
        }
    }

    private fun openGain(
        leftLevelAverage2: Int, leftLevelAverage4: Int, rightLevelAverage2: Int,
        rightLevelAverage4: Int
    ) {
        OpenSettingByDefaultUtils.openGain(
            leftLevelAverage2,
            leftLevelAverage4,
            rightLevelAverage2,
            rightLevelAverage4
        )
    }

    /**
     * The level is written to the device first. The toast, the hiding of the dialog (for
     * non-"smart" devices) and the history reload run only in the device's reply, moved to the
     * main thread with runOnUiThread.
     */
    internal fun setLevel(leftLevel: Int, rightLevel: Int, device: String) {
        YxManagement.getInstance()
            .setHALevel(leftLevel.toByte(), rightLevel.toByte(), object : ComBaseCallBack<Boolean> {
                override fun onResult(isSuccess: Boolean) {
                    runOnUiThread {
                        if (device == "smart") {
                            showToast( "已验配成功")
                        } else {
                            showToast( "已验配成功")
                            hideLoadingDialog()
                        }
                        getHistoryData()
                    }
                }
            })
    }

    private fun getPath(): String {
        // Same path every time: license.txt in the app cache's "license" folder. downloadLicense
        // writes it and getGainCurve reads it.
        var filePath: String = FileTools.getAppCacheCommPath("license") + "/license.txt"
        return filePath
    }

    private fun downloadLicense() {
        // Any old file is deleted first, so the completed callback always refers to a freshly
        // downloaded license.
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        FileDownloader.getImpl()
            .create("https://files.example/app/key/license.txt")
            .setPath(getPath())
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) { //等待，已经进入下载队列
                    Logger.i(HXHearingResultsActivity.TAG + "pending")
                }

                override fun connected(
                    task: BaseDownloadTask, etag: String,
                    isContinue: Boolean, soFarBytes: Int, totalBytes: Int
                ) { //连接中
                    Logger.i(HXHearingResultsActivity.TAG + "connected")
                }

                override fun progress(
                    task: BaseDownloadTask,
                    soFarBytes: Int, totalBytes: Int
                ) { //正在下载
                    Logger.i(HXHearingResultsActivity.TAG + "progress--->" + soFarBytes)
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i(HXHearingResultsActivity.TAG + "blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable, retryingTimes: Int, soFarBytes: Int
                ) { //重试
                    Logger.i(HXHearingResultsActivity.TAG + "retry")
                }

                // Only a completed download goes on to hxfitting; pause and warn just log, and
                // error reports the failure, so the fitting stops there.
                override fun completed(task: BaseDownloadTask) { //完成下载
                    Logger.i(HXHearingResultsActivity.TAG + "completed")
                    hxfitting()
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFarBytes: Int, totalBytes: Int
                ) { //暂停
                    Logger.i(HXHearingResultsActivity.TAG + "paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i(HXHearingResultsActivity.TAG + "error")
                    runOnUiThread {
                        hideLoadingDialog()
                        showToast("验配失败")
                    }
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i(HXHearingResultsActivity.TAG + "warn")
                }
            }).start()

    }

    /**
     * When the connection has failed, it shows the disconnection popup on the UI thread. Otherwise
     * it streams the computed curves to the device in the background and reports the result from a
     * timer.
     */
    private fun hxfitting() {
        if (YxDeviceCache.isConnectFail()) {
            runOnUiThread {
                hideLoadingDialog()
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        MainActivity.start(mContext)
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }

            }
        } else {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.IO) {

                // A null cacheBean ends the coroutine before any write, but the 20-second timer
                // below still fires and reports from the connection state.
                if (cacheBean == null) {
                    return@launch
                }
                var leftResultArray5 = IntArray(5)
                var rightResultArray5 = IntArray(5)
                for (i in 0 until 5) {
                    // Needs five values per ear in cacheBean, the same count as the five audiogram
                    // frequencies in getGainCurve.
                    leftResultArray5[i] = cacheBean!!.left?.get(i)?.value?.toInt()!!
                    rightResultArray5[i] = cacheBean!!.right?.get(i)?.value?.toInt()!!
                }
                Log.e("debug", "fitting leftArray=" + leftResultArray5.toList())
                Log.e("debug", "fitting rightArray=" + rightResultArray5.toList())
                // Both curves are built on the IO dispatcher, because getGainCurve opens the
                // license file and runs the fitting library.
                leftGainCurve = getGainCurve(leftResultArray5) ?: return@launch
                rightGainCurve = getGainCurve(rightResultArray5) ?: return@launch

                // Four passes of 16 channels: left MPO, left gains, right MPO, right gains. Each
                // write is followed by a 300 ms pause, so the whole sequence takes about 64 × 300
                // = 19,200 ms.
                for (i in 0 until 16) {
                    //左耳
                    HXManagement.setMPO(
                        true,
                        i,
                        0,
                        leftGainCurve!![i][3].roundToInt()
                    )
                    delay(300)
                }
                for (i in 0 until 16) {
                    //左耳
                    HXManagement.setTKGains(
                        true,
                        i,
                        3,
                        getIntGains(leftGainCurve!![i])
                    )
                    delay(300)
                }
                for (i in 0 until 16) {
                    //右耳
                    HXManagement.setMPO(
                        false,
                        i,
                        0,
                        rightGainCurve!![i][3].roundToInt()
                    )
                    delay(300)
                }
                for (i in 0 until 16) {
                    //右耳
                    HXManagement.setTKGains(
                        false,
                        i,
                        3,
                        getIntGains(rightGainCurve!![i])
                    )
                    delay(300)
                }
            }
            // The 20,000 ms timer runs on the main looper separately from the coroutine, so it
            // reports whatever the connection state is when it fires, whether or not all writes
            // have finished.
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                hideLoadingDialog()
                if (YxDeviceCache.isConnectSuccess()) {
                    showToast("已成功验配")
                } else {
                    showToast("验配失败")
                }
                getHistoryData()
            }
            handler.postDelayed(runnable, 20000)
        }
    }

    /**
     * Interpolates a five-point audiogram onto 16 target frequencies with the hearing-aid library,
     * then adjusts the curve twice. Returns null when the library gives an empty gain curve.
     */
    private fun getGainCurve(gains: IntArray): Array<FloatArray>? {
        val licencePath = getPath()
        // HearingAid is created with the path of the license file downloaded by downloadLicense.
        val hearingAid = HearingAid(mContext, licencePath)
        // Five audiogram frequencies in Hz, matching the five values per ear that hxfitting reads.
        val frequencys = intArrayOf(500, 1000, 2000, 4000, 6000)
        val targetFreqs = intArrayOf(
            250,
            500,
            750,
            1000,
            1250,
            1500,
            1750,
            2000,
            2250,
            2500,
            3000,
            3500,
            4000,
            5000,
            6000,
            7000
        ) //插值频率
        val restrain = intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10)
        val dataDictionary =
            hearingAid.hearingAidDataOpen(
                frequencys,
                getFloatGains(gains),
                targetFreqs,
                0,
                0,
                restrain,
                0
            )
        hearingAid.selfFittingLingsOpen(dataDictionary)
        val selfFitting = hearingAid.selfFittingSpeechOpen(dataDictionary)
        selfFitting.setLoudnessID(1)
        selfFitting.setGainCurve(dataDictionary)
        var curveLength = 2
        // Each of the two passes sends a button response and a return to the fitting object,
        // adjusts the curve, copies it back into the dictionary and sets the main gain.
        for (i in 0 until curveLength) {
            dataDictionary.respondButton(selfFitting, 2)
            dataDictionary.respondReturn(selfFitting)
            selfFitting.adjustGainCurve(2)
            dataDictionary.setGainCurve(selfFitting)
            dataDictionary.setMainGain(selfFitting, 5)
        }
        val resultGainCurve: Array<FloatArray> = dataDictionary.gainCurve
        // Returns the dictionary's current curve, not resultGainCurve, so callers get whatever
        // gainCurve holds after the size check.
        return if (resultGainCurve.size != 0) {
            val gainReturn: Array<FloatArray> = dataDictionary.gainCurve
            gainReturn
        } else {
            null
        }
    }

    private fun getFloatGains(gains: IntArray): FloatArray {
        val floats = FloatArray(gains.size)
        for (i in gains.indices) {
            floats[i] = gains[i].toFloat()
        }
        return floats
    }


    /**
     * Each value is rounded to the nearest Int, half away from zero, so a curve row of 2.5 and
     * −2.5 gives 3 and −3.
     */
    private fun getIntGains(gains: FloatArray): IntArray {
        val intGains = IntArray(gains.size)
        for (i in gains.indices) {
            intGains[i] = gains[i].roundToInt()
        }
        return intGains
    }
}
