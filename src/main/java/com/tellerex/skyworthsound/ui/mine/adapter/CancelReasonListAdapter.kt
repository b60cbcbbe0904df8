/*
 * Binds each ReasonListBean row: the item's selected flag drives the icon's selected state, which
 * picks its drawable state, and reasonContent fills the text label.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.ReasonListBean

class CancelReasonListAdapter :
    BaseQuickAdapter<ReasonListBean, BaseViewHolder>(R.layout.adapter_reason_list_item) {

    override fun convert(holder: BaseViewHolder, item: ReasonListBean) {
        holder.getView<ImageView>(R.id.iv_selected).isSelected = item.selected
        holder.setText(R.id.tv_content, item.reasonContent)
    }
}
