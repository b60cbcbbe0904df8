/*
 * Binds help-device rows in a load-more-capable list. Each row loads item.img with Glide and shows
 * brand and name together. A bound marker is shown only when YxDeviceCache reports a bound device
 * whose deviceType equals the row's modelName.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

class HelpDeviceListAdapter :
    BaseQuickAdapter<HelpDeviceListBean.Item?, BaseViewHolder>(R.layout.adapter_help_device_list_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HelpDeviceListBean.Item?) {
        Glide.with(context)
            .load("${item?.img}")
            .into(holder.getView<ImageView>(R.id.iv_deviceImage))
        holder.setText(R.id.tv_deviceName, "${item?.brand} ${item?.name}")

        // Both mismatch paths use INVISIBLE rather than GONE, so the marker's space is kept and
        // rows stay aligned.
        if (YxDeviceCache.getBindStatus()) {
            if (YxDeviceCache.deviceType == "${item?.modelName}") {
                holder.getView<TextView>(R.id.tv_bindStatus).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.tv_bindStatus).visibility = View.INVISIBLE
            }
        } else {
            holder.getView<TextView>(R.id.tv_bindStatus).visibility = View.INVISIBLE
        }


    }
}
