/*
 * Collects a gender and birthday for the account named by the passed token, pre-filling both from
 * the launch intent, and submits them through MineViewModel. The caller's result lambda is kept in
 * a companion field set by start, so only one pending caller is tracked at a time. It is called
 * with true once the view model reports success, and with false from finish when the screen closes
 * without success. Gender comes from a two-item list dialog and birthday from a date picker;
 * setUserInfo reads both back from their text views, so what is displayed is what gets submitted.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityCompleteUserInfoBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.widget.CustomTimerPickerView
import com.tellerex.skyworthsound.widget.ListSelectDialog
import java.util.Date
import java.util.LinkedList

class CompleteUserInfoActivity : BaseActivity<ActivityCompleteUserInfoBinding>() {

    /**
     * Set only after a successful submit; finish reads it to decide whether to report false to the
     * caller.
     */
    private var isCompleted = false
    private lateinit var mMineViewModel: MineViewModel
    /**
     * Last picked time in millis, handed back to the picker so it reopens at the previous choice;
     * 0 before any pick.
     */
    private var mCurrentSelectedTime: Long = 0
    private var birthday: String = ""
    private var token = ""

    companion object {

        /**
         * Shared by all instances: start overwrites it and finish clears it, so a second start
         * before the first screen finishes replaces the first caller's lambda.
         */
        private var callback: ((Boolean) -> Unit)? = null

        private const val TAG_TOKEN = "TAG_TOKEN"
        private const val TAG_GENDER = "TAG_GENDER"
        private const val TAG_BIRTHDAY = "TAG_BIRTHDAY"

        @JvmStatic
        fun start(
            context: Context,
            token: String,
            gender: String,
            birthday: String,
            cb: ((Boolean) -> Unit)?
        ) {
            // Stored before the launch so it is in place by the time the new screen can finish.
            callback = cb
            val intent = Intent(context, CompleteUserInfoActivity::class.java).apply {
                putExtra(TAG_TOKEN, token)
                putExtra(TAG_GENDER, gender)
                putExtra(TAG_BIRTHDAY, birthday)
            }
            startActivity(intent)
        }

    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing token falls back to an empty string and is still sent on submit.
        token = intent?.getStringExtra(TAG_TOKEN) ?: ""
        binding.apply {
            val gender = intent?.getStringExtra(TAG_GENDER)
            birthday = intent?.getStringExtra(TAG_BIRTHDAY).toString()
            // Each view keeps its layout text unless the intent supplied a non-empty value.
            if (!gender.isNullOrEmpty()) {
                tvGender.text = gender
            }
            if (birthday.isNotEmpty()) {
                tvBirthday.text = birthday
            }
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
            binding.tvComplete.clickNoRepeat {
                setUserInfo()
            }
            binding.tvBirthday.clickNoRepeat {
                initDatePicker()
            }
            binding.tvGender.clickNoRepeat {
                // The dialog index follows list order: 0 sets the first label, 1 the second, and
                // any other index leaves the text unchanged.
                val dataSource: MutableList<String?> = LinkedList()
                dataSource.add("女")
                dataSource.add("男")
                val dialog: ListSelectDialog =
                    ListSelectDialog(dataSource, "", 0) { index: Int, item: String, t ->
                        if (index == 0) {
                            binding.tvGender.text = "女"
                        } else if (index == 1) {
                            binding.tvGender.text = "男"
                        }
                    }
                dialog.show(this@CompleteUserInfoActivity.supportFragmentManager, "ListSelectDialog")
            }
        }
    }

    private fun initDatePicker() {
        val pickerView = CustomTimerPickerView(
            mContext, false, 1, 0, 0, mCurrentSelectedTime
        ) { date: Date, v: View? ->
            mCurrentSelectedTime = TimeUtils.date2Millis(date)
            val selectedDate = TimeUtils.date2String(date)
            // keep only the "yyyy-MM-dd" part
            val cutBirthday = selectedDate.substring(0, 10)
            birthday = cutBirthday
            // Splitting and rejoining on "-" reproduces the same yyyy-MM-dd text, e.g.
            // "1990-05-17" is shown as "1990-05-17".
            val split = birthday.split("-")
            binding.tvBirthday.text = "${split[0]}-${split[1]}-${split[2]}"
        }
        pickerView.show()
    }

    override fun initViewModel() {
        super.initViewModel()
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Only success closes the screen; on failure the loading dialog is hidden and the user
        // stays to retry, with the callback left unchanged.
        mMineViewModel.completeUserInfoCallback.observe(this) {
            hideLoadingDialog()
            if (it.isSuccess()) {
                isCompleted = true
                callback?.invoke(true)
                finish()
            }
        }
    }

    private fun setUserInfo() {
        val gender = binding.tvGender.text.toString()
        if (gender.isEmpty()) {
            showToast(getString(R.string.gender_select_tips))
            return
        }

        // The birthday text is sent unchanged as the age argument; only its emptiness is checked.
        val age = binding.tvBirthday.text.toString()
        if (age.isEmpty()) {
            showToast(getString(R.string.age_select_tips))
            return
        }
        showLoadingDialog()
        // The loading dialog stays up until completeUserInfoCallback emits.
        mMineViewModel.completeUserInfo(token, age, convertGender(gender))
    }

    /**
     * "男" maps to 1; "女" and any other text, including a layout default, map to 0.
     */
    private fun convertGender(gender: String): Int {
        when(gender) {
            "男" -> return 1
            "女" -> return 0
            else -> return 0
        }
    }

    /**
     * Runs for title-bar back, system back and successful completion alike; because the field is
     * cleared here, the lambda gets true from observe or false from here, never both.
     */
    override fun finish() {
        if (!isCompleted) {
            callback?.invoke(false)
        }
        callback = null
        super.finish()
    }

}
