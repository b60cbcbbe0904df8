/*
 * Shows an attached popup offering two fitting models from the list and reports the tapped one to
 * the SelectModeType listener, then closes itself after a short delay. The listener must be set
 * through setSelectModeType before a tap for the choice to be delivered. The red-point badge
 * follows showRedPoint, and the optional callback runs whenever the popup is dismissed.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.common.clickNoRepeat
import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.SelectTypePopupBinding
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectTypePopup(
    val mcontext: Context,
    val list: List<FittingModelsBean>,
    val select: FittingModelsBean?,
    val view: View,
    var showRedPoint: Boolean,
    private val dismiss: (() -> Unit)? = null
) : AttachPopupView(mcontext) {
    var selectModeType: SelectModeType? = null

    private val binding by lazy {
        SelectTypePopupBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.select_type_popup
    }

    override fun onCreate() {
        super.onCreate()
        // With fewer than two models, neither row gets text or a click handler, and models after
        // the second are never shown.
        if (list.size >= 2) {
            binding.tvType1.text = list[0].modelName.toString()
            binding.tvType2.text = list[1].modelName.toString()
            binding.tvType1.clickNoRepeat {
                // If no listener is set, the tap only closes the popup.
                selectModeType?.select(list[0])
                // Close shortly after the choice so the selection is visible
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    dismiss()
                }
            }
            binding.tvType2.clickNoRepeat {
                selectModeType?.select(list[1])
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    dismiss()
                }
            }
        }
        // This flag is read only in onCreate, so changing showRedPoint later does not update the
        // badge.
        if (showRedPoint) {
            binding.tvRedPoint.visibility = View.VISIBLE
        } else {
            binding.tvRedPoint.visibility = View.GONE
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
        Log.e("debug","onDismiss")
    }

    fun setSelectModeType(delectAudiometry: SelectModeType): SelectTypePopup {
        this.selectModeType = delectAudiometry
        return this
    }


    interface SelectModeType {
        fun select(s: FittingModelsBean)
    }
}
