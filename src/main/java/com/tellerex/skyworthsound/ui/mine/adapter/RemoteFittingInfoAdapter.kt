/*
 * Binds rows of remote fitting info: each Data item fills a device name, a time, a colored status
 * label chosen from its state code, and a horizontal nested list of text tags. convert runs for
 * every row on recycled views, so each branch sets visibility explicitly. setApplyStatus styles
 * the label, and initRecyclerView builds a fresh TextAdapter for the row's strings.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R

/**
 *  @Description: 远程验配信息列表
 */
class RemoteFittingInfoAdapter : BaseQuickAdapter<RemoteFittingInfoAdapter.Data, BaseViewHolder>(R.layout.adapter_remote_info) {


    /**
     * state picks the label in convert: 0, 1 and 2 show a styled label and -1 hides it; a null or
     * empty array hides the tag list.
     */
    class Data(val name: String, val time: String, val state: Int, val array: ArrayList<String>?, val id: Long)

    override fun convert(holder: BaseViewHolder, item: Data) {
        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tv_time, item.time)

        // 设置状态
        when (item.state) {
            // Only 0, 1, 2 and -1 are handled; any other state leaves the label with the text,
            // color and visibility the recycled view already had.
            0 -> setApplyStatus(holder.getView(R.id.tv_state), "使用中", Color.parseColor("#007AFF"), R.drawable.bg_fillet_5_blue)
            1 -> setApplyStatus(holder.getView(R.id.tv_state), "申请中", Color.parseColor("#FF5D34"), R.drawable.bg_fillet_4_orange)
            2 -> setApplyStatus(holder.getView(R.id.tv_state), "已处理", Color.parseColor("#30C030"), R.drawable.bg_fillet_4_light_green)
            -1 -> {
                holder.getView<View>(R.id.tv_state).visibility = View.GONE
            }
        }

        // 设置ListData
        if(item.array.isNullOrEmpty()){
            // Null and empty arrays both land here, so the row shows no tag list; the else branch
            // makes the list visible again for recycled rows.
            holder.setVisible(R.id.rv_feedback, false)
        }else initRecyclerView(holder.getView(R.id.rv_feedback), item.array)
    }

    private fun setApplyStatus(tv: TextView, status: String, color: Int, drawableId: Int) {
        // Forced visible because a recycled row may have been hidden by the -1 branch.
        tv.visibility = View.VISIBLE
        tv.text = status
        tv.setTextColor(color)
        tv.background = ContextCompat.getDrawable(this.context, drawableId)
    }

    /**
     *  设置反馈 RecyclerView
     */
    private fun initRecyclerView(recycler: RecyclerView, list: ArrayList<String>) {
        recycler.visibility = View.VISIBLE
        // A new horizontal layout manager and adapter are made on every bind, replacing whatever
        // the recycled view held.
        recycler.layoutManager = LinearLayoutManager(this@RemoteFittingInfoAdapter.context, RecyclerView.HORIZONTAL, false)
        val textAdapter = TextAdapter()
        textAdapter.addData(list)
        recycler.adapter = textAdapter
    }

    /**
     * Each string is set as the text of the root view of adapter_text.
     */
    class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_text) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.root, item)
        }

    }
}
