/*
 * Collects a meeting code typed across four text boxes and asks the RTC view model to join the
 * matching video meeting. Every text change in any box runs nextCursor. It highlights and focuses
 * the first empty box, then calls entryVideoMeeting, so the request fires as soon as the last box
 * is filled; the delete key and the keyboard action feed the same path. The view model answers
 * through two LiveData callbacks observed in observe: success opens VideoSettingActivity with the
 * returned bean and closes this screen, a rejected code clears the boxes, and an error only hides
 * the loading dialog. mRTCViewModel must be set by initViewModel before observe or any input uses
 * it.
 */
package com.tellerex.skyworthsound.rtc.videocall.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View.OnKeyListener
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mm.opensdk.utils.Log
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityInputCodeBinding
import com.tellerex.skyworthsound.http.bean.EntryVideoMeetingBean
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputCodeActivity : BaseActivity<ActivityInputCodeBinding>(){

    /**
     * Assigned in initViewModel; because it is lateinit, any read before that throws.
     */
    private lateinit var mRTCViewModel: RTCViewModel

    companion object {
        /**
         * Launches this screen with a plain Intent that carries no extras.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InputCodeActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Shared by all four boxes: any editor action, such as the keyboard's done key, tries to
     * submit, and returning true consumes the action so the view's default handling does not also
     * run.
     */
    var onEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            entryVideoMeeting()
            true
        }


    /**
     * Acts on delete only when the key is released. When the box holding the key is already empty,
     * the previous box is cleared instead, e.g. delete in an empty third box empties the second.
     * Every setText here fires mTextWatcher, which moves focus to the first empty box. Other delete
     * actions are consumed so the view does not erase the text first. Any other key returns false,
     * leaving the view's default handling in place.
     */
    var mOnKeyListener =
        OnKeyListener { v, keyCode, event ->
            Log.e("keyCode","keyCode =${keyCode} id=${v.id} ${event?.action== KeyEvent.ACTION_UP}")
            if (keyCode == KeyEvent.KEYCODE_DEL
                && event?.action== KeyEvent.ACTION_UP
            ) {
                Log.e("onKey","onKey=${keyCode}");
                when(v.id) {
                    R.id.et_code1->
                        if(binding.etCode1.text.isNotEmpty()) {
                        binding.etCode1.setText("")
                         }
                    R.id.et_code2->
                        if(binding.etCode2.text.isNotEmpty()) {
                        binding.etCode2.setText("")
                    }else {
                        binding.etCode1.setText("")
                    }
                    R.id.et_code3->
                        if(binding.etCode3.text.isNotEmpty()) {
                            binding.etCode3.setText("")
                        }else {
                            binding.etCode2.setText("")
                        }
                    R.id.et_code4->
                        if(binding.etCode4.text.isNotEmpty()) {
                            binding.etCode4.setText("")
                        }else {
                            binding.etCode3.setText("")
                        }
                }
                // 处理按键事件
                return@OnKeyListener true
            }
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                return@OnKeyListener true
            }
            return@OnKeyListener false
        }

    /**
     * Attached to all four boxes; only afterTextChanged acts, so typing, the delete handler and
     * clearCode all rerun nextCursor.
     */
    var mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            nextCursor()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        updateStatusBar(true, R.color.color_F4F3F8)
        binding.titleBar.setOnTitleBarListener(
        object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // The textCursorDrawable setter exists only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            setCursor(1)
        }
        binding.etCode1.requestFocus()
        binding.etCode1.setSelection(binding.etCode1.text.length)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etCode1, InputMethodManager.SHOW_IMPLICIT)
        binding.etCode1.addTextChangedListener(mTextWatcher)
        binding.etCode2.addTextChangedListener(mTextWatcher)
        binding.etCode3.addTextChangedListener(mTextWatcher)
        binding.etCode4.addTextChangedListener(mTextWatcher)
        binding.etCode1.setOnEditorActionListener(onEditorActionListener)
        binding.etCode2.setOnEditorActionListener(onEditorActionListener)
        binding.etCode3.setOnEditorActionListener(onEditorActionListener)
        binding.etCode4.setOnEditorActionListener(onEditorActionListener)
        binding.etCode1.setOnKeyListener(mOnKeyListener)
        binding.etCode2.setOnKeyListener(mOnKeyListener)
        binding.etCode3.setOnKeyListener(mOnKeyListener)
        binding.etCode4.setOnKeyListener(mOnKeyListener)
        // Runs once to paint the initial highlight, since no text change has happened yet; with
        // all boxes empty it selects the first box and the submit check does nothing.
        nextCursor()
    }

    fun setCursor(color: Int) {
        binding.etCode1.textCursorDrawable = ContextCompat.getDrawable(this, R.drawable.bg_cursor)
        binding.etCode2.textCursorDrawable = ContextCompat.getDrawable(this, R.drawable.bg_cursor)
        binding.etCode3.textCursorDrawable = ContextCompat.getDrawable(this, R.drawable.bg_cursor)
        binding.etCode4.textCursorDrawable = ContextCompat.getDrawable(this, R.drawable.bg_cursor)
    }

    /**
     * Launched on the main dispatcher rather than run inline, so when called from a watcher or
     * through clearCode the work is queued and sees the boxes after the current change is done.
     * Boxes are checked in order 1 to 4: the first empty one gets the selected background, the
     * other three the unselected one, and it takes focus with the caret at its end. When all four
     * are filled no branch matches and the backgrounds stay as they were.
     */
    fun nextCursor() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (binding.etCode1.length() == 0) {
                binding.etCode1.setBackgroundResource(R.drawable.bg_edittext_select)
                binding.etCode2.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode3!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode4!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode1.requestFocus()
                binding.etCode1.setSelection(binding.etCode1.text.length)
            } else if (binding.etCode2.length() == 0) {
                binding.etCode2.setBackgroundResource(R.drawable.bg_edittext_select)
                binding.etCode1.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode3!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode4!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode2.requestFocus()
                binding.etCode2.setSelection(binding.etCode2.text.length)
            } else if (binding.etCode3!!.length() == 0) {
                binding.etCode3!!.setBackgroundResource(R.drawable.bg_edittext_select)
                binding.etCode1.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode2.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode4!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode3!!.requestFocus()
                binding.etCode3!!.setSelection(binding.etCode3!!.text.length)
            } else if (binding.etCode4!!.length() == 0) {
                binding.etCode4!!.setBackgroundResource(R.drawable.bg_edittext_select)
                binding.etCode1.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode2.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode3!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
                binding.etCode4!!.requestFocus()
                binding.etCode4!!.setSelection(binding.etCode4!!.text.length)
            }
            // Called on every pass; it sends a request only once all four boxes hold text.
            entryVideoMeeting()
        }
    }

    /**
     * Each setText fires the watcher, so after these resets a queued nextCursor runs and
     * re-highlights the first box, overriding the unselected background set below.
     */
    fun clearCode() {
        binding.etCode1!!.setText("")
        binding.etCode2!!.setText("")
        binding.etCode3!!.setText("")
        binding.etCode4!!.setText("")
        binding.etCode1!!.requestFocus()
        binding.etCode1!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
        binding.etCode2!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
        binding.etCode3!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
        binding.etCode4!!.setBackgroundResource(R.drawable.bg_edittext_unselect)
    }

    /**
     * Joins the four texts in box order and parses the result, e.g. boxes 0, 4, 2, 7 give "0427"
     * and the integer 427, so leading zeros are not kept in the number sent. The keyboard is
     * hidden before parsing, and the loading dialog is shown only after the request is issued;
     * observe hides it again.
     */
    fun entryVideoMeeting() {
        if (binding.etCode1.length() != 0 && binding.etCode2.length() != 0 && binding.etCode3!!.length() != 0 && binding.etCode4!!.length() != 0) {
            val code =
            "${binding.etCode1.text}${binding.etCode2.text}${binding.etCode3!!.text}${binding.etCode4!!.text}"
            Log.e("entryVideoMeeting", "code=${code}")
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCode4!!.windowToken, 0)
            try {
                val codeNum = Integer.valueOf(code).toInt()
                Log.e("entryVideoMeeting", "codeNum=${codeNum}")
                mRTCViewModel.entryVideoMeeting(codeNum)
                showLoadingDialog()
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * Rechecks that all four boxes are filled, so if they were cleared while the request was
     * pending, no navigation happens. It then hides the keyboard, opens VideoSettingActivity with
     * the bean, and finishes this screen so back does not return here.
     */
    fun goto_(bean: EntryVideoMeetingBean) {
        if (binding.etCode1.length() != 0 && binding.etCode2.length() != 0 && binding.etCode3!!.length() != 0 && binding.etCode4!!.length() != 0) {

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCode4!!.windowToken, 0)
            VideoSettingActivity.start(mContext,
                "YOUR_APP_ID",
                bean)
            finish()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Result code 0 with a non-null payload moves on to goto_. Code 0 without a payload, or
        // any other code, clears the boxes and shows a toast, carrying the server message for a
        // nonzero code. The loading dialog is hidden in every case.
        mRTCViewModel.entryVideoMeetingCallback.observe(this, {
            Log.e("entryVideoMeeting","entryVideoMeetingCallback")
            Log.e("entryVideoMeeting","reservationId" + it.code())
            if (it.code() == 0) {
                Log.e("entryVideoMeeting","reservationId=" + it.data()?.reservationId)
                Log.e("entryVideoMeeting","channelId=" + it.data()?.channelId)
                Log.e("entryVideoMeeting","token=" + if (it.data()?.token != null) "<hidden>" else null)
                Log.e("entryVideoMeeting","userId=" + it.data()?.userId)
                Log.e("entryVideoMeeting","expiredTimestamp=" + it.data()?.expiredTimestamp)
                if (it.data() != null) {
                        goto_(it.data()!!)
                } else {
                    showToast("data()==null")
                    clearCode()
                }
            } else {
                clearCode()
                showToast(it.message().toString())
            }
            hideLoadingDialog()
        })
        // On an error the boxes keep their text, and the dialog is hidden after a one-second delay
        // on the lifecycle scope, which is cancelled if the screen is destroyed first.
        mRTCViewModel.entryVideoMeetingErrorCallback.observe(this, {
            Log.e("entryVideoMeeting","entryVideoMeetingErrorCallback")
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                hideLoadingDialog()
            }
        })
    }

    /**
     * Both lifecycle overrides only defer to BaseActivity.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
