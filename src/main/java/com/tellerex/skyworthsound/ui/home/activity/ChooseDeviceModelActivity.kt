/*
 * Shows the device models the user can pick from and sends the chosen one to the right pairing
 * screen. requestListData asks HomeViewModel for the full device list, and observe filters each
 * list it delivers by mDeviceBrand, mDeviceShape and hasShow before handing the rows to the
 * adapter. The brand and shape buttons change those two fields, update which buttons look
 * selected, and call onRefresh. A tap on a row must pass Bluetooth, location-permission and
 * location-service checks before goStart picks the next screen from the model name and the
 * bound-device count.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseListActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.CommonItemDecoration
import cn.zennelia.base.widget.InlineLoadingView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityChooseDeviceModelBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXSearchDeviceActivity
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui.home.adapter.DeviceListAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.GPSBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack

/**
 * @Description  选择支持设备
 */
class ChooseDeviceModelActivity : BaseListActivity<ActivityChooseDeviceModelBinding, DeviceListBean>() {

    /**
     * Declared lateinit and assigned only in initViewModel, so it must run before requestListData
     * or observe use it, or the access throws.
     */
    private lateinit var mViewModel: HomeViewModel

    /**
     * Holds only the rows that passed the current filter; observe clears and refills it on every
     * delivered list.
     */
    private val mAllDeviceList = mutableListOf<DeviceListBean>()
    //设备的型号筛选
    private var mDeviceShape: Int = 99 //0.豆形机、1.手柄机、2.挂机、3.耳背机、99全部
    //设备的品牌筛选
    private var mDeviceBrand: String = "SKYWORTH"

