/*
 * Collects a name, an age and a gender for a HistoryBean passed in under the intent key
 * "historyBean", then opens a preview screen and closes itself. start packs the bean and init
 * reads it back with the same key. The two gender rows share the isMale flag, which the preview
 * click reads later. The preview click checks the name, then that the age is non-empty, numeric
 * and within range, before routing on metryType.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityExportBinding
import com.tellerex.skyworthsound.http.bean.HistoryBean
import kotlin.jvm.JvmStatic

class ExportActivity : BaseActivity<ActivityExportBinding>() {
    /**
     * Null when the intent carried no bean; the preview click then falls through to finish.
     */
    var historyBean: HistoryBean? = null
    companion object {
        @JvmStatic
        fun start(context: Context, historyBean: HistoryBean) {
            val intent = Intent(context, ExportActivity::class.java)
            intent.putExtra("historyBean", historyBean)
            startActivity(intent)
        }
    }
    var num = 0
    /**
     * Stays true until the female row is clicked.
     */
    var isMale = true
    override fun init(savedInstanceState: Bundle?) {
        this.historyBean = intent.getParcelableExtra<HistoryBean>("historyBean")
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        binding.rlMale.clickNoRepeat { // 点击男士
            binding.imgMaleHook.setImageResource(R.mipmap.icon_gender_hook)
            binding.imgFemaleHook.setImageResource(R.drawable.bg_select_gray)
            isMale = true
            // Hides the soft keyboard only when some view holds focus, since currentFocus can be
            // null.
            val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus != null) manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }

        binding.rlFemale.clickNoRepeat { // 点击女士
            binding.imgMaleHook.setImageResource(R.drawable.bg_select_gray)
            binding.imgFemaleHook.setImageResource(R.mipmap.icon_gender_hook)
            isMale = false
            val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus != null) manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }

        binding.tvPreview.clickNoRepeat { // 预览
            if (binding.etInput.text.toString().isEmpty()) {
                showToast("请输入姓名")
                return@clickNoRepeat
            }
            if (binding.etInputAge.text.toString().isEmpty()) {
                showToast("请输入年龄")
                return@clickNoRepeat
            }
            val age = binding.etInputAge.text.toString()
            Log.e("请输入年龄", "请输入年龄 ${age}")
            var ageInt = 0
            // toInt throws on non-digits or values beyond Int range, such as "12a" or
            // "9999999999", and both get the same age prompt.
            try {
                ageInt = age.toInt()
            } catch (e: Exception) {
                showToast("请输入年龄")
                return@clickNoRepeat
            }
            // Both bounds are inclusive: 0 and 120 pass, while 121 or -1 show the range toast and
            // keep the screen open.
            if (ageInt <= 120 && ageInt >= 0){
                // 预览以及 导出
                if (historyBean?.metryType == 0){
                    // metryType 0 opens the full preview and 1 or 2 open the incomplete one; any
                    // other value, or a null bean, closes without a preview.
                    ExportPreviewActivity.start(
                        mContext,
                        binding.etInput.text.toString(), ageInt, isMale, historyBean!!
                    )
                }else if (historyBean?.metryType == 1 || historyBean?.metryType == 2){
                    ExportPreviewIncompleteActivity.start(
                        mContext,
                        binding.etInput.text.toString(), ageInt, isMale, historyBean!!
                    )
                }else{
                    finish()
                    return@clickNoRepeat
                }

                // Closing after the launch means back from the preview skips this form.
                finish()
            } else {
                showToast("120以内的年龄")
            }
            
        }
    }
}
