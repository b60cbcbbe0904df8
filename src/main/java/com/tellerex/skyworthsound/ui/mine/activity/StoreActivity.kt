/*
 * Shows one store's detail page, filling a banner, tag row, staff tabs, service grid, equipment
 * and product tabs, opening status, phone and address from the StoreBean that MineViewModel
 * returns. If a location permission and a provider are available, it gets the device position from
 * the AMap client when GPS is on, or from the platform network provider otherwise. It then sends
 * that position and the store's Gaode coordinates to DistanceSearch, whose callback shows the
 * distance in kilometres and hides the loading dialog. Sharing records shareType, starts
 * StoreShareService to download the poster, and waits for a StopServiceEvent on the main thread
 * before sending the image to WeChat. Many click handlers read mStoreBean or adapters that exist
 * only after the details response arrives.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.CommonItemDecoration
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.startActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityStoreBinding
import com.tellerex.skyworthsound.event.StopServiceEvent
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.service.StoreShareService
import com.tellerex.skyworthsound.ui.mine.adapter.StoreAudiologistAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreBannerAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreEquipmentAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreFitterAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreProductAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreServicesAdapter
import com.tellerex.skyworthsound.ui.mine.adapter.StoreTagAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.MapUtils
import com.tellerex.skyworthsound.utils.WeChatUtils
import com.tellerex.skyworthsound.widget.StoreNavigationPopup
import com.tellerex.skyworthsound.widget.StorePhonePopup
import com.tellerex.skyworthsound.widget.StoreServicesPopup
import com.tellerex.skyworthsound.widget.StoreSharePopup
import com.youth.banner.indicator.CircleIndicator
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 门店详情页
 */
