/*
 * Shows help articles for one device and lets the user search them or switch to another device
 * model through a filter panel. The launching device and the full device list arrive as intent
 * extras. Devices are split into two brand lists, and the filter panel's grid shows one of them.
 * isSKYWORTH holds the brand of the committed device, while iscacheSKYWORTH holds the brand tab
 * picked in the open panel until Confirm commits it. Every query goes through
 * MineViewModel.getHelpSearchArticleList2 with the current device id and keyword, and results come
 * back through the LiveData observers in observe(), which swap between the article list and the
 * empty view.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.http.ApiException
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityHelpList2Binding
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.HelpListAdapter
import com.tellerex.skyworthsound.ui.web.NoteWebViewActivity
import com.tellerex.skyworthsound.ui2.adapter.DeviceModeAdapter2
import cn.zennelia.base.utils.Logger

/**
 * Shown for one device at a time; the list of articles follows mDeviceId, and selectId is the
 * model highlighted in the filter grid.
 */
class HelpListActivity2: BaseActivity<ActivityHelpList2Binding>() {
    var mAllDeviceList: ArrayList<DeviceListBean>? = null

    var mDeviceListBean: DeviceListBean? = null
    /**
     * Stays -1 only until init runs, then always holds the id of the device whose articles are
     * listed.
     */
    private var mDeviceId = -1
    private var mFirstColKey = ""
    private var mSecondColKey = ""
    private var mThirdColKey = ""
    /**
     * Stored with spaces removed, so every later query, including those fired by the filter panel,
     * reuses the last searched keyword.
     */
    private var mKeyWords = ""

    private lateinit var mViewModel: MineViewModel
    private lateinit var mAdapter: HelpListAdapter
    /**
     * Set only by an explicit search, so the no-results toast appears once for that search and not
     * for the initial load or a filter change.
     */
    var isShow=false

    private var mCurrentColKey = ""
    var isSKYWORTH = true
    var iscacheSKYWORTH = true

    //设备类型
    var selectId = -1
    var cacheId = -1
    var deviceModeAdapter:DeviceModeAdapter2? = null

    var SKYWORTH_list = ArrayList<DeviceListBean>()
    var Bigsound_list = ArrayList<DeviceListBean>()

    /**
     * Tracking the device id.
     */
    var titlelist: MutableList<HelpTitleListBean?> = ArrayList()

