/*
 * Shows the details of one professional fitting application handed over in intent extras, and on
 * request applies that fitting's gains and levels to the hearing device. `init` reads the extras
 * and wires the buttons, then `initViews` chooses the status badge, button row, reply, feedback
 * chips and picture list from `fittingStatus`, `useStatus` and `isCanApply`. When the bean carries
 * `currentGain`, it also flattens both ears into a 36-byte array plus two levels. After a
 * successful set-fitting request, the observer calls `setGains`, waits 100 ms, then calls
 * `setLevel`, whose callback returns to the main screen. Cancel requests, from the button or the
 * failure popup, finish the screen on success.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.GsonUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityProfessionalFittingDetailsBinding
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfessionalFittingDetailsActivity : BaseActivity<ActivityProfessionalFittingDetailsBinding>() {

    companion object {
        private const val TAG = "ProfessionalFittingDetailsActivity--"

        @JvmStatic
        fun start(context: Context, id: Int, useStatus: Int, bean: ProfessionalFittingListBean, isCanApply : Boolean, smartGainByteArray : ByteArray, smartLeftLevel : Int, smartRightLevel : Int, applyId : Int) {
            val intent = Intent(context, ProfessionalFittingDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("useStatus", useStatus)
            intent.putExtra("bean", bean)
            intent.putExtra("isCanApply", isCanApply)
            intent.putExtra("smartGainByteArray", smartGainByteArray)
            intent.putExtra("smartLeftLevel", smartLeftLevel)
            intent.putExtra("smartRightLevel", smartRightLevel)
            intent.putExtra("applyId", applyId)
            startActivity(intent)
        }
    }

    /**
     * Stays -1 when the extra is missing. The re-apply and my-fitting buttons act only when this
     * is not 0, so -1 still passes that check.
     */
    private var mId = -1

    private var mUseStatus = -1

    private lateinit var mViewModel: AudiometryViewModel

    private lateinit var mAdapter: ApplyDetailsPictureAdapter

    private lateinit var mBean: ProfessionalFittingListBean

    private var mIsCanApply = false

    private lateinit var mSmartGainByteArray: ByteArray

    private var mSmartLeftLevel = 0

    private var mSmartRightLevel = 0

    /**
     * Sent together with `mId` in `setProfessionalFitting`; it has no other use here.
     */
    private var mApplyId = -1

    //目前专业验配左右耳档位
    private var professionalLeftLevel = 0
    /**
     * These stay 0 unless `currentGain` is present, and `setLevel` sends them narrowed to bytes.
     */
    private var professionalRightLevel = 0

    //36字节：左耳18字节 + 右耳18字节
    private lateinit var professionalTotalGainsByteArray: ByteArray

    /**
     * The order matters: extras are read before `initViews`, which depends on `mBean`,
     * `mUseStatus` and `mIsCanApply` being set.
     */
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra("id", -1)
        mUseStatus = intent.getIntExtra("useStatus", -1)

        mBean = intent.getParcelableExtra("bean")!!

        mIsCanApply = intent.getBooleanExtra("isCanApply", false)

        mSmartGainByteArray = intent.getByteArrayExtra("smartGainByteArray")!!

        mSmartLeftLevel = intent.getIntExtra("smartLeftLevel", 0)
        mSmartRightLevel = intent.getIntExtra("smartRightLevel", 0)

        mApplyId = intent.getIntExtra("applyId", -1)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // Sends the cancel request right away, without a confirmation step. The
        // `cancelProfessionalFittingApplyCallback` observer shows a toast and finishes the screen
        // only on success.
        binding.tvCancelApply.clickNoRepeat {
            //取消验配申请
            mViewModel.cancelProfessionalFittingApply(mId)
        }

        binding.tvReApply.clickNoRepeat {
            //重新申请
            if (mId != 0) {
                // Forwards the smart-fitting gain array and levels exactly as they were received,
                // so the apply screen gets the same values this screen was started with.
                ProfessionalFittingApplyActivity.start(mContext, mId, mSmartGainByteArray, mSmartLeftLevel, mSmartRightLevel)
            }
        }

        //我的验配
        binding.tvProfessionalFitting.clickNoRepeat {
            // Only sends the request; the actual device writes happen later in the
            // `setProfessionalFittingCallback` observer.
            if (mId != 0) {
                //请求设置验配，成功后依次写入增益和档位
                mViewModel.setProfessionalFitting(mId, mApplyId)
            }
        }

        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        initAdapter()

        Logger.i(
            TAG,
            "mBean----->${GsonUtils.toJson(mBean)}"
        )

        Logger.i(
            TAG,
            "fittingStatus----->${mBean.fittingStatus}"
        )

        Logger.i(
            TAG,
            "mUseStatus----->${mUseStatus}"
        )

        Logger.i(
            TAG,
            "mIsCanApply----->${mIsCanApply}"
        )

        // A value outside -1, 0 and 1 matches no branch, so the badge and both layouts keep
        // whatever state the layout file gives them.
        when(mBean.fittingStatus) {
            //申请状态  -1 已取消  0 申请中  1 已处理
            -1 -> {
                //"已取消"
                setApplyStatus("已取消", R.color.fitting_apply_cancel, R.drawable.bg_fillet_5_gray)
                binding.llUseProfessionalFittingLayout.visibility = View.GONE
                binding.llReplyLayout.visibility = View.GONE
            }
            0 -> {
                //"申请中"
                setApplyStatus("申请中", R.color.fitting_apply, R.drawable.bg_fillet_4_orange)
                binding.llUseProfessionalFittingLayout.visibility = View.GONE
                binding.llReplyLayout.visibility = View.GONE
            }
            1 -> {
                //"已处理"
                setApplyStatus("已处理", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)

                // Worked cases: `useStatus` 3 with `isCanApply` true hides the my-fitting row;
                // `useStatus` 3 with false shows it; any other `useStatus`, such as 1, shows it
                // whatever `isCanApply` is.
                if (mUseStatus == 3) {
                    if (mIsCanApply) {
                        //当前可以重新申请，我的验配按钮隐藏
                        binding.llUseProfessionalFittingLayout.visibility = View.GONE
                    } else {
                        binding.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding.llUseProfessionalFittingLayout.visibility = View.VISIBLE
                }

                setReplyLayoutStatus()
            }
        }

        if (mBean.applyTime != null) {
            //申请时间
            binding.tvTime.text = "${mBean.applyTime.toString()}"
        }

        if (!mBean.issueItem.isNullOrEmpty()) {
            //问题信息【选填】
            setFeedbackItem(mBean.issueItem)
        }

        // The whole problem block is hidden only when description, items and images are all null
        // or empty. Otherwise each sub-part is shown or hidden on its own, so items alone still
        // show the block.
        if (mBean.issueDesc.isNullOrEmpty() && mBean.issueItem.isNullOrEmpty() && mBean.issueImg.isNullOrEmpty()) {
            //整个隐藏
            binding.llProblemDescriptionImageLayout.visibility = View.GONE
        } else {
            binding.llProblemDescriptionImageLayout.visibility = View.VISIBLE

            if (mBean.issueDesc.isNullOrEmpty()) {
                //问题描述
                binding.llProblemDescriptionLayout.visibility = View.GONE
            } else {
                binding.llProblemDescriptionLayout.visibility = View.VISIBLE
                binding.tvProblemDescription.text = "${mBean.issueDesc.toString()}"
            }

            if (mBean.issueImg.isNullOrEmpty()) {
                //上传图片
                binding.rvPictureList.visibility = View.GONE
            } else {
                binding.rvPictureList.visibility = View.VISIBLE
                // The adapter gets its own mutable list built from `issueImg`.
                mAdapter.setNewInstance(mBean.issueImg?.toMutableList())

                // The click listener is registered only when images exist. An entry holding an
                // empty string is ignored instead of opening the viewer.
                mAdapter.setOnItemClickListener { _, _, position ->
                    if (mAdapter.data[position].isEmpty()) {
                        return@setOnItemClickListener
                    }

                    // The viewer opens from the tapped item's `riv_image` view, shows the URL at
                    // that position, and hides the save button.
                    XPopup.Builder(mContext)
                        .asImageViewer(
                            mAdapter.getViewByPosition(position, R.id.riv_image) as ImageView,
                            mAdapter.data[position],
                            SmartGlideImageLoader()
                        )
                        .isShowSaveButton(false) //图片查看器是否显示保存按钮
                        .show()
                }
            }
        }

        //获取验配信息的左右耳增益
        val earGainData = mBean.currentGain
        // Both ear lists must be non-null before anything is read. From there the levels and each
        // of the first 18 entries and their `freqVal` are forced with `!!`, so a missing level, a
        // shorter list or a null value throws. `toByte` keeps only the low 8 bits; for example a
        // `freqVal` of 300 is stored as 44.
        if (earGainData != null && earGainData.leftEar != null && earGainData.rightEar != null) {

            //当前档位
            professionalLeftLevel = earGainData.leftLevel!!
            professionalRightLevel = earGainData.rightLevel!!

            professionalTotalGainsByteArray = ByteArray(36)
            val leftGainsByteArray = ByteArray(18)
            val rightGainsByteArray = ByteArray(18)
            for (i in 0 until 18) {
                leftGainsByteArray[i] = earGainData.leftEar!![i]!!.freqVal!!.toByte()
                rightGainsByteArray[i] = earGainData.rightEar!![i]!!.freqVal!!.toByte()
            }

            // Packs left into indices 0–17 and right into 18–35. For example, i = 20 takes
            // `rightGainsByteArray[2]`.
            for (i in 0 until 36) {
                if (i < 18) {
                    professionalTotalGainsByteArray[i] = leftGainsByteArray[i]
                } else {
                    professionalTotalGainsByteArray[i] = rightGainsByteArray[i-18]
                }
            }

            Logger.i(
                TAG,
                "professionalTotalGainsByteArray----->${professionalTotalGainsByteArray.toList()}"
            )
        }
    }

    /**
     * Called only from the fitting-status 1 branch, so a reply is never shown for cancelled or
     * pending applications.
     */
    private fun setReplyLayoutStatus() {
        val replyText = mBean.replyText
        if (replyText.isNullOrEmpty()) {
            //布局隐藏
            binding.llReplyLayout.visibility = View.GONE
        } else {
            binding.llReplyLayout.visibility = View.VISIBLE
            binding.tvReplyTime.text = "${mBean.replyTime.toString()}"
            binding.tvReplyContent.text = "${mBean.replyText.toString()}"
        }
    }

    private fun setApplyStatus(status: String, colorId: Int, drawableId : Int) {
        //状态
        binding.tvApplyStatus.text = status
        binding.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, colorId))
        binding.tvApplyStatus.background = ContextCompat.getDrawable(mContext, drawableId)
    }

    /**
     * Sizes 1 to 4 fill that many chips in order and make the rest INVISIBLE, so they keep their
     * space. Null, size 0 or more than 4 match no branch and leave the chips as they are; the
     * caller already skips null and empty lists.
     */
    private fun setFeedbackItem(issueItem: List<String>?) {
        when(issueItem?.size) {
            1 -> {
                //隐藏后面3个
                binding.tvFeedback1.visibility = View.VISIBLE
                binding.tvFeedback2.visibility = View.INVISIBLE
                binding.tvFeedback3.visibility = View.INVISIBLE
                binding.tvFeedback4.visibility = View.INVISIBLE

                binding.tvFeedback1.text = issueItem!![0]
            }
            2 -> {
                //隐藏后面2个
                binding.tvFeedback1.visibility = View.VISIBLE
                binding.tvFeedback2.visibility = View.VISIBLE
                binding.tvFeedback3.visibility = View.INVISIBLE
                binding.tvFeedback4.visibility = View.INVISIBLE

                binding.tvFeedback1.text = issueItem!![0]
                binding.tvFeedback2.text = issueItem[1]
            }
            3 -> {
                //隐藏后面1个
                binding.tvFeedback1.visibility = View.VISIBLE
                binding.tvFeedback2.visibility = View.VISIBLE
                binding.tvFeedback3.visibility = View.VISIBLE
                binding.tvFeedback4.visibility = View.INVISIBLE

                binding.tvFeedback1.text = issueItem!![0]
                binding.tvFeedback2.text = issueItem[1]
                binding.tvFeedback3.text = issueItem[2]
            }
            4 -> {
                binding.tvFeedback1.visibility = View.VISIBLE
                binding.tvFeedback2.visibility = View.VISIBLE
                binding.tvFeedback3.visibility = View.VISIBLE
                binding.tvFeedback4.visibility = View.VISIBLE

                binding.tvFeedback1.text = issueItem!![0]
                binding.tvFeedback2.text = issueItem[1]
                binding.tvFeedback3.text = issueItem[2]
                binding.tvFeedback4.text = issueItem[3]
            }
        }
    }

    private fun initAdapter() {
        //图片
        mAdapter = ApplyDetailsPictureAdapter()

        // Lays the pictures out in a single horizontal row.
        binding.rvPictureList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPictureList.adapter = mAdapter
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // A failed cancel does nothing here: there is no toast and the screen stays open.
        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            if (it.isSuccess) {
                showToast("已取消专业验配申请")
                finish()
            }
        }

        // A success starts a coroutine tied to this activity's lifecycle. A failure with code
        // 10316 opens the cancel-confirm popup, and any other failure toasts the server message.
        mViewModel.setProfessionalFittingCallback.observe(this) {
            if (it.isSuccess) {
                lifecycleScope.launch {
                    // Details without gains (no currentGain) leave nothing to write, not even levels.
                    if (!::professionalTotalGainsByteArray.isInitialized) return@launch
                    showLoadingDialog()
                    //调用setHAUserGain设置增益值
                    setGains()
                    //调用setHALevel设置档位
                    delay(100)
                    setLevel()
                }
            } else {
                if (it.code() == 10316) {
                    val tips = getString(R.string.cancel_professional_fitting_apply_tips2)
                    showCancelApply(tips)
                } else {
                    showToast(it.message().toString())
                }
            }
        }

        // Unlike an ordinary failure, a network error closes the screen after the toast.
        mViewModel.setProfessionalFittingErrorCallback.observe(this) {
            //网络异常  验配失败
            showToast("网络异常，验配失败")
            finish()
        }
    }

    /**
     * The callback ignores the Boolean it receives, so the success toast, hiding of the dialog and
     * return to the main screen follow any result. `runOnUiThread` makes that UI work run on the
     * main thread whatever thread calls `onResult`.
     */
    private fun setLevel() {
        //setHALevel
        YxManagement.getInstance().setHALevel(professionalLeftLevel.toByte(), professionalRightLevel.toByte(), object : ComBaseCallBack<Boolean>{
            override fun onResult(t: Boolean) {
                runOnUiThread {
                    showToast("已验配成功")
                    hideLoadingDialog()
                    MainActivity.start(mContext)
                }
            }
        })
    }

    /**
     * Rebuilds each ear's 18 bytes before writing them. Output 0 and output 17 stay 0; output 1
     * takes input 0, output 2 takes input 2, and outputs 3–16 take inputs 4–17. Inputs 1 and 3 are
     * left out of the array and instead passed to `openGain`. For a left half of [a0, a1, …, a17],
     * the result is [0, a0, a2, a4, a5, …, a17, 0].
     */
    private fun setGains() {
        val totalGains = professionalTotalGainsByteArray
        // These are read from the packed array before remapping: 1 and 3 are left-ear inputs, and
        // 19 and 21 are the same positions in the right half. A stored byte of -5 becomes the Int
        // -5, because the sign is kept.
        val left250: Int = totalGains[1].toInt()
        val left750: Int = totalGains[3].toInt()
        val right250: Int = totalGains[19].toInt()
        val right750: Int = totalGains[21].toInt()

        // The first copy holds the left-ear bytes 0–17 and the second the right-ear bytes 18–35.
        val tempLeftGain = totalGains.copyOfRange(0, 18)
        val tempRightGain = totalGains.copyOfRange(18, 36)

        val mLeftGain = ByteArray(18)
        val mRightGain = ByteArray(18)
        mLeftGain[1] = tempLeftGain[0]
        mLeftGain[2] = tempLeftGain[2]
        mLeftGain[3] = tempLeftGain[4]
        mLeftGain[4] = tempLeftGain[5]
        mLeftGain[5] = tempLeftGain[6]
        mLeftGain[6] = tempLeftGain[7]
        mLeftGain[7] = tempLeftGain[8]
        mLeftGain[8] = tempLeftGain[9]
        mLeftGain[9] = tempLeftGain[10]
        mLeftGain[10] = tempLeftGain[11]
        mLeftGain[11] = tempLeftGain[12]
        mLeftGain[12] = tempLeftGain[13]
        mLeftGain[13] = tempLeftGain[14]
        mLeftGain[14] = tempLeftGain[15]
        mLeftGain[15] = tempLeftGain[16]
        mLeftGain[16] = tempLeftGain[17]
        mRightGain[1] = tempRightGain[0]
        mRightGain[2] = tempRightGain[2]
        mRightGain[3] = tempRightGain[4]
        mRightGain[4] = tempRightGain[5]
        mRightGain[5] = tempRightGain[6]
        mRightGain[6] = tempRightGain[7]
        mRightGain[7] = tempRightGain[8]
        mRightGain[8] = tempRightGain[9]
        mRightGain[9] = tempRightGain[10]
        mRightGain[10] = tempRightGain[11]
        mRightGain[11] = tempRightGain[12]
        mRightGain[12] = tempRightGain[13]
        mRightGain[13] = tempRightGain[14]
        mRightGain[14] = tempRightGain[15]
        mRightGain[15] = tempRightGain[16]
        mRightGain[16] = tempRightGain[17]
        // Joins the remapped halves back together in the same left-then-right layout, 0–17 then
        // 18–35.
        val mTotalGains = ByteArray(36)
        for (i in 0 until 36) {
            if (i < 18) {
                mTotalGains[i] = mLeftGain[i]
            } else {
                mTotalGains[i] = mRightGain[i - 18]
            }
        }
        // `openGain` runs only from this callback, after the device answers, and whatever the
        // Boolean result is.
        YxManagement.getInstance().setHAUserGain(mTotalGains, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                openGain(left250, left750, right250, right750)
            }
        })
    }

    /**
     * Receives the four bytes that `setGains` left out of the gain array, already widened to
     * signed Int values, and hands them on unchanged.
     */
    private fun openGain(left250 : Int, left750 : Int, right250 : Int, right750 : Int) {
        OpenSettingByDefaultUtils.openGain(left250, left750, right250, right750)
    }

    /**
     * 显示取消验配申请对话框
     */
    private fun showCancelApply(content : String) {
        // Only a `true` confirmation sends the cancel request; its success then finishes the
        // screen through the cancel observer.
        CancelProfessionalFittingApplyPopup.show(mContext, content) {
            if (it) {
                mViewModel.cancelProfessionalFittingApply(mId)
            }
        }
    }
}
