/*
 * Binds MessageSystemBean items to the adapter_messagesystem row layout. Tapping a row's rl_go
 * view goes through clickNoRepeat and passes that row's bean to whatever Click the owning screen
 * set.
 */
package com.tellerex.skyworthsound.ui2.Message

import android.widget.RelativeLayout

import cn.zennelia.base.common.clickNoRepeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R

/**
 *  Description:   系统消息adapter
 */
class MessageSystemAdapter : BaseQuickAdapter<MessageSystemBean, BaseViewHolder>(R.layout.adapter_messagesystem) {
    var time1: Long = -1
    var click: Click? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: MessageSystemBean) {
        // The listener is set again on every bind and captures the current item; if click is null,
        // the tap is ignored.
        holder.getView<RelativeLayout>(R.id.rl_go).clickNoRepeat {
            click?.go(item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never reused for a
     * row at a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface Click {
        fun go(item: MessageSystemBean)
    }
}
