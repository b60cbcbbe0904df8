/*
 * Shows a bottom popup that describes one invitation item and asks the user to accept or cancel.
 * It shows the avatar loaded with Glide, the nickname, the unique code after an "ID:" prefix, and
 * a phone number masked by getNumber. Both buttons call confirm with an empty string, true for OK
 * and false for cancel, and then dismiss. show passes the item straight to the constructor and
 * configures XPopup so the popup is destroyed on dismiss and closes on a back press or an outside
 * tap.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.UserPopupBinding
import com.tellerex.skyworthsound.http.bean.InvitationBean
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class ApplyUserPopup(
    var mContext: Context,
    var relativesBean: InvitationBean.Item,
    private val confirm: ((ok: Boolean, text: String) -> Unit)? = null,
) : MyBottomPopupView(mContext) {

    private val binding: UserPopupBinding by lazy {
        UserPopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.apply_user_popup
    }

    override fun onCreate() {
        super.onCreate()

        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, "")
            dismiss()
        }

        binding.tvOk.clickNoRepeat {
            confirm?.invoke(true, "")
            dismiss()
        }

        if (relativesBean != null){
            // Glide loads the avatar into the view under mContext's lifecycle.
            Glide.with(mContext).load(relativesBean!!.avatar).into(binding.ivUser)
            binding.hbUserName.text = relativesBean!!.nickname.toString()
            binding.tvUserId.text = "ID:"+relativesBean.uniqueCode
            var phone =relativesBean.phone
            // The label is Chinese for mobile number and is followed by the masked digits.
            binding.tvUserPhone.text = "手机号:"+getNumber(phone)
        }


    }

    override fun onDismiss() {
        super.onDismiss()

    }

    /** Masks a phone number, keeping the first 3 and last 4 digits. */
    fun getNumber(snum: String): String {
        if ("" == snum) {
            return ""
        }
        // For example, "13812345678" (11 characters) gives "138****5678". Whatever lies between
        // the first three and the last four characters becomes exactly four asterisks.
        if (snum.length >= 8){
            return snum.subSequence(0, 3).toString() + "****" + snum.subSequence(snum.length-4, snum.length).toString()
        }

        // An input of 1 to 7 characters also returns an empty string, so only the label is shown.
        return ""

    }
    companion object {

        private var mText = ""

        @JvmStatic
        fun show(
            context: Context, text: String,bi:InvitationBean.Item,
            confirm: ((ok: Boolean, text: String) -> Unit)? = null,
        ): ApplyUserPopup {
            mText = text
            // The cast is needed because XPopup's show returns the base popup type, not this
            // class.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(ApplyUserPopup(context,bi,confirm)).show() as ApplyUserPopup
        }
    }
}
