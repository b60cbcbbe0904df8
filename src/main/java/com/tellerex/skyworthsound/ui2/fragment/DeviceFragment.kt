/*
 * Drives the home screen for hearing devices. It shows either a connected-device panel or a
 * no-device panel, and fills both with a two-column grid of function cards. The cards it offers
 * depend on login state, the bound-device list and the device family, and a tap on a card opens
 * either a native page or a FlutterBoost page. Device data arrives over EventBus from two parallel
 * device libraries, soundlink2 and soundlink3, whose connection, raw-data and battery events
 * update shared connection state, the side views and Bluetooth scanning. User info and the
 * catalogue device list come from two view models, and the results are written into the
 * application object and YxDeviceCache, which showBindUI then reads. EventBus registration happens
 * once in onFirstUserVisible and is undone in onDestroy, so the handlers are live only between
 * those two calls.
 */
package com.tellerex.skyworthsound.ui2.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast
import com.cyralix.soundlink.aul.enums.EnumConnectionState
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink.aul.utils.ConvertUtil
import com.cyralix.soundlink2.Device
import com.cyralix.soundlink2.data.enums.EnumProtocol
import com.cyralix.soundlink2.data.info.DataTransfer
import com.cyralix.soundlink2.data.info.DataTransferForBLE
import com.cyralix.soundlink2.data.info.DataTransferForDSP
import com.cyralix.soundlink2.event.BatteryEvent
import com.cyralix.soundlink2.event.ConnectionEvent
import com.cyralix.soundlink2.event.GeneralEvent
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.cyralix.event.CurrentMemoryEvent
import com.tellerex.skyworthsound.databinding.FragmentDeviceBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.DeviceConfigEvent
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.event.GetWDRCErrorEvent
import com.tellerex.skyworthsound.event.GetWDRCEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.HXDeviceNoiseReductionEvent
import com.tellerex.skyworthsound.event.ModeConfigEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.home.activity.FindDeviceActivity
import com.tellerex.skyworthsound.ui.home.activity.TinnitusActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.activity.ChooseDeviceModelActivity
import com.tellerex.skyworthsound.ui2.activity.HearingAidActivity
import com.tellerex.skyworthsound.ui2.activity.SceneActivity
import com.tellerex.skyworthsound.ui2.activity.SceneCyralixActivity
import com.tellerex.skyworthsound.ui2.activity.SceneSAN003MAXActivity
import com.tellerex.skyworthsound.ui2.activity.SceneYXActivity
import com.tellerex.skyworthsound.ui2.activity.SettingActivity
import com.tellerex.skyworthsound.ui2.activity.SettingCyralixActivity
import com.tellerex.skyworthsound.ui2.activity.SettingHXActivity
import com.tellerex.skyworthsound.ui2.activity.SettingSan003MaxActivity
import com.tellerex.skyworthsound.ui2.activity.SoundEffectsActivity
import com.tellerex.skyworthsound.ui2.adapter.FunctionAdapter
import com.tellerex.skyworthsound.ui2.bean.FunctionBean
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import com.tellerex.skyworthsound.utils.FlutterPageSwitch
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.HomeNoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Setup is split across the hooks initViewModel, observe, initView and onFirstUserVisible.
 * onResume and onUserVisible then rebuild the panels and cards every time the screen comes back.
 */
class DeviceFragment : BaseLazyFragment<FragmentDeviceBinding>() {
    private val TAG = "DeviceFragment-----"
    /**
     * Assigned in initViewModel, and read by observe and onFirstUserVisible, so initViewModel must
     * run before either of them.
     */
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mMineViewModel: MineViewModel
    /**
     * Holds the last configBean delivered by onModeConfigEvent. Because it is lateinit, reading it
     * before the first such event throws UninitializedPropertyAccessException.
     */
    private lateinit var mHearModeConfigBean: HearModeConfigBean
    /**
     * Set by casting activity in onFirstUserVisible and onResume, so the host must be MainActivity
     * or the cast throws ClassCastException. Null checks elsewhere cover the time before that
     * first cast.
     */
    var mainActivity: MainActivity? = null
    /**
     * Filtered subset of the catalogue: only entries with hasShow == 1 and hasRecommend == 1, as
     * built by the device-list observer.
     */
    private var mBannerList: List<DeviceListBean>? = null
    /**
     * Full catalogue from the last non-empty device-list delivery. showBindUI searches it by alias
     * to find the model and brand to cache.
     */
    private var allDeviceList: List<DeviceListBean>? = null
    /**
     * Last level received in a HXDeviceNoiseReductionEvent; it starts at 0 until one arrives.
     */
    var cachelevel: Int = 0
    var mpoNum = 0
    var openMute = false

    var synchronous = false

