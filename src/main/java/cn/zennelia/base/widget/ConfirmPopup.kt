/*
 * Shows a centered confirm dialog built on XPopup: callers fill an Options object, chaining its
 * setters, and pass it to show, which applies the dismiss settings to the popup builder and
 * displays a new ConfirmPopup. When the popup is created, onCreate copies the texts and button
 * color into the bound layout and wires the buttons. Each button dismisses the popup before
 * reporting to the optional callback, with true for confirm and false for cancel.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import cn.zennelia.base.BaseApplication
import cn.zennelia.base.R
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.databinding.ConfirmPopupBinding

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ConfirmPopup(
    context: Context,
    private val options: Options,
    private val allowCallback: ((Boolean) -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * Defaults are read from string resources through BaseApplication.context when an Options is
     * constructed, so that context must be set by then; each setter returns the same object for
     * chaining.
     */
    class Options(
        var title: String? = BaseApplication.context.getString(R.string.warm_reminder),
        var content: String? = BaseApplication.context.getString(R.string.warm_reminder_default_content),
        var cancelText: String? = BaseApplication.context.getString(R.string.cancel),
        var confirmText: String? = BaseApplication.context.getString(R.string.ok)
    ) {
        var dismissOnTouchOutside: Boolean? = true
        var dismissOnBackPressed: Boolean? = true
        /**
         * A null value here is treated as true by show.
         */
        var isDestroyOnDismiss: Boolean? = true
        var showCancel = true
        var buttonColor = Color.parseColor("#47B5FD")

        fun setButtonColor(buttonColor: Int): Options {
            this.buttonColor = buttonColor
            return this
        }

        fun setTitle(title: String?): Options {
            this.title = title
            return this
        }

        fun setContent(title: String?): Options {
            this.content = title
            return this
        }

        fun setConfirmText(confirmText: String?): Options {
            this.confirmText = confirmText
            return this
        }

        fun setCancelText(cancelText: String?): Options {
            this.cancelText = cancelText
            return this
        }

        fun showCancelButton(showCancel: Boolean): Options {
            this.showCancel = showCancel
            return this
        }

        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean): Options {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun dismissOnBackPressed(dismissOnBackPressed: Boolean): Options {
            this.dismissOnBackPressed = dismissOnBackPressed
            return this
        }

        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean): Options {
            this.isDestroyOnDismiss = isDestroyOnDismiss
            return this
        }

    }

    /**
     * Created on first access, which is in onCreate, binding the view inflated from
     * getImplLayoutId.
     */
    private val binding by lazy { ConfirmPopupBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.confirm_popup
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvTitle.text = options.title
        binding.tvContent.text = options.content
        binding.tvCancel.text = options.cancelText
        binding.tvConfirm.text = options.confirmText

        // With cancel hidden, the callback can only receive true. If the popup is dismissed
        // another way, such as by back press or an outside touch, the callback is not called at
        // all.
        if (options.showCancel) {
            binding.tvCancel.visibility = VISIBLE
            binding.tvCancel.clickNoRepeat {
                dismiss()
                allowCallback?.invoke(false)
            }
        } else {
            binding.tvCancel.visibility = GONE
        }

        binding.tvConfirm.clickNoRepeat {
            dismiss()
            allowCallback?.invoke(true)
        }

        // One color drives the confirm background and the cancel text and outline, so a single
        // setButtonColor call restyles both buttons.
        binding.tvConfirm.setBackgroundColor(options.buttonColor)

        binding.tvCancel.setTextColor(options.buttonColor)
        binding.tvCancel.strokeColor = ColorStateList.valueOf(options.buttonColor)
    }

    /**
     * These overrides only delegate to the base class.
     */
    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun destroy() {
        super.destroy()
    }

    companion object {

        @JvmStatic
        fun show(
            context: Context,
            options: Options,
            allowCallback: ((Boolean) -> Unit)? = null
        ): ConfirmPopup {
            // show() returns the base popup type, so it is cast back; the cast holds because
            // asCustom receives a ConfirmPopup.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(options.isDestroyOnDismiss ?: true)
                .dismissOnBackPressed(options.dismissOnBackPressed)
                .dismissOnTouchOutside(options.dismissOnTouchOutside)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(ConfirmPopup(context, options, allowCallback))

                .show() as ConfirmPopup
        }
    }

}
