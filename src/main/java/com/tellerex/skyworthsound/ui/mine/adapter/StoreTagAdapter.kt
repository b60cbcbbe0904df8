/*
 * Shows each tag string in tv_tag of adapter_tag_item; a null entry is displayed as the text
 * "null" through toString.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R

class StoreTagAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.adapter_tag_item) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_tag, item.toString())
    }
}
