/*
 * Lists fitting model entries in a RecyclerView, showing each one's alias and tinting the entry
 * whose model name matches the cached selection. Callers push a selection with setSelect, which
 * rebinds every row. They register a listener through setMyOnClickListener, and a row tap vibrates
 * and hands the bound item to that listener.
 */
package com.tellerex.skyworthsound.ui2.audiogram.adapter

import android.view.View
import android.widget.RelativeLayout

import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.FittingModelsBean

class ModeTypeAdapter : BaseQuickAdapter<FittingModelsBean, BaseViewHolder>(R.layout.adapter_modetype_item) {

    /*缓存数据*/
    public var cacheFittingModelsBean: FittingModelsBean? = null

    public var coordinates = HashMap<Int, View>()

    var onClickListener: OnClickListener? = null
    override fun getDefItemViewType(position: Int): Int {

        return position
    }

    /**
     * Returning the position makes every row its own view type, so holders are never shared
     * between positions; convert sets the divider on each bind, hiding it only on the last row.
     */
    override fun getItemViewType(position: Int): Int {

        return position
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

    }

    public fun setSelect(cacheFittingModelsBean: FittingModelsBean) {
        this.cacheFittingModelsBean = cacheFittingModelsBean
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: FittingModelsBean) {

        // Reset to black before the match check so that a rebound row loses an earlier highlight.
        holder.setTextColor(R.id.tv_modename, context.getColor(R.color.black))

        cacheFittingModelsBean?.let {

            if (it.modelName.equals(item.modelName, ignoreCase = true)) {
                holder.setTextColor(R.id.tv_modename, context.getColor(R.color.color_007AFF))
            }
        }

        holder.setText(R.id.tv_modename, item.aliasName)

        holder.getView<RelativeLayout>(R.id.rl_item).clickNoRepeat {
            onClickListener?.let {

                MyVibrator.vibrate()
                it.onClick(item)
            }


        }

        if (item === data.get(data.size -1)){

            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }

    }


    public fun setMyOnClickListener(onClickListener: OnClickListener) {

        this.onClickListener = onClickListener
    }


    interface OnClickListener {

        fun onClick(modeStr: FittingModelsBean)

    }
}
