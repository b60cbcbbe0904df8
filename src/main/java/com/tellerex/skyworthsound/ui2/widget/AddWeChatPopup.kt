/*
 * Shows a centered XPopup dialog for adding a WeChat contact, with an icon placed inside its
 * message and two tabs that switch between a QR-code panel and an add panel. onCreate wires up the
 * views once XPopup has inflated the layout named by getImplLayoutId. setType toggles which panel,
 * tab color and background are visible. A long press on the QR image renders it to a bitmap and
 * stores it through save. The companion show builds and displays the popup with this screen's
 * XPopup settings.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AddwechatPopupBinding
import com.tellerex.skyworthsound.utils.BitmapUtils
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils

class AddWeChatPopup(context: Context, private val confirm: ((Boolean, String) -> Unit)? = null) : CenterPopupView(context) {

    /**
     * Bound lazily because popupImplView only exists after XPopup inflates the layout, so binding
     * must not be read before onCreate.
     */
    private val binding by lazy {
        AddwechatPopupBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.addwechat_popup
    }

    override fun onCreate() {
        super.onCreate()


        val spannableString = SpannableString(context.getString(R.string.add_successful_msg))
        val drawable: Drawable = context.resources.getDrawable(R.mipmap.icon_wubi, null)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
        // Replaces the character at index 1 with the icon. The message string needs at least two
        // characters, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(imageSpan, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvMsg.text = spannableString

        binding.imgClose.clickNoRepeat {
            dismiss()
        }
        // Starting on type 0 sets the panels and tab colors before any tab is tapped.
        setType(0)
        binding.tvScan.clickNoRepeat {
            setType(0)
        }
        binding.tvAdd.clickNoRepeat {
            setType(1)
        }


        // Returning false leaves the long press unconsumed after the vibration and the save.
        binding.imgQrcode.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                MyVibrator.vibrate()
                save()
                return false
            }
        })

        binding.tvAddwx.clickNoRepeat {
            ContactTechnicianUtils.contactMT(context)
        }
    }

    /**
     * Renders the QR ImageView to a bitmap and saves it under the current epoch-millisecond time
     * as its name, so each save gets a new name unless two saves land in the same millisecond. The
     * toast is shown without checking the result.
     */
    fun save(){
        var bitmap: Bitmap = BitmapUtils.createBitmapFromView(binding.imgQrcode)
        var uri = BitmapUtils.saveBitmap(context, bitmap, System.currentTimeMillis().toString())
        Log.e("saveBitmap","uri=${uri.path}")
        Toast.makeText(context,"保存成功", Toast.LENGTH_LONG).show()
    }

    /**
     * Type 0 hides rlScan, shows rlAddwx and highlights tvScan, and any other value does the
     * reverse. Only 0 and 1 are used, and every other number behaves like 1.
     */
    fun setType(type: Int) {
        if (type == 0) { //添加好友
            binding.rlScan.visibility = View.GONE
            binding.rlAddwx.visibility = View.VISIBLE
            binding.tvScan.setTextColor(context.getColor(R.color.color_007AFF))
            binding.tvAdd.setTextColor(context.getColor(R.color.black))
            binding.rlCode.setBackgroundResource(R.mipmap.icon_code_bg1)
        } else { // 扫一扫
            binding.rlAddwx.visibility = View.GONE
            binding.rlScan.visibility = View.VISIBLE
            binding.tvAdd.setTextColor(context.getColor(R.color.color_007AFF))
            binding.tvScan.setTextColor(context.getColor(R.color.black))
            binding.rlCode.setBackgroundResource(R.mipmap.icon_code_bg2)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {
        @JvmStatic
        fun show(context: Context): AddWeChatPopup {
            Log.e("AddWeChatPopup","AddWeChatPopup")
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(AddWeChatPopup(context))
                .show() as AddWeChatPopup
        }
    }
}