class StoreActivity : BaseActivity<ActivityStoreBinding>(), DistanceSearch.OnDistanceSearchListener,
    AMapLocationListener {
    companion object {
        private const val TAG = "StoreActivity--->"

        /**
         * Opens the page with a bare Intent that carries no store identifier; which store is shown
         * depends only on what MineViewModel.getStoreDetails returns.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, StoreActivity::class.java))
        }
    }

    private lateinit var mViewModel: MineViewModel
    /**
     * Device latitude, written by either location listener and used as the origin in
     * calculateDistance; it stays 0.0 until a fix arrives.
     */
    private var mLatitude = 0.0  //纬度
    private var mLongitude = 0.0  //经度
    /**
     * Kept so onDestroy can remove the network-provider listener registered in
     * isOpenLocationService.
     */
    private var mLocationManager: LocationManager? = null  //GPS定位,可用于判断GPS是否开启
    /**
     * Created only when isOpenLocationService returns true; while it is null, calculateDistance
     * sends no request, so onDistanceSearched never runs.
     */
    private var mDistanceSearch: DistanceSearch? = null  //高德地图计算距离
    private var mAMapLocationClient: AMapLocationClient? = null //高德地图定位
    /**
     * These four are public and nullable but start at 0.0, and observe only overwrites them when
     * the store supplies a value, so a missing coordinate leaves 0.0 rather than null.
     */
    var mGDLatitude: Double? = 0.0  //高德地图纬度
    var mGDLongitude: Double? = 0.0 //高德地图经度
    var mBDLatitude: Double? = 0.0 //百度地图纬度
    var mBDLongitude: Double? = 0.0 //百度地图经度
    private lateinit var mStoreBean: StoreBean  //门店详情数据
    private lateinit var mStoreTagAdapter: StoreTagAdapter  //门店专属标签适配器
    private lateinit var mStoreFitterAdapter: StoreFitterAdapter  //验配技师适配器
    private lateinit var mStoreAudiologistAdapter: StoreAudiologistAdapter  //听力师适配器
    private lateinit var mStoreServicesAdapter: StoreServicesAdapter  //门店服务适配器
    private lateinit var mStoreEquipmentAdapter: StoreEquipmentAdapter  //门店设备适配器
    private lateinit var mStoreProductAdapter: StoreProductAdapter  //推荐产品适配器
    /**
     * Stays null if createWXAPI throws, in which case shareIMG builds the request but sendReq is
     * skipped.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Handle to the coroutine that shows the dialog after a delay, so hideDistanceLoading can
     * cancel it before it fires.
     */
    private var mLoadingJob: Job? = null  //延迟显示加载框

    /**
     * Registers with EventBus first so the download-finished event can reach onStopServiceEvent,
     * then wires every click handler, then requests the store details and schedules the delayed
     * loading dialog. The album, navigation, tab, more-services and share handlers read mStoreBean
     * or its adapters, so they rely on the details response having arrived.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        binding.rlBack.clickNoRepeat { //返回按钮
            finish()
        }

        binding.banner.addBannerLifecycleObserver(this)//设置Banner可生命周期观察者

        binding.llAlbumLayout.clickNoRepeat { //门店相册
            StoreAlbumActivity.start(mContext, mStoreBean)
        }

        binding.llPhoneLayout.clickNoRepeat { //门店电话
            // storePhone is an empty string until the details arrive; only a true answer from the
            // popup starts the dialer.
            StorePhonePopup.show(mContext, storePhone) {
                if (it) {
                    PhoneUtils.dial(storePhone)
                }
            }
        }

        binding.llNavigationLayout.clickNoRepeat {  //门店地图导航
            // StoreNavigationPopup reports 2011, 2012 or 2013; any other code does nothing. The
            // Tencent branch reuses the Gaode pair, and only the Baidu branch gets the Baidu pair.
            StoreNavigationPopup.show(mContext) {
                when (it) {
                    2011 -> { //高德地图
                        MapUtils.goGaoDeMap(mContext, "${mStoreBean.store?.storeName}", mGDLatitude!!, mGDLongitude!!)
                    }

                    2012 -> { //百度地图
                        MapUtils.goBaiduMap(mContext, "${mStoreBean.store?.storeName}", mBDLatitude!!, mBDLongitude!!)
                    }

                    2013 -> { //腾讯地图
                        MapUtils.goTencentMap(mContext, "${mStoreBean.store?.storeName}", mGDLatitude!!, mGDLongitude!!)
                    }
                }
            }
        }

        binding.tvStoreFittingTechnician.clickNoRepeat {  //验配技师
            // The two staff tabs share one RecyclerView: each click flips both selected states,
            // attaches its own adapter and reloads that adapter from mStoreBean before scrolling
            // back to the first item.
            binding.tvStoreFittingTechnician.isSelected = true
            binding.tvAudiologist.isSelected = false
            binding.rvFittingTechnicianList.adapter = mStoreFitterAdapter
            mStoreFitterAdapter.setNewInstance(mStoreBean.expert?.toMutableList())
            binding.rvFittingTechnicianList.scrollToPosition(0)
        }

        binding.tvAudiologist.clickNoRepeat {  //听力师
            binding.tvStoreFittingTechnician.isSelected = false
            binding.tvAudiologist.isSelected = true
            binding.rvFittingTechnicianList.adapter = mStoreAudiologistAdapter
            mStoreAudiologistAdapter.setNewInstance(mStoreBean.audiologist?.toMutableList())
            binding.rvFittingTechnicianList.scrollToPosition(0)
        }

        binding.llMoreLayout.clickNoRepeat {  //更多服务内容
            StoreMoreServiceActivity.start(mContext, mStoreBean)
        }

        binding.tvStoreEquipment.clickNoRepeat {  //门店设备
            binding.tvStoreEquipment.isSelected = true
            binding.tvStoreProduct.isSelected = false
            // Same swap pattern as the staff tabs, on the equipment/product list, but without
            // resetting the scroll position.
            binding.rvEquipmentProductList.adapter = mStoreEquipmentAdapter
            mStoreEquipmentAdapter.setNewInstance(mStoreBean.equipment?.toMutableList())
        }

        binding.tvStoreProduct.clickNoRepeat {  //推荐产品
            binding.tvStoreProduct.isSelected = true
            binding.tvStoreEquipment.isSelected = false
            binding.rvEquipmentProductList.adapter = mStoreProductAdapter
            mStoreProductAdapter.setNewInstance(mStoreBean.product?.toMutableList())
        }

        binding.tvRecommend.clickNoRepeat { //推广
            StoreSharePopup.show(mContext) {
                // shareType is saved now and only read later in shareIMG, after the poster
                // download finishes and the event arrives.
                shareType = it
                downloadIMG()
            }
        }

        mViewModel.getStoreDetails()
        mLoadingJob = lifecycleScope.launch {
            // The dialog is shown 300 ms after the request starts. It is hidden by the distance
            // callback, a location error, unavailable location, or the share event.
            delay(300)
            showLoadingDialog()
        }
        initWeChat()//初始化微信分享
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * Runs the whole page fill for every non-null details result; a null result changes nothing,
     * so the scheduled loading dialog is not hidden from here. Because adapters are recreated
     * inside, a second result replaces the earlier lists rather than merging with them.
     */
    override fun observe() {
        super.observe()
        mViewModel.getStoreDetailsCallback.observe(this) {
            if (it != null) {
                mStoreBean = it
                // `?.also` skips the assignment when a coordinate is absent, so the 0.0 default
                // stays, and the `!!` reads in navigation and calculateDistance depend on these
                // four fields.
                mStoreBean.store?.gaodeMap?.lat?.also { latitude ->
                    mGDLatitude = latitude
                }
                mStoreBean.store?.gaodeMap?.lng?.also { longitude ->
                    mGDLongitude = longitude
                }
                mStoreBean.store?.baiduMap?.lat?.also { latitude ->
                    mBDLatitude = latitude
                }
                mStoreBean.store?.baiduMap?.lng?.also { longitude ->
                    mBDLongitude = longitude
                }
                // gallery must be non-null or this throws. The banner uses only the first gallery
                // group whose headline contains "精选"; with no such group, the banner gets no
                // adapter.
                val gallery = mStoreBean.gallery!!
                for (i in gallery.indices) {
                    val headline = gallery[i].headline
                    if (headline != null && headline.contains("精选")) {
                        binding.banner.setAdapter(
                            StoreBannerAdapter(
                                gallery[i].items, mContext
                            )
                        ).setIndicator(CircleIndicator(mContext))
                        break
                    }
                }

                // Plus on nullable parts turns a missing storeType into the literal text "null" in
                // front of the name.
                binding.tvStoreName.text = mStoreBean.store?.storeType + mStoreBean.store?.storeName
                initTagAdapter(mStoreBean.store)//门店标签数据
                // isOpenLocationService has a side effect: when it returns true it has already
                // started a location request. The DistanceSearch created here is the one
                // calculateDistance later uses. When it returns false, no distance will ever
                // arrive, so the loading is cleared at once.
                if (isOpenLocationService()) { //开启定位
                    mDistanceSearch = DistanceSearch(mContext).also { search ->
                        search.setDistanceSearchListener(this)
                    }
                } else {
                    hideDistanceLoading()
                }
                // toString on a null field yields "null", so a missing phone, address or opening
                // time shows or dials that text. A missing time also makes initBusinessStatus fail
                // inside its try block, leaving the status label unchanged.
                storePhone = mStoreBean.store?.phone.toString() //门店电话
                binding.tvAddress.text = mStoreBean.store?.address.toString() //地址
                binding.tvBusinessTime.text = mStoreBean.store?.openTime.toString() //营业时间
                initBusinessStatus(mStoreBean.store?.openTime.toString())
                initFittingTechnicianAdapter(mStoreBean)//验配技师数据
                initStoreServicesAdapter(mStoreBean) //门店服务数据
                initEquipmentProductAdapter(mStoreBean)//门店设备和推荐产品数据
            }
        }
    }

    /**
     * 门店标签数据
     */
    private fun initTagAdapter(data: StoreBean.Store?) {
        mStoreTagAdapter = StoreTagAdapter()
        binding.rvTagList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTagList.adapter = mStoreTagAdapter
        mStoreTagAdapter.setNewInstance(data?.tags?.toMutableList())
    }

    /**
     * 验配技师和听力师数据
     */

    private fun initFittingTechnicianAdapter(data: StoreBean) {
        // Both staff adapters are built here, but only the fitter adapter is attached and filled.
        // The audiologist list is loaded only when its tab is clicked.
        mStoreFitterAdapter = StoreFitterAdapter()
        mStoreAudiologistAdapter = StoreAudiologistAdapter()
        binding.rvFittingTechnicianList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFittingTechnicianList.adapter = mStoreFitterAdapter
        mStoreFitterAdapter.setNewInstance(data.expert?.toMutableList())
        binding.tvStoreFittingTechnician.isSelected = true
    }

    /**
     * 门店服务数据
     */
    private fun initStoreServicesAdapter(data: StoreBean) {
        mStoreServicesAdapter = StoreServicesAdapter()
        val layoutManager = GridLayoutManager(mContext, 3)
        val itemSpace = resources.getDimensionPixelSize(R.dimen.dp_10)
        binding.rvServicesList.addItemDecoration(CommonItemDecoration(itemSpace, itemSpace, 0, 0, 0, 0))
        binding.rvServicesList.layoutManager = layoutManager
        binding.rvServicesList.adapter = mStoreServicesAdapter

        //判断priorityShow为1的服务
        val priorityServiceList = ArrayList<StoreBean.Service?>()
        // service must be non-null or this throws. Only entries whose priorityShow equals 1 are
        // shown, and null entries drop out because the safe call yields null. For example, values
        // 1, 0 and null leave one item.
        data.service!!.forEach {
            if (it?.priorityShow == 1) {
                priorityServiceList.add(it)
            }
        }
        mStoreServicesAdapter.setNewInstance(priorityServiceList)

        // The popup shows the clicked item's headline and brief, each rendered as "null" when
        // absent. Its callback only logs.
        mStoreServicesAdapter.setOnItemClickListener { _, _, position ->
            StoreServicesPopup.show(mContext, mStoreServicesAdapter.data[position]?.headline.toString(), mStoreServicesAdapter.data[position]?.brief.toString()) {
                if (it) {
                    Logger.i(TAG, "StoreServicesPopup---" + it)
                }
            }
        }
    }

    /**
     * 门店设备和推荐产品适配器
     */
    private fun initEquipmentProductAdapter(data: StoreBean) {
        mStoreEquipmentAdapter = StoreEquipmentAdapter()
        mStoreProductAdapter = StoreProductAdapter()
        binding.rvEquipmentProductList.layoutManager = LinearLayoutManager(mContext)
        binding.rvEquipmentProductList.adapter = mStoreEquipmentAdapter
        mStoreEquipmentAdapter.setNewInstance(data.equipment?.toMutableList())
        binding.tvStoreEquipment.isSelected = true

        // The listener is set now although the product adapter is attached only by the product
        // tab. The `!!` requires the clicked entry to be non-null.
        mStoreProductAdapter.setOnItemClickListener { _, _, position ->
            StoreProductsRecommendedActivity.start(mContext, storePhone, mStoreProductAdapter.data[position]!!)
        }
    }


    /**
     *  门店营业状态
     */
    private fun initBusinessStatus(time: String) {
        // Expects time as "start-end" with each side in HH:mm. With "09:00-18:00", today's date
        // (the first ten characters of TimeUtils.getNowString, yyyy-MM-dd) gets " 09:00:00" and "
        // 18:00:00" appended and is parsed to millis. A string without "-" throws on timeArray[1],
        // and the catch leaves the label unchanged.
        try {
            val timeArray = time.split("-")
            Logger.i(TAG, "timeArray--1-" + timeArray[0])
            Logger.i(TAG, "timeArray--2-" + timeArray[1])
            val currentTime = TimeUtils.getNowString()//当前时间
            val currentDate = currentTime.substring(0, 10)//当前年月日
            Logger.i(TAG, "currentDate---" + currentDate)
            val currentMills = TimeUtils.getNowMills()//当前时间的毫秒
            Logger.i(TAG, "startBusinessMills---" + currentDate + " " + timeArray[0] + ":00")
            val startBusinessMills = TimeUtils.string2Millis(currentDate + " " + timeArray[0] + ":00")//营业开始时间毫秒
            val endBusinessMills = TimeUtils.string2Millis(currentDate + " " + timeArray[1] + ":00")//营业结束时间毫秒
            // Open means from one millisecond after the start up to, but not including, the end;
            // the selected state drives the label's styling.
            if (startBusinessMills + 1 <= currentMills && currentMills < endBusinessMills) {
                binding.tvBusinessStatus.text = "营业中"
                binding.tvBusinessStatus.isSelected = true
            } else {
                binding.tvBusinessStatus.text = "已打烊"
                binding.tvBusinessStatus.isSelected = false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 是否开启定位权权限
     */
    private fun isOpenLocationService(): Boolean {
        // Returns false when neither fine nor coarse location is granted. Otherwise GPS is
        // preferred and starts a single AMap fix. The network provider is the fallback and starts
        // platform updates every 1000 ms or 1 m. With neither enabled it returns false. True
        // therefore means a location request is in flight.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.i(TAG, "没给定位权限---ACCESS_FINE_LOCATION--ACCESS_COARSE_LOCATION")
            return false
        }
        mLocationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnable: Boolean? = mLocationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnable: Boolean? = mLocationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isGpsProviderEnable == true) {
            Logger.i(TAG, "gps--->已开")
            initAMapLocation()//高德地图定位
        } else if (isNetworkProviderEnable == true) {
            Logger.i(TAG, "network--->已开")
            // These updates repeat until onDestroy removes them, and each one starts a new
            // distance query.
            mLocationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1f, locationListener)
        } else {
            Logger.i(TAG, "没开gps定位，没开网络")
            return false
        }
        return true
    }

    /**
     * 高德地图计算门店和当前位置的距离回调
     */
    override fun onDistanceSearched(result: DistanceResult?, errorCode: Int) {
        // Reads the first result's distance in metres, divides it by 1000 and rounds it to two
        // places: 1234 m becomes 1.234, then 1.23. errorCode is not checked. A null result or
        // missing entry throws inside the try, so the distance row stays hidden and the loading is
        // not hidden here.
        try {
            Logger.i(TAG, "距离（米）--->" + result?.distanceResults?.get(0)?.distance)
            Logger.i(TAG, "距离（公里）--->" + roundToTwoDecimalPlaces(result!!.distanceResults?.get(0)?.distance!! / 1000))
            val distance = roundToTwoDecimalPlaces(result.distanceResults?.get(0)?.distance!! / 1000).toString()
            binding.tvDistance.text = distance
            binding.llDistanceLayout.visibility = View.VISIBLE
            hideDistanceLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("SameParameterValue")
    private fun roundToTwoDecimalPlaces(floatValue: Float): Float {
        // Rounds half up at the second decimal, so 1.2351 km becomes 1.24 and 1.2349 km becomes
        // 1.23.
        return BigDecimal(floatValue.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Cancelling the delayed job first means that if the distance or an error arrives within 300
     * ms, the dialog is never shown at all.
     */
    private fun hideDistanceLoading() {
        mLoadingJob?.cancel()
        hideLoadingDialog()
    }

    /**
     * GPS定位获取监听
     */
    private val locationListener = LocationListener { location ->
        mLatitude = location.latitude
        mLongitude = location.longitude
        // Each network fix overwrites the origin and sends another distance query, so the shown
        // distance follows the device while updates keep coming.
        calculateDistance()
        Logger.i(TAG, "网络定位----latitude--->" + mLatitude + "longitude--->" + mLongitude)
    }

    /**
     * 高德地图定位初始化
     */
    private fun initAMapLocation() {
        // If construction throws, the client stays null and every later call is skipped by the
        // safe calls, so no AMap fix or error callback will arrive.
        try {
            mAMapLocationClient = AMapLocationClient(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mAMapLocationClient?.setLocationListener(this)
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //高精度模式
        // A single, latest fix with mock locations and the cache disabled, so onLocationChanged is
        // expected once per start.
        option.isOnceLocation = true//单次定位
        option.isOnceLocationLatest = true
        option.isNeedAddress = true
        option.isMockEnable = false
        option.isLocationCacheEnable = false
        mAMapLocationClient?.setLocationOption(option)
        mAMapLocationClient?.startLocation()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // A null location is ignored. An errorCode of 0 is success; any other code clears the
        // loading, because no distance query will follow.
        if (location != null) {
            if (location.errorCode == 0) {
                val info = "纬度：" + location.latitude + "---经度：" + location.longitude + "---" + location.city
                mLatitude = location.latitude
                mLongitude = location.longitude
                calculateDistance()
                Logger.i(TAG, "获取到位置--->" + location.address + "---" + info)
            } else {
                hideDistanceLoading()
                Logger.e(TAG, "定位错误---location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
            }
        }
    }

    /**
     * 计算两点的距离
     */
    private fun calculateDistance() {
        // The origin is the device fix; the destination is always the Gaode pair, which is 0.0,0.0
        // when the store supplied none.
        val start = LatLonPoint(mLatitude, mLongitude)
        val dest = LatLonPoint(mGDLatitude!!, mGDLongitude!!)
        val distanceQuery = DistanceSearch.DistanceQuery()
        val starts: MutableList<LatLonPoint> = ArrayList()
        starts.add(start)
        distanceQuery.origins = starts
        distanceQuery.destination = dest
        // Type 0 selects straight-line distance in the AMap DistanceSearch API, not a route
        // distance.
        distanceQuery.type = 0
        mDistanceSearch?.calculateRouteDistanceAsyn(distanceQuery)
    }


    /**
     * "wechat" picks a chat session and "circle" the timeline; any other value leaves the
     * request's scene at its default.
     */
    private var shareType: String = ""
    /**
     * Public, and set from the details response; the phone popup, the dialer and the product page
     * all read it.
     */
    var storePhone: String = ""

    /**
     * 事件发射
     * 门店图片下载完成回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopServiceEvent(storeShareEvent: StopServiceEvent?) {
        // The dialog is hidden before the finishing check, so it goes away even when the page is
        // closing. The not-installed toast does not stop the flow: the service is still stopped
        // and shareIMG still runs. The `!!` requires the event's path to resolve to a File.
        hideLoadingDialog()
        if (isFinishing) return
        val isInstall = isInstallWeChat(mContext)
        if (!isInstall) {
            showToast("您没有安装微信")
        }
        stopService(Intent(mContext, StoreShareService::class.java))//停止下载服务
        val download = FileUtils.getFileByPath(storeShareEvent?.path)!!
        Logger.i(TAG, "path--->" + storeShareEvent?.path)
        shareIMG(download)
    }

    /**
     * 分享
     */
    fun downloadIMG() {
        // The extra key must match what StoreShareService reads. A missing poster URL is sent as
        // "null". The dialog shown here stays up until onStopServiceEvent hides it.
        val intent = Intent(mContext, StoreShareService::class.java)
        intent.putExtra("store_share_file_download_url", mStoreBean.store?.posterImg.toString())
        startService(intent)
        showLoadingDialog("请稍后...")
    }

    private fun shareIMG(file: File) {

        //初始化WXImageObject和WXMediaMessage对象
        val bmp = BitmapFactory.decodeFile(file.absolutePath)
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The 150x150 thumbnail is made before the full bitmap is recycled, and the recycle comes
        // after WXImageObject has been built from it.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        msg.thumbData = WeChatUtils.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction()
        req.message = msg
        if (shareType == "wechat") {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else if (shareType == "circle") {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }


        wxApi?.sendReq(req)
    }

    /**
     * 微信分享
     */
    private fun initWeChat() {
        try {
            // The third argument turns off the SDK's signature check. A failure leaves wxApi null,
            // so later sharing silently does nothing.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否安装了微信
     */
    private fun isInstallWeChat(context: Context): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into a
            // null packageInfo and a false result.
            packageInfo = context.packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageInfo != null //如果isInstall为true，说明微信安装包存在，则为true，否则，为false
    }

    private fun buildTransaction(): String {
        // Gives each share request its own transaction id from the current time, prefixed "img".
        return ("img" + System.currentTimeMillis())
    }

    /**
     * Stops the network updates so the listener can no longer start distance queries, stops and
     * destroys the AMap client, unregisters from EventBus to match init, and detaches the WeChat
     * API.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationManager?.removeUpdates(locationListener)
        mLocationManager = null
        mDistanceSearch = null
        mAMapLocationClient?.stopLocation()
        mAMapLocationClient?.onDestroy()
        mAMapLocationClient = null
        EventBus.getDefault().unregister(this)
        wxApi?.detach()
        wxApi = null
    }
}
