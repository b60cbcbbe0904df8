/*
 * Shows and edits a user profile: nickname, avatar, gender, birthday and ID, seeded from a
 * UserInfoBean passed in the launching intent. Each edit is sent through
 * MineViewModel.setUserInfo. Avatar changes take a longer path: an STS token is requested from
 * OssViewModel at start, its observer builds an OssService, and only after that (mInitOSS true)
 * can a camera shot or picked image be uploaded, whose returned URL becomes mAvatar before save()
 * runs. The fields mAvatar, username, mBirthday and mGender hold the pending profile, are reloaded
 * by setData() and by the getUserInfo observer, and every save sends all four together.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityUserInformationBinding
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.http.viewmodel.OssViewModel
import com.tellerex.skyworthsound.oss.OosConfig
import com.tellerex.skyworthsound.oss.OssService
import com.tellerex.skyworthsound.oss.UIDisPlayer
import com.tellerex.skyworthsound.utils.ImgCropLogic
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CustomTimerPickerView
import com.tellerex.skyworthsound.widget.EditProfileTipsPopup
import com.tellerex.skyworthsound.widget.EditUserNamePopup
import com.tellerex.skyworthsound.widget.ListSelectDialog
import com.tellerex.skyworthsound.widget.SetAvatarPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each edit (name, gender, birthday, avatar) saves immediately through save(), so no edit waits
 * for the tvSave button.
 */
class UserInformationActivity : BaseActivity<ActivityUserInformationBinding>() {

    // 刚进页面，获取拉延迟
    // 1.是否授权过，没有则取请求，结果是否允许，
    // 2. 有则直接显示

    private lateinit var  mOssViewModel: OssViewModel
    private lateinit var  mMineViewModel: MineViewModel


    /**
     * Current profile; replaced by server results in the getUserInfo observer and patched locally
     * after a successful update, then redrawn by setData().
     */
    var userInfoBean: UserInfoBean? = null

    //上传
    private var mCount = 0
    /**
     * Set only in the STS token observer; initOSS reads it, so initOSS must not run before a token
     * has arrived.
     */
    private lateinit var credentialProvider: OSSCredentialProvider
    /**
     * URLs of successful uploads in the current batch; cleared at the start of each upLoadImageURL
     * call, and its first entry becomes the avatar.
     */
    private val oosList = ArrayList<String>()
    /**
     * Becomes true only inside initOSS once mService exists; both image paths check it before
     * touching the lateinit mService, which would throw if read before assignment.
     */
    private var mInitOSS = false
    private var mAvatar   = ""
    /**
     * Birthday as yyyy-MM-dd text, e.g. "1990-05-07"; an empty value makes save() refuse to send.
     */
    private var mBirthday   = ""
    var username = ""
    /**
     * 0 or 1, matching the index in the gender list; unknown server values reset it to 0 while the
     * label is left blank.
     */
    private var mGender = 0
    // 日期选择器
    private var mCurrentSelectedTime = 0L

    private lateinit var mService: OssService
    private lateinit var mUIDisPlayer: UIDisPlayer

    // 拍照裁剪
    private lateinit var mPictureSelectStyle: PictureSelectorStyle
    private lateinit var mImgCropLogic: ImgCropLogic

    /**
     * Parses the stored birthday, wires all click handlers, fills the views, requests the OSS
     * token and registers the photo picker launcher.
     */
    override fun init(savedInstanceState: Bundle?) {

        // The non-null assertion makes a launch without the "userInfoBean" extra throw here.
        userInfoBean = intent.getParcelableExtra<UserInfoBean>("userInfoBean")!!
        Log.e("生日", "" + userInfoBean?.birthday)

        // 生日转时间戳 yyyy-MM-dd
        val str = userInfoBean?.birthday.toString()
        // Parsing seeds mCurrentSelectedTime so the date picker opens on the stored birthday, e.g.
        // "1990-05-07" gives that day's midnight in the device zone. A null birthday becomes the
        // text "null", fails to parse, and leaves the time at 0.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val mDate: Date
        try {
            mDate = sdf.parse(str)
            mCurrentSelectedTime = mDate.time
        } catch (e: Exception) {
            Log.e("--->>", "" + e.message)
        }

        // oss上传以及展示初始化
        mUIDisPlayer = UIDisPlayer(null, null, null, this)

        // 模仿图片选择
        mPictureSelectStyle = ImgCropLogic.getWeChatStyle(mContext)
        mImgCropLogic = ImgCropLogic(mContext, mPictureSelectStyle)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)

