/*
 * Loads each string item into the riv_image view of the picture row layout, passing the string to
 * Glide as the image source and scoping the request to the adapter's context.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R

class ApplyDetailsPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_apply_details_picture) {

    override fun convert(holder: BaseViewHolder, item: String) {

        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.riv_image))
    }
}
