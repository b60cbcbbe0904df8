/*
 * Shows fitting records as rows with a serial, a time, an on/off switch and a result button, and
 * reports switch flips and result taps through optional callbacks. hasUsing on each OperateBean is
 * the switch state. convert reads it, while changeCheckedByOperateSerial and removeChecked rewrite
 * it and refresh rows, so callers change the model here rather than the switch itself.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.View
import android.widget.Switch
import cn.zennelia.base.common.clickNoRepeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean

class RemoteFittingRecordAdapter :
    BaseQuickAdapter<RemoteFittingOperateListBean.OperateBean, BaseViewHolder>(R.layout.adapter_remote_fitting_record) {
    var switchCallback: ((String, RemoteFittingOperateListBean.OperateBean, Boolean) -> Unit)? = null
    var clickCallback: ((RemoteFittingOperateListBean.OperateBean) -> Unit)? = null
    // Set by RemoteRecordingFragment; this row layout has no edit view that calls it.
    var editCallback: ((RemoteFittingOperateListBean.OperateBean) -> Unit)? = null

    interface SwitchCallback {
        fun open(operateSerial: String, d: RemoteFittingOperateListBean.OperateBean, isChecked: Boolean)
    }

    /**
     * Adapts the interface to the lambda property through a method reference, replacing any lambda
     * already assigned.
     */
    fun setSwitchCallback(callback: SwitchCallback) {
        switchCallback = callback::open
    }

    override fun convert(holder: BaseViewHolder, item: RemoteFittingOperateListBean.OperateBean) {
        holder.setText(R.id.tv_id, "验配编号:" + item.operateSerial)
        holder.setText(R.id.tv_time, item.createdAt)
        // The listener is removed first so that setting isChecked from the model on a recycled
        // view does not fire the previous row's listener and report a flip the user never made.
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.s_open).isChecked = item.hasUsing == 1
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener { view, b ->
            switchCallback?.invoke(item.operateSerial, item, b)
        }
        holder.getView<View>(R.id.tv_result).clickNoRepeat {
            clickCallback?.invoke(item)
        }
    }

    /**
     *  使用一个新的code改变选项
     */
    fun changeCheckedByOperateSerial(oldCode: String, newCode: String?) {
        // 选中
        data.forEachIndexed { index, operateBean ->
            operateBean.hasUsing = 0
            // Every row is reset to 0 and only rows whose serial equals newCode get 1; e.g. rows
            // A=1, B=0 with newCode "B" end as A=0, B=1, and a null newCode leaves all of them at
            // 0.
            if (operateBean.operateSerial == newCode) {
                // 根据 OperateSerial 确定选中哪一个
                operateBean.hasUsing = 1
            }
        }
        // Full refresh, because any number of rows may have changed.
        notifyDataSetChanged()
    }

    /**
     *  根据code移除选中的选项
     */
    fun removeChecked(code: String) {
        // 根据 OperateSerial 确定是哪一个
        val index = data.indexOfFirst { it.operateSerial == code }
        // Only the first matching row is cleared; an unknown code changes nothing and triggers no
        // refresh.
        if (index == -1) return
        data[index].hasUsing=0
        // 精准刷新
        notifyItemChanged(index)
    }
}