                MyVibrator.vibrate()

                finish()
            }
        })

        // Without editing rights the tips dialog shows instead; otherwise code 1011 from the popup
        // opens the camera and 1012 the album.
        binding.llEditAvatar.clickNoRepeat {
            if (!YxDeviceCache.editProfilePermissionStatus) {
                showTipsDialog()
                return@clickNoRepeat
            }

            SetAvatarPopup.show(mContext) {
                when (it) {
                    1011 -> {
                        //打开相机
                        openCamera()
                    }

                    1012 -> {
                        //打开相册
                        openPhoneAlbum()
                    }

                }
            }
        }

        binding.llEditUserName.clickNoRepeat {
            // Empty names are dropped without a request; any other changed name is stored in
            // username and saved at once.
            EditUserNamePopup.show(mContext, "") { isChanged, name ->
                if (isChanged) {
                    if (name.toString().isEmpty()) {
                        return@show
                    }
                    username = name
                    save()
                }
            }
        }

        binding.rlBirthdayLayout.clickNoRepeat {
            initDatePicker()
        }

        binding.rlGenderLayout.clickNoRepeat {
            // Entry order sets the stored value: index 0 maps to gender 0 and index 1 to gender 1,
            // the same pairs setData uses for the label. Any other index leaves mGender unchanged
            // but still saves.
            val genderList: MutableList<String> = LinkedList()
            genderList.add("女")
            genderList.add("男")
            val dialog = ListSelectDialog(
                genderList,
                "", 0
            ) { index, value1, value2 ->
                when (index) {
                    0 -> {
                        mGender = 0
                    }

                    1 -> {
                        mGender = 1
                    }
                }
                save()
            }
            dialog.show(supportFragmentManager, "ListSelectDialog")
        }

        // Checks the shown birthday and gender labels rather than the fields, then sends the
        // update with the name read from tvName instead of username and without the loading dialog
        // that save() shows.
        binding.tvSave.clickNoRepeat {
            if (binding.tvBirthday.text.toString().isEmpty()){
                showToast("请选择生日日期")
                return@clickNoRepeat
            }
            if (binding.tvGender.text.toString().isEmpty()){
                showToast(getString(R.string.gender_select_tips))
                return@clickNoRepeat
            }
            mMineViewModel.setUserInfo(
                TokenUtils.getTokenWithTokenType(),
                mAvatar,
                binding.tvName.text.toString(),
                mBirthday,
                mGender,
                mLoadingViewModel
            )
        }

        binding.tvId.text = userInfoBean?.uniqueCode.toString()

        binding.tvCopy.clickNoRepeat {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    "text",
                    userInfoBean?.uniqueCode.toString()
                )
            )
            showToast("ID已复制到剪切板", true)
        }

        // Same copy as tvCopy, reachable by long-pressing the ID row; returning true consumes the
        // press so no click follows.
        binding.rlId.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View): Boolean {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(
                    ClipData.newPlainText(
                        "text",
                        userInfoBean?.uniqueCode.toString()
                    )
                )
                showToast("ID已复制到剪切板", true)
                return true
            }
        })

        // Fills the views from the intent bean before any server data arrives.
        setData()

        // Starts the token request whose observer builds the OSS client that both upload paths
        // depend on.
        getTstKey()

        // Shows the tips dialog 300 ms after start when editing is not yet granted; the coroutine
        // is tied to lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            if (!YxDeviceCache.editProfilePermissionStatus) {
                showTipsDialog()
            }
        }

        // Registered inside init so the launcher exists before openPhoneAlbum runs; until then the
        // safe call there does nothing. The picked content URI is copied into the cache directory
        // under its document name, and selectList receives both the URI path and the copied file
        // path, so both are passed to upLoadImageURL.
        pickMultipleMedia = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                if (mInitOSS) {
                    val selectList = ArrayList<String>()
                    val selectList2 = ArrayList<File>()
                    val documentFile = DocumentFile.fromSingleUri(mContext, uri)
                    Log.e("PhotoPicker", "documentFile = " + documentFile?.name)

                    if (documentFile != null) {
                        val name = documentFile.name
                        val fileUri = documentFile.uri

                        Log.e("PhotoPicker", "fileUri = " + fileUri)

                        selectList.add(uri.path.toString())

                        val inputStream = mContext.contentResolver.openInputStream(fileUri)
                        val file = File(mContext.cacheDir, name?.let { File(it).name })
                        val outputStream: OutputStream = FileOutputStream(file)


                        // Copies in 1 KB chunks until read returns -1; a zero-length read writes
                        // nothing and loops again.
                        val buffer = ByteArray(1024)
                        var len = 0
                        outputStream.use { inputStream.use {
                        if (inputStream != null) {
                            do {
                                len = inputStream.read(buffer)
                                if (len > 0) {
                                    outputStream.write(buffer, 0, len)
                                }
                            } while (len >= 0)
                            // 关闭流
                            inputStream.close()
                            outputStream.close()
                            selectList2.add(file)
                            Log.e("PhotoPicker", "close=3 " + file.path)

                            selectList.add(file.path)
                        } else {
                            Log.e("PhotoPicker", "inputStream = null")
                        }
                        } }
                    }

                    // Also reached when documentFile is null; the list is then empty and
                    // upLoadImageURL only resets its counters.
                    upLoadImageURL(selectList)
                } else {
                    showToast("上传图片失败")
                }
            }
        }
    }

    /**
     * Hands the popup's answer to YxDeviceCache.isEditProfileGranted; the avatar handler and the
     * start-up check both read editProfilePermissionStatus.
     */
    private fun showTipsDialog() {
        EditProfileTipsPopup.show(mContext) { isGranted ->
            YxDeviceCache.isEditProfileGranted(isGranted)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mOssViewModel = getActivityViewModel(OssViewModel::class.java)
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // Null results are ignored, leaving mInitOSS false so uploads stay refused. Each token
        // first writes the shared OosConfig bucket, endpoint, directory and URL, and only then
        // calls initOSS, which reads the endpoint, so this order must hold.
        mOssViewModel.getStsTokenCallback.observe(this) { bean ->
            if (bean == null) {
                return@observe
            }
            //格式化token
            credentialProvider = OSSStsTokenCredentialProvider(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)
            OosConfig.BUCKET_NAME = bean.bucketName
            OosConfig.OSS_ENDPOINT = bean.endPoint
            OosConfig.RESOURCE_DIR = bean.resourceDir
            OosConfig.BUCKET_URL = bean.bucketUrl

            mService = initOSS()
            Logger.i(TAG, "oos文件上传对象已经初始化-----")

        }

        // 10320 is checked before success, shows a violation toast and refetches the profile. On success the
        // pending fields are copied into userInfoBean and setData redraws; on failure the profile
        // is refetched so the getUserInfo observer restores fields and labels.
        mMineViewModel.setUserInfoCallback.observe(this){
            if (it.code() == 10320) {
                hideLoadingDialog()
                showToast("内容涉嫌违规，请确认后重试!")
                mMineViewModel.getUserInfo()
                return@observe
            }

            if (it.isSuccess()) {
                showToast("用户信息更新成功")
                userInfoBean?.gender = mGender
                userInfoBean?.birthday = mBirthday
                userInfoBean?.nickname = username
                userInfoBean?.avatar = mAvatar

                this@UserInformationActivity.lifecycleScope.launch(Dispatchers.Main) {
                    setData()
                }
                hideLoadingDialog()
            } else {

                showToast("用户信息更新失败")
                mMineViewModel.getUserInfo()
                hideLoadingDialog()
            }
        }

        // Request errors follow the same recovery as a failed response: toast, refetch, hide the
        // dialog.
        mMineViewModel.setUserInfoErrorCallback.observe(this){
            showToast("用户信息更新失败")
            mMineViewModel.getUserInfo()
            hideLoadingDialog()
        }


        // Resets username, gender, birthday and avatar fields from the server copy; unlike setData
        // it leaves the name labels and the avatar image untouched.
        mMineViewModel.getUserInfoCallback.observe(this) {
            //查询到的用户资料信息
            if (it != null) {
                userInfoBean = it
                username = it.nickname.toString()

                when (userInfoBean?.gender) {
                    0 -> {
                        mGender = 0
                        binding.tvGender.text = "女"
                    }

                    1 -> {
                        mGender = 1
                        binding.tvGender.text = "男"
                    }

                    else -> {
                        mGender = 0
                        binding.tvGender.text = ""
                    }
                }

                if (it.birthday != null) {
                    mBirthday = it.birthday.toString()
                    // Rebuilds the label from the first three dash-separated parts, e.g.
                    // "1990-05-07" stays "1990-05-07"; a value with fewer than two dashes throws
                    // IndexOutOfBoundsException here.
                    val birthTemp = mBirthday.split("-")
                    binding.tvBirthday.text =
                        "" + birthTemp[0] + "-" + birthTemp[1] + "-" + birthTemp[2]
                } else {
                    binding.tvBirthday.text = ""
                }

                mAvatar = it.avatar.toString()
                YxDeviceCache.uniqueCode = it.uniqueCode.toString()
            }
        }

    }

    private fun getTstKey() {
        mOssViewModel.getStsToken() //获取OSS的STS token
    }

    /**
     * Needs credentialProvider and OosConfig.OSS_ENDPOINT from the token observer; sets mInitOSS
     * so uploads are allowed from then on, and each new token builds a fresh client.
     */
    private fun initOSS(): OssService {
        val conf = ClientConfiguration()
        // 15 s connect and socket timeouts, at most 5 concurrent requests and one retry after a
        // failure.
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 1 // 失败后最大重试次数，1次
        val ossClient: OSSClient = OSSClient(mContext, OosConfig.OSS_ENDPOINT, credentialProvider, conf)
        OSSLog.enableLog() // 在控制台查看运行日志
        mInitOSS = true
        return OssService(ossClient, mUIDisPlayer)
    }

    /**
     * 上传图片OSS(多张)
     */
    private fun upLoadImageURL(list: List<String>) {
        // Resets the batch state; mCount then counts callbacks whether they succeed or not.
        mCount = 0
        oosList.clear()
        if (list.isNotEmpty()) {
            val size = list.size
            for (i in 0 until size) {
                // Key concatenates current millis, the 1-based index and the list size with no
                // separators, e.g. millis 123, index 0, size 2 gives "images/android12312.png".
                val objectKey = "images/android" + System.currentTimeMillis() + (i + 1) + list.size + ".png"
                val url = list[i]
                mService.asyncPutImage(objectKey, i, url) { isSuccess, position, ossUrl ->
                    Logger.i(TAG, "图片---> ${position}---上传返回了---> $isSuccess")
                    mCount++
                    if (isSuccess) {
                        // Each success appends its URL, but mAvatar always takes the first success
                        // of the batch, and save() runs once per success.
                        oosList.add(ossUrl!!)  //裸链接保存

                        mAvatar  = oosList[0] //上传成功的
                        Log.e("debug","mAvatar = "+mAvatar)
                        save()
                    }
                }
            }
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Capture goes through the crop engine; only the first result is used, and its
        // availablePath is uploaded when OSS is ready, otherwise the profile is refetched.
        PictureSelector.create(mContext)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(mImgCropLogic.cropEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // onResult Callback
                    val media = result[0]
                    val path = media?.availablePath.toString()
                    val selectList = ArrayList<String>()
                    Log.e("--path--", "path=$path")
                    selectList.add(path)

                    if (mInitOSS) {
                        upLoadImageURL(selectList)
                    } else {
                        showToast("上传头像失败")
                        mMineViewModel.getUserInfo()
                    }

                }

                override fun onCancel() {
                    // onCancel Callback
                }
            })
    }

    /**
     * 开相册
     */
    var pickMultipleMedia: ActivityResultLauncher<String>? = null

    private fun openPhoneAlbum() {

        // The result is handled by the launcher registered in init.
        pickMultipleMedia?.launch("image/*")
    }

    /**
     * 年月日弹出框
     */
    private fun initDatePicker() {
        // Opens on mCurrentSelectedTime with the current time as the upper bound. A chosen date is
        // formatted by TimeUtils.date2String, whose default pattern starts with yyyy-MM-dd, so its
        // first 10 characters are kept and saved at once.
        CustomTimerPickerView(
            mContext,
            false, 1,
            0, System.currentTimeMillis(), mCurrentSelectedTime
        ) { date, v ->
            // 选中事件回调
            mCurrentSelectedTime = TimeUtils.date2Millis(date)
            val temp = TimeUtils.date2String(date)
            mBirthday = temp.substring(0, 10)
            val birthTemp = mBirthday.split("-")
            mBirthday =
                "" + birthTemp[0] + "-" + birthTemp[1] + "-" + birthTemp[2]
            save()
        }.show()
    }

    /** 显示用户数据  */
    fun setData() {
        // With no bean nothing changes; otherwise nickname, gender, birthday and avatar are copied
        // into the pending fields so the next save starts from what is shown. A null nickname or
        // avatar becomes the text "null" through toString.
        if (userInfoBean == null) {
            return
        }

        username = userInfoBean?.nickname.toString()

        Glide.with(mContext)
            .load(userInfoBean!!.avatar.toString())
            .into(binding.ivUser)
        binding.tvName.text = userInfoBean?.nickname.toString()
        binding.tvInputname.text = userInfoBean?.nickname.toString()

        when (userInfoBean?.gender) {
            0 -> {
                mGender = 0
                binding.tvGender.text = "女"
            }

            1 -> {
                mGender = 1
                binding.tvGender.text = "男"
            }

            else -> {
                mGender = 0
                binding.tvGender.text = ""
            }
        }

        if (userInfoBean?.birthday != null) {
            mBirthday = userInfoBean?.birthday.toString()
            val birthTemp = mBirthday.split("-")
            binding.tvBirthday.text = "" + birthTemp[0] + "-" + birthTemp[1] + "-" + birthTemp[2]
            mBirthday =  "" + birthTemp[0] + "-" + birthTemp[1] + "-" + birthTemp[2]
        } else {
            binding.tvBirthday.text = ""
            mBirthday = ""
        }
        mAvatar = userInfoBean?.avatar.toString()
    }

    /**
     * 保存用户信息
     */
    fun save() {
        // Both checks run before the coroutine, so an empty name or birthday shows a toast and
        // sends nothing; every request carries all four fields, so a single edit resends the rest
        // unchanged.
        if (username.isEmpty()) {
            showToast("名字不能为空")
            return
        }
        if (mBirthday.isEmpty()) {
            showToast("请选择生日日期")
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog("保存中...")
            Log.e("debug","上传 mAvatar "+mAvatar)
            mMineViewModel.setUserInfo(
                TokenUtils.getTokenWithTokenType(),
                mAvatar,
                username,
                mBirthday,
                mGender,
                mLoadingViewModel
            )
        }
    }

    private val Img_Permission = arrayOf(
        "android.permission.READ_MEDIA_IMAGES",
    )

    /**
     * 请求图片读取权限
     */
    fun checkLocationPermission(context: Context, callBack: RequestCallBack<Boolean>) {
        // Reports allGranted on grant; on denial it reports false only when the denial is
        // permanent, so an ordinary denial leaves callBack uncalled.
        XXPermissions.with(context).permission(Img_Permission).request(object : OnPermissionCallback {
            /**
             * 权限授予回调
             * allGranted： 是否全部授予权限
             */
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                //有权限 回调
                callBack.onResponse(allGranted)
            }

            /**
             * 权限拒绝回调
             * doNotAskAgain： 权限是否被永久拒绝
             */
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    Logger.i("checkLocationPermission---onDenied----$permissions")
                    callBack.onResponse(false)
                }
            }
        })
    }


    companion object {

        const val TAG = "UserInformationActivity--"

        /**
         * Puts the bean under the "userInfoBean" key that init reads with a non-null assertion.
         */
        @JvmStatic
        fun start(context: Context, userInfoBean: UserInfoBean) {
            val intent = Intent(context, UserInformationActivity::class.java)
            intent.putExtra("userInfoBean", userInfoBean)
            startActivity(intent)
        }

        /**
         * 请求失败
         */
        private const val MSG_FAIL = 1001
    }
}
