/*
 * Runs the feedback screen: the user picks an issue type, writes up to 500 characters and may
 * attach up to three images, then submits everything with a zipped copy of the app logs. At
 * startup `getTstKey` requests an STS token, and the `observe` callback turns it into an OSS
 * client and `OssService`, setting `mInitOSS`. Image uploads and the log upload both go through
 * `mService`, so they are refused until that token has arrived. Uploaded image URLs gather in
 * `oosList`, and `refreshPictureList` rebuilds the adapter rows from them. `submitFeedback`
 * answers through `submitFeedbackCallback`, which closes the loading dialog and finishes the
 * screen on success.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.SystemUtil
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityMineFeedbackBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.http.viewmodel.OssViewModel
import com.tellerex.skyworthsound.oss.OosConfig
import com.tellerex.skyworthsound.oss.OssService
import com.tellerex.skyworthsound.oss.UIDisPlayer
import com.tellerex.skyworthsound.ui.mine.adapter.FeedbackAdapter
import com.tellerex.skyworthsound.ui.mine.bean.ImageSelectedBean
import cn.zennelia.base.utils.FileTools
import com.tellerex.skyworthsound.utils.GlideEngine
import com.tellerex.skyworthsound.utils.ImgCropLogic
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ZipUtil
import com.tellerex.skyworthsound.widget.FeedbackTipsPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 功能描述: 意见反馈
 **/

class FeedbackActivity : BaseActivity<ActivityMineFeedbackBinding>() {

    /**
     * Built in `init` and handed to every `OssService` that `initOSS` creates.
     */
    private lateinit var mUIDisPlayer: UIDisPlayer
    /**
     * Assigned only when an STS token arrives, so every use is guarded by `mInitOSS` to avoid
     * touching an uninitialised lateinit.
     */
    internal lateinit var mService: OssService
    internal lateinit var mMineViewModel: MineViewModel
    /**
     * Set by the token observer just before `initOSS` reads it to build the `OSSClient`.
     */
    private lateinit var credentialProvider: OSSCredentialProvider
    private lateinit var mOssViewModel: OssViewModel
    private lateinit var mImgCropLogic: ImgCropLogic
    private lateinit var mPictureSelectStyle: PictureSelectorStyle
    private lateinit var mAdapter: FeedbackAdapter
    /**
     * Adapter rows: uploaded images carry their URL with the flag true, and a trailing entry with
     * an empty path and false is the add slot.
     */
    private val dataList: MutableList<ImageSelectedBean> = mutableListOf() // 图片列表
    /**
     * URLs of uploaded images, in the order their uploads completed; the list is sent unchanged
     * with the feedback.
     */
    internal val oosList = LinkedList<String>()                            // 图片的OOS链接列表
    /**
     * Becomes true only inside `initOSS`, so it marks that `mService` exists.
     */
    private var mInitOSS: Boolean = false
    /**
     * Slots left for images, kept at 3 minus `oosList.size` by `refreshPictureList` and passed to
     * the picker as its limit.
     */
    private var maxSelectedNum = 3
    /**
     * Counts finished image upload callbacks, successful or not, for the batch started by
     * `upLoadImageURL`.
     */
    internal var mCount = 0
    /**
     * -1 means no type chosen; `rb1`, `rb2` and `rb3` set 1, 2 and 0.
     */
    internal var mIssueType = -1

