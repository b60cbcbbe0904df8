/*
 * Shows a bottom sheet with a title, a message and a single confirm button, built through XPopup's
 * builder in show(). The constructor arguments are copied into top and mdescribe, and onCreate
 * writes them into the views. Tapping confirm calls the optional callback with true and then
 * dismisses.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DescribePopupBinding
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView

class DescribePopup(
    context: Context,
    title :String,
    describe :String,
    private val confirm: ((Boolean) -> Unit)? = null
) : MyBottomPopupView(context) {

    private val binding: DescribePopupBinding by lazy {
        DescribePopupBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int = R.layout.describe_popup

    override fun onCreate() {
        super.onCreate()
        // top and mdescribe are set during construction, before XPopup calls onCreate, so they
        // already hold the caller's strings here.
        this.binding.tvTop.setText(top)
        this.binding.tvMsg.setText(mdescribe)

        this.binding.tvConfirm.clickNoRepeat {
            this.confirm?.invoke(true)
            this.dismiss()
        }

    }

    /**
     * These are mutable, but they are only read in onCreate, so changes made after that never
     * reach the views.
     */
    var  top :String = title
    var  mdescribe :String = describe

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            title:String,
            describe: String,
            confirm: ((Boolean) -> Unit)? = null
        ): DescribePopup {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true) //自定义Popup避免使用Window机制,优化了加载体验并提供了自定义PopupInfo机制
                .asCustom(DescribePopup(context,title,describe, confirm))
                .show() as DescribePopup
        }
    }
}
