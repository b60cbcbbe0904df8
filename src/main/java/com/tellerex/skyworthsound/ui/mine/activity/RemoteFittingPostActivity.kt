/*
 * Lets the user file a remote fitting request: choose any of four listed hearing issues, type up
 * to 300 characters, attach up to four images, and submit them with the hearing device's current
 * EQ gains and volume levels. At start the screen asks the OSS view model for an STS token and
 * reads the gain table and levels from the device; callbacks fill the device fields when the
 * answers arrive. The token observer then builds the OssService that image uploads need. Picked
 * images upload in the background, their URLs collect in oosList, and refreshPictureList rebuilds
 * the picture slots from that list. Submission goes through RemoteFittingViewModel, and both its
 * reply and its error observers close the screen.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingPostBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingApplyBean
import com.tellerex.skyworthsound.http.viewmodel.OssViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.oss.OosConfig
import com.tellerex.skyworthsound.oss.OssService
import com.tellerex.skyworthsound.oss.StsTokenBean
import com.tellerex.skyworthsound.oss.UIDisPlayer
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.FittingFeedbackAdapter
import com.tellerex.skyworthsound.ui.audiometry.adapter.FittingFeedbackPictureAdapter
import com.tellerex.skyworthsound.ui.audiometry.bean.FittingFeedbackBean
import com.tellerex.skyworthsound.ui.mine.bean.ImageSelectedBean
import com.tellerex.skyworthsound.utils.GlideEngine
import com.tellerex.skyworthsound.utils.ImgCropLogic
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CustomUnderlineSpan
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.SampleImageTextClick
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RemoteFittingPostActivity : BaseActivity<ActivityRemoteFittingPostBinding>() {

    private lateinit var mAdapter: FittingFeedbackAdapter
    /**
     * Backing list for the four issue chips, handed to the adapter by setNewInstance; the
     * selection flags live on these beans.
     */
    private val dataList = mutableListOf<FittingFeedbackBean>()
    private lateinit var mOssViewModel: OssViewModel
    private lateinit var mRemoteFittingViewModel: RemoteFittingViewModel
    /**
     * Set only by initOSS. Until the token arrives it stays false, and picked images are not
     * uploaded.
     */
    private var mInitOSS = false
    private lateinit var mUIDisPlayer: UIDisPlayer
    /**
     * Created in the token observer; upLoadImageURL uses it, so uploads must not start before
     * mInitOSS is true.
     */
    internal lateinit var mService: OssService

    private lateinit var credentialProvider: OSSCredentialProvider
    private lateinit var mPicAdapter: FittingFeedbackPictureAdapter

    /**
     * URLs of uploaded images. refreshPictureList maps index n here to picture slot n, the close
     * handler removes by slot position, and submit sends the whole list.
     */
    internal val oosList = LinkedList<String>()
    private val picDataList = mutableListOf<ImageSelectedBean>()

    //控制掉后的图片数量
    private var maxSelectedNum = 4

    //存储提交的选中状态
    private val mIssueItem: MutableList<String> = mutableListOf()


    private lateinit var mPictureSelectStyle: PictureSelectorStyle
    private lateinit var mImgCropLogic: ImgCropLogic

    /**
     * Raw EQ tables from the device, null until getUserEQTable answers; getDeviceValues needs both
     * and reads elements 1..16 of each.
     */
    private var mDeviceLeftGainByteArray: IntArray? = null
    private var mDeviceRightGainByteArray: IntArray? = null
    /**
     * Volume indexes from getLevelAndVolume; they stay 0 if that callback never delivers.
     */
    private var mDeviceLeftLevel: Int = 0
    private var mDeviceRightLevel: Int = 0
    /**
     * Separate 250 and 750 gains, which getDeviceValues inserts between the entries taken from the
     * tables.
     */
    private var leftDeviceFreq250Gain: Byte = 0
    private var leftDeviceFreq750Gain: Byte = 0

    private var rightDeviceFreq250Gain: Byte = 0
    private var rightDeviceFreq750Gain: Byte = 0


    /**
     * Wires the views first, then starts the token request and both device reads. Those answer
     * later through callbacks, so a quick tap on submit may find the gain tables still null.
     */
    override fun init(savedInstanceState: Bundle?) {

        mUIDisPlayer = UIDisPlayer(null, null, null, this)
        mPictureSelectStyle = ImgCropLogic.getWeChatStyle(mContext)
        mImgCropLogic = ImgCropLogic(mContext, mPictureSelectStyle)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The length filter caps typed input at 300 characters, so the check in afterTextChanged
        // holds and the counter reads, for example, 12/300.
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(300))
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0!!.length <= 300) {
                    binding.tvContentLength.text = "${p0.length}/300"
                }
            }

        })

        binding.tvSubmitApply.clickNoRepeat {

            // Devices for which HXManagement.isTLDevice is true are refused with a toast before
            // any other check.
            if (HXManagement.isTLDevice(YxDeviceCache.deviceType)) {
                Toast.makeText(mContext, "目前该设备不支持这个功能", Toast.LENGTH_SHORT).show()
                return@clickNoRepeat
            }

            // The button is selected only while at least one issue chip is chosen, so taps without
            // an issue do nothing.
            if (binding.tvSubmitApply.isSelected) {
                Logger.i(TAG, "提交远程验配申请-----")

                // Sixteen frequencies in steps of 500 starting at 0, paired with table elements
                // 1..16 in getDeviceValues.
                val freqList =
                    intArrayOf(0, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500)
                val editContent = binding.etContent.text.toString()

                // Null values mean the EQ tables have not arrived yet; the screen then shows a
                // network toast and closes instead of sending partial data.
                if (YxDeviceCache.isConnectSuccess()) {
                    val values = getDeviceValues(freqList)
                    if (values != null) {
                        // The loading dialog is hidden by the result observer, which also finishes
                        // the screen.
                        mRemoteFittingViewModel.postRemoteFitting(
                            mIssueItem,
                            editContent,
                            oosList,
                            getDeviceValues(freqList)!!
                        )
                        showLoadingDialog("提交中...")
                    } else {
                        Logger.i(TAG, "设备已连接，但拿不到数据-----")
                        showToast("网络不稳定，请稍后重试")
                        finish()
                    }
                } else {
                    Logger.i(TAG, "设备已断开连接，拿不到数据-----")
                    // If the user confirms the popup, a GoHomeEvent is posted and MainActivity is
                    // started.
                    DisconnectionPopup.show(mContext) {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            MainActivity.start(mContext)
                        }
                    }
                }
            }

        }
        // These run after the listeners are set; getTstKey, getGainAdjustmentStatus and getLevel
        // only start asynchronous requests.
        setSampleImageText()
        initFeedbackAdapter()
        initPicAdapter()
        getTstKey()
        getGainAdjustmentStatus()
        getLevel()
    }


    /**
     * Builds 18 entries per ear. Left table elements 1..16 become entries for 0, 500, ..., 7500.
     * Inserting 250 at index 1 gives 0, 250, 500, ..., and inserting 750 at index 3 then gives 0,
     * 250, 500, 750, 1000, ... Returns null while either table is missing.
     */
    private fun getDeviceValues(freqList: IntArray): ProfessionalFittingApplyBean.FirmwareValues? {
        if (mDeviceLeftGainByteArray != null && mDeviceRightGainByteArray != null) {

            // copyOfRange(0, 18) throws if a table has fewer than 18 elements; elements 0 and 17
            // are copied but not used.
            val leftList = mDeviceLeftGainByteArray?.copyOfRange(0, 18)
            val rightList = mDeviceRightGainByteArray?.copyOfRange(0, 18)

            val leftEarList = mutableListOf<ProfessionalFittingApplyBean.FirmwareValues.LeftEar>()
            val rightEarList = mutableListOf<ProfessionalFittingApplyBean.FirmwareValues.RightEar>()

            for (i in 0 until 16) {
                val leftEar =
                    ProfessionalFittingApplyBean.FirmwareValues.LeftEar(freqName = freqList[i], freqVal = leftList!![i + 1])
                val rightEar =
                    ProfessionalFittingApplyBean.FirmwareValues.RightEar(freqName = freqList[i], freqVal = rightList!![i + 1])
                leftEarList.add(leftEar)
                rightEarList.add(rightEar)
            }

            //手动插入250 750 的值
            leftEarList.add(
                1,
                ProfessionalFittingApplyBean.FirmwareValues.LeftEar(freqName = 250, freqVal = leftDeviceFreq250Gain.toInt())
            )
            // Index 3 is counted after the 250 insert, which is what places 750 between 500 and
            // 1000.
            leftEarList.add(
                3,
                ProfessionalFittingApplyBean.FirmwareValues.LeftEar(freqName = 750, freqVal = leftDeviceFreq750Gain.toInt())
            )

            rightEarList.add(
                1,
                ProfessionalFittingApplyBean.FirmwareValues.RightEar(freqName = 250, freqVal = rightDeviceFreq250Gain.toInt())
            )
            rightEarList.add(
                3,
                ProfessionalFittingApplyBean.FirmwareValues.RightEar(freqName = 750, freqVal = rightDeviceFreq750Gain.toInt())
            )

            // Levels are whatever getLevel last stored, 0 if it has not answered.
            val firmwareValues = ProfessionalFittingApplyBean.FirmwareValues(
                leftEar = leftEarList,
                leftLevel = mDeviceLeftLevel,
                rightEar = rightEarList,
                rightLevel = mDeviceRightLevel
            )
            return firmwareValues
        }
        return null
    }

    /**
     * Both arrays and the four side gains are set together from one reply. A null reply leaves the
     * earlier values, so getDeviceValues keeps returning null if nothing ever arrived.
     */
    private fun getGainAdjustmentStatus() {
        YxManagement.getInstance()
            .getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
                override fun onResult(t: UserEQTableBean?) {
                    if (t != null) {
                        mDeviceLeftGainByteArray = t._eq_l
                        mDeviceRightGainByteArray = t._eq_r
                        // toByte keeps only the low 8 bits, so the value sent later lies in
                        // -128..127; for example, 200 would become -56.
                        leftDeviceFreq250Gain = t._eq_l_250.toByte()
                        leftDeviceFreq750Gain = t._eq_l_750.toByte()

                        rightDeviceFreq250Gain = t._eq_r_250.toByte()
                        rightDeviceFreq750Gain = t._eq_r_750.toByte()
                    }

                }
            })
    }

    private fun getLevel() {
        YxManagement.getInstance()
            .getLevelAndVolume(object : ComBaseCallBack<LevelVolumeConfigBean?> {
                override fun onResult(t: LevelVolumeConfigBean?) {
                    if (t != null) {
                        mDeviceLeftLevel = t._volume_index_l
                        mDeviceRightLevel = t._volume_index_r
                    }
                }
            })
    }

    /**
     * Four fixed issue chips in a horizontal list; the loops below assume exactly these four.
     */
    private fun initFeedbackAdapter() {
        mAdapter = FittingFeedbackAdapter()
        binding.rvFeedbackList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFeedbackList.adapter = mAdapter

        val strList = arrayOf("声音闷堵", "噪音太大", "声音刺耳", "听不清说话")
        for (i in 0 until 4) {
            val bean = FittingFeedbackBean(false, strList[i])
            dataList.add(bean)
        }

        mAdapter.setNewInstance(dataList)

        mAdapter.setOnItemClickListener { _, _, position ->

            mIssueItem.clear()

            // mIssueItem is cleared and rebuilt from every chip's flag on each tap, so it stays in
            // chip order without duplicates. Selecting chip 2 and then chip 0 yields the chip 0
            // label followed by the chip 2 label.
            for (i in 0 until 4) {
                if (i == position) {
                    mAdapter.data[i].isSelected = !mAdapter.data[i].isSelected
                }

                if (mAdapter.data[i].isSelected) {
                    mIssueItem.add(mAdapter.data[i].issue)
                }
            }
            mAdapter.notifyDataSetChanged()

            // Submit becomes selectable as soon as any chip is selected and goes grey again when
            // none is.
            val not0 = !mAdapter.data[0].isSelected
            val not1 = !mAdapter.data[1].isSelected
            val not2 = !mAdapter.data[2].isSelected
            val not3 = !mAdapter.data[3].isSelected
            // 如果都没选，提交申请显示灰色
            binding.tvSubmitApply.isSelected = (not0 && not1 && not2 && not3).not()
        }

    }

    /**
     * Starts with one empty bean whose added flag is false, which the adapter shows as the add
     * slot.
     */
    private fun initPicAdapter() {

        mPicAdapter = FittingFeedbackPictureAdapter()
        binding.rvImageList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageList.adapter = mPicAdapter

        val picBean = ImageSelectedBean("", false)
        picDataList.add(picBean)

        mPicAdapter.setNewInstance(picDataList)

        mPicAdapter.addChildClickViewIds(
            R.id.iv_add, R.id.iv_close,
            R.id.riv_uploadImage
        )

        mPicAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_add -> openPhoneAlbum()
                //点击关闭
                R.id.iv_close -> {
                    // Removing by position relies on refreshPictureList placing uploaded images
                    // first, in oosList order, so slot n matches oosList[n].
                    oosList.removeAt(position)
                    if (oosList.size > 0) {
                        refreshPictureList()
                    } else {
                        // With no images left, the list returns to the single add slot and the
                        // picker cap returns to four; picBean is the same placeholder instance
                        // created above.
                        maxSelectedNum = 4
                        picDataList.clear()
                        picDataList.add(picBean)
                        mPicAdapter.notifyDataSetChanged()
                    }
                }
                //点击预览
                R.id.riv_uploadImage -> {
                    // Preview only for slots whose isAdd flag is true, which refreshPictureList
                    // sets for uploaded images and not for the add slot.
                    if (mPicAdapter.data[position].isAdd) {
                        XPopup.Builder(mContext)
                            .asImageViewer(
                                mPicAdapter.getViewByPosition(position, R.id.riv_uploadImage) as RoundedImageView,
                                mPicAdapter.data[position].imageUrl,
                                SmartGlideImageLoader()
                            )
                            .isShowSaveButton(false)
                            .show()
                    }
                }
            }
        }

        // Tapping the item itself previews any slot with a non-empty URL; the add slot has an
        // empty URL and is ignored.
        mPicAdapter.setOnItemClickListener { _, _, position ->
            if (mPicAdapter.data[position].imageUrl.isNotEmpty()) {
                XPopup.Builder(mContext)
                    .asImageViewer(
                        mPicAdapter.getViewByPosition(position, R.id.riv_uploadImage) as ImageView,
                        mPicAdapter.data[position].imageUrl,
                        SmartGlideImageLoader()
                    )
                    .isShowSaveButton(false)
                    .show()
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, RemoteFittingPostActivity::class.java))
        }

        private const val TAG = "RemoteFittingPostActivity--"
    }

    /**
     * Both view models come from getActivityViewModel before observe registers on them.
     */
    override fun initViewModel() {
        super.initViewModel()
        mOssViewModel = getActivityViewModel(OssViewModel::class.java)
        mRemoteFittingViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // A non-null token builds the credential provider and writes bucket, endpoint, directory
        // and URL into the shared OosConfig fields. initOSS reads OSS_ENDPOINT, so these
        // assignments must come first.
        mOssViewModel.getStsTokenCallback.observe(this) {
            it?.let { bean: StsTokenBean ->
                credentialProvider = OSSStsTokenCredentialProvider(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)
                //设置用户OOS信息
                OosConfig.BUCKET_NAME = bean.bucketName
                OosConfig.OSS_ENDPOINT = bean.endPoint
                OosConfig.RESOURCE_DIR = bean.resourceDir
                OosConfig.BUCKET_URL = bean.bucketUrl

                mService = initOSS()
                Logger.i(TAG, "oos文件上传对象已经初始化-----")
            }
        }

        // Success and failure alike hide the dialog, show a toast and close the screen; on failure
        // the response code is logged.
        mRemoteFittingViewModel.postRemoteFittingCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess) {
                Logger.i(TAG, "提交成功-----")
                showToast("已提交")
            } else {
                Logger.i(TAG, "网络问题-----")
                Logger.i(TAG, "submitFittingCallback----->" + it.code())
                showToast("网络不稳定，请稍后重试")
            }
            finish()

        }

        // The error path does not call hideLoadingDialog; it only shows a toast before finishing.
        mRemoteFittingViewModel.postRemoteFittingErrorCallback.observe(this) {
            showToast("网络不稳定，请稍后重试")
            finish()
        }
    }

    /**
     * Only starts the request; the token arrives through getStsTokenCallback in observe.
     */
    private fun getTstKey() {
        //oos对象获取token和密钥
        mOssViewModel.getStsToken()
    }

    /**
     * Builds a client with 15000 ms connect and socket timeouts, at most 5 concurrent requests and
     * one retry. It needs credentialProvider, so it is only called from the token observer.
     */
    private fun initOSS(): OssService {
        val conf = ClientConfiguration()
        //连接时间
        conf.setConnectionTimeout(15 * 1000)
        //socket超时时间
        conf.setSocketTimeout(15 * 1000)
        conf.setMaxConcurrentRequest(5)
        conf.setMaxErrorRetry(1)
        val oss = OSSClient(mContext, OosConfig.OSS_ENDPOINT, credentialProvider, conf)
        //开启日志
        OSSLog.enableLog()
        // From here on, picked images are uploaded instead of dropped.
        mInitOSS = true
        return OssService(oss, mUIDisPlayer)
    }

    /**
     * The cap is maxSelectedNum, so with two images uploaded, at most two more can be picked.
     */
    private fun openPhoneAlbum() {

        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectedNum)
            //是否显示相机按钮
            .isDisplayCamera(false)
            .setSelectorUIStyle(mPictureSelectStyle)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // Without an OSS client nothing uploads, and the picks are dropped with an
                    // image upload failed toast.
                    if (mInitOSS) {
                        val pathList = mutableListOf<String>()
                        for (media in result!!) {
                            pathList.add(media?.realPath.toString())
                        }
                        upLoadImageURL(pathList)
                    } else {
                        showToast("上传图片失败")
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Counts finished upload callbacks for the current batch, successful or not; upLoadImageURL
     * resets it.
     */
    internal var mCount = 0

    /**
     * Uploads each path on the IO dispatcher and refreshes the picture slots once every callback
     * has reported.
     */
    private fun upLoadImageURL(list: List<String>) {
        mCount = 0
        if (list.isEmpty()) return

        runOnUiThread {
            showLoadingDialog("加载中")
        }

        lifecycleScope.launch(Dispatchers.IO) {
            for (i in list.indices) {
                // Key example: for three images picked at millisecond stamp T, the second is
                // stored as images/android + T + 2 + 3 + .png, with the one-based index and the
                // batch size appended after the stamp.
                var url = "images/android"
                val m2S = "${System.currentTimeMillis()}${i + 1}"
                url = "$url$m2S${list.size}.png"
                mService.asyncPutImage(url, i, list[i]) { output, oosObjectId, url ->  // oosObjectId 图片的index，url 上传结果地址
                    Logger.i(TAG, "图片---> $oosObjectId---上传返回了---> $output")
                    // Failures also count, so the dialog closes even if some uploads fail. Only
                    // successful URLs join oosList, in the order their callbacks arrive.
                    mCount++
                    if (output) {
                        oosList.add(url)
                    }
                    if (mCount == list.size) {
                        // runOnUiThread makes sure the dialog and adapter are touched on the main
                        // thread, whatever thread the callback uses.
                        runOnUiThread {
                            hideLoadingDialog()
                            refreshPictureList()
                        }
                    }
                }
            }
        }

    }

    //更新图片列表
    internal fun refreshPictureList() {
        // Rebuilds the slots from oosList: n uploaded images, then one add slot, with the picker
        // cap set to 4 minus n. At four there is no add slot and the cap is 0. Two URLs, for
        // example, give slots url0, url1 and add, with cap 2. Any other size leaves the list
        // cleared.
        picDataList.clear()
        //刷新图片列表
        when (oosList.size) {
            1 -> {
                maxSelectedNum = 3
                val picBean1 = ImageSelectedBean(oosList[0], true)
                val picBean2 = ImageSelectedBean("", false)
                picDataList.add(picBean1)
                picDataList.add(picBean2)
                mPicAdapter.notifyDataSetChanged()
            }

            2 -> {
                maxSelectedNum = 2
                val picBean1 = ImageSelectedBean(oosList[0], true)
                val picBean2 = ImageSelectedBean(oosList[1], true)
                val picBean3 = ImageSelectedBean("", false)

                picDataList.add(picBean1)
                picDataList.add(picBean2)
                picDataList.add(picBean3)
                mPicAdapter.notifyDataSetChanged()
            }

            3 -> {
                maxSelectedNum = 1
                val picBean1 = ImageSelectedBean(oosList[0], true)
                val picBean2 = ImageSelectedBean(oosList[1], true)
                val picBean3 = ImageSelectedBean(oosList[2], true)
                val picBean4 = ImageSelectedBean("", false)

                picDataList.add(picBean1)
                picDataList.add(picBean2)
                picDataList.add(picBean3)
                picDataList.add(picBean4)
                mPicAdapter.notifyDataSetChanged()
            }

            4 -> {
                maxSelectedNum = 0
                val picBean1 = ImageSelectedBean(oosList[0], true)
                val picBean2 = ImageSelectedBean(oosList[1], true)
                val picBean3 = ImageSelectedBean(oosList[2], true)
                val picBean4 = ImageSelectedBean(oosList[3], true)

                picDataList.add(picBean1)
                picDataList.add(picBean2)
                picDataList.add(picBean3)
                picDataList.add(picBean4)
                mPicAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Colours the text from character 49 to the end, underlines it and makes it clickable; the
     * text must be at least 49 characters long or setSpan throws.
     */
    private fun setSampleImageText() {
        // 设置TextView可以响应点击事件
        binding.tvSampleImage.movementMethod = LinkMovementMethod.getInstance()

        val spannableStringBuilder = SpannableStringBuilder(binding.tvSampleImage.text)

        val spannableString = SpannableString("Custom Underline Text")

        val startIndex = 49
        val endIndex = binding.tvSampleImage.text.length
        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        // 设置前景色
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            startIndex,
            endIndex,
            flags
        )

        // 设置点击事件
        spannableStringBuilder.setSpan(
            SampleImageTextClick(mContext),
            startIndex,
            endIndex,
            flags
        )

        // 设置下划线
        spannableStringBuilder.setSpan(
            CustomUnderlineSpan(Color.parseColor("#1882F7"), 1f), // 设置下划线颜色和宽度
            startIndex,
            endIndex,
            flags
        )
        // The builder carrying the spans replaces the plain text; without this assignment the
        // spans would not show.
        binding.tvSampleImage.text = spannableStringBuilder
    }
}
