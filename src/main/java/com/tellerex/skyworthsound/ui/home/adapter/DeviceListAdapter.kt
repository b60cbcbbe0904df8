/*
 * Shows each DeviceListBean as a row in a list that supports load-more paging. Glide loads the
 * cover image into the row's image view, and the title joins the brand name and the alias name.
 */
package com.tellerex.skyworthsound.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.DeviceListBean

class DeviceListAdapter : BaseQuickAdapter<DeviceListBean, BaseViewHolder>(R.layout.adapter_device_list_item, null),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DeviceListBean) {
        Glide.with(context).load(item.coverImg.toString())
            .into(holder.getView<ImageView>(R.id.iv_deviceImage))
        // Brand and alias are joined by a single space, so brand "A" with alias "B" shows as "A
        // B".
        holder.setText(R.id.tv_deviceName,item.brandName.plus(" ").plus(item.aliasName))
    }
}
