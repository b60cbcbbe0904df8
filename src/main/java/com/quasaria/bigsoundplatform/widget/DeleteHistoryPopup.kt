/*
 * Acts on one HistoryBean record from a popup attached to an anchor view and opened above it. The
 * delete row hands the bean to the DelectAudiometry listener, and the fitting row hands it to
 * UseAudiometry. Both rows then close the popup, and onDismiss runs the optional dismiss lambda.
 * Listeners are stored through the chained setters before showing.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.DelectHistoryPopupBinding
import com.tellerex.skyworthsound.http.bean.HistoryBean

class DeleteHistoryPopup(
    val mcontext: Context,
    val view: View,
    val isup: Boolean,
    val bean: HistoryBean,
    private val dismiss: (() -> Unit)? = null,
) : AttachPopupView(mcontext) {
    /**
     * Bound lazily because popupImplView exists only after inflation, so the first access is in
     * onCreate.
     */
    private val binding by lazy { DelectHistoryPopupBinding.bind(popupImplView) }
    var delectAudiometry: DelectAudiometry? = null
    var useAudiometry: UseAudiometry? = null
    var cancelAudiometry: CancelAudiometry? = null

    override fun getImplLayoutId() = R.layout.delect_history_popup

    override fun onCreate() {
        super.onCreate()
        Log.e("onCreate", "onCreate " + popupInfo.atView.id);
        Log.e("onCreate", "onCreate2" )

        // Tints both delete icons white; SRC_ATOP keeps each icon's shape and replaces only its
        // colour.
        binding.imgDel.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.imgDel2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Together with isShowUpToTarget returning true, this places the popup above the anchor
        // view.
        isShowUp = true;
        binding.rlDel.clickNoRepeat {
            if (delectAudiometry != null && bean != null)
                // The bean passed to the constructor goes back to the listener, so the caller
                // knows which record to delete.
                delectAudiometry?.delectAudiometry(bean)

            dismiss()
        }
        binding.rlFitting.clickNoRepeat {
            if (bean != null)
                // With no UseAudiometry set, a tap only closes the popup.
                useAudiometry?.useAudiometry(bean)

            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }


    interface UseAudiometry {
        fun useAudiometry(bean: HistoryBean);
    }
    interface CancelAudiometry {
        fun cancelAudiometry(id: Int);
    }

    interface DelectAudiometry {
        fun delectAudiometry(bean: HistoryBean);
    }

    fun setUseAudiometry(useAudiometry: UseAudiometry): DeleteHistoryPopup {
        this.useAudiometry = useAudiometry;
        return this;
    }


    fun setCancelAudiometry(cancelAudiometry: CancelAudiometry): DeleteHistoryPopup {
        this.cancelAudiometry = cancelAudiometry;
        return this;
    }

    fun setDelectAudiometry(delectAudiometry: DelectAudiometry): DeleteHistoryPopup {
        this.delectAudiometry = delectAudiometry;
        return this;
    }


    /**
     * Returning true always opens the popup above its anchor, whatever space is below it.
     */
    override fun isShowUpToTarget(): Boolean {
        return true
    }

}
