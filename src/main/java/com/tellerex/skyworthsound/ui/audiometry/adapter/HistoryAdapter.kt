/*
 * Binds hearing-test history rows: an unread dot, a usage badge, the creation date and time, and a
 * result label for each ear. convert sets visibility and the badge drawable from hasRead and
 * useStatus, and cuts the date and time labels out of createdTime's string. It then averages four
 * threshold values per ear and passes each average to setLeft or setRight, which map it onto fixed
 * bands. HXManagement.isDAN001() decides which four list entries are averaged.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.HistoryBean

class HistoryAdapter : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.adapter_history_item) {
    override fun convert(holder: BaseViewHolder, item: HistoryBean) {

        // Only hasRead == 0 shows the dot; any other value hides it with INVISIBLE, so the row
        // keeps its spacing.
        when (item.hasRead) {
            0 -> {
                holder.getView<TextView>(R.id.tv_redPoint).visibility = View.VISIBLE // 未读
            }

            else -> {
                holder.getView<TextView>(R.id.tv_redPoint).visibility = View.INVISIBLE // 已读
            }
        }

        // Values 0 to 3 each pick a badge drawable, and any other value removes the badge with
        // GONE.
        when (item.useStatus) {
            0 -> {
                holder.getView<ImageView>(R.id.iv_usedStatus).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_usedStatus).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_smart_fitting_using)) // 正在使用（智能适配)
            }
            1 -> {
                holder.getView<ImageView>(R.id.iv_usedStatus).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_usedStatus).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_professional_apply)) // 正在使用（申请适配中）
            }
            2 -> {
                holder.getView<ImageView>(R.id.iv_usedStatus).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_usedStatus).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_professional_done)) // 正在使用（申请适配 - 已适配)
            }
            3 -> {
                holder.getView<ImageView>(R.id.iv_usedStatus).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_usedStatus).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_professional_using))
            }
            else -> {
                holder.getView<ImageView>(R.id.iv_usedStatus).visibility = View.GONE    // 默认配置
            }
        }

        // Characters 0 to 9 become the date label and characters 11 to 15 the time label, so
        // createdTime's string must have at least 16 characters or substring throws.
        holder.setText(R.id.tv_date, item.createdTime.toString().substring(0, 10))
        holder.setText(R.id.tv_time, item.createdTime.toString().substring(11, 16))

        var averageLeftValue = 0
        var averageRightValue = 0
        // 平均值
        if (!HXManagement.isDAN001()) {
            // This branch sums the entries at indices 2 to 5 of each ear's list, and the loop over
            // 0..6 skips the rest, so each list needs at least six entries. A null list or null
            // value throws through !!.
            var leftValue = 0.0
            var rightValue = 0.0
            for (i in 0..6) {
                when (i) {
                    2, 3, 4, 5 -> {
                        leftValue += item.left?.get(i)?.value!!
                        rightValue += item.right?.get(i)?.value!!
                    }
                }
            }
            // Division truncates toward zero; for example, values 30, 40, 50 and 60 sum to 180 and
            // give 45.
            averageLeftValue = (leftValue / 4).toInt()
            averageRightValue = (rightValue / 4).toInt()
        } else {
            var leftValue = 0.0
            var rightValue = 0.0
            // This branch sums the first four entries, indices 0 to 3, so four entries per list
            // are enough.
            for (i in 0..3) {
                leftValue += item.left?.get(i)?.value!!
                rightValue += item.right?.get(i)?.value!!
            }
            averageLeftValue = (leftValue / 4).toInt()
            averageRightValue = (rightValue / 4).toInt()
        }

        setLeft(averageLeftValue, holder)
        setRight(averageRightValue, holder)
    }

    // 左耳测试结果
    private fun setLeft(averageLeftValue: Int, holder: BaseViewHolder) {
        // The bands are contiguous. An average of 19 or below, negatives included, counts as
        // normal, and each later band spans 15 values. Anything from 95 up falls through to else.
        // For example, an average of 45 lands in 35..49.
        when (averageLeftValue) {
            // 正常听力
            in Int.MIN_VALUE..19 -> {
                holder.setText(R.id.tv_leftResult, "正常听力")
            }
            // 轻度
            in 20..34 -> {
                holder.setText(R.id.tv_leftResult, "轻度听损")
            }
            // 中度
            in 35..49 -> {
                holder.setText(R.id.tv_leftResult, "中度听损")
            }
            // 中重度
            in 50..64 -> {
                holder.setText(R.id.tv_leftResult, "中重度听损")
            }
            // 重度
            in 65..79 -> {
                holder.setText(R.id.tv_leftResult, "重度听损")
            }
            // 极重度
            in 80..94 -> {
                holder.setText(R.id.tv_leftResult, "极重度听损")
            }

            else -> {
                holder.setText(R.id.tv_leftResult, "全聋")
            }
        }
    }

    // 右耳测试结果
    private fun setRight(averageRightValue: Int, holder: BaseViewHolder) {
        // Uses the same bands as setLeft but writes to tv_rightResult, so any change to one band
        // table must be made in the other too.
        when (averageRightValue) {
            // 正常听力
            in Int.MIN_VALUE..19 -> {
                holder.setText(R.id.tv_rightResult, "正常听力")
            }
            // 轻度
            in 20..34 -> {
                holder.setText(R.id.tv_rightResult, "轻度听损")
            }
            // 中度
            in 35..49 -> {
                holder.setText(R.id.tv_rightResult, "中度听损")
            }
            // 中重度
            in 50..64 -> {
                holder.setText(R.id.tv_rightResult, "中重度听损")
            }
            // 重度
            in 65..79 -> {
                holder.setText(R.id.tv_rightResult, "重度听损")
            }
            // 极重度
            in 80..94 -> {
                holder.setText(R.id.tv_rightResult, "极重度听损")
            }

            else -> {
                holder.setText(R.id.tv_rightResult, "全聋")
            }
        }
    }
}
