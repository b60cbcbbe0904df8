/*
 * Shows a bottom popup for editing a remark, either by typing up to 10 characters or by tapping
 * one of six preset chips. Tapping a chip calls setMark with isSend true, which writes the chip
 * text into the field. The text watcher then compares the new text with the six preset strings and
 * calls setMark with isSend false, which only highlights. As a result, the highlighted chip always
 * follows the field, including typed text that equals a preset. OK reports (true, remark) through
 * confirm and Cancel reports (false, ""); both then dismiss.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.widget.TextView

import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.getString
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ModifyRemarksPopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

/**
 * text is the current remark: it becomes the hint and is the fallback result when OK is pressed on
 * an empty field.
 */
class ModifyRemarksPopup(var mContext: Context, var text: String, private val confirm: ((Boolean, String) -> Unit)? = null) : MyBottomPopupView(mContext) {

    /**
     * Binding is bound lazily to popupImplView, so it is only valid once the impl layout exists;
     * onCreate is its first use.
     */
    private val binding: ModifyRemarksPopupBinding by lazy {ModifyRemarksPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.modify_remarks_popup
    }
    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false,"")
            dismiss()
        }
        binding.tvOk.clickNoRepeat {
            // Prefixing with "" turns the Editable into a plain String.
            var s = ""+binding.etUsermark.text
            // Empty input keeps the current remark
            if("".equals(s)){
                s = text
            }
            confirm?.invoke(true,s)
            dismiss()
        }
        binding.tvMark1.clickNoRepeat {

            setMark(binding.tvMark1,true)
        }
        binding.tvMark2.clickNoRepeat {

            setMark(binding.tvMark2,true)
        }
        binding.tvMark3.clickNoRepeat {

            setMark(binding.tvMark3,true)
        }
        binding.tvMark4.clickNoRepeat {

            setMark(binding.tvMark4,true)
        }
        binding.tvMark5.clickNoRepeat {

            setMark(binding.tvMark5,true)
        }
        binding.tvMark6.clickNoRepeat {
            setMark(binding.tvMark6,true)
        }
        // The field starts empty with the current remark only as a hint, so pressing OK without
        // typing returns text unchanged.
        binding.etUsermark.hint = text
        Log.e("debug","etUsermark ="+text)
        // LengthFilter also applies to setText, so a chip text longer than 10 characters would be
        // cut and then match no preset in the watcher.
        binding.etUsermark.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        binding.etUsermark.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs both for typing and for setText from a chip tap; passing isSend false
            // stops setMark from writing the text back and looping.
            override fun afterTextChanged(editable: Editable?) {
                val s = ""+editable
                if(s == getString(R.string.mark1)){
                    setMark(binding.tvMark1,false)
                }else if(s == getString(R.string.mark2)){
                    setMark(binding.tvMark2,false)
                }else if(s == getString(R.string.mark3)){
                    setMark(binding.tvMark3,false)
                }else if(s == getString(R.string.mark4)){
                    setMark(binding.tvMark4,false)
                }else if(s == getString(R.string.mark5)){
                    setMark(binding.tvMark5,false)
                }else if(s == getString(R.string.mark6)){
                    setMark(binding.tvMark6,false)
                }else{
                    // Text matching no preset passes null, which leaves all six chips in the
                    // unselected look.
                    setMark(null,false)
                }
            }

        })

    }

    /**
     * Restores all six chips to the unselected look: gray background and panda text color.
     */
    fun resetMark(){
        binding.tvMark1.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark2.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark3.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark4.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark5.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark6.setBackgroundResource(R.drawable.bg_fillet_27_gray)
        binding.tvMark1.setTextColor(mContext.getColor(R.color.panda))
        binding.tvMark2.setTextColor(mContext.getColor(R.color.panda))
        binding.tvMark3.setTextColor(mContext.getColor(R.color.panda))
        binding.tvMark4.setTextColor(mContext.getColor(R.color.panda))
        binding.tvMark5.setTextColor(mContext.getColor(R.color.panda))
        binding.tvMark6.setTextColor(mContext.getColor(R.color.panda))
    }

    /**
     * Resetting first keeps at most one chip highlighted. isSend true comes only from chip taps,
     * which always pass a non-null tv.
     */
    fun setMark(tv:TextView?,isSend:Boolean){
        resetMark()
        if(isSend){
            binding.etUsermark.setText(""+tv?.text)
        }
        tv?.setTextColor(mContext.getColor(R.color.white))
        tv?.setBackgroundResource(R.drawable.bg_fillet_27_blue)
    }
    companion object {


        /**
         * Builds a new instance per call; isDestroyOnDismiss frees it after closing, and the cast
         * is needed because show returns the base popup type.
         */
        @JvmStatic
        fun show(context: Context,text: String, confirm: ((Boolean, String) -> Unit)? = null): ModifyRemarksPopup {
            Log.e("debug","show "+ text)
            return XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .isViewMode(true)
                    .asCustom(ModifyRemarksPopup(context, text, confirm))
                    .show() as ModifyRemarksPopup
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }


}
