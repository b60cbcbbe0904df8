/*
 * Shows the logged-in user's saved audiograms in a list, filtered by how each one was created and
 * sorted by date. getHistoryData asks AudiometryViewModel for up to 200 records. The
 * getUserAudiogramCallback observer then filters them by the shared `type` field and fills
 * AudiogramAdapter, or shows the no-data view. Long-pressing a row opens a popup that either opens
 * the record's details or deletes it after confirmation. Renaming goes from the adapter's edit
 * hook through setedit. Every successful delete or rename triggers getHistoryData again, so the
 * list always comes from a fresh server response. The `asc` and `type` fields are read on each
 * fetch.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityAudiogramListBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.audiogram.adapter.AudiogramAdapter
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.DeleteAudiogramBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.EditSpeechNamePopup
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.quasaria.bigsoundplatform.widget.DeleteRecordingHistoryPopup
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.LinkedList

class AudiogramListActivity : BaseActivity<ActivityAudiogramListBinding>() {
    private var rightLevel = 0
    private var leftLevel = 0
    private var levelFogsArray: IntArray? = null

    private var rightTotalDB = 0
    private var leftTotalDB = 0
    private var rightHighAverage = 0
    private var rightMidAverage = 0
    private var rightLowAverage = 0
    private var leftHighAverage = 0
    private var leftMidAverage = 0
    private var leftLowAverage = 0

    private var level1DAVG: Double = 0.0
    private var level2DAVG: Double = 0.0
    private var level3DAVG: Double = 0.0
    private var level4DAVG: Double = 0.0
    private var level5DAVG: Double = 0.0

    /**
     * Assigned in initViewModel; any use before that throws UninitializedPropertyAccessException,
     * so observe and getHistoryData depend on initViewModel having run first.
     */
    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mAdapter: AudiogramAdapter
    private var professionalRightLevel = 0

    private var professionalLeftLevel = 0

    private var professionalTotalGainsByteArray: ByteArray? = null


    private lateinit var mHomeViewModel: HomeViewModel
    /**
     * Holds the record last chosen through the long-press popup's "use" action, set just before
     * the details screen is opened for it.
     */
    var cacheBean: AudiogramResultBean.Data? = null

    /**
     * Both view models are fetched through getActivityViewModel, so every observer and request in
     * this screen talks to the same AudiometryViewModel instance.
     */
    override fun initViewModel() {
        super.initViewModel()
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    /**
     * Refetches one second after each resume so the list reflects records added or edited on other
     * screens; the coroutine is tied to lifecycleScope and is dropped if the activity is destroyed
     * before the delay ends.
     */
    override fun onResume() {
        Log.e("debug", "onResume")
        super.onResume()
        lifecycleScope.launch {
            delay(1000)
            getHistoryData()
        }
    }

    /**
     * Only the popup kept in mBasePopupView, the one built by show(view), is closed here when the
     * screen leaves the foreground.
     */
    override fun onStop() {
        Log.e("debug", "onStop")
        super.onStop()
        mBasePopupView?.let {
            if (it.isShow()) {
                it.dismiss()
            }
        }
    }

    private var totalGainsByteArray: ByteArray? = null

    var mId: Int = 0
    private var mApplyNumber = 0
    /**
     * False means newest first ("desc"), true means oldest first ("asc"); flipped only by the date
     * icon.
     */
    var asc = false

    /**
     * Wires the title-bar back button, the list adapter, and the add button, which opens the
     * Flutter page "AudiogramGuidePage" through FlutterBoost. It also wires the type filter and
     * the sort toggle, then issues the first history request.
     */
    override fun init(savedInstanceState: Bundle?) {
        binding.vRvBg.setVisibility(View.GONE);
        binding.vSemiTransparent.setVisibility(View.GONE)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        mAdapter = AudiogramAdapter()
        binding.rvHistoryList.setLayoutManager(LinearLayoutManager(mContext))
        binding.rvHistoryList.setAdapter(mAdapter)
        binding.rlAdd.clickNoRepeat {
            val options: FlutterBoostRouteOptions =
                FlutterBoostRouteOptions.Builder().pageName("AudiogramGuidePage").build()
            FlutterBoost.instance().open(options)
        }
        binding.rlType.clickNoRepeat {
            showType(binding.vmode)
        }
        // The icon shown always matches the current `asc` value: icon_hearing_date when ascending,
        // icon_hearing_date_asc when descending.
        if (asc) {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        } else {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        binding.ivAsc.clickNoRepeat {
            lifecycleScope.launch(Dispatchers.Main) {
                // The flag is flipped before the fetch so the new request already carries the new
                // sort order.
                asc = !asc
                getHistoryData()
                if (asc) {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
                } else {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
                }
            }
        }
        getHistoryData()
        // Returning true consumes the long press so it does not also count as a normal click.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapter.data[position] as AudiogramResultBean.Data
            show(view, bean)
            true
        }
        // The loading dialog closes either when a response observer calls hideLoadingDialog or
        // after this fixed 2400 ms timer, whichever comes first.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            val millis: Long = 2400
            delay(millis)
            hideLoadingDialog()
        }
    }

    override fun observe() {
        super.observe()
        // A successful delete refetches the whole list, so the removed row disappears only after
        // the server returns the new data.
        mViewModel.removeUserAudiogramCallback.observe(this, Observer {
            hideLoadingDialog()
            if (it.isSuccess()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("删除成功")
                    getHistoryData()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("删除失败")
                }
            }
        })
        mViewModel.removeUserAudiogramErrorCallback.observe(this, Observer {
            hideLoadingDialog()
            Logger.e("removeUserAudiogramErrorCallback")
            Logger.e(it?.errorCode.toString())
            Logger.e(it?.errorMessage.toString())
            lifecycleScope.launch(Dispatchers.Main) {
                showToast("删除失败")
            }
        })
        // Receives the fetched page and decides between filling the list and showing the no-data
        // view.
        mViewModel.getUserAudiogramCallback.observe(
            this, Observer<AudiogramResultBean> {
                hideLoadingDialog()
                Log.e("debug", "getUserAudiogramCallback")
                Log.e("debug", "getUserAudiogramCallback " + it?.total)
                if (it?.items != null) {
                    for (i in it.items!!) {
                    }
                }
                // The server's total decides whether to filter; if nothing is left after
                // filtering, rlNoData is shown again below.
                if (it != null && it.total > 0 && TokenUtils.isLogin()) {
                    Logger.i(AudiometryFragment.Companion.TAG.toString() + "获取手动历史记录成功 total = " + it.total)
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.rlNoData.setVisibility(View.GONE);
                    }
                    var mInfoList: MutableList<AudiogramResultBean.Data> = mutableListOf()

                    // Filtering is done here on the client and not in the request: type 0 keeps
                    // every item, type 1 keeps createType 1, type 2 keeps createType 0. Case 0
                    // assumes items is non-null whenever total > 0.
                    when (type) {
                        0 -> {
                            mInfoList.addAll(it.items!!)
                        }

                        2 -> {//手动
                            if (it.items != null) {
                                for (b in it.items!!) {
                                    if (b.createType == 0) {
                                        mInfoList.add(b)
                                    }
                                }
                            }
                        }

                        1 -> {//系统
                            if (it.items != null) {
                                for (b in it.items!!) {
                                    if (b.createType == 1) {
                                        mInfoList.add(b)
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.setNewInstance(mInfoList)
                    if (mInfoList.isEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // The edit hook is attached again after every load; it opens the rename popup
                    // prefilled with the record's current name.
                    mAdapter.mEdit = object : AudiogramAdapter.Edit {
                        override fun edit(item: AudiogramResultBean.Data) {
                            EditSpeechNamePopup.show(mContext, item.gramName) { isCommit, name ->
                                if (isCommit) {
                                    // Only plain spaces are stripped before the emptiness test, so
                                    // "   " is rejected with a toast, while a name made of other
                                    // whitespace goes through to setedit.
                                    if (name.replace(" ", "").length == 0) {
                                        MyToast.show(mContext, "名称不可以是空的", false)
                                    } else {
                                        setedit(name, item)
                                    }
                                }
                            }
                        }

                    }
                } else {
                    Logger.i(AudiometryFragment.Companion.TAG.toString() + "获取手动历史记录失败, isLogin: " + TokenUtils.isLogin() + " it.total= " + it?.total)
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            })
        // On a fetch error the no-data view is hidden and the adapter keeps whatever rows it
        // showed before.
        mViewModel.getUserAudiogramErrorCallback.observe(this, Observer<ApiException> {
            hideLoadingDialog()
            if (it != null) {
                Logger.e("getUserAudiogramErrorCallback ")
                Logger.e("errorMessage " + it.errorMessage + " ")
                Logger.e("errorCode " + it.errorCode + " ")
            }
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(mContext, "获取数据失败！", false);
                binding.rlNoData.setVisibility(View.GONE);
            }
        })
        // A successful rename triggers a full refetch so the new name comes from the server, not
        // from a local edit of the row.
        mViewModel.changeUserAudiogramCallback.observe(this, Observer {
            hideLoadingDialog()
            if (it.isSuccess()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("修改成功")
                    getHistoryData();
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("修改失败");
                }
            }
        })
        // Shows the same failure toast as a rejected rename.
        mViewModel.changeUserAudiogramErrorCallback.observe(this, Observer {
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                showToast("修改失败");
            }
        })
    }

    /**
     * Sends a request only when the user is logged in and a device MAC address is cached;
     * otherwise nothing is fetched and the list keeps its current state. It always asks for page 1
     * with size 200, so at most 200 records are shown, and the order is chosen from `asc`.
     */
    fun getHistoryData() {
        if (TokenUtils.isLogin()) {
            if (YxDeviceCache.getDeviceMacAddress().length > 0) {
                val deviceAddress: String = YxDeviceCache.getDeviceMacAddress()
                var leftAddress: String? = ""
                if (CyralixManagement.isCyralixDevice()) {
                    leftAddress = YxDeviceCache.getDeviceLeftAndRightAddress()
                }
                // The Tencent logo view is refreshed on every fetch that passes both checks.
                ShowTencentLogoUtils.show(binding.ivTencentLogo);
                if (!asc) {
                    mViewModel.getUserAudiogram(null, "desc", 1, 200)
                } else {
                    mViewModel.getUserAudiogram(null, "asc", 1, 200)
                }
            }
        }
    }

    /**
     * Opens LoginActivity only when the user confirms the popup; a refusal leaves the screen as it
     * is.
     */
    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    private var mLeftResultArray = IntArray(7)
    private var mRightResultArray = IntArray(7)
    /**
     * The seven test frequencies in Hz; each index lines up with the seven slots of
     * mLeftResultArray and mRightResultArray.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 1000, 2000, 4000, 8000)
    private var summaryGradeLeft = ""
    private var lowFreqGradeLeft = ""
    private var midFreqGradeLeft = ""
    private var highFreqGradeLeft = ""
    private var summaryGradeRight = ""
    private var lowFreqGradeRight = ""
    private var midFreqGradeRight = ""
    private var highFreqGradeRight = ""
    private var mFittingStatus = -1
    private var mUseStatus = -1

    /**
     * mode_list is cleared first so repeated calls never pile up duplicate entries; the popup
     * holds one entry, and picking it is only logged.
     */
    fun show(view: View) {
        mode_list.clear()
        mode_list.add(FittingModelsBean("全部", "全部", "全部"))
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true) // 设置true，弹窗背景全黑
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true) // 点击返回键后弹窗消失
            .isRequestFocus(true) // 是否让弹窗获取焦点
            .atView(view)
            .asCustom(
                SelectModeTypePopup(
                    mContext, mode_list,
                    null, view
                ) {  }
                    .setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                        override fun select(s: FittingModelsBean) {
                            Log.e("debug", "" + s)
                        }
                    })
            ) // 设置 弹窗视图
            .show()
    }

    /**
     * Returns true when the space from the view's top, in window coordinates, down to the screen
     * height is at least three view heights. For example, screen 2000, y 1500, height 200 gives
     * 500 < 600, so false.
     */
    fun isUpOrDown(view: View): Boolean {
        Log.e("debug", "getScreenHeight =" + getScreenHeight(mContext))
        Log.e("debug", "width =" + view.width + "  height= " + view.height + " ")
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        Log.e("debug", "x =" + x + "  y= " + y + " ")
        return getScreenHeight(mContext) - y >= view.height * 3

    }

    /**
     * Width of the display in pixels, taken from the context's resource DisplayMetrics.
     */
    fun getScreenWidth(context: Context): Int {
        val resources = context.resources
        val dm = resources.displayMetrics
        return dm.widthPixels
    }


    /**
     * Height of the display in pixels from the same DisplayMetrics; isUpOrDown compares it against
     * window coordinates.
     */
    fun getScreenHeight(context: Context): Int {
        val resources = context.resources
        val dm = resources.displayMetrics
        return dm.heightPixels
    }


    var iscancelFitting = false
    private var mIsCanApply = false
    /**
     * If the device is connected, asks for confirmation and then sends cancelFitting with the
     * cached MAC. Otherwise it shows the disconnection popup, and confirming it starts
     * MainActivity, posts GoHomeEvent on EventBus and closes this screen.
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
     * The dialog lists All, System and Manual in that order, so the returned index equals the new
     * `type`; the current type is passed in to mark the active entry, and a fresh fetch follows
     * any choice.
     */
    fun showTypeDialog() {//全部（all type = 0），系统（sys type = 1），手动（hand type = 2）
        val cardList: MutableList<String> = LinkedList()
        cardList.add(getString(R.string.all).toString())
        cardList.add(getString(R.string.isSys).toString())
        cardList.add(getString(R.string.manual_operation).toString())
        ListSelectDialog(cardList, "", type,
            object : ListSelectDialog.ListSelectDialogCallBack {
                override fun onClickItem(index: Int, name: String?, cardBean: String?) {
                    when (index) {
                        0 -> {//全部
                            type = 0
                            binding.tvAll.setText(getString(R.string.all).toString())
                        }

                        1 -> {//系统
                            type = 1
                            binding.tvAll.setText(getString(R.string.isSys).toString())
                        }

                        2 -> {//手动
                            type = 2
                            binding.tvAll.setText(getString(R.string.manual_operation).toString())
                        }
                    }
                    getHistoryData()
                }
            }).show(supportFragmentManager, "ListSelectDialog")
    }

    /**
     * Shared filter value read by the fetch observer: 0 all, 1 records with createType 1, 2
     * records with createType 0.
     */
    var type: Int = 0
    /**
     * Refilled from scratch in show(view) on every call.
     */
    var mode_list: MutableList<FittingModelsBean> = ArrayList()
    var type_list: MutableList<FittingModelsBean> = ArrayList()
    /**
     * Last entry picked in showType, passed back to the popup so the active filter stays marked
     * next time.
     */
    var typeFittingModelsBean: FittingModelsBean? = null
    var mBasePopupView: BasePopupView? = null
    var mDeleteHistoryPopupView: BasePopupView? = null
    var mtypePopupView: BasePopupView? = null
    /**
     * Builds the three filter entries once, on first use. Their order defines the type index, so
     * the list must stay All, System, Manual to match the observer's createType mapping.
     */
    fun showType(view: View) {//全部（all type = 0），系统（sys type = 1），手动（hand type = 2）

        if (type_list.size == 0) {
            type_list.add(
                FittingModelsBean(
                    getString(R.string.all).toString(),
                    getString(R.string.all).toString(),
                    getString(R.string.all).toString()
                )
            )
            type_list.add(
                FittingModelsBean(
                    getString(R.string.isSys).toString(),
                    getString(R.string.isSys).toString(),
                    getString(R.string.isSys).toString()
                )
            )
            type_list.add(
                FittingModelsBean(
                    getString(R.string.manual_operation).toString(),
                    getString(R.string.manual_operation).toString(),
                    getString(R.string.manual_operation).toString()
                )
            )
        }
        mtypePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true) // 设置true，弹窗背景全黑
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true) // 点击返回键后弹窗消失
            .isRequestFocus(true) // 是否让弹窗获取焦点
            .atView(view)
            .asCustom(
                SelectModeTypePopup(
                    mContext,
                    type_list,
                    typeFittingModelsBean,
                    view
                ) {  }
                    .setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                        override fun select(s: FittingModelsBean) {
                            Log.e("debug", "" + s)
                            typeFittingModelsBean = s;
                            // The picked entry is matched by modelName to find its index. For
                            // example, picking the System entry gives index 1, so type becomes 1
                            // and only createType 1 rows remain; if nothing matches, type keeps
                            // its old value.
                            for ((index, value) in type_list.withIndex()) {
                                if (value.modelName.equals(s.modelName)) {
                                    type = index;
                                }
                            }
                            // The branches store the same index again and update the filter label
                            // text to match it.
                            when (type) {
                                0 -> {//全部
                                    type = 0
                                    binding.tvAll.setText(getString(R.string.all).toString())
                                }

                                1 -> {//系统
                                    type = 1
                                    binding.tvAll.setText(getString(R.string.isSys).toString())
                                }

                                2 -> {//手动
                                    type = 2
                                    binding.tvAll.setText(getString(R.string.manual_operation).toString())
                                }
                            }
                            // Refetches so the observer applies the new filter to fresh data.
                            getHistoryData()
                        }
                    })
            ) // 设置 弹窗视图
            .show()
    }

    /**
     * The record id is converted to Int before the rename request; the loading dialog shown here
     * is closed by changeUserAudiogramCallback.
     */
    fun setedit(name: String, item: AudiogramResultBean.Data) {
        showLoadingDialog()
        mViewModel.changeUserAudiogram(item?.id?.toInt()!!, name)

    }

    /**
     * Long-press menu for one row. "Use" stores the record in cacheBean and opens its details.
     * "Delete" first asks for confirmation in a bottom popup, and only a confirmed delete reaches
     * the server.
     */
    fun show(view: View, bean: AudiogramResultBean.Data) {
        mDeleteHistoryPopupView = XPopup.Builder(mContext).hasShadowBg(false) // 设置true，弹窗背景全黑
            .isCenterHorizontal(true).dismissOnBackPressed(true) // 点击返回键后弹窗消失
            .isRequestFocus(true).atView(view)
            .asCustom(
                DeleteRecordingHistoryPopup(mContext, view, bean) {  }
                    .setUseAudiometry(object : DeleteRecordingHistoryPopup.Goto {
                        override fun goto_(bean1: AudiogramResultBean.Data) {
                            Log.e("debug", "UseAudiometry " + bean1.id)
                            this@AudiogramListActivity.cacheBean = bean1
                            gotoActivity(bean1)
                        }
                    }).setDelectAudiometry_2(object : DeleteRecordingHistoryPopup.DelectAudiometry {
                        override fun delectAudiometry(data: AudiogramResultBean.Data) {
                            Log.e("debug", "delectAudiometry " + data.id)
                            DeleteAudiogramBottomPopup.show(mContext) { delete: Boolean ->
                                if (delete) {
                                    // The delete request is sent before the loading dialog is
                                    // queued on the main dispatcher; removeUserAudiogramCallback
                                    // or the error observer closes the dialog again.
                                    mViewModel.removeUserAudiogram(data.id.toInt());
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        showLoadingDialog()
                                    }

                                }
                            }
                        }
                    })
            )
            .show()
    }

    /**
     * Opens the details screen for the given record through AudiogramDetailsActivity.start.
     */
    fun gotoActivity(item: AudiogramResultBean.Data) {
        AudiogramDetailsActivity.start(mContext, item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, AudiogramListActivity::class.java))
        }
    }

}
