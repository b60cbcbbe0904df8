/*
 * Builds and sends a fitting request. The user marks one or more of four listening problems,
 * writes up to 300 characters, attaches up to four uploaded images, and submits. The request also
 * carries two per-ear gain snapshots: a "smart" one passed in through the intent and one read from
 * the connected device. During init, three asynchronous requests start: a storage STS token, the
 * device EQ table, and the device level/volume. Their callbacks fill fields that the upload and
 * submit paths read later. Uploaded image URLs collect in oosList, which drives the picture strip.
 * Every submit outcome reported by the view model ends on MainActivity.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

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
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityProfessionalFittingApplyBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingApplyBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.OssViewModel
import com.tellerex.skyworthsound.oss.OosConfig
import com.tellerex.skyworthsound.oss.OssService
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import java.util.LinkedList

/**
 * Screen state lives in mutable fields written by the intent, the device callbacks, the token
 * observer and the upload callbacks. The submit click reads them, so any field it needs that is
 * still unset is either 0, null, or makes submission bail out.
 */
class ProfessionalFittingApplyActivity : BaseActivity<ActivityProfessionalFittingApplyBinding>() {
    private var mId = 0
    /**
     * Per-ear block of 36 bytes: the left ear is taken from bytes 0..17 and the right from 18..35.
     * getSmartValues dereferences it with !!, so it must be present whenever a submit can happen.
     */
    private var mSmartGainByteArray: ByteArray? = null

    private var leftFreq250Gain: Byte = 0
    private var leftFreq750Gain: Byte = 0

    private var rightFreq250Gain: Byte = 0
    private var rightFreq750Gain: Byte = 0

    private var mSmartLeftLevel = 0
    private var mSmartRightLevel = 0

    /**
     * Filled only by the getUserEQTable callback. While either array is null, getDeviceValues
     * returns null and the submit click takes the "no data" branch.
     */
    private var mDeviceLeftGainByteArray: IntArray? = null
    private var mDeviceRightGainByteArray: IntArray? = null

    private var leftDeviceFreq250Gain: Byte = 0
    private var leftDeviceFreq750Gain: Byte = 0

    private var rightDeviceFreq250Gain: Byte = 0
    private var rightDeviceFreq750Gain: Byte = 0

    /**
     * Stay 0 unless the getLevelAndVolume callback delivers a non-null bean before submission.
     */
    private var mDeviceLeftLevel = 0
    private var mDeviceRightLevel = 0

    private lateinit var mAdapter: FittingFeedbackAdapter

    private lateinit var mPicAdapter: FittingFeedbackPictureAdapter

    private lateinit var mOssViewModel: OssViewModel

    private lateinit var mAudiometryViewModel: AudiometryViewModel

    private lateinit var mPictureSelectStyle: PictureSelectorStyle

    private lateinit var mImgCropLogic: ImgCropLogic

    private lateinit var mUIDisPlayer: UIDisPlayer

    private val dataList: MutableList<FittingFeedbackBean> = mutableListOf()

    lateinit var mService: OssService

    /**
     * Set to true only at the end of initOSS. openPhoneAlbum checks it before uploading, because
     * mService and credentialProvider are lateinit and exist only after the token arrives.
     */
    private var mInitOSS = false

    /**
     * Counts finished upload callbacks, successful or not, for the current batch. When it reaches
     * the batch size, the loading dialog is closed.
     */
    var mCount = 0
    /**
     * URLs of successfully uploaded images, in the order their callbacks completed. The picture
     * list mirrors this list position by position, and submission sends a copy of it.
     */
    val oosList: LinkedList<String> = LinkedList()

    private lateinit var credentialProvider: OSSCredentialProvider

    private val picDataList: MutableList<ImageSelectedBean> = mutableListOf()

    /**
     * Upper bound passed to the gallery picker, kept at 4 minus the number of uploaded images so
     * the total never exceeds four.
     */
    private var maxSelectedNum = 4

