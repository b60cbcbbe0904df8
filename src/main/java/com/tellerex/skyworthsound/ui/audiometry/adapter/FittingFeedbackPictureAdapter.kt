/*
 * Shows feedback picture slots that each hold either an uploaded image with a close button or an
 * add button. The slots are sized like the feedback choice tiles: four per screen width, with a
 * 9dp gap after each of the first three positions. Only the bean's isAdd flag decides which of the
 * two faces a slot shows.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.mine.bean.ImageSelectedBean

class FittingFeedbackPictureAdapter : BaseQuickAdapter<ImageSelectedBean, BaseViewHolder>(R.layout.adapter_feedback_image_item) {

    override fun convert(holder: BaseViewHolder, item: ImageSelectedBean) {

        initLayoutParams(holder)
        // When isAdd is true, the slot holds the picture from imageUrl, so the add icon is hidden
        // and the close button is shown; otherwise the add icon is shown and the close button is
        // hidden.
        if (item.isAdd) {
            holder.getView<ImageView>(R.id.iv_add).visibility = View.GONE
            Glide.with(context).load(item.imageUrl).into(holder.getView<ImageView>(R.id.riv_uploadImage))
            holder.getView<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            Glide.with(context).load("").into(holder.getView<ImageView>(R.id.riv_uploadImage))
            holder.getView<ImageView>(R.id.iv_close).visibility = View.GONE
        }
    }

    private fun initLayoutParams(holder: BaseViewHolder) {
        val width = (ScreenUtils.getScreenWidth() - dp2px(59F)) / 4
        val layoutParams = RelativeLayout.LayoutParams(width, width)

        // Positions 3 and up match no branch and keep zero margins, so the fourth slot sits flush
        // at the end.
        when (holder.layoutPosition) {
            0 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
            }

            1 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
            }

            2 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
            }
        }
        holder.getView<RelativeLayout>(R.id.rl_addPicture).layoutParams = layoutParams
    }

    private fun dp2px(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