    var functionlist: FunctionAdapter? = null
    var functionlist2: FunctionAdapter? = null
    /**
     * ids[n] equals n for 0..7, so ids[k] is simply card type k. funs also uses the literal ids 7,
     * 11 and 51, which make openFunction pick variant pages for the scene and device-management
     * cards.
     */
    var ids: List<Int> = mutableListOf(
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7
    )
    /**
     * Parallel to funInfo, bgs and rightiv: index k gives card k its title, description,
     * background and button icon. All four lists hold seven entries, so only indices 0 to 6 are
     * valid.
     */
    var funNames: List<Int> = mutableListOf(
        R.string.scene,      //场景模式
        R.string.tinnitus,   //耳鸣治疗
        R.string.hearing_aid,    //助听控制
        R.string.find_device,    //遗失助听器
        R.string.contact,    //联系技师
        R.string.setting,    //设备管理
        R.string.soundeffects   //音效优化设置
    )
    var funInfo: List<Int> = mutableListOf(
        R.string.scene_info,
        R.string.tinnitus_info,
        R.string.hearing_aid_info,
        R.string.find_device_info,
        R.string.contact_info,
        R.string.setting_info,
        R.string.soundeffects_info
    )
    var bgs: List<Int> = mutableListOf(
        R.mipmap.icon_fun1_bg,
        R.mipmap.icon_fun2_bg,
        R.mipmap.icon_fun3_bg,
        R.mipmap.icon_fun4_bg,
        R.mipmap.icon_fun5_bg,
        R.mipmap.icon_fun6_bg,
        R.mipmap.icon_fun7_bg
    )
    var rightiv: List<Int> = mutableListOf(
        R.mipmap.icon_fun_btn1,
        R.mipmap.icon_fun_btn2,
        R.mipmap.icon_fun_btn3,
        R.mipmap.icon_fun_btn4,
        R.mipmap.icon_fun_btn5,
        R.mipmap.icon_fun_btn6,
        R.mipmap.icon_fun_btn7
    )