    override fun init(savedInstanceState: Bundle?) {

        // The deviceListBean extra is required, since the non-null assertion throws when it is
        // missing; start always supplies it.
        mDeviceListBean = intent.getSerializableExtra("deviceListBean") as DeviceListBean
        mAllDeviceList = intent.getSerializableExtra("mAllDeviceList") as ArrayList<DeviceListBean>?

        binding.titleBar.setTitle(mDeviceListBean?.prefixText +" "+  getString(R.string.userguide_title))

        // True only when the brand matches R.string.SKYWORTH ignoring case and hasShow is 1, so a
        // matching device with hasShow 0 opens the panel on the second brand tab.
        isSKYWORTH =  mDeviceListBean?.brandName.equals(resources.getString(R.string.SKYWORTH),true)&&mDeviceListBean?.hasShow==1
        iscacheSKYWORTH=  mDeviceListBean?.brandName.equals(resources.getString(R.string.SKYWORTH),true)&&mDeviceListBean?.hasShow==1


                // The same id seeds selectId, cacheId and mDeviceId, so the grid highlight and the
                // first query both point at the launching device.
                selectId= mDeviceListBean!!.id!!
                cacheId=selectId
                mDeviceId= mDeviceListBean!!.id!!

                Log.e("选择",mDeviceListBean?.modelName.toString())
                Log.e("选择",mDeviceListBean?.brandName.toString())
                Log.e("选择",mDeviceListBean?.aliasName.toString())
        Log.e("选择",selectId.toString())
        // The lists are cleared before refilling so they hold only devices from this intent's
        // mAllDeviceList.
        SKYWORTH_list.clear()
        Bigsound_list.clear()
        if (mAllDeviceList != null) {
                for (allDeviceListBean in mAllDeviceList!!) {
                    // Devices of this brand are kept whatever their hasShow value.
                    if (allDeviceListBean.brandName.equals(resources.getString(R.string.SKYWORTH),true)) {
                            SKYWORTH_list.add(allDeviceListBean)

                    }
                    if (allDeviceListBean.brandName.equals(resources.getString(R.string.Bigsound),true)) {
                       // Second-brand devices are kept only when hasShow is exactly 1; a null or 0
                       // device never appears in the grid.
                       if (allDeviceListBean.hasShow!=null&&allDeviceListBean.hasShow==1){
                        Bigsound_list.add(allDeviceListBean)}

                    }


            }
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Strips every space from the typed text, so "tv help" is sent as "tvhelp", and asks for
        // page 1 with up to 200 articles.
        binding.tvSearch.clickNoRepeat {
            mKeyWords=binding.etKeyWord.text.toString().replace(" ","")
            isShow=true
            mViewModel.getHelpSearchArticleList2(mDeviceId,mKeyWords,1,200)


        }
        // The adapter must exist before the observers can push results into it.
        initAdapter()


        binding.apply {
            // Only the pending brand changes here, and the grid is rebuilt from that brand's list;
            // the committed brand and the listed articles stay as they are until Confirm.
            tvBrand1.clickNoRepeat {
                iscacheSKYWORTH=true
                setBrand()
               if (isSKYWORTH){
                    upDataModelist(true)
                }else{
                    upDataModelist(false)
                }

            }
            tvBrand2.clickNoRepeat {
                iscacheSKYWORTH=false
                setBrand()
                if (!isSKYWORTH){
                    upDataModelist(true)
                }else{
                    upDataModelist(false)
                }

            }
            // Closing the panel without confirming leaves iscacheSKYWORTH as it is, but opening it
            // again resets both flags from mDeviceListBean.
            tvCancel.clickNoRepeat {
                rlFilter.visibility= View.GONE
            }
            tvConfirm.clickNoRepeat {
                // With no model picked in the grid, Confirm only hides the panel, and the brand
                // and articles stay as they were.
                if (deviceModeAdapter?.selectBean==null){
                    rlFilter.visibility= View.GONE
                    return@clickNoRepeat
                }
                // A non-negative selectId means a model was chosen, so its bean becomes the
                // current device and its id drives the new query.
                if ((deviceModeAdapter?.selectId?:-1)>=0){

                   mDeviceListBean=deviceModeAdapter!!.selectBean
                    isSKYWORTH=iscacheSKYWORTH
                    rlFilter.visibility= View.GONE
                    selectId =deviceModeAdapter!!.selectId
                    mDeviceId= mDeviceListBean?.id!!
                    Log.e("debug", "mFirstColKey colKey =" + mFirstColKey)

                    mViewModel.getHelpSearchArticleList2(mDeviceId,mKeyWords,1,200)

                }else{

                    // A negative selectId keeps the current device id, but the pending brand is
                    // still committed and the list is fetched again.
                    isSKYWORTH=iscacheSKYWORTH
                    rlFilter.visibility= View.GONE
                    mViewModel.getHelpSearchArticleList2(mDeviceId,mKeyWords,1,200)

                }

                // The title is refreshed in every path that reaches here, since mDeviceListBean
                // may have changed.
                binding.titleBar.setTitle(mDeviceListBean?.prefixText +" "+  getString(R.string.userguide_title))

            }
            tvFilter.clickNoRepeat {
                Log.e("clickNoRepeat","tvFilter")

                Log.e("clickNoRepeat",mDeviceListBean?.aliasName.toString())
                rlFilter.visibility= View.VISIBLE
                // Both flags are reset from the current device, so a tab switch that was never
                // confirmed is dropped each time the panel opens.
                isSKYWORTH =  mDeviceListBean?.brandName.equals(resources.getString(R.string.SKYWORTH),true)&&mDeviceListBean?.hasShow==1
                iscacheSKYWORTH=  mDeviceListBean?.brandName.equals(resources.getString(R.string.SKYWORTH),true)&&mDeviceListBean?.hasShow==1
              setBrand()
                if (mDeviceId!=-1){
                    upDataModelist(true)

                }else{
                    upDataModelist(false)

                }
            }
            // An empty click handler makes the overlay consume taps, so they do not reach the list
            // beneath it.
            rlFilter.clickNoRepeat {  }

        }
        // Builds the grid once while the panel is still hidden, using the launching device's brand
        // and highlight.
        upDataModelist(true)

     mViewModel.getHelpSearchArticleList2(mDeviceId, mKeyWords, 1, 200)
     binding.etKeyWord.setOnKeyListener { view, i, keyEvent ->
         if (keyEvent.action == KeyEvent.ACTION_DOWN) when (i) {
             KeyEvent.KEYCODE_ENTER -> {
                 mKeyWords=binding.etKeyWord.text.toString().replace(" ","")
                 isShow=true
                 mViewModel.getHelpSearchArticleList2(mDeviceId,mKeyWords,1,200)
                 true
             }
             else ->{
                 false
             }

         }else{
             false
         }
     }
    }


    /**
     * Styles the brand tabs from the pending choice rather than the committed one, so the panel
     * reflects what the user has tapped.
     */
    fun setBrand(){
        if (iscacheSKYWORTH){
            binding.tvBrand1.setTextColor(getColor(R.color.color_007AFF))
            binding.tvBrand1.setBackgroundResource(R.drawable.bg_help_brand_on)
            binding.tvBrand2.setTextColor(getColor(R.color.black))
            binding.tvBrand2.setBackgroundResource(R.drawable.bg_help_brand_off)

        }else{
            binding.tvBrand2.setTextColor(getColor(R.color.color_007AFF))
            binding.tvBrand2.setBackgroundResource(R.drawable.bg_help_brand_on)
            binding.tvBrand1.setTextColor(getColor(R.color.black))
            binding.tvBrand1.setBackgroundResource(R.drawable.bg_help_brand_off)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {

        super.observe()
        // Only a non-empty items list replaces the adapter data; an empty one hides the list and
        // shows the empty view, while a null list changes nothing.
        mViewModel.getHelpArticleListCallback.observe(this) { list: HelpArticleListBean? ->
            Log.e("Article ", " $list")
            list?.let {
                if (it.items?.size!! > 0) {
                    binding.rvHelpList.visibility= View.VISIBLE
                    binding.tvEmptyContent.visibility= View.GONE
                    mAdapter.setNewInstance(it.items.toMutableList())
                } else {
                    binding.rvHelpList.visibility= View.GONE
                    binding.tvEmptyContent.visibility= View.VISIBLE

                }
            }
        }
        // Same display rule as the list above, plus the no-results toast, which fires only when
        // isShow marks an explicit search and then clears it.
        mViewModel.getHelpSearchArticleListCallback.observe(this
        ) { list: HelpArticleListBean? ->
            Logger.e("用户指南","---------------------------")
            Logger.e("用户指南","mFirstColKey=$mFirstColKey")
            Logger.e("用户指南","mDeviceId=$mDeviceId")
            Logger.e("用户指南","mKeyWords=$mKeyWords")
            Logger.e("用户指南","---------------------------")
            Logger.e("用户指南 ", " $list")
            list?.let {
                if (it.items?.size!! > 0) {
                    isShow=false
                    binding.rvHelpList.visibility= View.VISIBLE
                    binding.tvEmptyContent.visibility= View.GONE
                    mAdapter.setNewInstance(it.items.toMutableList())
                } else {
                    if(isShow){
                        isShow=false
                        showToast("暂无搜索结果")
                    }

                    binding.rvHelpList.visibility= View.GONE
                    binding.tvEmptyContent.visibility= View.VISIBLE


                }
            }
        }
        // A failed request is shown like an empty result, with the empty view and, after an
        // explicit search, the same one-time toast.
        mViewModel.getHelpSearchArticleListErrorCallback.observe(this
        ) { e: ApiException? ->
            Logger.e("SearchArticleListError " + e)
            if(isShow){
                isShow=false
                showToast("暂无搜索结果")
            }
            binding.rvHelpList.visibility= View.GONE
            binding.tvEmptyContent.visibility= View.VISIBLE
        }
    }

    /**
     * Builds a new two-column grid and a new adapter on each call, filling it from the list picked
     * by iscacheSKYWORTH and highlighting selectId.
     */
    fun upDataModelist(isShow: Boolean) {
        val gridLayoutManager= GridLayoutManager(mContext,2)
        binding.rvDevicemode.layoutManager = gridLayoutManager
        deviceModeAdapter = DeviceModeAdapter2(mContext)
        if (iscacheSKYWORTH){
            deviceModeAdapter?.setData(SKYWORTH_list)

        }else{
            deviceModeAdapter?.setData(Bigsound_list)

        }
        binding.rvDevicemode.adapter = deviceModeAdapter

        // Runs after the data is set, so the adapter can match selectId against the list it now
        // holds.
        deviceModeAdapter?.setSelectId(selectId)

    }

    override fun onResume() {

        super.onResume()

    }

    private fun initAdapter() {
        mAdapter = HelpListAdapter()

        binding.rvHelpList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHelpList.adapter = mAdapter
        // A tap opens the article's title and content in NoteWebViewActivity; both must be
        // non-null or the assertion throws.
        mAdapter.setOnItemClickListener { _, _, i ->
            NoteWebViewActivity.start(
                mContext,
                mAdapter.data[i]?.title!!,
                mAdapter.data[i]?.content!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, mDeviceListBean: DeviceListBean,mAllDeviceList:ArrayList<DeviceListBean>) {
            val intent = Intent(context, HelpListActivity2::class.java)
            intent.putExtra("deviceListBean", mDeviceListBean)
            intent.putExtra("mAllDeviceList", mAllDeviceList)
            intent.startActivity()
        }
    }
}
