/*
 * Binds each audiogram record to a list row showing a formatted time, the record name and a
 * hearing-loss grade for each ear. Tapping the row opens AudiogramDetailsActivity for that record.
 * Tapping the edit icon forwards the record to mEdit, which the caller sets. Each ear's grade
 * comes from the air-conduction results: the volumes at 500, 1000, 2000 and 4000 Hz are averaged
 * and passed to AudiogramBean2.getGrade. Every position is its own view type, so a holder built
 * for one row is never reused for another.
 */
package com.tellerex.skyworthsound.ui2.audiogram.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui2.audiogram.activity.AudiogramDetailsActivity
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramBean2
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramResultBean
import java.util.HashMap

class AudiogramAdapter :
    BaseQuickAdapter<AudiogramResultBean.Data, BaseViewHolder>(R.layout.adapter_audiogram_item) {
    interface Edit {
        fun edit(item: AudiogramResultBean.Data)
    }

    /**
     * If this is left null, taps on the edit icon do nothing.
     */
    var mEdit: Edit? = null

    var coordinates: HashMap<Int, View> = hashMapOf()
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
    override fun convert(holder: BaseViewHolder, item: AudiogramResultBean.Data) {
        val string = context.getString(R.string.audiogram_time)
        // The text of createdAt must be at least 16 characters long, or substring throws.
        // Characters 0–9 and 11–15 are kept, and index 10 is replaced by a space.
        val time = item.createdAt.toString().substring(0, 10)
        val second = item.createdAt.toString().substring(11, 16)
        holder.setText(R.id.tv_time, string + time + " " + second)
        holder.setText(R.id.hmb_name, item.gramName)
        val list = initHearingLossData(item)
        holder.setText(R.id.tv_leftResult, list[0])
        holder.setText(R.id.tv_rightResult, list[1])
        holder.getView<RelativeLayout>(R.id.rl_go).setOnClickListener {
            AudiogramDetailsActivity.start(context, item)
        }
        holder.getView<ImageView>(R.id.iv_edit).setOnClickListener {
            mEdit?.edit(item)
        }
    }

    /**
     * 根据听力数据返回听力损失等级
     */
    private fun initHearingLossData(item: AudiogramResultBean.Data): MutableList<String> {
        var valueLeft = 0
        for (res in item.airLeftRes) {
            val hz = res.freqBand
            // 左耳数据
            if (hz in 0..999) {
                val grade1VolumeL = res.volume
            } else if (hz in 1000..4000) {
                val grade2VolumeL = res.volume
            } else {
                val grade3VolumeL = res.volume
            }
            // Only these four bands count, and each volume is truncated by toInt before it is
            // added. For example, 30.7, 40, 50 and 60 add up to 180, and 180 / 4 = 45. A band that
            // appears twice is counted twice.
            if (res.freqBand == 500 || res.freqBand == 1000 || res.freqBand == 2000 || res.freqBand == 4000) {
                valueLeft += res.volume.toInt()
            }
        }
        var valueRight = 0
        for (res in item.airRightRes) {
            val hz = res.freqBand
            // 右耳数据
            if (hz in 0..999) {
                val grade1VolumeR = res.volume
            } else if (hz in 1000..4000) {
                val grade2VolumeR = res.volume
            } else {
                val grade3VolumeR = res.volume
            }
            if (res.freqBand == 500 || res.freqBand == 1000 || res.freqBand == 2000 || res.freqBand == 4000) {
                valueRight += res.volume.toInt()
            }
        }
        // The sum is always divided by 4 with integer division, even when some of the bands are
        // missing, so a missing band pulls the grade down. Index 0 holds the left ear and index 1
        // the right.
        return mutableListOf<String>(
            AudiogramBean2.getGrade(valueLeft / 4), AudiogramBean2.getGrade(valueRight / 4)
        )
    }

    // 每个位置单独作为一种视图类型
    override fun getDefItemViewType(position: Int): Int {
        // Returning the position makes every row a distinct view type.
        return position
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}