    /**
     * Bound to the main looper, so the runnable below always runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Asks the host activity to reload the user's device list, then lengthens the delay that
     * onResume uses the next time it posts this runnable. The runnable never re-posts itself.
     * Starting from 1000 ms, successive runs leave time at 1500, 2000 and so on, up to 5000. It
     * does nothing while mainActivity is null.
     */
    private val runnable = Runnable {
        try {
            if (mainActivity != null) {
                mainActivity!!.getUserDeviceList()
                time = time + 500
                time = if (time >= 5000) 5000 else time
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Delay in milliseconds passed to postDelayed in onResume. The runnable grows it by 500 after
     * each run and caps it at 5000.
     */
    var time = 1000L

    companion object {
        fun newInstance(): DeviceFragment {
            return DeviceFragment()
        }
    }

    /**
     * Runs once, when the fragment first becomes visible. Registering the same subscriber twice
     * makes EventBus throw, so registration stays in this one-time hook and is matched by
     * unregister in onDestroy. The cards and the add listener are built here as well, whether or
     * not the user is logged in.
     */
    override fun onFirstUserVisible() {
        mainActivity = activity as MainActivity
        EventBus.getDefault().register(this)
        if (TokenUtils.isLogin()) {
            // 获取USER信息 0.2秒后 设备列表
            lifecycleScope.launch(Dispatchers.Main) {
                // The coroutine runs on Main, and delay suspends rather than blocking the UI. The
                // device-list request goes out 200 ms after getUserInfo returns, and its result
                // comes back through getDeviceListCallback in observe.
                mMineViewModel.getUserInfo(mGlobalLoadingViewModel)
                delay(200)
                mViewModel.getDeviceList()
            }
        }
        setFuns()
        setListeners()
    }

    /**
     * True until the first logged-in onResume, which limits onResume's own getUserInfo call to
     * that first pass.
     */
    var isfrist = true

    var functions: List<String> = mutableListOf("", "")

    /**
     * Builds the two grids, one inside the no-device panel and one inside the connected panel.
     * Each gets its own GridLayoutManager and FunctionAdapter, because a layout manager cannot be
     * shared between RecyclerViews. onResume calls this again, so both grids are rebuilt with new
     * adapters each time.
     */
    fun setFuns() {
        try {
            val gridLayoutManager2 = GridLayoutManager(mContext, 2)
            binding.noConnectionLayout.rvFunctionList.layoutManager = gridLayoutManager2
            functionlist = FunctionAdapter(mContext)
            val funs = this.funs
            functionlist!!.setData(funs)
            binding.noConnectionLayout.rvFunctionList.adapter = functionlist

            // The funs getter builds a new list on each read, so the two adapters hold separate
            // but equal lists at this moment.
            functionlist2 = FunctionAdapter(mContext)
            val funs2 = this.funs
            functionlist2!!.setData(funs2)
            val gridLayoutManage2r = GridLayoutManager(mContext, 2)
            binding.connectionLayout.rvFunctionList2.layoutManager = gridLayoutManage2r
            binding.connectionLayout.rvFunctionList2.adapter = functionlist2
            // Both grids send the clicked value to openFunction, which compares it against the ids
            // that funs stored, including 7, 11 and 51.
            functionlist?.setOnItemClickListener { i ->
                Log.e("ItemClick", "ItemClick $i")
                openFunction(i)
            }
            functionlist2?.setOnItemClickListener { i ->
                Log.e("ItemClick", "ItemClick $i")
                openFunction(i)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Recomputed on every read from the login state, the bound-device count and the device-family
     * flags. Each FunctionBean takes an id plus the title, text and images at a chosen index. For
     * example, a logged-in user with one bound device of the CyralixManagement family gets ids 11,
     * 1, 3, 4, 51 in that order.
     */
    val funs: ArrayList<FunctionBean>
        get() {
            val functions = ArrayList<FunctionBean>()
            // Number of bound devices held by the application; taken as 0 when there is no host
            // activity yet.
            val size: Int = if (mainActivity != null) {
                mainActivity!!.myHearingAidApplication?.bindDeviceList!!.size
            } else {
                0
            }
            // Only a logged-in user with at least one bound device gets a family-specific card
            // set. Every other case falls through to the default set further down.
            if (TokenUtils.isLogin() && size != 0) {
                // This family uses 11 in place of 0 for the scene card and 51 in place of 5 for
                // device management, so openFunction opens SceneCyralixActivity and
                // SettingCyralixActivity. It gets no hearing-aid or sound-effects card.
                if (CyralixManagement.isCyralixDevice) {
                    functions.add(
                        FunctionBean(
                            11,
                            getString(funNames[0]),
                            getString(funInfo[0]),
                            bgs[0],
                            rightiv[0]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[1],
                            getString(funNames[1]),
                            getString(funInfo[1]),
                            bgs[1],
                            rightiv[1]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[3],
                            getString(funNames[3]),
                            getString(funInfo[3]),
                            bgs[3],
                            rightiv[3]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[4],
                            getString(funNames[4]),
                            getString(funInfo[4]),
                            bgs[4],
                            rightiv[4]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            51,
                            getString(funNames[5]),
                            getString(funInfo[5]),
                            bgs[5],
                            rightiv[5]
                        )
                    )
                } else if (!HXManagement.isDAN001 && !HXManagement.isG010) {
                    // Reached for devices that are neither DAN001 nor G010. The G03 type gets
                    // scene, sound effects, hearing aid, tinnitus, device management and contact,
                    // with no find-device card.
                    if (YxManagement.isG03(YxDeviceCache.getDeviceType())) {
                        // Id 7 with the scene title and images makes openFunction open the Flutter
                        // ScenePage or SceneYXActivity, rather than the id-0 path.
                        functions.add(
                            FunctionBean(
                                7,
                                getString(funNames[0]),
                                getString(funInfo[0]),
                                bgs[0],
                                rightiv[0]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[6],
                                getString(funNames[6]),
                                getString(funInfo[6]),
                                bgs[6],
                                rightiv[6]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[2],
                                getString(funNames[2]),
                                getString(funInfo[2]),
                                bgs[2],
                                rightiv[2]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[1],
                                getString(funNames[1]),
                                getString(funInfo[1]),
                                bgs[1],
                                rightiv[1]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[5],
                                getString(funNames[5]),
                                getString(funInfo[5]),
                                bgs[5],
                                rightiv[5]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[4],
                                getString(funNames[4]),
                                getString(funInfo[4]),
                                bgs[4],
                                rightiv[4]
                            )
                        )
                    } else {
                        // Same order as the G03 set, with the find-device card (type 3) added
                        // after hearing aid.
                        functions.add(
                            FunctionBean(
                                7,
                                getString(funNames[0]),
                                getString(funInfo[0]),
                                bgs[0],
                                rightiv[0]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[6],
                                getString(funNames[6]),
                                getString(funInfo[6]),
                                bgs[6],
                                rightiv[6]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[2],
                                getString(funNames[2]),
                                getString(funInfo[2]),
                                bgs[2],
                                rightiv[2]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[3],
                                getString(funNames[3]),
                                getString(funInfo[3]),
                                bgs[3],
                                rightiv[3]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[1],
                                getString(funNames[1]),
                                getString(funInfo[1]),
                                bgs[1],
                                rightiv[1]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[5],
                                getString(funNames[5]),
                                getString(funInfo[5]),
                                bgs[5],
                                rightiv[5]
                            )
                        )
                        functions.add(
                            FunctionBean(
                                ids[4],
                                getString(funNames[4]),
                                getString(funInfo[4]),
                                bgs[4],
                                rightiv[4]
                            )
                        )
                    }
                } else {
                    // DAN001 or G010 devices get id 0 for scene and id 5 for device management.
                    // For id 0, openFunction opens SceneSAN003MAXActivity on G010; for id 5 it
                    // chooses SettingHXActivity or SettingSan003MaxActivity. There are no
                    // hearing-aid or sound-effects cards.
                    functions.add(
                        FunctionBean(
                            ids[0],
                            getString(funNames[0]),
                            getString(funInfo[0]),
                            bgs[0],
                            rightiv[0]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[1],
                            getString(funNames[1]),
                            getString(funInfo[1]),
                            bgs[1],
                            rightiv[1]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[3],
                            getString(funNames[3]),
                            getString(funInfo[3]),
                            bgs[3],
                            rightiv[3]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[5],
                            getString(funNames[5]),
                            getString(funInfo[5]),
                            bgs[5],
                            rightiv[5]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[4],
                            getString(funNames[4]),
                            getString(funInfo[4]),
                            bgs[4],
                            rightiv[4]
                        )
                    )
                }
            } else {
                // Logged out, or logged in with no bound device: the full seven-card set,
                // identical to the non-G03 branch, so the grid is filled even before any device is
                // bound.
                functions.clear()
                try {
                    functions.add(
                        FunctionBean(
                            7,
                            getString(funNames[0]),
                            getString(funInfo[0]),
                            bgs[0],
                            rightiv[0]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[6],
                            getString(funNames[6]),
                            getString(funInfo[6]),
                            bgs[6],
                            rightiv[6]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[2],
                            getString(funNames[2]),
                            getString(funInfo[2]),
                            bgs[2],
                            rightiv[2]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[3],
                            getString(funNames[3]),
                            getString(funInfo[3]),
                            bgs[3],
                            rightiv[3]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[1],
                            getString(funNames[1]),
                            getString(funInfo[1]),
                            bgs[1],
                            rightiv[1]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[5],
                            getString(funNames[5]),
                            getString(funInfo[5]),
                            bgs[5],
                            rightiv[5]
                        )
                    )
                    functions.add(
                        FunctionBean(
                            ids[4],
                            getString(funNames[4]),
                            getString(funInfo[4]),
                            bgs[4],
                            rightiv[4]
                        )
                    )
                    functions.forEach {
                    }
                } catch (e: Exception) {
                }
            }
            // A fresh list each time, so changing it never touches the list an adapter already
            // holds.
            return functions

        }

    /**
     * The ll1 view in the connected panel opens the host activity's add-device flow; the click is
     * ignored while mainActivity is null.
     */
    fun setListeners() {
        binding.connectionLayout.ll1.clickNoRepeat {
            if (mainActivity != null) {
                mainActivity!!.showAdd()
            }
        }
    }

    /**
     * The add button on the no-device panel takes a logged-in user through the location notice to
     * model selection, and otherwise offers a login prompt.
     */
    override fun initView() {
        super.initView()

        binding.noConnectionLayout.imgAdd.clickNoRepeat {
            if (TokenUtils.isLogin()) {
                showNoticeDialog()
            } else {
                showAskLoginDialog()
            }
        }
    }

    /**
     * Re-evaluates which panel is shown each time the fragment becomes visible again.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        showBindUI()
    }

    /**
     * Both view models must exist before observe subscribes to their callbacks and before
     * onFirstUserVisible or onResume calls them.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getFragmentViewModel(HomeViewModel::class.java)
        mMineViewModel = getFragmentViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.canAdjustAppGainCallback.observe(this) { bean: Boolean? ->
            if (bean == null) return@observe
        }
        // For a list of three where only one entry has hasShow == 1 and hasRecommend == 1,
        // allDeviceList keeps all three and mBannerList gets one. A null or empty delivery leaves
        // both fields as they were.
        mViewModel.getDeviceListCallback.observe(this) { deviceList ->
            if (deviceList != null && deviceList.size > 0) {
                allDeviceList = deviceList
                val tempList: MutableList<DeviceListBean> = ArrayList()
                val leng = deviceList.size
                for (i in 0 until leng) {
                    val hasShow = deviceList[i]!!.hasShow
                    // A null hasShow or hasRecommend counts as not 1, so that entry is left out of
                    // the filtered list.
                    if (hasShow != null && hasShow == 1) {
                        val hasRecommend = deviceList[i]!!.hasRecommend
                        if (hasRecommend != null && hasRecommend == 1) {
                            tempList.add(deviceList[i]!!)
                        }
                    }
                }
                Logger.i(TAG + "deviceList---->" + tempList.size)
                Logger.i(TAG + "deviceList---->" + tempList)
                mBannerList = tempList
            }
            // This test reads the field, not the current delivery, so an empty delivery still
            // reaches showBindUI if an earlier one left mBannerList non-empty.
            if (mBannerList != null) {
                if (mBannerList!!.size > 0) {
                    showBindUI()
                }
            }
        }
        // Stores the profile on the application and caches its uniqueCode. A null bean or null
        // code is saved as the text "null", because toString on a null reference yields that
        // string.
        mMineViewModel.getUserInfoCallback.observe(this) { bean: UserInfoBean? ->
            if (mainActivity != null) {
                if (mainActivity!!.myHearingAidApplication != null) {
                    mainActivity!!.myHearingAidApplication!!.userInfoBean = bean
                    YxDeviceCache.setUniqueCode(bean?.uniqueCode.toString())
                }
            }
        }
    }

    /**
     * Handles the app's own connection status codes: 1001 shows the panels again, and 1002 runs
     * resetMode and drops the cached device configuration. Any other type is ignored. Events are
     * also ignored while the fragment has no activity, because requireActivity would throw, or
     * while the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        when (event.type) {
            YxConnectStatus.CONNECT_SUCCESS -> {
                Logger.i(TAG + "在首页收到----连接成功----事件")
                showBindUI()
            }

            YxConnectStatus.CONNECT_FAIL -> {
                Logger.i(TAG + "在首页收到----连接失败----事件")
                Logger.i(TAG + "连接失败" + "当前缓存: [" + YxDeviceCache.getDeviceName() + ", " + YxDeviceCache.getDeviceType() + ", " + YxDeviceCache.getDeviceMacAddress() + ", " + YxBLEUtils.isOpenBLE(mContext) + "]")
                resetMode()
                // Clears deviceConfigBean on the YxManagement singleton, so any later reader sees
                // null until a new configuration arrives.
                YxManagement.getInstance().deviceConfigBean = null
            }
        }
    }

    /**
     * A non-null firmware version event makes the view model upload device info, under the same
     * detached and finishing guards as onConnectEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceFirmwareVersionEvent(event: HXDeviceFirmwareVersionEvent?) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        if (event == null) {
            return
        }
        mViewModel.uploadDeviceInfo()
    }

    /**
     * A non-null device configuration event also triggers uploadDeviceInfo, so either event can
     * cause an upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceConfigEvent(event: DeviceConfigEvent?) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        if (event == null) {
            return
        }
        mViewModel.uploadDeviceInfo()
    }

    /**
     * Keeps the delivered configBean in mHearModeConfigBean; a null event or a null bean leaves
     * the previous value in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeConfigEvent(event: ModeConfigEvent?) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        Logger.i("在首页收到----设备模式----事件-----", event)
        if (event?.configBean != null) {
            mHearModeConfigBean = event.configBean
            val modeIndex = event.configBean._mode_index
        }
    }

    /**
     * Caches the noise-reduction level from a non-null event in cachelevel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceModeEvent(event: HXDeviceNoiseReductionEvent?) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        Logger.i("在首页收到----恒玄设备降噪模式----事件-----", event)
        if (event != null) {
            cachelevel = event.level
        }
    }

    /**
     * Shows a success toast for each non-null factory-reset event; nothing else changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceReSetEvent(event: DeviceReSetEvent?) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        Logger.i("在首页收到----恢复出厂----事件-----", event)
        if (event != null) {
            showToast("恢复出厂设置成功")
        }
    }

    /**
     * EventBus dispatches by parameter type, so this overload receives only soundlink2
     * ConnectionEvents and the one below only soundlink3 ones. The port is tested against Left
     * only, so every other port value is handled as the right side. A null event makes the !!
     * throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(event: ConnectionEvent?) {
        val state = event!!.getState()
        Logger.e("event.port=" + event.getPort() + " state=" + state)
        when (state) {
            EnumConnectionState.CONNECTING -> {
                Log.e("debug", "state=$state CONNECTING")
            }

            EnumConnectionState.CONNECTED -> {
                Log.e("debug", "state=$state CONNECTED")
                if (event.getPort() === EnumDevicePort.Left) {
                    CyralixManagement.setConnectionState_l(true)
                } else {
                    CyralixManagement.setConnectionState_r(true)
                }
                // Launching on IO and then switching to Main means the side view's Refresh runs on
                // the main thread, after this handler has returned.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        if (event.getPort() === EnumDevicePort.Left) {
                            binding.connectionLayout.deviceLeft.Refresh()
                        } else {
                            binding.connectionLayout.deviceRight.Refresh()
                        }
                    }
                }
                // Reported once per side that connects, so two connection reports arrive when both
                // sides connect.
                YxDeviceCache.sendAConnectSuccess()
            }

            EnumConnectionState.DISCONNECTED -> {
                Log.e("debug", "state=$state DISCONNECTED")
                if (event.getPort() === EnumDevicePort.Left) {
                    CyralixManagement.setConnectionState_l(false)
                } else {
                    CyralixManagement.setConnectionState_r(false)
                }
                // On disconnect, the device record for that port is cleared and a connection
                // failure is reported.
                CyralixManagement.clearDevcie(event.getPort(), mContext)
                YxDeviceCache.sendAConnectFail()
            }
        }
        // Runs after every state, including CONNECTING. With the left side connected and the right
        // not yet connected, isConnectAll is false and scanning continues; once both sides are
        // connected, it stops.
        Log.e("debug", "isConnectAll " + CyralixManagement.isConnectAll)
        if (CyralixManagement.isConnectAll) {
            BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
        } else {
            BluetoothScanHelper.getInstance(mContext).startScan(mContext)
        }
    }

    /**
     * Same flow as the soundlink2 overload above, for soundlink3 events, writing to the same
     * CyralixManagement state, so either library can update a side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(event: com.cyralix.soundlink3.event.ConnectionEvent?) {
        val state = event!!.getState()
        Logger.e("v3 event.port=" + event.getPort() + " state=" + state)
        when (state) {
            EnumConnectionState.CONNECTING -> {
                Log.e("debug", "state=$state CONNECTING")
            }

            EnumConnectionState.CONNECTED -> {
                Log.e("debug", "state=$state CONNECTED")
                if (event.getPort() === EnumDevicePort.Left) {
                    CyralixManagement.setConnectionState_l(true)
                } else {
                    CyralixManagement.setConnectionState_r(true)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        if (event.getPort() === EnumDevicePort.Left) {
                            binding.connectionLayout.deviceLeft.Refresh()
                        } else {
                            binding.connectionLayout.deviceRight.Refresh()
                        }
                    }
                }
                YxDeviceCache.sendAConnectSuccess()
            }

            EnumConnectionState.DISCONNECTED -> {
                Log.e("debug", "state=$state DISCONNECTED")
                if (event.getPort() === EnumDevicePort.Left) {
                    CyralixManagement.setConnectionState_l(false)
                } else {
                    CyralixManagement.setConnectionState_r(false)
                }
                CyralixManagement.clearDevcie(event.getPort(), mContext)
                YxDeviceCache.sendAConnectFail()
            }
        }
        Log.e("debug", "isConnectAll " + CyralixManagement.isConnectAll)
        if (CyralixManagement.isConnectAll) {
            BluetoothScanHelper.getInstance(mContext).stopScan(mContext)
        } else {
            BluetoothScanHelper.getInstance(mContext).startScan(mContext)
        }
    }

    /**
     * Decodes a raw byte frame. The bytes go through DataTransfer.Decoding, and the protocol is
     * then read from the same DataTransfer instance, so it must be read after Decoding. BLE and
     * DSP payloads are cast to their concrete types and handed to CyralixManagement together with
     * the port. BUSINESS frames are ignored, Error is only logged and an unknown protocol is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doGeneralEvent(event: GeneralEvent?) {
        val data = event!!.getData()
        android.util.Log.e(
            tag,
            "DoGeneralEvent: length[" + data!!.size + "]: " + ConvertUtil.bytesToHex2(data)
        )
        val dataTransfer = DataTransfer()
        val dataTransferInfo = dataTransfer.Decoding(data)
        // Read only after Decoding has run on this instance; reading it earlier would not reflect
        // this frame.
        val enumProtocol = dataTransfer.protocol ?: return
        val port = event.getPort()
        Log.e(
            "debug",
            "DoGeneralEvent: port ===>>> " + port + ", protocol ====>>>> " + enumProtocol.name
        )
        when (enumProtocol) {
            EnumProtocol.BLE -> CyralixManagement.doEventBLE(
                dataTransferInfo!!.`object` as DataTransferForBLE,
                port
            )

            EnumProtocol.DSP -> {
                Log.e("debug", "DSP ")
                CyralixManagement.doEventDSP(
                    port,
                    dataTransferInfo!!.`object` as DataTransferForDSP
                )
            }

            EnumProtocol.BUSINESS -> {}
            EnumProtocol.Error -> Logger.e("EnumProtocol.Error")
        }
    }

    /**
     * soundlink3 counterpart of the handler above. It uses that library's DataTransfer and payload
     * types, and logs BUSINESS frames instead of staying silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doGeneralEvent(event: com.cyralix.soundlink3.event.GeneralEvent?) {
        val data = event!!.getData()
        android.util.Log.e(
            tag,
            "DoGeneralEvent: length[" + data!!.size + "]: " + ConvertUtil.bytesToHex2(data)
        )
        val dataTransfer = com.cyralix.soundlink3.data.info.DataTransfer()
        val dataTransferInfo = dataTransfer.Decoding(data)
        val enumProtocol = dataTransfer.protocol ?: return
        val port = event.getPort()
        Log.e(
            "debug",
            "DoGeneralEvent: port ===>>> " + port + ", protocol ====>>>> " + enumProtocol.name
        )
        when (enumProtocol) {
            com.cyralix.soundlink3.data.enums.EnumProtocol.BLE -> CyralixManagement.doEventBLE(
                dataTransferInfo!!.`object` as com.cyralix.soundlink3.data.info.DataTransferForBLE,
                port
            )

            com.cyralix.soundlink3.data.enums.EnumProtocol.DSP -> {
                Log.e("debug", "DSP ")
                CyralixManagement.doEventDSP(
                    port,
                    dataTransferInfo!!.`object` as com.cyralix.soundlink3.data.info.DataTransferForDSP
                )
            }

            com.cyralix.soundlink3.data.enums.EnumProtocol.BUSINESS -> {
                Log.e("debug", "BUSINESS ")
            }

            com.cyralix.soundlink3.data.enums.EnumProtocol.Error -> Logger.e("EnumProtocol.Error")
        }
    }

    /**
     * The battery level is read only for the log line and falls back to 0 when wirelessControl or
     * batteryLevel is null. The device for this port must be a soundlink2 Device or the cast
     * throws. It then requests volume control for the port and refreshes that side's view on Main.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryEvent(event: BatteryEvent?) {
        var battery = 0
        val data =
            (CyralixManagement.getDevice(event!!.getPort()) as Device).wirelessControl?.batteryLevel
        if (data != null) {
            battery = data
        }
        Logger.e("onBatteryEvent " + event.getPort().name + " Battery=" + battery)
        CyralixManagement.getVolumeControl(event.getPort())
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                if (event.getPort() === EnumDevicePort.Left) {
                    binding.connectionLayout.deviceLeft.Refresh()
                } else {
                    binding.connectionLayout.deviceRight.Refresh()
                }
            }
        }
    }

    /**
     * soundlink3 counterpart: it casts to the soundlink3 Device, then does the same volume request
     * and side refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryEvent(event: com.cyralix.soundlink3.event.BatteryEvent?) {
        var battery = 0
        val data =
            (CyralixManagement.getDevice(event!!.getPort()) as com.cyralix.soundlink3.Device).wirelessControl?.batteryLevel
        if (data != null) {
            battery = data
        }
        Logger.e("onBatteryEvent " + event.getPort().name + " Battery=" + battery)
        CyralixManagement.getVolumeControl(event.getPort())
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                if (event.getPort() === EnumDevicePort.Left) {
                    binding.connectionLayout.deviceLeft.Refresh()
                } else {
                    binding.connectionLayout.deviceRight.Refresh()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentMemoryEvent(event: CurrentMemoryEvent) {
        val port = event.port
        val currentMemoryIndex: Int = event.currentMemoryIndex
        val mode = event.port
        Log.e("debug", "port= $port currentMemoryIndex = $currentMemoryIndex $mode")
        if (event.port === EnumDevicePort.Left) {
        } else {
        }
        resetMode()
    }

    /**
     * Opens LoginActivity only when the popup reports confirmation; dismissing the popup does
     * nothing.
     */
    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) { bean ->
            if (bean) {
                // 跳转到登录页面
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * Picks the bound device to display and shows the matching panel. It first looks for a bound
     * entry with hasMaster == 1, and otherwise falls back to the first bound entry. The chosen
     * alias is matched against the catalogue to cache the model, bind flag, MAC and brand in
     * YxDeviceCache. The connected panel appears only for a logged-in user with a chosen device.
     */
    fun showBindUI() {
        var find = false
        // 获取缓存的设备列表
        val tempList: MutableList<BindDeviceListBean>? =
            mainActivity?.myHearingAidApplication?.bindDeviceList

        // hasMaster is nullable; the == true comparison counts null or any value other than 1 as
        // not master.
        tempList?.forEach {
            // 匹配到缓存列表中有hasMaster==1的，则认为是主设备，取出显示名称
            if (it.hasMaster?.equals(1) == true) {
                find = true
                val aliasName = it.aliasName
                val mac = it.mac
                binding.connectionLayout.tvName.text = aliasName.toString()
                // The alias match ignores case, and the cache is written only for catalogue
                // entries whose modelName is not null. If several catalogue entries match, the
                // last one wins.
                allDeviceList?.forEach { l ->
                    if (aliasName.equals(l.aliasName, true)) {
                        val modelName = l.modelName
                        if (modelName != null) {
                            YxDeviceCache.saveDeviceType(modelName)
                            YxDeviceCache.isBind(true)
                            YxDeviceCache.saveDeviceMacAddress(mac)
                            l.brandName?.let { brand -> YxDeviceCache.saveDeviceBrand(brand) }
                        }
                    }
                }
                // 澳尔金 设备取mac
                if (CyralixManagement.isCyralixDevice) {
                    // Only for devices of the CyralixManagement family, the master entry's MAC is
                    // also stored as the left-and-right address.
                    YxDeviceCache.saveDeviceLeftAndRightAddress(mac)
                }
                // return@forEach ends only this entry's lambda, not the loop. Later entries with
                // hasMaster == 1 are still visited, so the last such entry sets the name and the
                // cache.
                return@forEach
            }
        }
        // Fallback when no entry is marked master but the list is not empty: use entry 0.
        val listSize = tempList?.size ?: 0
        if (!find && listSize > 0) {
            // A null alias or MAC on entry 0 becomes the text "null" through toString, and that
            // text is what gets matched and cached.
            val aliasName = mainActivity?.myHearingAidApplication?.bindDeviceList?.get(0)?.aliasName.toString()
            val mac = mainActivity?.myHearingAidApplication?.bindDeviceList?.get(0)?.mac.toString()
            binding.connectionLayout.tvName.text = aliasName.toString()
            allDeviceList?.forEach { l ->
                if (aliasName.equals(l.aliasName, true)) {
                    val modelName = l.modelName
                    if (modelName != null) {
                        YxDeviceCache.saveDeviceType(modelName)
                        YxDeviceCache.isBind(true)
                        YxDeviceCache.saveDeviceMacAddress(mac)
                        l.brandName?.let { brand -> YxDeviceCache.saveDeviceBrand(brand) }
                    }
                }
            }
            find = true
        }

        // Logged in with a chosen device shows the connected panel and hides the no-device panel.
        // Every other case does the reverse, including a logged-out user who still has a cached
        // bound list.
        if (TokenUtils.isLogin() && find) {
            binding.connectionLayout.root.visibility = View.VISIBLE
            //显示腾讯优图
            ShowTencentLogoUtils.show(binding.connectionLayout.ivTencentLogo)
            binding.noConnectionLayout.root.visibility = View.GONE
        } else {
            Log.e("debug", "binding==null 000")
            if (binding == null) {
                Log.e("debug", "binding==null")
                mainActivity?.finish()
            }
            if (binding.connectionLayout == null) {
                Log.e("debug", " binding.connectionLayout==null")
            }
            if (binding.connectionLayout.root == null) {
                Log.e("debug", "binding.connectionLayout.root==null")
            }
            binding.connectionLayout.root.visibility = View.GONE
            binding.noConnectionLayout.root.visibility = View.VISIBLE
        }
        // Both side views refresh on every call, whichever panel ends up visible.
        binding.connectionLayout.deviceLeft.Refresh()
        binding.connectionLayout.deviceRight.Refresh()
    }

    private fun setMode(modeIndex: Int) {
        if (YxDeviceCache.isConnectFail) {
            DisconnectionPopup.show(
                mContext
            ) { confirm ->
                if (confirm) Logger.d(TAG + "confirm")
            }

            return
        }

        // 重置模式
        resetMode()
        // 设置模式
        if (CyralixManagement.isCyralixDevice) {
            lifecycleScope.launch(Dispatchers.Main) {
                this@DeviceFragment.binding.connectionLayout.deviceLeft.Refresh()
                this@DeviceFragment.binding.connectionLayout.deviceRight.Refresh()
            }
        } else if (HXManagement.isDAN001) {
            lifecycleScope.launch(Dispatchers.IO) {
                YxManagement.getInstance().setModeConfig(modeIndex)
            }
        } else {
            mHearModeConfigBean._mode_index = modeIndex
            YxManagement.getInstance().setModeConfig(modeIndex)
        }
    }

    private fun resetMode() {
    }

    private fun setModeContent() {
    }

    /**
     * Logs each side's MPO array and its high, mid and low gain arrays. No state in this fragment
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWDRCEvent(event: GetWDRCEvent) {
        Logger.i(TAG, "left MOP = " + event.mpo_left.toList())
        Logger.i(TAG, "left gain-H = " + event.gainH_left.toList())
        Logger.i(TAG, "left gain-M = " + event.gainM_left.toList())
        Logger.i(TAG, "left gain-L = " + event.gainL_left.toList())

        Logger.i(TAG, "-------------------------------------")
        Logger.i(TAG, "right MOP = " + event.mpo_right.toList())
        Logger.i(TAG, "right gain-H = " + event.gainH_right.toList())
        Logger.i(TAG, "right gain-M = " + event.gainM_right.toList())
        Logger.i(TAG, "right gain-L = " + event.gainL_right.toList())
    }

    /**
     * Only logs that the WDRC request failed; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWDRCErrorEvent(event: GetWDRCErrorEvent?) {
        Logger.i(TAG, "onGetWDRCErrorEvent ")
    }

    /**
     * Maps a card id to a page. 11 and 51 are the CyralixManagement scene and settings pages. 0 is
     * the scene page for G010 or the default. 7 is the alternate scene page. 1 is tinnitus, 2 is
     * hearing aid, 3 is find device, 4 contacts a technician, 5 is device settings and 6 is sound
     * effects. Any other value does nothing.
     */
    fun openFunction(pos: Int) {
        if (pos == 11) {
            SceneCyralixActivity.start(mContext)
        } else if (pos == 51) {
            // 设备管理
            SettingCyralixActivity.start(mContext)
        } else if (pos == 0) {
            // G010 always gets the native SceneSAN003MAXActivity. For other id-0 devices, the
            // Flutter switch decides between ScenePage and SceneActivity.
            if (HXManagement.isG010) {
                SceneSAN003MAXActivity.start(mContext)
            } else {
                // FlutterPageSwitch.useFlutter decides per page name; when it returns true,
                // FlutterBoost opens the page registered under that same name in place of the
                // native activity.
                if (FlutterPageSwitch.useFlutter("ScenePage")) {
                    // 跳转到 Flutter 的 ScenePage
                    val options = FlutterBoostRouteOptions.Builder().pageName("ScenePage").build()
                    FlutterBoost.instance().open(options)
                } else {
                    SceneActivity.start(mContext)
                }
            }
        } else if (pos == 7) {
            // Uses the same Flutter ScenePage as id 0, but the native fallback here is
            // SceneYXActivity.
            if (FlutterPageSwitch.useFlutter("ScenePage")) {
                // 跳转到 Flutter 的 ScenePage
                val options = FlutterBoostRouteOptions.Builder().pageName("ScenePage").build()
                FlutterBoost.instance().open(options)
            } else {
                SceneYXActivity.start(mContext)
            }
        } else if (pos == 1) {
            if (FlutterPageSwitch.useFlutter("TinnitusPage")) {
                val options = FlutterBoostRouteOptions.Builder().pageName("TinnitusPage").build()
                FlutterBoost.instance().open(options)
            } else {
                TinnitusActivity.start(mContext)
            }
        } else if (pos == 2) {
            //切换至flutter页面
            if (FlutterPageSwitch.useFlutter("HearingAidPage")) {
                val options = FlutterBoostRouteOptions.Builder().pageName("HearingAidPage").build()
                FlutterBoost.instance().open(options)
            } else {
                HearingAidActivity.start(mContext)
            }
        } else if (pos == 3) {
            if (FlutterPageSwitch.useFlutter("FindDevicePage")) {
                val options = FlutterBoostRouteOptions.Builder().pageName("FindDevicePage").build()
                FlutterBoost.instance().open(options)
            } else {
                FindDeviceActivity.start(mContext)
            }
        } else if (pos == 4) {
            //联系验配
            ContactTechnicianUtils.contactMT(mContext)
            // 若 0.5 秒后仍在前台，说明未能跳转到微信
            lifecycleScope.launch(Dispatchers.Main) {
                // After 500 ms, isAppInForeground checks whether the process still has foreground
                // importance; if it does, a toast explains the app version needed. The coroutine
                // is tied to lifecycleScope, so it is cancelled if the fragment is destroyed
                // during the wait.
                delay(500)
                val appInForeground = isAppInForeground(mContext)
                Log.e("debug", "open=$appInForeground")
                if (appInForeground) {
                    MyToast.show(
                        mContext,
                        "此功能需要微信最新版本支持\n进入微信设置->关于微信->版本更新",
                        false
                    )
                }
            }
        } else if (pos == 5) {
            //设备管理
            if (HXManagement.isDAN001) {
                // DAN001 is tested before G010, so a device flagged as both opens
                // SettingHXActivity.
                SettingHXActivity.start(mContext)
            } else if (HXManagement.isG010) {
                SettingSan003MaxActivity.start(mContext)
            } else {
                SettingActivity.start(mContext)
            }
        } else if (pos == 6) {
            //音效优化
            if (FlutterPageSwitch.useFlutter("SoundEffectsPage")) {
                val options =
                    FlutterBoostRouteOptions.Builder().pageName("SoundEffectsPage").build()
                FlutterBoost.instance().open(options)
            } else {
                SoundEffectsActivity.start(mContext)
            }
        }
    }

    /**
     * Returns true when the cache reports a successful connection. Otherwise it shows the
     * disconnection popup, ignores the answer, and returns false at once without waiting for the
     * popup.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess) return true
        DisconnectionPopup.show(
            mContext
        ) { }
        return false
    }

    /**
     * Runs on every resume. It re-reads the host activity, fetches the STS token, clears
     * HXManagement.isadd, and for a logged-in user schedules the device-list refresh runnable. It
     * then rebuilds the panels and cards, so they follow changes in login state, bound devices and
     * device type made on other screens.
     */
    override fun onResume() {
        super.onResume()
        Log.e("debug", "onResume11")
        mainActivity = activity as MainActivity
        mainActivity!!.getStsToken()
        HXManagement.isadd = false
        if (TokenUtils.isLogin()) {
            // 获取USER信息
            if (isfrist) {
                // On the first logged-in resume only, the user info is fetched again here.
                mMineViewModel.getUserInfo(mGlobalLoadingViewModel)
            }
            // Removing callbacks before posting keeps at most one pending run. With time at 1500,
            // the refresh fires 1.5 s after this resume, unless another resume comes first and
            // replaces it.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, time)
            isfrist = false
            Log.e("debug", "onResume11 getUserInfo")
        }
        // showBindUI runs before setFuns, so the device type it caches in YxDeviceCache is already
        // there when funs checks for G03.
        showBindUI()
        setFuns()
    }

    /**
     * Undoes the registration made in onFirstUserVisible and reports a connection failure. DAN001
     * devices are also disconnected through HXManagement.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
        EventBus.getDefault().unregister(this)
        YxDeviceCache.sendConnectFail()
        if (HXManagement.isDAN001) {
            HXManagement.disconnect()
        }
    }

    /**
     * Finds this app's own entry among the running processes by package name and returns true only
     * when its importance is IMPORTANCE_FOREGROUND. It returns false when the process list is null
     * or when no entry matches.
     */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = am.runningAppProcesses ?: return false
        for (process in runningProcesses) {
            if (process.processName == context.packageName) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }

    // -------- 提示框
    private fun showNoticeDialog() {
        // Once the location-permission flag is recorded, model selection opens directly. Otherwise
        // the notice popup appears first, and only confirming it records the flag and continues;
        // declining leaves the flag unset, so the popup shows again on the next tap.
        if (YxDeviceCache.getLocationPermissionStatus()) {
            ChooseDeviceModelActivity.start(mContext)
            return
        }
        HomeNoticeInAdvancePopup.show(
            mContext
        ) { confirm ->
            if (confirm) {
                // 位置权限已授权
                YxDeviceCache.isLocationPermissionGranted(true)
                ChooseDeviceModelActivity.start(mContext)
            }
        }
    }
}
