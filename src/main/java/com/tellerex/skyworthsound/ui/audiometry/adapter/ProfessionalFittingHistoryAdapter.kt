/*
 * Binds professional fitting application rows: the apply time and issue description as text, a
 * status chip styled by fittingStatus, and up to four issue tags. Each status branch chains
 * BaseViewHolder setters, which return the holder, to set the chip's text, text color and
 * background drawable in one statement. Issue tags are filled from issueItem according to its
 * size. For a null list or sizes 0 to 4, every tag slot gets its visibility set, so a recycled row
 * does not keep tags from an earlier item.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingListBean

class ProfessionalFittingHistoryAdapter : BaseQuickAdapter<
        ProfessionalFittingListBean,
        BaseViewHolder>(R.layout.adapter_professional_fitting_history_item) {
    override fun convert(holder: BaseViewHolder, item: ProfessionalFittingListBean) {

        // applyTime is shown through toString() with no formatting, so the label follows that
        // type's own string form.
        holder.setText(R.id.tv_time, item.applyTime.toString())
        holder.setText(R.id.tv_content, item.issueDesc)

        // Only 0, 1 and -1 are handled; any other status matches no branch and leaves tv_status
        // with the text and style the view already had.
        when (item.fittingStatus) {
            0 -> {
                holder.setText(R.id.tv_status, "申请中")
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.fitting_apply))
                    .setBackgroundResource(R.id.tv_status, R.drawable.bg_fillet_4_orange)
            }
            1 -> {
                holder.setText(R.id.tv_status, "已处理")
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.fitting_apply_finish))
                    .setBackgroundResource(R.id.tv_status, R.drawable.bg_fillet_5_blue)
            }
            -1 -> {
                holder.setText(R.id.tv_status, "已取消")
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.fitting_apply_cancel))
                    .setBackgroundResource(R.id.tv_status, R.drawable.bg_fillet_5_gray)
            }
        }

        // Up to four issues fill slots 1 to 4 in order, and unused slots turn INVISIBLE so the row
        // keeps its layout. A null or empty list hides all four slots; a size above 4 matches no
        // branch and changes nothing.
        when (item.issueItem?.size) {
            // issueItem?.size is null when issueItem itself is null, so a missing list takes the
            // same branch as an empty one.
            null, 0 -> {
                holder.getView<TextView>(R.id.tv_question1).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question2).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question3).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question4).visibility = View.INVISIBLE
            }

            1 -> {
                holder.getView<TextView>(R.id.tv_question1).visibility = View.VISIBLE
                // Each setText call goes through ?. again, although reaching this branch already
                // means the list is non-null and has enough entries.
                holder.setText(R.id.tv_question1, item.issueItem?.get(0))

                holder.getView<TextView>(R.id.tv_question2).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question3).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question4).visibility = View.INVISIBLE
            }

            // Sizes 2 and 3 extend the size-1 branch, filling slots in order from entry 0.
            2 -> {
                holder.getView<TextView>(R.id.tv_question1).visibility = View.VISIBLE
                holder.setText(R.id.tv_question1, item.issueItem?.get(0))

                holder.getView<TextView>(R.id.tv_question2).visibility = View.VISIBLE
                holder.setText(R.id.tv_question2, item.issueItem?.get(1))

                holder.getView<TextView>(R.id.tv_question3).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_question4).visibility = View.INVISIBLE
            }

            3 -> {
                holder.getView<TextView>(R.id.tv_question1).visibility = View.VISIBLE
                holder.setText(R.id.tv_question1, item.issueItem?.get(0))

                holder.getView<TextView>(R.id.tv_question2).visibility = View.VISIBLE
                holder.setText(R.id.tv_question2, item.issueItem?.get(1))

                holder.getView<TextView>(R.id.tv_question3).visibility = View.VISIBLE
                holder.setText(R.id.tv_question3, item.issueItem?.get(2))

                holder.getView<TextView>(R.id.tv_question4).visibility = View.INVISIBLE
            }

            // Size 4 is the largest handled size, and every slot shows its entry, indices 0 to 3.
            4 -> {
                holder.getView<TextView>(R.id.tv_question1).visibility = View.VISIBLE
                holder.setText(R.id.tv_question1, item.issueItem?.get(0))

                holder.getView<TextView>(R.id.tv_question2).visibility = View.VISIBLE
                holder.setText(R.id.tv_question2, item.issueItem?.get(1))

                holder.getView<TextView>(R.id.tv_question3).visibility = View.VISIBLE
                holder.setText(R.id.tv_question3, item.issueItem?.get(2))

                holder.getView<TextView>(R.id.tv_question4).visibility = View.VISIBLE
                holder.setText(R.id.tv_question4, item.issueItem?.get(3))
            }
        }
    }
}
