/*
 * Binds audiologist cards with an avatar, a "name(title)" line and a short intro. Card width
 * depends on how many items the adapter holds. One card spans the full width, while several get a
 * fixed width narrower than the screen, with a right gap.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.zennelia.base.widget.ProgressRoundedImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.StoreBean

/**
 *  @Description: 详情验配技师相关数据
 */
class StoreAudiologistAdapter :
    BaseQuickAdapter<StoreBean.Audiologist?, BaseViewHolder>(R.layout.adapter_fitting_technician_item) {

    override fun convert(holder: BaseViewHolder, item: StoreBean.Audiologist?) {
        // data.size is read when each row binds, so rows bound before the list changed size keep
        // their earlier width until they are bound again.
        if (data.size == 1) {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A single card fills the parent width and sizes its height to its content.
            holder.getView<RelativeLayout>(R.id.rl_parentLayout).layoutParams = layoutParams
        } else {
            // For example, on a 1080 px wide screen at density 3, 125 dp is 375 px, so each card
            // is 705 px wide with a 36 px right margin.
            val marginSixteenDp = ProgressRoundedImageView.dp2px( 125F)
            //宽度为屏幕宽度减125dp，右边距12dp，高度自适应
            val layoutParams =
                RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() - marginSixteenDp, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, ProgressRoundedImageView.dp2px( 12F), 0)
            holder.getView<RelativeLayout>(R.id.rl_parentLayout).layoutParams = layoutParams
        }
        // For a null item or field, toString yields "null", which Glide is given as the URL; the
        // name line then reads "null(null)".
        Glide.with(context).load(item?.img.toString())
            .into(holder.getView(R.id.riv_avatar))
        holder.setText(R.id.tv_name, "${item?.name}(${item?.title})")
        holder.setText(R.id.tv_introduction, item?.brief.toString())
    }
}
