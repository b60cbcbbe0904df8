/*
 * Feeds a banner with recommended devices, one page per item: onCreateHolder builds a bare
 * ImageView filling the page, and onBindView loads the item's coverImg into it with Glide, using
 * the context kept at construction.
 */
package com.tellerex.skyworthsound.ui.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.youth.banner.adapter.BannerAdapter

/**
 *  @Description: 首页推荐设备
 */
class DeviceBannerAdapter(mData: MutableList<DeviceListBean>?, context: Context) :
    BannerAdapter<DeviceListBean, DeviceBannerAdapter.BannerViewHolder>(mData) {
    /**
     * If this is set to null, onBindView loads nothing.
     */
    var mContext: Context? = context

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView? = view
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent?.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // CENTER_CROP fills the whole page and cuts off any overflow instead of leaving empty
        // bands.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: DeviceListBean?, position: Int, size: Int) {
        // A null holder or a null image view skips the load entirely.
        mContext?.let {
            holder?.imageView?.let { it1 ->
                Glide.with(it).load(data?.coverImg)
                    .into(it1)
            }
        }
    }
}
