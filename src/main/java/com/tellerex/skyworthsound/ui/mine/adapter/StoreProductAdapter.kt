/*
 * Binds store product entries to rows of adapter_product_item, loading the image with Glide and
 * filling the brand, model and brief text views.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.StoreBean

class StoreProductAdapter :
    BaseQuickAdapter<StoreBean.Product?, BaseViewHolder>(R.layout.adapter_product_item) {

    override fun convert(holder: BaseViewHolder, item: StoreBean.Product?) {
        Glide.with(context).load(item?.img.toString())
            .into(holder.getView<ImageView>(R.id.iv_image))
        // Kotlin's toString on a null receiver returns the text "null", so a missing item or field
        // shows that word instead of a blank.
        holder.setText(R.id.tv_brand, item?.brand.toString())
        holder.setText(R.id.tv_deviceType, item?.model.toString())
        holder.setText(R.id.tv_content, item?.brief.toString())

    }
}
