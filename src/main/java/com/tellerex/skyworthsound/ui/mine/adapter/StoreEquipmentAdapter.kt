/*
 * Binds equipment entries into rows of image, headline and brief text, loading the image URL with
 * Glide.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.StoreBean

/**
 *  @Description: 详情设备介绍相关数据
 */
class StoreEquipmentAdapter :
    BaseQuickAdapter<StoreBean.Equipment?, BaseViewHolder>(R.layout.adapter_equipment_item) {


    override fun convert(holder: BaseViewHolder, item: StoreBean.Equipment?) {
        // For a null item or field, toString yields "null", so Glide gets that as the URL and the
        // texts read "null".
        Glide.with(context).load(item?.img.toString())
            .into(holder.getView(R.id.iv_image))
        holder.setText(R.id.tv_title, item?.headline.toString())
        holder.setText(R.id.tv_content, item?.brief.toString())
    }
}
