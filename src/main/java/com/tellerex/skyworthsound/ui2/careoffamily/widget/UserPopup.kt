/*
 * Shows a bottom popup with a relative's avatar, nickname, ID and masked phone number, plus cancel
 * and confirm buttons. Each button reports the choice through the optional callback and then
 * closes the popup. The companion's show builds and displays it through XPopup. onCreate binds the
 * inflated layout, then wires the buttons and fills the views.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.UserPopupBinding
import com.tellerex.skyworthsound.http.bean.RelativesBean
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class UserPopup(
    var mContext: Context,
    var relativesBean: RelativesBean,
    private val confirm: ((confirm: Boolean, v: String) -> Unit)? = null,
) : MyBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.user_popup
    }

    /**
     * Lazy, so binding first happens in onCreate, after popupImplView has been inflated from
     * user_popup.
     */
    private val binding: UserPopupBinding by lazy {
        UserPopupBinding.bind(
            popupImplView
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Both buttons pass an empty string as the second argument and call the callback before
        // dismissing.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, "")
            dismiss()
        }
        binding.tvOk.clickNoRepeat {
            confirm?.invoke(true, "")
            dismiss()
        }
        if (relativesBean != null) {
            Glide.with(mContext).load(relativesBean!!.avatar).into(binding.ivUser)
            binding.hbUserName.text = relativesBean.nickname.toString()

            binding.tvUserId.text = "ID:" + relativesBean.uniqueCode
            // A number shorter than 8 characters masks to empty, leaving only the label.
            binding.tvUserPhone.text = "手机号:"+ getNumber(relativesBean.phone)


        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    // Masks a phone number, keeping the first 3 and last 4 digits
    fun getNumber(snum: String): String{
        if ("" == snum){
            return ""
        }else{
            // Example: "13812345678" (11 characters) gives "138" + "****" + "5678" =
            // "138****5678".
            if (snum.length>=8){
                return snum.subSequence(0, 3).toString() + "****" + snum.subSequence(snum.length-4, snum.length).toString()
            }else{
                return ""
            }
        }
    }

    companion object {
        private var mText: String = ""

        @JvmStatic
        fun show(
            context: Context,
            text: String,
            relativesBean: RelativesBean,
            confirm: ((confirm: Boolean, v: String) -> Unit)? = null,
        ): UserPopup {
            mText = text
            // Dismissed by back press or an outside touch, destroyed on dismiss, with no keyboard
            // opened; the shown popup is cast back to UserPopup.
            return XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(
                    UserPopup(context, relativesBean, confirm)

                ).show() as UserPopup
        }
    }
}
