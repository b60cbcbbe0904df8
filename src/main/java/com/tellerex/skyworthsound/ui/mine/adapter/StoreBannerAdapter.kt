/*
 * Feeds image URLs to a banner. Each page is a full-size, center-cropped ImageView made in
 * onCreateHolder. onBindView loads the page's URL into it with Glide, using the context passed to
 * the constructor.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/**
 *  @Description: 门店
 */
class StoreBannerAdapter(mData: List<String>, context: Context) :
    BannerAdapter<String,  StoreBannerAdapter.BannerViewHolder>(mData) {
   /**
    * Kept from the constructor for Glide; if it is later set to null, pages stop loading images.
    */
   var mContext:Context? = context
    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView? = view
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int):  BannerViewHolder {
           var imageView = ImageView(parent?.context)
            imageView.layoutParams =
               ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
               )
            // Center crop fills the page, cutting the image edges that don't fit its aspect ratio.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: String?, position: Int, size: Int) {
        // Nothing loads when either the context or the holder's image view is null.
        mContext?.let {
            holder?.imageView?.let { it1 ->
                Glide.with(it).load(data)
                    .into(it1)
            }
        }
    }
}
