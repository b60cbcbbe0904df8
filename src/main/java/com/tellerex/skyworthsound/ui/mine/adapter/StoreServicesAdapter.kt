/*
 * Binds store service entries to rows of adapter_store_service_item, loading each image with Glide
 * and setting the headline as the row title.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.StoreBean

class StoreServicesAdapter :
    BaseQuickAdapter<StoreBean.Service?, BaseViewHolder>(R.layout.adapter_store_service_item) {

    override fun convert(holder: BaseViewHolder, item: StoreBean.Service?) {
        // A null item or img hands Glide the string "null", since toString on null yields that
        // text.
        Glide.with(context).load(item?.img.toString()).into(holder.getView<ImageView>(R.id.iv_image))
        holder.setText(R.id.tv_title, item?.headline.toString())
    }
}
