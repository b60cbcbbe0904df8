/*
 * Lets a user write a question of up to 300 characters, attach up to four images uploaded to OSS,
 * and submit both against the id passed in the launching intent. init wires the views, builds the
 * picture row and asks OssViewModel for an STS token. When the token arrives, the observer
 * configures OosConfig and creates mService, and only then does picking images start uploads. Each
 * upload callback appends its URL to oosList, which feeds both the picture row (through
 * refreshPictureList) and the submitted request. Submitting needs a connected device, and any
 * submit result closes the screen.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan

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
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingSendQuestionBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.viewmodel.OssViewModel
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.oss.OosConfig
import com.tellerex.skyworthsound.oss.OssService
import com.tellerex.skyworthsound.oss.StsTokenBean
import com.tellerex.skyworthsound.oss.UIDisPlayer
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

import java.util.ArrayList
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 远程验配发起申请-_-提交问题给验配师
 */
class RemoteFittingSendQuestionActivity :
    BaseActivity<ActivityRemoteFittingSendQuestionBinding>() {

    /**
     * Shows picDataList; child clicks on add, close and image views are dispatched in
     * initPicAdapter.
     */
    private lateinit var mPicAdapter: FittingFeedbackPictureAdapter
    private val dataList: MutableList<FittingFeedbackBean> = mutableListOf()
    private lateinit var mOssViewModel: OssViewModel
    private lateinit var mRemoteFittingViewModel: RemoteFittingViewModel

    private lateinit var mService: OssService
    /**
     * URLs of uploaded images in callback-arrival order; adapter positions 0..n-1 mirror this
     * list, so a row's position is also its index here.
     */
    val oosList = LinkedList<String>()
    /**
     * Rebuilt from oosList: uploaded rows have isAdd true and a URL, and a single trailing row
     * with isAdd false and an empty URL appears while fewer than four images exist.
     */
    private val picDataList: MutableList<ImageSelectedBean> = mutableListOf()

    /**
     * Built from the STS token in observe; initOSS reads it, so it must be set before initOSS
     * runs.
     */
    private lateinit var credentialProvider: OSSCredentialProvider //提前初始化的mCredentialProvider

    private lateinit var mPictureSelectStyle: PictureSelectorStyle
    /**
     * Remaining image slots, kept equal to 4 minus oosList.size and passed to the picker as its
     * selection limit.
     */
    private var maxSelectedNum = 4
    /**
     * Counts upload callbacks of the current batch, successes and failures alike, to detect when
     * the batch is done.
     */
    private var mCount = 0
    /**
     * Becomes true only inside initOSS; until then a picked selection is dropped with a failure
     * toast.
     */
    private var mInitOSS = false

    private var mImgCropLogic: ImgCropLogic? = null

    /**
     * Application id read from the intent under TAG_ID; 0 when absent.
     */
    private var mId: Long = 0
    private lateinit var mUIDisPlayer: UIDisPlayer

    override fun init(savedInstanceState: Bundle?) {
        mId = intent?.getLongExtra(TAG_ID, 0) ?: 0

        // Passed to every OssService created in initOSS.
        mUIDisPlayer = UIDisPlayer(null, null, null, this)


        mPictureSelectStyle = ImgCropLogic.getWeChatStyle(mContext)

        mImgCropLogic = ImgCropLogic(mContext, mPictureSelectStyle)

        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        }
        //输入文本限制
        binding.etContent.filters = arrayOf(
            InputFilter.LengthFilter(300)
        )
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The button's selected state doubles as its enabled flag, checked on click; an
                // empty field deselects it.
                binding.tvSubmitApply.isSelected = p0?.isNotEmpty() ?: true
                // LengthFilter(300) keeps input within 300, so the counter reads e.g. "42/300"
                // after 42 characters.
                if (p0!!.length <= 300) {
                    // 更新TextView显示文本长度
                    binding.tvContentLength.text = "${p0.length}/300"
                }
            }

        })

        //提交反馈
        binding.tvSubmitApply.clickNoRepeat {
            // Clicks while deselected do nothing, so an empty question is never sent.
            if (binding.tvSubmitApply.isSelected) {
                Logger.i(TAG, "提交远程验配申请-----")
                val text = binding.etContent.text.toString()

                if (YxDeviceCache.isConnectSuccess()) {
                    // Sends oosList as it is at this moment; images whose upload callbacks have
                    // not yet arrived are not included.
                    mRemoteFittingViewModel.postRemoteFittingChat(mId, text, oosList)
                    showLoadingDialog("提交中...")
                } else {
                    Logger.i(TAG, "设备已断开连接，拿不到数据-----")

                    // A true result posts GoHomeEvent and closes this screen; false leaves the
                    // user here with the text intact.
                    DisconnectionPopup.show(mContext) { isConnecting ->
                        if (isConnecting) {
                            //返回主页 重新连接
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()
                        }
                    }
                }

            }
        }

        initPicAdapter()

        // The token request is asynchronous, so the picker can be opened before OSS is ready;
        // onResult then rejects the selection.
        getTstKey()
    }

    //--------------------------照片 start----------------------------------------
    private fun initPicAdapter() {


        mPicAdapter = FittingFeedbackPictureAdapter()
        binding.rvImageList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageList.adapter = mPicAdapter

        // Placeholder row, also reused to restore the list when the last image is removed.
        val data = ImageSelectedBean("", false)
        picDataList.add(data)
        mPicAdapter.setNewInstance(picDataList)
        // Registering these ids is what makes the child click listener below fire for them.
        mPicAdapter.addChildClickViewIds(R.id.iv_add, R.id.iv_close, R.id.riv_uploadImage)
        mPicAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //添加图片
                R.id.iv_add -> {
                    openPhoneAlbum()
                }
                //删除图片
                R.id.iv_close -> {
                    // Relies on image rows preceding the placeholder in oosList order, so position
                    // indexes the same URL.
                    oosList.removeAt(position)
                    //还有项目在需要刷新列表
                    //根据位置换一下图片
                    if (oosList.size > 0) {
                        refreshPictureList()
                    } else {
                        // refreshPictureList adds nothing for zero images, so this branch restores
                        // the lone placeholder and the full four slots itself.
                        maxSelectedNum = 4
                        picDataList.clear()
                        picDataList.add(data)
                        mPicAdapter.notifyDataSetChanged()
                    }
                }
                //查看图片大图
                R.id.riv_uploadImage -> {
                    // Only uploaded rows open the viewer; the placeholder row ignores taps here.
                    // The view is cast to RoundedImageView, so the item layout must use that type.
                    if (mPicAdapter.data[position].isAdd) {
                        val view1 = mPicAdapter.getViewByPosition(position, R.id.riv_uploadImage)
                        XPopup.Builder(mContext)
                            .asImageViewer(
                                view1 as RoundedImageView,
                                mPicAdapter.data[position].imageUrl,
                                SmartGlideImageLoader()
                            )
                            .isShowSaveButton(false)
                            .show()
                    }
                }
            }
        }
    }

    //--------------------------照片 end----------------------------------------


    override fun initViewModel() {
        super.initViewModel()

        mOssViewModel = getActivityViewModel(OssViewModel::class.java)
        mRemoteFittingViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)

    }

    override fun observe() {
        super.observe()
        //获取sts返回
        mOssViewModel.getStsTokenCallback.observe(this) { res: StsTokenBean? ->
            res?.let {
                // Token fields become credentials, and OosConfig's shared settings are written
                // before initOSS reads OSS_ENDPOINT from them.
                credentialProvider = OSSStsTokenCredentialProvider(it.accessKeyId, it.accessKeySecret, it.securityToken)
                OosConfig.BUCKET_NAME = it.bucketName
                OosConfig.OSS_ENDPOINT = it.endPoint
                OosConfig.RESOURCE_DIR = it.resourceDir
                OosConfig.BUCKET_URL = it.bucketUrl
                // Each new token emission replaces mService with a client using the new
                // credentials.
                mService = initOSS()
                Logger.i(TAG, "oos文件上传对象已经初始化-----")
            }
        }

        // Success and failure both hide the loading dialog, toast, and close the screen.
        mRemoteFittingViewModel.postRemoteFittingChatCallback.observe(this) {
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

        // A request error also closes the screen, after a retry-later toast.
        mRemoteFittingViewModel.postRemoteFittingChatErrorCallback.observe(this) {
            showToast("网络不稳定，请稍后重试")
            finish()
        }


    }

    private fun getTstKey() {
        mOssViewModel.getStsToken()
    }

    private fun initOSS(): OssService {
        val conf = ClientConfiguration()
        // 设置连接超时为15秒。
        conf.connectionTimeout = 15 * 1000
        // 设置读取超时为15秒。
        conf.socketTimeout = 15 * 1000
        // 设置最大并发请求数为5个。
        conf.maxConcurrentRequest = 5
        // A failed request is retried once before reporting failure.
        conf.maxErrorRetry = 1
        val oss = OSSClient(mContext, OosConfig.OSS_ENDPOINT, credentialProvider, conf)
        OSSLog.enableLog()

        mInitOSS = true
        return OssService(oss, mUIDisPlayer)
    }

    /**
     * 打开系统相册选择图片
     */
    private fun openPhoneAlbum() {
        // The selection limit follows remaining slots, e.g. with three images uploaded the picker
        // allows one more.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectedNum) // int 可选择数
            .isDisplayCamera(false) // 是否显示拍照按钮
            .setSelectorUIStyle(mPictureSelectStyle)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // Without an initialized client the whole selection is discarded instead of
                    // queued.
                    if (mInitOSS) {
                        val mReplyImagePathList = ArrayList<String>()
                        for (index in result.indices) {
                            val media = result[index]

                            mReplyImagePathList.add(media?.realPath.toString())

                        }
                        upLoadImageURL(mReplyImagePathList)
                    } else {
                        showToast("上传图片失败")
                    }
                }

                override fun onCancel() {
                }

            })

    }

    private fun upLoadImageURL(mReplyImagePathList: MutableList<String>) {
        // Reset for every batch, even an empty one, so counts from an earlier batch never carry
        // over.
        mCount = 0
        if (mReplyImagePathList.isNotEmpty()) {
        } else {
            return
        }
        // Shown on the UI thread before the IO coroutine starts issuing uploads.
        runOnUiThread { showLoadingDialog("加载中") }
        lifecycleScope.launch(Dispatchers.IO) {
            val activity = this@RemoteFittingSendQuestionActivity

            for (index in mReplyImagePathList.indices) {

                // Key concatenates the current milliseconds, the 1-based index and the batch size
                // with no separators, e.g. at millis T, item 0 of 2 gives "images/androidT12.png".
                val key = ("images/android" + System.currentTimeMillis()
                        + (index + 1)
                        + mReplyImagePathList.size + ".png")

                //上传OSS
                mService.asyncPutImage(
                    key,
                    index,
                    mReplyImagePathList[index]
                ) { step, index, url ->
                    Logger.i(TAG, "图片---> $index---上传返回了---> $step")

                    // Every callback counts, so one failed upload still lets the batch finish;
                    // only successful URLs join oosList.
                    mCount++
                    if (step) {
                        oosList.add(url)
                    }
                    // The last callback of the batch closes the dialog and redraws the row on the
                    // UI thread, since callbacks may arrive on other threads.
                    if (mCount == mReplyImagePathList.size) {
                        activity.runOnUiThread {
                            hideLoadingDialog()

                            //刷新上传图片列表
                            refreshPictureList()
                        }
                    }
                }
            }

        }
    }

    /**
     * 刷新图片
     */
    fun refreshPictureList() {
        // Rebuilds rows from oosList and sets maxSelectedNum to 4 minus its size; for 1 to 3
        // images a placeholder follows them, for 4 none does, and for 0 the list stays empty.
        picDataList.clear()
        when (oosList.size) {
            0 -> {}
            1 -> {
                maxSelectedNum = 3
                val data = ImageSelectedBean(oosList[0], true)
                val data1 = ImageSelectedBean("", false)
                picDataList.add(data)
                picDataList.add(data1)
                mPicAdapter.notifyDataSetChanged()
            }

            2 -> {
                maxSelectedNum = 2
                val data = ImageSelectedBean(oosList[0], true)
                val data1 = ImageSelectedBean(oosList[1], true)
                val data2 = ImageSelectedBean("", false)
                picDataList.add(data)
                picDataList.add(data1)
                picDataList.add(data2)
                mPicAdapter.notifyDataSetChanged()
            }

            3 -> {
                maxSelectedNum = 1
                val data = ImageSelectedBean(oosList[0], true)
                val data1 = ImageSelectedBean(oosList[1], true)
                val data2 = ImageSelectedBean(oosList[2], true)
                val data3 = ImageSelectedBean("", false)
                picDataList.add(data)
                picDataList.add(data1)
                picDataList.add(data2)
                picDataList.add(data3)
                mPicAdapter.notifyDataSetChanged()
            }

            4 -> {
                maxSelectedNum = 0
                val data = ImageSelectedBean(oosList[0], true)
                val data1 = ImageSelectedBean(oosList[1], true)
                val data2 = ImageSelectedBean(oosList[2], true)
                val data3 = ImageSelectedBean(oosList[3], true)
                picDataList.add(data)
                picDataList.add(data1)
                picDataList.add(data2)
                picDataList.add(data3)
                mPicAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Colours, underlines and makes clickable the sample-image text from character offset 49 to
     * its end; the text must be at least 49 characters long or setSpan throws. LinkMovementMethod
     * is what lets the click span receive taps.
     */
    private fun setSampleImageText() {
        binding.tvSampleImage.movementMethod = LinkMovementMethod.getInstance()

        // 创建一个SpannableStringBuilder对象
        val spannableStringBuilder = SpannableStringBuilder(binding.tvSampleImage.text)

        // 要添加下划线的文本
        val text = "Custom Underline Text"
        val spannableString = SpannableString(text)

        // 添加文字颜色
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            49,
            binding.tvSampleImage.text.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            SampleImageTextClick(mContext),
            49,
            binding.tvSampleImage.text.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            CustomUnderlineSpan(Color.parseColor("#1882F7"), 1.0f),
            49,
            binding.tvSampleImage.text.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Replaces the text with the styled copy; the spans take effect only after this
        // assignment.
        binding.tvSampleImage.text = spannableStringBuilder
    }

    companion object {
        /**
         * Intent key written by start and read back in init.
         */
        private const val TAG_ID = "TAG_ID"
        private const val TAG = "RemoteFittingSendQuestionActivity--"

        /**
         * 打开远程验配提问页
         *
         * @param context
         * @param id 申请id
         */
        @JvmStatic
        fun start(context: Context, id: Long) {
            // Wraps the application id under TAG_ID so init can read it; without it init falls
            // back to 0.
            val intent = Intent(context, RemoteFittingSendQuestionActivity::class.java)
            intent.putExtra(TAG_ID, id)
            startActivity(intent)
        }
    }
}
