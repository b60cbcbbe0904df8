/*
 * Lists store gallery sections, each row holding a title with its image count and a nested
 * two-column grid of pictures. The outer adapter gives each row a StoreAlbumItemAdapter and
 * registers itself as that adapter's grid-click listener. A tapped picture therefore comes back
 * through onShowImage, which opens ImageViewer over that grid's full image list.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.widget.CommonItemDecoration
import cn.zennelia.base.widget.ImageViewer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.StoreBean

/**
 *  @Description: 详情介绍页相册列表
 */
class StoreAlbumAdapter : BaseQuickAdapter<StoreBean.Gallery, BaseViewHolder>(
    R.layout.adapter_store_album_item
), StoreAlbumItemAdapter.OnGridItemClickListener {


    override fun convert(holder: BaseViewHolder, item: StoreBean.Gallery) {
        // A new inner adapter is made on every bind and replaces the one a recycled row held.
        var storeAlbumItemAdapter = StoreAlbumItemAdapter()
        holder.getView<RecyclerView>(R.id.rv_albumList).apply {
            val itemSpace = this@StoreAlbumAdapter.context.resources.getDimensionPixelSize(R.dimen.dp_12)
            // Recycled rows keep their decorations, so the spacing is added only the first time;
            // without this check each rebind would stack another gap.
            if (itemDecorationCount == 0) addItemDecoration(
                CommonItemDecoration(
                    itemSpace,
                    itemSpace,
                    0, 0, 0, 0
                )
            )
            layoutManager = GridLayoutManager(
                this@StoreAlbumAdapter.context, 2
            )
            adapter = storeAlbumItemAdapter
        }


        // For example, headline "Shop" with three items shows "Shop(3)".
        holder.setText(R.id.tv_title, item.headline + "(${item.items.size})")
        storeAlbumItemAdapter.setNewInstance(item.items.toMutableList())
        // Setting the listener after the data works because the listener is read only when a
        // picture is tapped.
        storeAlbumItemAdapter.mOnGridItemClickListener = this
    }

    override fun onShowImage(
        recyclerView: RecyclerView,
        imageView: ImageView,
        currentPosition: Int,
        imageList: List<String>
    ) {
        // Passes the grid and the tapped view through so the viewer can start from that picture at
        // currentPosition.
        ImageViewer.show(context, recyclerView, imageView, currentPosition, imageList)
    }


}
