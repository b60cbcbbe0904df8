/*
 * Shows a popup attached to an anchor view, where the only wired control, vClose, closes it.
 * Callers chain setAddDevice and setSelcetDevice to store listeners before showing. The optional
 * dismiss lambda from the constructor runs from onDismiss however the popup closes.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.util.Log
import android.view.View

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AddDevicePopupBinding

class AddDevicePopup(
    val mcontext: Context,
    val view: View,
    private val dismiss: (() -> Unit)? = null,
) : AttachPopupView(mcontext) {
    /**
     * Bound lazily because popupImplView exists only after the library inflates getImplLayoutId,
     * so the first access must be in onCreate or later.
     */
    private val binding by lazy { AddDevicePopupBinding.bind(popupImplView) }
    var addDevice: AddDevice? = null


    override fun getImplLayoutId() = R.layout.add_device_popup

    override fun onCreate() {
        super.onCreate()
        // Reads popupInfo.atView, so the popup must be built with an anchor view.
        Log.e("onCreate", "onCreate " + popupInfo.atView.id);
        Log.e("onCreate", "onCreate2" )

        binding.vClose.clickNoRepeat {
            // This calls the popup's own dismiss method; the nullable lambda cannot be called this
            // way and runs later from onDismiss.
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug", "onDismiss")
    }



    interface AddDevice {
        fun AddDevice();
    }
    interface SelcetDevice {
        fun SelcetDevice(id: Int);
    }

    interface UseAudiometry {
        fun useAudiometry(id: Int);
    }

    var selcetDevice: SelcetDevice? = null

    fun setSelcetDevice(selcetDevice: SelcetDevice): AddDevicePopup {
        this.selcetDevice = selcetDevice;
        return this;
    }


    fun setAddDevice(add: AddDevice): AddDevicePopup {
        this.addDevice = add;
        return this;
    }

}
