/*
 * Lets the user pick one of four audiogram types for one ear and one conduction mode. The
 * constructor flags isLeft and isAir choose which icon set fills the four rows. Every row tap
 * passes those same flags and the row's index to the SelectItem listener, then closes the popup.
 * Any close runs the optional dismiss lambda from onDismiss.
 */
package com.quasaria.bigsoundplatform.widget

import android.content.Context
import android.view.View

import cn.zennelia.base.common.clickNoRepeat

import com.lxj.xpopup.core.AttachPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AudiogramtypePopupBinding

class AudiogramTypePopup(
    val mcontext: Context,
    val view: View,
    val isAir: Boolean,
    val isLeft: Boolean,
    private val dismiss: (() -> Unit)? = null,
) : AttachPopupView(mcontext) {
    private val binding by lazy { AudiogramtypePopupBinding.bind(popupImplView) }

    /**
     * index is the zero-based row position: 0 for rlType1 through 3 for rlType4.
     */
    interface SelectItem {
        fun select(isLeft: Boolean, isAir: Boolean, index: Int);
    }

    var selectItem: SelectItem? = null
    override fun getImplLayoutId(): Int {
        return R.layout.audiogramtype_popup
    }

    override fun onCreate() {
        super.onCreate()

        // The four branches cover every isLeft/isAir pair, so the final else is the right ear with
        // bone conduction. The rows show icon variants in the order 3, 1, 4, 2, so the reported
        // index follows the row and not the icon suffix. For example, with isLeft and isAir both
        // true, tapping rlType2 shows icon_air_l1 and reports select(true, true, 1).
        if (isLeft && isAir) {
            binding.ivAir1.setImageResource(R.drawable.icon_air_l3)
            binding.ivAir2.setImageResource(R.drawable.icon_air_l1)
            binding.ivAir3.setImageResource(R.drawable.icon_air_l4)
            binding.ivAir4.setImageResource(R.drawable.icon_air_l2)
        } else if (!isLeft && isAir) {
            binding.ivAir1.setImageResource(R.drawable.icon_air_r3)
            binding.ivAir2.setImageResource(R.drawable.icon_air_r1)
            binding.ivAir3.setImageResource(R.drawable.icon_air_r4)
            binding.ivAir4.setImageResource(R.drawable.icon_air_r2)
        } else if (isLeft && !isAir) {
            binding.ivAir1.setImageResource(R.drawable.icon_bone_l3)
            binding.ivAir2.setImageResource(R.drawable.icon_bone_l1)
            binding.ivAir3.setImageResource(R.drawable.icon_bone_l4)
            binding.ivAir4.setImageResource(R.drawable.icon_bone_l2)
        } else {
            binding.ivAir1.setImageResource(R.drawable.icon_bone_r3)
            binding.ivAir2.setImageResource(R.drawable.icon_bone_r1)
            binding.ivAir3.setImageResource(R.drawable.icon_bone_r4)
            binding.ivAir4.setImageResource(R.drawable.icon_bone_r2)
        }
        // The listener is optional; with none set, a tap only closes the popup.
        binding.rlType1.clickNoRepeat {
            selectItem?.select(isLeft, isAir, 0)
            // This is the popup's own dismiss method, which leads to onDismiss and the
            // constructor's lambda.
            dismiss();
        }
        binding.rlType2.clickNoRepeat {
            selectItem?.select(isLeft, isAir, 1)
            dismiss();
        }
        binding.rlType3.clickNoRepeat {
            selectItem?.select(isLeft, isAir, 2)
            dismiss();
        }
        binding.rlType4.clickNoRepeat {
            selectItem?.select(isLeft, isAir, 3)
            dismiss();
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismiss?.invoke()
    }

    fun setSelectItem(selectItem: SelectItem): AudiogramTypePopup {
        this.selectItem = selectItem;
        return this;
    }

}