    companion object {
        const val TAG = "ChooseDeviceModelActivity--"

        /**
         * The context is used only to build the Intent; the launch goes through the longan
         * startActivity(Intent) helper, not context.startActivity.
         */
        @JvmStatic
        fun start(context: Context) {
            Intent(context, ChooseDeviceModelActivity::class.java).run {
                startActivity(this)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The request is sent before the listeners below are set, so the filter fields still hold
        // their defaults (SKYWORTH, 99) when the first list arrives.
        requestListData()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // If Bluetooth is off, the tap only calls openBLE and goes no further, so the user must
        // tap the row again. The row is read from mAdapter.data[position] inside the permission
        // callback, after the permission step has finished.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (YxBLEUtils.isOpenBLE(mContext)) {//蓝牙已开启
                // 检查定位相关权限，授权后再检查定位服务是否开启
                YxBLEUtils.checkLocationPermission(mContext, object : RequestCallBack<Boolean>(){
                    override fun onResponse(response: Boolean?) {
                        if (response == true) {
                            if (YxBLEUtils.isLocServiceEnable(mContext)) {//定位已开启
                                goStart(mAdapter.data[position])
                            }else{//GPS未开启，弹窗提示
                                // With permission granted but location service off, the popup's
                                // callback opens the GPS settings only when the user chooses to
                                // open it. Either way goStart is not reached, so the user must tap
                                // the row again.
                                GPSBottomPopup.show(mContext) { openOrCancel ->
                                    if (openOrCancel) {//去开启GPS
                                        YxBLEUtils.goToGpsSetting(mContext)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFail(response: Boolean?) {
                        // A refused permission is only logged; nothing is shown to the user.
                        LogUtils.i("蓝牙相关权限授权失败")
                    }
                })
            } else {//蓝牙未开启
                YxBLEUtils.openBLE(mContext)
            }
        }

        // This matches the default field values, so the screen starts with the SKYWORTH brand and
        // the All shape selected.
        binding.tvBrandSkyWorth.isSelected = true
        binding.tvAll.isSelected = true

        binding.tvBrandSkyWorth.clickNoRepeat {
            // Changing brand also resets the shape filter to 99, so the new brand's list starts
            // unfiltered by shape.
            mDeviceBrand = "SKYWORTH"
            setBrandButtonStatus()

            //默认全部型号
            mDeviceShape = 99
            setStyleButtonStatus()

            onRefresh()
        }

        binding.tvBrandBigSound.clickNoRepeat {
            mDeviceBrand = "Bigsound"
            setBrandButtonStatus()

            //默认全部型号
            mDeviceShape = 99
            setStyleButtonStatus()

            onRefresh()
        }

        //全部型号
        binding.tvAll.clickNoRepeat {
            mDeviceShape = 99
            setStyleButtonStatus()

            onRefresh()
        }

        //豆形机
        binding.tvBeanStyle.clickNoRepeat {
            // Shape codes 0 to 3 are compared with each row's hshape in observe; 99 skips the
            // shape check.
            mDeviceShape = 0
            setStyleButtonStatus()

            onRefresh()
        }

        //手柄机
        binding.tvHandleType.clickNoRepeat {
            mDeviceShape = 1
            setStyleButtonStatus()

            onRefresh()
        }

        //挂机
        binding.tvHangingMachine.clickNoRepeat {
            mDeviceShape = 2
            setStyleButtonStatus()

            onRefresh()
        }

        //耳背机
        binding.tvBehindEarMachine.clickNoRepeat {
            mDeviceShape = 3
            setStyleButtonStatus()

            onRefresh()
        }
    }

    /**
     * Only "SKYWORTH" and "Bigsound" are matched; any other brand value leaves both buttons as
     * they were.
     */
    private fun setBrandButtonStatus(){
        when(mDeviceBrand){
            "SKYWORTH" -> {
                binding.tvBrandSkyWorth.isSelected = true
                binding.tvBrandBigSound.isSelected = false
            }
            "Bigsound" -> {
                binding.tvBrandSkyWorth.isSelected = false
                binding.tvBrandBigSound.isSelected = true
            }
        }
    }

    /**
     * Exactly one shape button ends up selected. Any value outside 0 to 3, including 99, selects
     * All.
     */
    private fun setStyleButtonStatus(){
        when(mDeviceShape){
            0 -> {
                binding.tvAll.isSelected = false
                binding.tvBeanStyle.isSelected = true
                binding.tvHandleType.isSelected = false
                binding.tvHangingMachine.isSelected = false
                binding.tvBehindEarMachine.isSelected = false
            }
            1 -> {
                binding.tvAll.isSelected = false
                binding.tvBeanStyle.isSelected = false
                binding.tvHandleType.isSelected = true
                binding.tvHangingMachine.isSelected = false
                binding.tvBehindEarMachine.isSelected = false
            }
            2 -> {
                binding.tvAll.isSelected = false
                binding.tvBeanStyle.isSelected = false
                binding.tvHandleType.isSelected = false
                binding.tvHangingMachine.isSelected = true
                binding.tvBehindEarMachine.isSelected = false
            }
            3 -> {
                binding.tvAll.isSelected = false
                binding.tvBeanStyle.isSelected = false
                binding.tvHandleType.isSelected = false
                binding.tvHangingMachine.isSelected = false
                binding.tvBehindEarMachine.isSelected = true
            }
            else -> {
                binding.tvAll.isSelected = true
                binding.tvBeanStyle.isSelected = false
                binding.tvHandleType.isSelected = false
                binding.tvHangingMachine.isSelected = false
                binding.tvBehindEarMachine.isSelected = false
            }
        }
    }

    /**
     * 跳转不同的去配界面
     */
    public fun goStart(deviceListBean: DeviceListBean){
        // The brand is cached for every route, before the model is checked.
        YxDeviceCache.saveDeviceBrand(deviceListBean.brandName.toString())
        val mClickModelName = deviceListBean.modelName.toString()
        val mClickAliasName = deviceListBean.aliasName.toString()

        Logger.e("brandName = ${deviceListBean.brandName} modelName=${mClickModelName} aliasName=${mClickAliasName} isHXDevice=${HXManagement.isHXDevice(mClickModelName)}")

        // HX or TL models cache the alias and model name and go to the HX search screen. Every
        // other model is routed by getBoundListSize instead.
        if (HXManagement.isHXDevice(mClickModelName) || HXManagement.isTLDevice(mClickModelName)){
            YxDeviceCache.saveDeviceName(mClickAliasName)
            YxDeviceCache.saveDeviceType(mClickModelName)
            HXSearchDeviceActivity.start(mContext, deviceListBean)
        }else{//其他型号
            // For example, a count of 0 opens the connecting guide, 1 opens the pairing screen,
            // and 2 or more opens the pairing-error screen.
            when(YxBLEUtils.getBoundListSize(deviceListBean)){
                0 -> { //未绑定设备
                    ConnectingGuideActivity.start(mContext, deviceListBean)
                }
                1 -> { //已绑定一对设备
                    DevicePairActivity.start(mContext, deviceListBean)
                }
                else -> { //已绑定两对及以上设备
                    DevicePairErrorActivity.start(mContext, deviceListBean)
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // Filters each delivered list against the filter values held at that moment. For example,
        // with brand SKYWORTH and shape 1, a row with brandName "SKYWORTH", hshape 1 and hasShow 1
        // is kept. The same row with hasShow 0, or from the Bigsound brand, is dropped.
        mViewModel.getDeviceListCallback.observe(this) { it ->
            mAllDeviceList.clear()
            // The adapter is cleared before filtering, so rows from the previous filter are gone
            // even when nothing matches this time.
            clearData()
            if (mDeviceShape == 99){//全部型号
                it?.indices!!.forEach {i ->
                    if (it[i].brandName == mDeviceBrand && it[i].hasShow == 1){
                        mAllDeviceList.add(it[i])
                    }
                }
            }else{//分类
                it?.indices!!.forEach {i ->
                    if (it[i].brandName == mDeviceBrand && it[i].hshape == mDeviceShape && it[i].hasShow == 1){
                        mAllDeviceList.add(it[i])
                    }
                }
            }
            // When nothing matches, setDataAuto is not called; the cleared adapter is hidden and
            // the empty layout is shown instead.
            if (mAllDeviceList.isEmpty()) {//列表为空，展示缺省页
                binding.llNoDeviceLayout.visibility = View.VISIBLE
                binding.rvDeviceList.visibility = View.GONE
            }else{//列表不为空
                binding.llNoDeviceLayout.visibility = View.GONE
                binding.rvDeviceList.visibility = View.VISIBLE
                setDataAuto(mAllDeviceList)
            }
        }
    }

    override fun requestListData() {
        super.requestListData()
        // The inline loading view model is passed along so the request can drive the loading view
        // during the fetch.
        mViewModel.getDeviceList(mInlineLoadingViewModel)
    }

    override fun getAdapter(): BaseQuickAdapter<DeviceListBean, BaseViewHolder> = DeviceListAdapter()

    override fun getRecyclerView(): RecyclerView = binding.rvDeviceList

    override fun getLoadingView(): InlineLoadingView = binding.loadingView

    override fun getItemDecoration(): RecyclerView.ItemDecoration = CommonItemDecoration(
        0,
        resources.getDimensionPixelSize(R.dimen.dp_10),
        0,
        resources.getDimensionPixelSize(R.dimen.dp_10),
        0,
        resources.getDimensionPixelSize(R.dimen.dp_10)
    )

    /**
     * Paging is off: the whole list comes in one response and is filtered on the device.
     */
    override fun isLoadMoreEnable(): Boolean = false

}
