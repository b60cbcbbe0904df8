/*
 * Shows one row per frequency with the Hz label and, for air and bone conduction on each ear, a
 * marker icon and a dB value. getTypeImage maps each type code to its icon. The bone section and
 * its divider are hidden when boneOpen is false. Tapping the row background sends the item to
 * mEditData, which is set directly or through setEditDataInterface, and then vibrates. Because
 * every position is its own view type, a row's holder is never reused for a different frequency.
 */
package com.tellerex.skyworthsound.ui2.audiogram.adapter

import android.view.View
import android.widget.RelativeLayout
import cn.zennelia.base.common.MyVibrator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import java.util.HashMap

class AudiogramResultAdapter :
    BaseQuickAdapter<AudiogramEnterBean, BaseViewHolder>(R.layout.adapter_audiogram_result_item) {

    interface EditData {
        fun edit(ab: AudiogramEnterBean)
    }

    var mEditData: EditData? = null

    var coordinates: HashMap<Int, View> = hashMapOf()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }


    override fun convert(holder: BaseViewHolder, item: AudiogramEnterBean) {
        holder.setText(R.id.tv_hz, "${item.HZ}Hz")
        holder.setImageResource(R.id.iv_air_left, getTypeImage(true, true, item.airLeftType))
        holder.setImageResource(R.id.iv_air_right, getTypeImage(false, true, item.airRightType))
        holder.setImageResource(R.id.iv_bone_left, getTypeImage(true, false, item.boneLeftType))
        holder.setImageResource(R.id.iv_bone_right, getTypeImage(false, false, item.boneRightType))
        holder.setText(R.id.tv_air_left, "${item.airLeftValue}dB")
        holder.setText(R.id.tv_air_right, "${item.airRightValue}dB")
        holder.setText(R.id.tv_bone_left, "${item.boneLeftValue}dB")
        holder.setText(R.id.tv_bone_right, "${item.boneRightValue}dB")
        // The bone block ll_3 and the divider v_line2 are shown or hidden together, following
        // boneOpen on every bind.
        if (!item.boneOpen) {
            holder.setGone(R.id.ll_3, true)
            holder.setGone(R.id.v_line2, true)
        } else {
            holder.setGone(R.id.ll_3, false)
            holder.setGone(R.id.v_line2, false)
        }
        holder.getView<RelativeLayout>(R.id.rl_bg).setOnClickListener {
            // The vibration happens only when a listener is attached, and only after edit returns.
            mEditData?.let {
                it.edit(item)
                MyVibrator.vibrate()
            }

        }
    }

    /**
     * 获取图片
     *
     * @param isLeft 是左耳 还是右耳
     * @param isAir  是气导 还是骨导
     * @param tpye   类型值 0~3
     */
    fun getTypeImage(isLeft: Boolean, isAir: Boolean, tpye: Int): Int {
        // Picks one of four drawables for each ear and conduction pair. The mapping is the same in
        // every branch: type 0 gives the …3 icon, 1 gives …1, 2 gives …4 and 3 gives …2. For
        // example, right ear, bone, type 2 returns icon_bone_r4. When both flags are false the
        // final else branch handles the right-ear bone case.
        if (isLeft && isAir) {
            if (tpye == 0) {
                return R.drawable.icon_air_l3
            } else if (tpye == 1) {
                return R.drawable.icon_air_l1
            } else if (tpye == 2) {
                return R.drawable.icon_air_l4
            } else if (tpye == 3) {
                return R.drawable.icon_air_l2
            }
        } else if (!isLeft && isAir) {
            if (tpye == 0) {
                return R.drawable.icon_air_r3
            } else if (tpye == 1) {
                return R.drawable.icon_air_r1
            } else if (tpye == 2) {
                return R.drawable.icon_air_r4
            } else if (tpye == 3) {
                return R.drawable.icon_air_r2
            }
        } else if (isLeft && !isAir) {
            if (tpye == 0) {
                return R.drawable.icon_bone_l3
            } else if (tpye == 1) {
                return R.drawable.icon_bone_l1
            } else if (tpye == 2) {
                return R.drawable.icon_bone_l4
            } else if (tpye == 3) {
                return R.drawable.icon_bone_l2
            }
        } else {
            if (tpye == 0) {
                return R.drawable.icon_bone_r3
            } else if (tpye == 1) {
                return R.drawable.icon_bone_r1
            } else if (tpye == 2) {
                return R.drawable.icon_bone_r4
            } else if (tpye == 3) {
                return R.drawable.icon_bone_r2
            }
        }

        // Any type outside 0–3 lands here, whatever the ear or conduction, and gets the left-ear
        // air icon for type 1.
        return R.drawable.icon_air_l1
    }

    /**
     * Does the same as assigning mEditData directly, and passing null detaches the listener.
     */
    fun setEditDataInterface(mEditData: EditData?) {
        this.mEditData = mEditData
    }

    // 每个位置单独作为一种视图类型
    override fun getDefItemViewType(position: Int): Int {
        // Returning the position makes every row a distinct view type.
        return position
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
