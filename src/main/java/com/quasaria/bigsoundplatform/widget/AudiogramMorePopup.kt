/*
 * Offers delete and export actions in a popup attached to an anchor view. Each tap vibrates,
 * notifies the matching listener, then closes the popup. The listeners are stored through the
 * chained setters before showing. Closing by any route runs the optional dismiss lambda from
 * onDismiss. If a listener is left unset, its row only vibrates and closes.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.util.Log
import android.view.View

import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AudiogramMorePopupBinding

class AudiogramMorePopup(
    val mcontext: Context,
    val view: View,
    private val dismiss: (() -> Unit)? = null,
) : AttachPopupView(mcontext) {
    /**
     * Bound lazily because popupImplView exists only once the layout is inflated, so it is first
     * touched in onCreate.
     */
    private val binding by lazy { AudiogramMorePopupBinding.bind(popupImplView) }
    var delectAudiometry: DelectAudiometry? = null
    var exportAudiometry: ExportAudiometry? = null


    override fun getImplLayoutId() = R.layout.audiogram_more_popup

    override fun onCreate() {
        super.onCreate()
        // Reads popupInfo.atView, so the popup must be built with an anchor view.
        Log.e("onCreate", "onCreate " + popupInfo.atView.id);
        Log.e("onCreate", "onCreate2" )

        // The listener runs before dismiss, so it is called while the popup is still showing.
        binding.rlDel.clickNoRepeat {
            MyVibrator.vibrate()
            delectAudiometry?.delectAudiometry()
            dismiss()
        }

        binding.rlExport.clickNoRepeat {
            MyVibrator.vibrate()
            exportAudiometry?.export()
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }



    fun setDelectAudiometry(delectAudiometry: DelectAudiometry): AudiogramMorePopup {
        this.delectAudiometry = delectAudiometry;
        return this;
    }



    fun setExportAudiometry(exportAudiometry: ExportAudiometry): AudiogramMorePopup {
        this.exportAudiometry = exportAudiometry;
        return this;
    }

    /**
     * Returning false keeps the popup from being forced above its anchor.
     */
    override fun isShowUpToTarget(): Boolean {
        return false
    }

    interface DelectAudiometry {
        fun delectAudiometry();
    }

    interface ExportAudiometry {
        fun export();
    }
}