    companion object {
        private const val TAG = "ProfessionalFittingApplyActivity--"
        /**
         * Packs the id, the smart gain bytes and both smart levels into extras under the same keys
         * that init reads back.
         */
        @JvmStatic
        fun start(
            context: Context,
            id: Int,
            smartGainByteArray: ByteArray,
            smartLeftLevel: Int,
            smartRightLevel: Int
        ) {
            val intent = Intent(context, ProfessionalFittingApplyActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("smartGainByteArray", smartGainByteArray)
            intent.putExtra("smartLeftLevel", smartLeftLevel)
            intent.putExtra("smartRightLevel", smartRightLevel)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Missing int extras default to 0, and a missing byte array leaves mSmartGainByteArray
        // null.
        mId = intent.getIntExtra("id", 0)

        mSmartGainByteArray = intent.getByteArrayExtra("smartGainByteArray")
        mSmartLeftLevel = intent.getIntExtra("smartLeftLevel", 0)

        mSmartRightLevel = intent.getIntExtra("smartRightLevel", 0)


        // The 250/750 Hz gains come from fixed offsets 2/3 (left) and 20/21 (right) of the smart
        // array. A missing array leaves them 0.
        leftFreq250Gain = mSmartGainByteArray?.get(2) ?: 0

        leftFreq750Gain = mSmartGainByteArray?.get(3) ?: 0

        rightFreq250Gain = mSmartGainByteArray?.get(20) ?: 0

        rightFreq750Gain = mSmartGainByteArray?.get(21) ?: 0

        // Display helper handed to OssService when the storage client is built in initOSS.
        mUIDisPlayer = UIDisPlayer(null, null, null, this)

        mPictureSelectStyle = ImgCropLogic.getWeChatStyle(mContext)
        mImgCropLogic = ImgCropLogic(mContext, mPictureSelectStyle)


        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // With the 300-character filter in place, the watcher below always sees a length of at
        // most 300, so the counter reads from "0/300" up to "300/300".
        binding.etContent.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                300
            )
        )
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                val number = editable.length
                if (number <= 300) {
                    binding.tvContentLength.text = "${editable.length}/300"
                }
            }
        })
        // The button's selected state doubles as an "at least one problem chosen" flag, set by the
        // feedback list click handler. Clicks while it is unselected do nothing.
        binding.tvSubmitApply.clickNoRepeat {
            if (binding.tvSubmitApply.isSelected) {
                Logger.i(TAG, "提交专业验配申请-----")
                // Sixteen frequency labels, 0 to 7500 Hz in 500 Hz steps. They pair with array
                // entries 1..16 of each ear; 250 and 750 Hz are spliced in afterwards.
                val mHzArray =
                    intArrayOf(
                        0,
                        500,
                        1000,
                        1500,
                        2000,
                        2500,
                        3000,
                        3500,
                        4000,
                        4500,
                        5000,
                        5500,
                        6000,
                        6500,
                        7000,
                        7500
                    )
                val content = binding.etContent.text.toString()
                // Device data is required. If the device is disconnected, a popup offers a way out
                // instead, and only a positive answer posts GoHomeEvent and opens MainActivity.
                if (YxDeviceCache.isConnectSuccess()) {
                    val deviceValues = getDeviceValues(mHzArray)
                    // A null result means the EQ table callback has not supplied both ear arrays
                    // yet. That branch navigates home rather than sending a partial request.
                    if (deviceValues != null) {
                        mAudiometryViewModel.submitFitting(
                            mId,
                            content,
                            mIssueItem,
                            oosList.toMutableList(),
                            getSmartValues(mHzArray),
                            getDeviceValues(mHzArray)!!
                        )
                        // The dialog is closed by either submitFittingCallback or
                        // submitFittingErrorCallback in observe.
                        showLoadingDialog("提交中...")
                    } else {
                        Logger.i(TAG, "设备已连接，但拿不到数据-----")
                        showToast("网络不稳定，请稍后重试")
                        MainActivity.start(mContext)
                    }
                } else {
                    Logger.i(TAG, "设备已断开连接，拿不到数据-----")
                    DisconnectionPopup.show(mContext) {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            MainActivity.start(mContext)
                        }
                    }
                }
            }

        }

        // Order matters: both adapters must exist before any callback can touch them, and
        // getTstKey starts the token request whose observer enables uploads.
        setSampleImageText()

        initFeedbackAdapter()

        initPicAdapter()

        getTstKey()

        getGainAdjustmentStatus()

        getLevel()
    }

    /**
     * Builds 18 points per ear. For index 0..15, each ear slice's byte at index+1 is paired with
     * mHzArray[index]. Then 250 Hz is inserted at position 1 and 750 Hz at position 3. Trace:
     * after the loop the order is 0,500,1000,…; inserting at 1 gives 0,250,500,1000; inserting at
     * 3 gives 0,250,500,750,1000,…,7500.
     */
    private fun getSmartValues(mHzArray: IntArray): ProfessionalFittingApplyBean.SmartValues {
        val leftEarValues = mSmartGainByteArray!!.copyOfRange(0, 18)
        val rightEarValues = mSmartGainByteArray!!.copyOfRange(18, 36)

        val leftEar = mutableListOf<ProfessionalFittingApplyBean.SmartValues.LeftEar>()
        val rightEar = mutableListOf<ProfessionalFittingApplyBean.SmartValues.RightEar>()

        for (index in 0..15) {
            val entityLeft =
                ProfessionalFittingApplyBean.SmartValues.LeftEar(
                    mHzArray[index],
                    leftEarValues[index + 1].toInt()
                )
            val entityRight =
                ProfessionalFittingApplyBean.SmartValues.RightEar(
                    mHzArray[index],
                    rightEarValues[index + 1].toInt()
                )

            leftEar.add(entityLeft)
            rightEar.add(entityRight)
        }

        // The second insert relies on the first. Position 3 is computed after 250 Hz has already
        // shifted the list by one.
        leftEar.add(1, ProfessionalFittingApplyBean.SmartValues.LeftEar(250, leftFreq250Gain.toInt()))
        leftEar.add(3, ProfessionalFittingApplyBean.SmartValues.LeftEar(750, leftFreq750Gain.toInt()))

        rightEar.add(1, ProfessionalFittingApplyBean.SmartValues.RightEar(250, rightFreq250Gain.toInt()))
        rightEar.add(3, ProfessionalFittingApplyBean.SmartValues.RightEar(750, rightFreq750Gain.toInt()))

        return ProfessionalFittingApplyBean.SmartValues(
            leftEar,
            mSmartLeftLevel,
            rightEar,
            mSmartRightLevel
        )
    }

    /**
     * Mirrors getSmartValues but reads the two device IntArrays, each cut to its first 18 entries,
     * so both must hold at least 18 values. The 250/750 Hz points come from separate EQ table
     * fields rather than from the arrays.
     */
    private fun getDeviceValues(mHzArray: IntArray): ProfessionalFittingApplyBean.FirmwareValues? {
        if (mDeviceLeftGainByteArray == null || mDeviceRightGainByteArray == null) {
            return null
        }

        val leftEarValues = mDeviceLeftGainByteArray!!.copyOfRange(0, 18)
        val rightEarValues = mDeviceRightGainByteArray!!.copyOfRange(0, 18)

        val leftEar = mutableListOf<ProfessionalFittingApplyBean.FirmwareValues.LeftEar>()
        val rightEar = mutableListOf<ProfessionalFittingApplyBean.FirmwareValues.RightEar>()

        for (index in 0..15) {
            val entityLeft =
                ProfessionalFittingApplyBean.FirmwareValues.LeftEar(
                    mHzArray[index],
                    leftEarValues[index + 1]
                )
            val entityRight =
                ProfessionalFittingApplyBean.FirmwareValues.RightEar(
                    mHzArray[index],
                    rightEarValues[index + 1]
                )
            leftEar.add(entityLeft)
            rightEar.add(entityRight)
        }
        leftEar.add(
            1,
            ProfessionalFittingApplyBean.FirmwareValues.LeftEar(250, leftDeviceFreq250Gain.toInt())
        )
        leftEar.add(
            3,
            ProfessionalFittingApplyBean.FirmwareValues.LeftEar(750, leftDeviceFreq750Gain.toInt())
        )

        rightEar.add(
            1,
            ProfessionalFittingApplyBean.FirmwareValues.RightEar(
                250,
                rightDeviceFreq250Gain.toInt()
            )
        )
        rightEar.add(
            3,
            ProfessionalFittingApplyBean.FirmwareValues.RightEar(
                750,
                rightDeviceFreq750Gain.toInt()
            )
        )

        return ProfessionalFittingApplyBean.FirmwareValues(
            leftEar,
            mDeviceLeftLevel,
            rightEar,
            mDeviceRightLevel
        )
    }

    /**
     * Async device read. Until the callback arrives with a non-null bean, device gains stay
     * null/0. A null bean changes nothing.
     */
    private fun getGainAdjustmentStatus() {
        YxManagement.getInstance().getUserEQTable(object : ComBaseCallBack<UserEQTableBean?> {
            override fun onResult(userEQTableBean: UserEQTableBean?) {
                if (userEQTableBean != null) {
                    mDeviceLeftGainByteArray = userEQTableBean._eq_l
                    mDeviceRightGainByteArray = userEQTableBean._eq_r

                    // toByte keeps only the low 8 bits, so a value outside -128..127 wraps before
                    // being widened back with toInt in getDeviceValues.
                    leftDeviceFreq250Gain = userEQTableBean._eq_l_250.toByte()

                    leftDeviceFreq750Gain = userEQTableBean._eq_l_750.toByte()

                    rightDeviceFreq250Gain = userEQTableBean._eq_r_250.toByte()

                    rightDeviceFreq750Gain = userEQTableBean._eq_r_750.toByte()
                }
            }
        })
    }

    private fun getLevel() {
        YxManagement.getInstance()
            .getLevelAndVolume(object : ComBaseCallBack<LevelVolumeConfigBean?> {
                override fun onResult(levelVolumeConfigBean: LevelVolumeConfigBean?) {
                    if (levelVolumeConfigBean != null) {
                        mDeviceLeftLevel = levelVolumeConfigBean._volume_index_l
                        mDeviceRightLevel = levelVolumeConfigBean._volume_index_r
                    }
                }
            })
    }

    /**
     * Four fixed problem labels, all initially unselected. Their order sets index 0..3, which the
     * click handler walks.
     */
    private fun initFeedbackAdapter() {
        mAdapter = FittingFeedbackAdapter()
        binding.rvFeedbackList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFeedbackList.adapter = mAdapter
        val listIssue = arrayOf("声音闷堵", "噪音太大", "声音刺耳", "听不清说话")
        for (i in 0 until 4) {
            val bean = FittingFeedbackBean(false, listIssue[i])
            dataList.add(bean)
        }
        mAdapter.setNewInstance(dataList)
        // A click toggles only the clicked item. mIssueItem is then rebuilt from every selected
        // item in list order, so it never holds duplicates and matches what is shown.
        mAdapter.setOnItemClickListener { _, _, position ->
            mIssueItem.clear()
            for (index in 0..3) {
                if (index == position) {
                    mAdapter.data[index].isSelected =
                        !mAdapter.data[index].isSelected
                }
                if (mAdapter.data[index].isSelected) {
                    mIssueItem.add(mAdapter.data[index].issue)
                }
            }
            mAdapter.notifyDataSetChanged()
            val itemOne = !mAdapter.data[0].isSelected
            val itemTwo = !mAdapter.data[1].isSelected
            val itemThree = !mAdapter.data[2].isSelected
            val itemFour = !mAdapter.data[3].isSelected
            // The double negations reduce to "any item selected". Example: only item 2 selected
            // makes itemThree false, so !itemThree is true and the button becomes selected.
            binding.tvSubmitApply.isSelected = !itemOne || !itemTwo || !itemThree || !itemFour
        }
    }


    /**
     * The strip starts with a single empty "add" slot, whose imageUrl is empty and flag is false.
     * Uploaded images appear before it, one per oosList entry.
     */
    private fun initPicAdapter() {
        mPicAdapter = FittingFeedbackPictureAdapter()
        binding.rvImageList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageList.adapter = mPicAdapter
        // This same empty-slot bean instance is reused when the last image is removed.
        val bean = ImageSelectedBean("", false)

        picDataList.add(bean)

        mPicAdapter.setNewInstance(picDataList)
        mPicAdapter.addChildClickViewIds(R.id.iv_add, R.id.iv_close)
        mPicAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_add -> {
                    openPhoneAlbum()
                }

                R.id.iv_close -> {
                    // The adapter position doubles as the oosList index because refreshPictureList
                    // places oosList[i] at position i. The add slot has no close view to click.
                    oosList.removeAt(position)
                    if (oosList.size > 0) {
                        refreshPictureList()
                    } else {
                        // Resets the strip to the initial single add slot and restores the full
                        // picker limit.
                        maxSelectedNum = 4
                        picDataList.clear()
                        picDataList.add(bean)
                        mPicAdapter.notifyDataSetChanged()
                    }

                }
            }
        }
        // Only items with a URL open the viewer. The add slot's empty imageUrl skips it.
        mPicAdapter.setOnItemClickListener { _, _, position ->
            if (mPicAdapter.data[position].imageUrl.isNotEmpty()) {
                XPopup.Builder(mContext)
                    .asImageViewer(
                        mPicAdapter.getViewByPosition(
                            position, R.id.riv_uploadImage
                        ) as ImageView,
                        mPicAdapter.data[position].imageUrl,
                        SmartGlideImageLoader()
                    )
                    .isShowSaveButton(false)
                    .show()
            }
        }
    }

    /**
     * Both view models are activity-scoped, and they must be assigned here before observe and
     * getTstKey use them.
     */
    override fun initViewModel() {
        super.initViewModel()
        mOssViewModel = getActivityViewModel(OssViewModel::class.java)
        mAudiometryViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Arrival of the token is what makes uploads possible. It stores the credentials, writes
        // the shared OosConfig fields, and builds mService. A null value leaves uploads disabled.
        mOssViewModel.getStsTokenCallback.observe(this) {
            it?.run {
                //获取到获取上传图片所需要的stsTokenBean对象，需传给OSS的获取Token类
                credentialProvider = OSSStsTokenCredentialProvider(
                    this.accessKeyId,
                    this.accessKeySecret,
                    this.securityToken
                )
                // These are global fields on OosConfig, so the values are visible to every other
                // user of that object, not just this screen.
                OosConfig.BUCKET_NAME = this.bucketName
                OosConfig.OSS_ENDPOINT = this.endPoint
                OosConfig.RESOURCE_DIR = this.resourceDir
                OosConfig.BUCKET_URL = this.bucketUrl
                // Must come after credentialProvider and OSS_ENDPOINT are set, because initOSS
                // reads both.
                mService = initOSS()
                Logger.i(TAG, "oos文件上传对象已经初始化-----")
            }
        }

        // On success and on failure alike, this shows a toast and then opens MainActivity.
        mAudiometryViewModel.submitFittingCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess) {
                Logger.i(TAG, "提交成功-----")
                showToast("已提交")
            } else {
                Logger.i(TAG, "网络问题-----")
                Logger.i(TAG, "submitFittingCallback----->" + it.code())
                showToast("网络不稳定，请稍后重试")
            }
            MainActivity.start(mContext)
        }
        // A thrown or transport error is reported separately from a failed result. It also
        // navigates home, but it does not close the loading dialog here.
        mAudiometryViewModel.submitFittingErrorCallback.observe(this) {
            showToast("网络不稳定，请稍后重试")
            MainActivity.start(mContext)
        }
    }

    private fun getTstKey() {
        mOssViewModel.getStsToken()
    }

    /**
     * Client settings: 15 s connect and socket timeouts, at most 5 requests in flight, and one
     * retry after a failure.
     */
    private fun initOSS(): OssService {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 1 // 失败后最大重试次数
        val oss = OSSClient(mContext, OosConfig.OSS_ENDPOINT, credentialProvider, conf)
        OSSLog.enableLog()
        mInitOSS = true
        return OssService(oss, mUIDisPlayer)
    }


    //打开相册

    private fun openPhoneAlbum() {

        // The picker is limited to images, hides the camera tile, and allows at most
        // maxSelectedNum picks so uploads stay within four in total.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectedNum)
            .isDisplayCamera(false)
            .setSelectorUIStyle(mPictureSelectStyle)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // If a selection arrives before the token observer has built the client, it is
                    // dropped and a toast is shown instead.
                    if (mInitOSS) {
                        val list: MutableList<String> = java.util.ArrayList()
                        for (i in result.indices) {
                            // realPath is turned into a string even when the media entry is null.
                            list.add(result[i]?.realPath.toString())
                        }
                        upLoadImageURL(list)
                    } else {
                        showToast("上传图片失败")
                    }

                }

                override fun onCancel() {
                }
            })


    }

    /**
     * Starts one async upload per path and counts callbacks. After the last one, it closes the
     * dialog and rebuilds the strip from oosList on the UI thread. An empty list returns before
     * any dialog is shown.
     */
    private fun upLoadImageURL(list: MutableList<String>) {
        // Reset before the empty check so each batch counts from zero.
        mCount = 0

        if (list.isEmpty()) return

        runOnUiThread {
            showLoadingDialog("加载中")
        }
        // Only the request loop runs on the IO dispatcher. Completion is reported through the
        // callbacks below, whose thread is set by OssService.
        lifecycleScope.launch(Dispatchers.IO) {
            for (index in list.indices) {
                // Name pattern: "android" + current millis + (index+1) + batch size. For example,
                // the first of 3 images at millis T gives "images/androidT13.png".
                val ImageName = "android" + System.currentTimeMillis() + (index + 1) + list.size
                val path = "images/$ImageName.png"
                mService.asyncPutImage(path,index,list[index]) { isSuccess, imgPos, url ->
                    Logger.i(TAG, "图片---> $imgPos---上传返回了---> $isSuccess")
                    // Failed uploads count too, so the batch still completes and the dialog
                    // closes. Only successes add a URL.
                    mCount += 1
                    if (isSuccess) {
                        oosList.add(url)
                    }
                    // Completion is detected by the count, not by order, so URLs join oosList in
                    // whatever order uploads finish.
                    if (mCount == list.size) {
                        runOnUiThread {
                            hideLoadingDialog()
                            refreshPictureList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole strip from oosList. It is called after an upload batch and after a
     * removal that leaves images behind.
     */
    fun refreshPictureList() {
        picDataList.clear()
        // maxSelectedNum is 4 minus the number of uploaded images. An add slot is appended while
        // fewer than 4 are uploaded. Sizes other than 0..4 leave picDataList empty without
        // notifying the adapter.
        when (oosList.size) {
            0 -> {
                maxSelectedNum = 4
                picDataList.add(ImageSelectedBean("", false))
                mPicAdapter.notifyDataSetChanged()
            }

            1 -> {
                maxSelectedNum = 3
                val b1 = ImageSelectedBean(oosList[0], true)
                val b2 = ImageSelectedBean("", false)
                picDataList.add(b1)
                picDataList.add(b2)
                mPicAdapter.notifyDataSetChanged()
            }

            2 -> {
                maxSelectedNum = 2
                val b1 = ImageSelectedBean(oosList[0], true)
                val b2 = ImageSelectedBean(oosList[1], true)
                val b3 = ImageSelectedBean("", false)
                picDataList.add(b1)
                picDataList.add(b2)
                picDataList.add(b3)
                mPicAdapter.notifyDataSetChanged()
            }

            3 -> {
                maxSelectedNum = 1
                val b1 = ImageSelectedBean(oosList[0], true)
                val b2 = ImageSelectedBean(oosList[1], true)
                val b3 = ImageSelectedBean(oosList[2], true)
                val b4 = ImageSelectedBean("", false)
                picDataList.add(b1)
                picDataList.add(b2)
                picDataList.add(b3)
                picDataList.add(b4)
                mPicAdapter.notifyDataSetChanged()
            }

            4 -> {
                maxSelectedNum = 0
                val b1 = ImageSelectedBean(oosList[0], true)
                val b2 = ImageSelectedBean(oosList[1], true)
                val b3 = ImageSelectedBean(oosList[2], true)
                val b4 = ImageSelectedBean(oosList[3], true)
                picDataList.add(b1)
                picDataList.add(b2)
                picDataList.add(b3)
                picDataList.add(b4)
                mPicAdapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Labels of the currently selected problems, sent as the issue list on submit. Rebuilt by the
     * feedback click handler.
     */
    private val mIssueItem = mutableListOf<String>()

    /**
     * Styles everything from character 49 to the end of the view's existing text as a colored,
     * underlined, clickable link. The text must therefore be at least 49 characters long.
     */
    private fun setSampleImageText() {
        binding.tvSampleImage.movementMethod = LinkMovementMethod.getInstance()
        val text = binding.tvSampleImage.text
        val spannableString = SpannableStringBuilder(text)
        val normalText = SpannableString("Custom Underline Text")
        // All three spans share the range 49..length. LinkMovementMethod, set above, is what makes
        // the click span respond to taps.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")), // 设置字体颜色
            49,
            binding.tvSampleImage.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            SampleImageTextClick(mContext),
            49,
            binding.tvSampleImage.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            CustomUnderlineSpan(Color.parseColor("#1882F7"), 1F),
            49,
            binding.tvSampleImage.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvSampleImage.text = spannableString
    }
}
