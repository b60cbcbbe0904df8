/*
 * Binds the image slots of a feedback form. Each slot is a square sized from the screen width, and
 * the middle column gets side margins. The item's isAdd flag decides whether the slot shows
 * imageUrl with a close icon or shows the add icon instead.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.mine.bean.ImageSelectedBean

class FeedbackAdapter : BaseQuickAdapter<ImageSelectedBean, BaseViewHolder>(R.layout.adapter_feedback_image_item) {
    override fun convert(holder: BaseViewHolder, item: ImageSelectedBean) {
        if (item.imageUrl.isNotEmpty() && holder.getView<RelativeLayout>(R.id.rl_addPicture).visibility == View.GONE) {

        }
        initLayoutParams(holder)
        // When isAdd is true the slot shows imageUrl with the close icon; otherwise it shows only
        // the add icon.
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

    /**
     * 按屏幕宽度设置图片项的尺寸，中间一项加左右间距
     */
    private fun initLayoutParams(holder: BaseViewHolder) {
        // Three slots share the width left after 72dp; for example, a 1080px screen at density 3
        // gives (1080 - 216) / 3 = 288px.
        val width = (ScreenUtils.getScreenWidth() - dp2px(72f)) / 3
        val params = RelativeLayout.LayoutParams(width, width)
        // Only layout position 1 gets margins, which spaces the middle slot of a row of three.
        if (holder.layoutPosition == 1) {
            val margin = dp2px(11f)
            params.setMargins(margin, 0, margin, 0)
        }
        holder.getView<RelativeLayout>(R.id.rl_addPicture).layoutParams = params
    }


    private fun dp2px(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel; for example, 11dp at density 2.625 is 28.875,
        // which becomes 29 instead of 28.
        return (dp * scale + 0.5f).toInt()
    }
}
