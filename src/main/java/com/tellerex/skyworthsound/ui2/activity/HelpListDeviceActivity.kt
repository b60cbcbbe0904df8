/*
 * Shows a two-column grid of device models for the help section, filtered by the brand radio
 * buttons, and opens a help screen for the tapped model. init relies on initViewModel having
 * already assigned the lateinit mViewModel before it calls getDeviceList. The result reaches
 * observe, which stores it in mAllDeviceList and calls upData. upData filters through getData and
 * rebinds the adapter, and the brand radio buttons trigger the same refresh.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHelpDevicesBinding
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.ui2.adapter.DeviceModeAdapter
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelpListDeviceActivity : BaseActivity<ActivityHelpDevicesBinding>() {

	companion object {
		const val TAG = "ChooseDeviceModelActivity--"

		@JvmStatic
		fun start(context: Context) {
			startActivity(Intent(context, HelpListDeviceActivity::class.java))
		}
	}

	lateinit var deviceModeAdapter: DeviceModeAdapter
	private lateinit var mViewModel: HomeViewModel
	private val mAllDeviceList = mutableListOf<DeviceListBean>()
	private var mDeviceBrand = "SKYWORTH"
	private var mDeviceShape = 99

	override fun init(savedInstanceState: Bundle?) {
		binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
			override fun onLeftClick(titleBar: TitleBar) {
				super.onLeftClick(titleBar)
				MyVibrator.vibrate()
				finish()
			}
		})


		val gridLayoutManager = GridLayoutManager(mContext,2)
		binding.rvDevicemode.layoutManager = gridLayoutManager
		// Only the checked callback (b true) acts, so the button being unchecked is ignored and
		// each brand switch refreshes once.
		binding.rbSKYWORTH.setOnCheckedChangeListener { compoundButton, b ->
			if (b) {
				mDeviceBrand = resources.getString(R.string.SKYWORTH)
				upData()
			}
		}

		binding.rbBigsound.setOnCheckedChangeListener { compoundButton, b ->
			if (b) {
				mDeviceBrand = resources.getString(R.string.Bigsound)
				upData()
			}
		}

		// The adapter is built here but attached to the RecyclerView only inside upData.
		deviceModeAdapter = DeviceModeAdapter(mContext)
		deviceModeAdapter.setOnItemClickListener { deviceListBean, position ->
			goStart(deviceListBean!!)
		}
		// The list arrives asynchronously through getDeviceListCallback, handled in observe.
		mViewModel.getDeviceList()




	}


	/**
	 * Keeps devices whose brandName matches the selected brand ignoring case and whose hasShow is
	 * exactly 1. If SKYWORTH is not checked, the Bigsound branch runs. Example: (SKYWORTH,1),
	 * (skyworth,0), (SKYWORTH,null) yields only the first.
	 */
	fun getData(): List<DeviceListBean> {
		val list = mutableListOf<DeviceListBean>()
		if (binding.rbSKYWORTH.isChecked){
			for (deviceListBean in mAllDeviceList){
				if (deviceListBean.brandName.equals(resources.getString(R.string.SKYWORTH),true)){
					if (deviceListBean.hasShow==null){
						continue
					}
					if (deviceListBean.hasShow!=1){
						continue
					}
					list.add(deviceListBean)
				}
			}
		}else{
			for (deviceListBean in mAllDeviceList){
				if (deviceListBean.brandName.equals(resources.getString(R.string.Bigsound),true)){
					if (deviceListBean.hasShow==null){
						continue
					}
					if (deviceListBean.hasShow!=1){
						continue
					}
					list.add(deviceListBean)
				}
			}
		}
		return list
	}

	private fun goStart(deviceListBean: DeviceListBean) {
		Logger.e("deviceListBean = $deviceListBean")
		// Passes a fresh copy of every device, not the brand-filtered subset.
		val list = mutableListOf<DeviceListBean>()
		for (e in mAllDeviceList) {
			list.add(e)
		}

		HelpListActivity2.start(mContext, deviceListBean, ArrayList(list))

	}

	override fun initViewModel() {
		super.initViewModel()
		mViewModel = getActivityViewModel(HomeViewModel::class.java)
	}

	override fun observe() {
		super.observe()
		// Replaces the stored list wholesale. An empty result clears it but skips upData, so the
		// grid keeps its previous items.
		mViewModel.getDeviceListCallback.observe(this) {
			mAllDeviceList.clear()
			val intRange = it?.indices
			for (i in intRange!!) {
				mAllDeviceList.add(it!![i])
			}
			if (mAllDeviceList.isNotEmpty()) {
				upData()
			}

		}
	}

	fun upData(){
		// Filtering and view updates run on the main thread, and the adapter is then told the
		// whole data set changed.
		lifecycleScope.launch(Dispatchers.Main) {
			val data = getData()
			if (data != null) {
				data?.toList()?.let {
					deviceModeAdapter.setData(it)
				}
			}
			binding.rvDevicemode.adapter = deviceModeAdapter
			deviceModeAdapter.notifyDataSetChanged()
		}
	}


}
