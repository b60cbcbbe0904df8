/*
 * Shows feedback choices as square tiles sized so that four fit across the screen. convert first
 * sizes each tile and sets its icon and issue text by holder position. It then copies the bean's
 * isSelected flag onto the background, icon and text, so their selector drawables change
 * appearance only when an item is bound again after its bean changes.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.audiometry.bean.FittingFeedbackBean

class FittingFeedbackAdapter : BaseQuickAdapter<FittingFeedbackBean, BaseViewHolder>(R.layout.adapter_fitting_feedback_item) {


    override fun convert(holder: BaseViewHolder, item: FittingFeedbackBean) {
        initLayoutParams(holder, item)
        holder.getView<RelativeLayout>(R.id.rl_bg).isSelected = item.isSelected
        holder.getView<ImageView>(R.id.iv_pic).isSelected = item.isSelected
        holder.getView<TextView>(R.id.tv_content).isSelected = item.isSelected
    }

    private fun initLayoutParams(holder: BaseViewHolder, item: FittingFeedbackBean) {
        // The tile side is the screen width minus 59dp, split four ways with integer division; for
        // example, a 1080px screen at density 3 gives (1080 - 177) / 4 = 225px.
        val width = (ScreenUtils.getScreenWidth() - dp2px(59F)) / 4
        val layoutParams = RelativeLayout.LayoutParams(width, width)
        // Positions 0 to 2 each get their own icon and a 9dp right margin; position 3 and every
        // later position share the fourth icon and get no margin.
        when (holder.layoutPosition) {
            0 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
                holder.getView<ImageView>(R.id.iv_pic)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fitting_apply_1_cb))
                holder.setText(R.id.tv_content, item.issue)
            }

            1 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
                holder.getView<ImageView>(R.id.iv_pic)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fitting_apply_2_cb))
                holder.setText(R.id.tv_content, item.issue)
            }

            2 -> {
                layoutParams.setMargins(0, 0, dp2px(9F), 0)
                holder.getView<ImageView>(R.id.iv_pic)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fitting_apply_3_cb))
                holder.setText(R.id.tv_content, item.issue)
            }

            else -> {
                holder.getView<ImageView>(R.id.iv_pic)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fitting_apply_4_cb))
                holder.setText(R.id.tv_content, item.issue)
            }

        }
        holder.getView<RelativeLayout>(R.id.rl_bg).layoutParams = layoutParams
    }

    private fun dp2px(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 9dp at density 2.75 becomes
        // 24.75 + 0.5, which truncates to 25.
        return (dp * density + 0.5f).toInt()
    }
}
