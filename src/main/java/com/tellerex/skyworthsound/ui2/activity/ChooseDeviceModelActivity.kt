/*
 * Lets the user pick a brand with two radio buttons and then a device model from a two-column
 * grid, and opens the matching device search screen. The model list comes from HomeViewModel: init
 * asks for it, the observer keeps the full copy in mAllDeviceList, and upData shows only the
 * models that match the checked brand. init reads mViewModel, so initViewModel must have assigned
 * that lateinit field before init runs. Tapping a model passes through checks for Bluetooth,
 * location permission and location service, and goStart runs only when all of them pass.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.widget.MyToast
import com.cyralix.soundlink.aul.utils.UiUtil
import com.blankj.utilcode.util.LogUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mm.opensdk.utils.Log
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.activity.CyralixSearchDeviceActivity
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityHelpDevicesBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.hengxuan.activity.HXSearchDeviceActivity
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui2.adapter.DeviceModeAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.GPSBottomPopup
import com.tellerex.skyworthsound.widget.TipOpenBtPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ChooseDeviceModelActivity : BaseActivity<ActivityHelpDevicesBinding>() {

    companion object {
        const val TAG = "ChooseDeviceModelActivity--"

        @JvmStatic
        fun start(
            context: Context
        ) {
            startActivity(Intent(context, ChooseDeviceModelActivity::class.java))
            // Any pending HX auto-connect is cancelled every time this screen is opened through
            // start, right after the launch intent is sent.
            HXManagement.cancelAutoConnect()
        }
    }

    /**
     * Assigned in initViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: HomeViewModel

    lateinit var deviceModeAdapter:DeviceModeAdapter//设备型号适配器

    /**
     * Holds every device from the latest server response, with no filtering; each callback clears
     * and refills it, and getData filters from it.
     */
    private val mAllDeviceList:MutableList<DeviceListBean> =  mutableListOf()

    private var mDeviceBrand = "SKYWORTH"//设备品牌

    private var mDeviceShape = 99//设备外形

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        //设置布局管理器
        binding.rvDevicemode.layoutManager = GridLayoutManager(mContext,2)

        // upData runs only when a button becomes checked, so switching brands refreshes the grid
        // once and not again when the other button unchecks.
        binding.rbSKYWORTH.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                mDeviceBrand = resources.getString(R.string.SKYWORTH)
                upData()
            }
        }
        binding.rbBigsound.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                mDeviceBrand = resources.getString(R.string.Bigsound)
                upData()
            }
        }


        deviceModeAdapter = DeviceModeAdapter(mContext)//设备型号适配器
        // bean is forced non-null with !! before goStart, so a null item throws.
        deviceModeAdapter.setOnItemClickListener { bean, position ->
             //开始搜索设备
             //检查蓝牙是否开启
            if (YxBLEUtils.isOpenBLE(mContext)) {
                YxBLEUtils.checkLocationPermission(
                    mContext,
                    object : RequestCallBack<Boolean>() {
                        override fun onResponse(response: Boolean?) {
                            if (response == true) {
                                val locServiceEnable = YxBLEUtils.isLocServiceEnable(mContext)
                                // Permission alone is not enough; the location service itself must
                                // be on before scanning can go ahead.
                                if (locServiceEnable) {
                                    // 已经授权、务必在定位开启后才可进行定位等操作
                                    goStart(bean!!)
                                } else {
                                    //压弹窗提示去开启GPS
                                    GPSBottomPopup.show(
                                        mContext
                                    ) { click ->
                                        if (click) {
                                             YxBLEUtils.goToGpsSetting(mContext)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFail(response: Boolean?) {
                             LogUtils.i("蓝牙相关权限授权失败")
                        }
                    }
                )
            }else{
                //弹窗提示去开启蓝牙
                YxBLEUtils.checkLocationPermission(
                    mContext,
                    object : RequestCallBack<Boolean>() {
                        // With Bluetooth off, the same permission and location checks run first,
                        // but success only offers to turn Bluetooth on and never calls goStart, so
                        // the user has to tap the model again afterwards.
                        override fun onResponse(response: Boolean?) {
                            if (response == true) {
                                val locServiceEnable = YxBLEUtils.isLocServiceEnable(mContext)
                                if (locServiceEnable) {
                                    // 已经授权、务必在定位开启后才可进行定位等操作
                                    TipOpenBtPopup.show(
                                        mContext
                                    ) { click ->
                                        if (click == true) {
                                            openBle()
                                        }
                                    }
                                } else {
                                    //弹窗提示去开启GPS
                                    GPSBottomPopup.show(
                                        mContext
                                    ) { click ->
                                        if (click) {
                                            MyToast.show(mContext, "Gps开启失败，请开启Gps，否则有可能无法正常使用", false)
                                            YxBLEUtils.goToGpsSetting(mContext)
                                        } else {
                                            // The toast is posted on the main dispatcher because
                                            // the popup callback carries no thread guarantee of
                                            // its own.
                                            MainScope().launch(context = Dispatchers.Main) {
                                                 MyToast.show(mContext, "蓝牙授权失败，请授予权限，否则无法正常使用", false)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFail(response: Boolean?) {
                             LogUtils.i("蓝牙相关授权失败")
                            MainScope().launch(context = Dispatchers.Main) {
                                MyToast.show(mContext, "蓝牙授权失败，请授予权限，否则无法正常使用", false)
                            }
                        }
                    }
                )

            }
        }

        // Only starts the request; the list arrives later through getDeviceListCallback in
        // observe.
        mViewModel.getDeviceList()
    }
    //遍历
    fun getData():List<DeviceListBean>{
        val filterList = mutableListOf<DeviceListBean>()

        if(binding.rbSKYWORTH.isChecked){
            mAllDeviceList.filterTo(filterList
            ) {
                it.brandName.equals(resources.getString(R.string.SKYWORTH), ignoreCase = true) &&
                        it.hasShow == 1
            }
        }else{
            mAllDeviceList.filterTo(filterList
            ) {
                it.brandName.equals(resources.getString(R.string.Bigsound), ignoreCase = true) &&
                        it.hasShow == 1
            }
        }
        return filterList
    }

    /**
     * Brand and alias are cached before routing. A null brandName or aliasName is saved as the
     * text "null", because Kotlin's toString on null gives that.
     */
    public fun goStart(deviceListBean: DeviceListBean) {
        Logger.e("deviceListBean = $deviceListBean")
        YxDeviceCache.saveDeviceBrand(deviceListBean.brandName.toString())//品牌名称
        YxDeviceCache.saveDeviceName(deviceListBean.aliasName.toString())//设备昵称
        val modelName = deviceListBean.modelName.toString()
        val aliasName = deviceListBean.aliasName.toString()

        Logger.e("brandName = ${deviceListBean.brandName} modelName=$modelName aliasName=${aliasName}"+" isHXDevice="+HXManagement.isHXDevice(modelName))

        // The order of these checks matters: G010 is tested before the Cyralix and HX/TL tests, so
        // a model that matches more than one of them goes to the first match. Any model that
        // matches none falls through to the Yx search screen.
        if (HXManagement.isG010("${deviceListBean.modelName}")) {
            YxDeviceCache.saveDeviceName(aliasName)
            YxDeviceCache.saveDeviceType(modelName)
            HXSearchDeviceActivity.start(mContext, deviceListBean)
        }else if(CyralixManagement.isBindCyralixDevice(modelName)) {
            CyralixSearchDeviceActivity.start(mContext, deviceListBean)
        } else if (HXManagement.isHXDevice(modelName) || HXManagement.isTLDevice(modelName)) {
            YxDeviceCache.saveDeviceName(aliasName)
            YxDeviceCache.saveDeviceType(modelName)
            HXSearchDeviceActivity.start(mContext, deviceListBean)
        } else {
            Log.e("--->>","原相设备")
            YxSearchDeviceActivity.start(mContext, deviceListBean)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Each emission fully replaces the stored list; a null emission throws at indices!! before
        // anything is added.
        mViewModel.getDeviceListCallback.observe(this){
            mAllDeviceList.clear()
            for (i in it?.indices!!) {
                mAllDeviceList.add(it[i])
                Log.e("设备","---------------------------------")
                Log.e("设备","modelName=" + it[i].modelName + "  ")
                Log.e("设备","aliasName=" + it[i].aliasName + " ")
                Log.e("设备","draftImg=" + it[i].draftImg)
                Log.e("设备","coverImg=" + it[i].coverImg)
            }

            //有数据就更新数据
            if (!mAllDeviceList.isEmpty()) {
                upData()
            }
        }
    }

    public fun upData(){
        // Runs on the main thread. The adapter is attached here rather than in init, so the grid
        // has no adapter until the first non-empty list or brand change.
        lifecycleScope.launch(Dispatchers.Main) {
            //筛选数据并更新到 UI 上
            val list = getData()
            if(list != null){
                deviceModeAdapter.setData(list.toList())
            }
            binding.rvDevicemode.adapter = deviceModeAdapter
            deviceModeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Without the BLUETOOTH_CONNECT permission this returns without showing the system dialog.
     * Otherwise it asks the system to enable Bluetooth, using request code 1.
     */
    fun openBle() {
        if (!UiUtil.checkSelfPermission(
                mContext,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            //检查 Android 12 蓝牙权限
            return
        }
        startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            1
        )
    }
}
