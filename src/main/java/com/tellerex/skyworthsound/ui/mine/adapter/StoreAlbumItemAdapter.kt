/*
 * Binds one gallery section's image URLs into a grid, loading each with Glide. A tap on a picture
 * copies the adapter's current list. It then hands that list to mOnGridItemClickListener, together
 * with the tapped view, its position and the host RecyclerView; with no listener set, taps do
 * nothing.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.common.clickNoRepeat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R

/**
 *  @Description: 详情介绍页相册列表
 */
class StoreAlbumItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.adapter_store_album_second_item
) {
    var mOnGridItemClickListener: OnGridItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        //圆角图片
        Glide.with(context).load(item).into(
            holder
                .getView(R.id.riv_album)
        )
        holder.getView<View>(R.id.riv_album)
            .clickNoRepeat {
                // Copied into a new list so the receiver gets the items as they are at tap time,
                // not the adapter's live list.
                var list = mutableListOf<String>()
                for (i in 0 until data.size) {
                    list.add(data[i])
                }
                // layoutPosition is read at tap time, so it matches the row's current place in the
                // grid; recyclerView is the one this adapter is attached to.
                mOnGridItemClickListener?.onShowImage(
                    recyclerView,
                    holder.getView(R.id.riv_album),
                    holder.layoutPosition,
                    list
                )
            }
    }

    /**
     * Implemented by StoreAlbumAdapter to open the image viewer.
     */
    interface OnGridItemClickListener {
        /**
         * 查看图片
         * @param recyclerView 父布局
         * @param imageView 图片
         * @param currentPosition 当前position
         * @param imageList 图片列表
         */
        fun onShowImage(
            recyclerView: RecyclerView,
            imageView: ImageView,
            currentPosition: Int,
            imageList: List<String>
        )
    }
}