    //设置隐藏载入框的MSG
    private val MSG_HIDE_DIALOG = 1001
    /**
     * Bound to the main looper, so the upload failure path can hide the dialog on the UI thread
     * whatever thread the upload callback runs on.
     */
    internal val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_DIALOG -> hideLoadingDialog()
            }
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        // Both view models are activity scoped, so the observers in `observe` and the calls in
        // `init` share the same instances.
        mOssViewModel = getActivityViewModel(OssViewModel::class.java)
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        mUIDisPlayer = UIDisPlayer(null, null, null, this)
        mPictureSelectStyle = ImgCropLogic.getWeChatStyle(mContext)
        mImgCropLogic = ImgCropLogic(mContext, mPictureSelectStyle)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // The button's selected state acts as the "form complete" flag kept by
        // `refreshConfirmButtonStatus`; when it is not selected, a tap only reports the missing
        // field.
        binding.tvConfirm.clickNoRepeat {
            if (binding.tvConfirm.isSelected) {
                // Without a token there is no `mService`, so submission stops here before any
                // dialog is shown.
                if (!mInitOSS) {
                    showToast("意见反馈信息提交失败")
                    return@clickNoRepeat
                }
                showLoadingDialog("提交中...")
                //开始压缩文件，上传OSS
                lifecycleScope.launch(Dispatchers.IO) {
                    // Zips the whole log directory into a shared file named by `LOG_ZIP` on the IO
                    // dispatcher, then uploads that archive.
                    val file = File(FileTools.getFileLogDir())
                    val commFile: File = FileTools.getCommFile(LOG_ZIP)
                    ZipUtil.zipFolder(file.path, commFile.path)
                    // The millisecond prefix keeps keys distinct between submissions, e.g.
                    // `app/logs/android/<millis>_android_logs.zip`.
                    val fileName = "app/logs/android/" + System.currentTimeMillis() + "_" + LOG_ZIP
                    mService.upLoadFile(
                        fileName,
                        0,
                        commFile.path
                    ) { success, idx, path ->
                        if (success) {
                            // The uploaded log's URL becomes the first argument of the feedback
                            // request; the loading dialog stays up until `submitFeedbackCallback`
                            // hides it.
                            val rolllogUrl = path
                            //提交意见
                            mMineViewModel.submitFeedback(
                                rolllogUrl,
                                mIssueType,
                                binding.etContent.text.toString(),
                                oosList,
                                clientType = "android",
                                clientBrand = SystemUtil.getDeviceBrand(),
                                clientOs = SystemUtil.getSystemVersion(),
                                clientModel = SystemUtil.getSystemModel(),
                                clientVersion = "v${AppUtils.getAppVersionName()}",
                                deviceModel = YxDeviceCache.getDeviceType(),
                                deviceVersion = YxDeviceCache.getFirmwareVersion(),
                                mac = YxDeviceCache.getDeviceMacAddress(),
                                sn = "",
                            )
                            Logger.i("日志文件上传成功")
                        } else {
                            // The request is never sent on this path, so no response will close
                            // the dialog; it is hidden here instead.
                            mHandler.sendEmptyMessage(MSG_HIDE_DIALOG)
                            //提交失败
                            showToast("意见反馈信息提交失败")
                            Logger.i("日志文件上传失败")
                        }
                    }
                }
            }else{
                // The issue type is checked before the content, so a form missing both only
                // reports the type.
                if(mIssueType<0){
                    showToast("请选择问题类型")
                    return@clickNoRepeat
                }
                if(binding.etContent.text.toString().isEmpty()){
                    showToast("请输入反馈的内容")
                }
            }
        }
        // Caps input at 500 characters, so the counter below runs from "0/500" up to "500/500".
        binding.etContent.filters = arrayOf<InputFilter>(LengthFilter(500))
        //输入框
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! <= 500) {
                    binding.tvContentLength.text = s.length.toString() + "/" + "500"
                }
                // Called on every edit so clearing the text deselects the submit button again.
                refreshConfirmButtonStatus()
            }
        })
        // Each listener writes only when its button becomes checked; unchecking leaves
        // `mIssueType` at the last checked value, which is still valid.
        binding.rb1.setOnCheckedChangeListener { compoundButton, b ->
            if (b) mIssueType = 1
            Logger.i("----功能异常--->" + mIssueType)
            refreshConfirmButtonStatus()
        }
        binding.rb2.setOnCheckedChangeListener { compoundButton, b ->
            if (b) mIssueType = 2
            Logger.i("----意见与反馈--->" + mIssueType)
            refreshConfirmButtonStatus()
        }
        binding.rb3.setOnCheckedChangeListener { compoundButton, b ->
            if (b) mIssueType = 0
            Logger.i("----其他--->" + mIssueType)
            refreshConfirmButtonStatus()
        }
        //添加适配器
        initAdapter()
        //获取秘钥的表
        getTstKey()
        // Waits 300 ms before asking for consent if it has not been granted yet; the same prompt
        // also gates adding images.
        lifecycleScope.launch {
            delay(300)
            if (!YxDeviceCache.getFeedbackPermissionStatus()) {
                showTipsDialog()
            }
        }
    }

    private fun showTipsDialog() {
        // Stores the user's choice in `YxDeviceCache`, which `getFeedbackPermissionStatus` later
        // reads.
        FeedbackTipsPopup.show(mContext) { isAllow ->
            YxDeviceCache.isFeedbackGranted(isAllow)
        }
    }

    /**
     * Selected only when the text is non-empty and a type is chosen, e.g. text "abc" with
     * `mIssueType` 2 gives true, and empty text gives false.
     */
    private fun refreshConfirmButtonStatus() {
        if (binding.etContent.text.toString().isNotEmpty()) {
            binding.tvConfirm.isSelected = mIssueType >= 0
        } else {
            binding.tvConfirm.isSelected = false
        }
    }

    private fun initAdapter() {
        mAdapter = FeedbackAdapter()
        binding.rvImageList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageList.adapter = mAdapter
        // The same add-slot bean is reused when the last image is removed.
        val bean = ImageSelectedBean("", false)
        dataList.add(bean)
        mAdapter.setNewInstance(dataList)
        mAdapter.addChildClickViewIds(R.id.iv_add, R.id.iv_close)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_add -> if (!YxDeviceCache.getFeedbackPermissionStatus()) {
                    showTipsDialog()
                } else {
                    openPhoneAlbum()
                }

                R.id.iv_close -> {
                    // Image rows are built in `oosList` order at the front of the list, so adapter
                    // position k is `oosList[k]`.
                    oosList.removeAt(position)
                    if (oosList.size > 0) {
                        refreshPictureList()
                    } else {
                        // With no images left, it restores the initial single add slot and the
                        // full limit of three.
                        maxSelectedNum = 3
                        dataList.clear()
                        dataList.add(bean)
                        mAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    //监听回调的参数
    override fun observe() {
        super.observe()
        //oos的秘钥
        mOssViewModel.getStsTokenCallback.observe(this) {
            if (it != null) {
                credentialProvider = OSSStsTokenCredentialProvider(
                    it.accessKeyId, it.accessKeySecret, it.securityToken
                )
                OosConfig.BUCKET_NAME = it.bucketName
                OosConfig.OSS_ENDPOINT = it.endPoint
                OosConfig.RESOURCE_DIR = it.resourceDir
                OosConfig.BUCKET_URL = it.bucketUrl
                mService = initOSS()
                Logger.i(TAG, "oos文件上传对象已经初始化-----")
            }
        }

        //提交反馈的返回请求
        mMineViewModel.submitFeedbackCallback.observe(this) {
            // On success the screen closes; on failure the server message is shown and the form
            // stays so the user can retry.
            if (it.isSuccess()) {
                showToast("意见反馈信息提交成功")
                finish()
            } else {
                Logger.i("接口返回反馈提交失败----message--->" + it.message())
                Logger.i("接口返回反馈提交失败----code--->" + it.code())

                showToast("${it.message()}")
            }
            // Runs for both outcomes, closing the dialog opened by the submit tap.
            hideLoadingDialog()
        }
    }


    private fun getTstKey() {
        mOssViewModel.getStsToken()
    }

    /**
     * The client uses 15,000 ms connect and socket timeouts, up to 5 concurrent requests and 1
     * retry.
     */
    private fun initOSS(): OssService {
        //设置参数
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 1 // 失败后最大重试次数
        val oss = OSSClient(
            mContext,
            OosConfig.OSS_ENDPOINT, credentialProvider, conf
        )
        OSSLog.enableLog() //开启OSS日志

        // Set before returning, so the caller's assignment of `mService` and this flag become
        // visible together on the main thread.
        mInitOSS = true
        return OssService(oss, mUIDisPlayer)
    }

    private fun openPhoneAlbum() {
        // Limits the picker to the slots still free, e.g. one image already uploaded gives a
        // maximum of 2, and hides the camera entry.
        PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectedNum)  //设置最大可选图片张数
            .isDisplayCamera(false) //不显示拍照
            .setSelectorUIStyle(mPictureSelectStyle)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Images picked before the token arrives are dropped with a toast rather than
                    // queued.
                    if (mInitOSS) {
                        val imgList: MutableList<String> = mutableListOf()
                        for (i in 0 until result.size) {
                            val media = result[i]
                            imgList.add(media?.realPath.toString())
                        }
                        upLoadImageURL(imgList)
                    } else {
                        showToast("上传图片失败")
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun upLoadImageURL(urlList: List<String>) {
        // The counter is reset before the empty check, so an empty batch simply returns with the
        // counter at zero.
        mCount = 0
        if (urlList.isEmpty()) return
        runOnUiThread {
            showLoadingDialog("")
        }
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in urlList.indices) {
                //开始上传图片
                val keyName: String = "images/android" + System.currentTimeMillis() + (i + 1) + urlList.size + ".png"
                mService.asyncPutImage(
                    keyName,
                    i,
                    urlList[i],
                ) { success, index, path ->
                    Logger.i(TAG, "图片---> $index---上传返回了---> $success")
                    // Failures are counted too, so the dialog closes once every callback has
                    // returned; with three picked and one failed, `mCount` reaches 3 and `oosList`
                    // grows by 2.
                    mCount++
                    if (success) {
                        //添加链接
                        oosList.add(path)
                    }
                    // Only the final callback of the batch hides the dialog and rebuilds the rows,
                    // on the UI thread.
                    if (mCount == urlList.size) {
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
     * Builds one row per uploaded URL, plus an add slot while fewer than three exist, and sets
     * `maxSelectedNum` to the free slots, e.g. two URLs give two image rows, one add slot and a
     * limit of 1.
     */
    internal fun refreshPictureList() {
        dataList.clear()
        when (oosList.size) {
            3 -> {
                // Three images fill every slot, so no add slot is shown and the picker limit drops
                // to zero.
                maxSelectedNum = 0
                val s = oosList[0]
                val bean = ImageSelectedBean(s, true)
                val s1 = oosList[1]
                val bean1 = ImageSelectedBean(s1, true)
                val s2 = oosList[2]
                val bean2 = ImageSelectedBean(s2, true)
                dataList.add(bean)
                dataList.add(bean1)
                dataList.add(bean2)
                mAdapter.notifyDataSetChanged()
            }

            2 -> {
                maxSelectedNum = 1
                val s = oosList[0]
                val bean = ImageSelectedBean(s, true)
                val s1 = oosList[1]
                val bean1 = ImageSelectedBean(s1, true)
                val bean2 = ImageSelectedBean("", false)
                dataList.add(bean)
                dataList.add(bean1)
                dataList.add(bean2)
                mAdapter.notifyDataSetChanged()
            }

            1 -> {
                maxSelectedNum = 2
                val s = oosList[0]
                val bean = ImageSelectedBean(s, true)
                val bean1 = ImageSelectedBean("", false)
                dataList.add(bean)
                dataList.add(bean1)
                mAdapter.notifyDataSetChanged()

            }

            // Reached after clearing the list; it shows only the add slot again.
            0 -> {
                maxSelectedNum = 3
                dataList.add(ImageSelectedBean("", false))
                mAdapter.notifyDataSetChanged()
            }


        }

    }

    companion object {
        //日志的名字
        private const val LOG_ZIP = "android_logs.zip"
        private const val TAG = "FeedbackActivity--"

        @JvmStatic
        fun start(context: Context) {
            // Builds an explicit intent for this screen; the context is used only to create the
            // intent before it is started.
            Intent(context, FeedbackActivity::class.java).run {
                startActivity(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // When the screen is closing, this drops any pending hide request so the handler does not
        // act on a finished activity.
        if (isFinishing) {
            //清空hander消息
            mHandler.removeMessages(MSG_HIDE_DIALOG)
        }
    }
}
