/*
 * Renders saved hearing-test records as list rows, each showing its time, name, mode, an in-use
 * switch and a hearing grade for each ear. For each row, `convert` computes one average per ear
 * from the record's `left`/`right` value lists, choosing which entries to average by the device
 * model. `setLeft` and `setRight` then map each average to a grade label. The host reacts to row
 * actions through `click`. The `s_open` switch listeners on every row share the `time1` timestamp.
 */
package com.tellerex.skyworthsound.ui.audiometry.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import cn.zennelia.base.common.clickNoRepeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

class HistoryAdapter2 : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.adapter_history_item2) {

    /**
     * Receives row actions. When it is null, taps still run their local checks but reach nobody.
     */
    var click: Click? = null

    interface Click {
        fun edit(item: HistoryBean)
        fun go(item: HistoryBean)
        /**
         * `isopen` is the state the host should apply. `isError` is true when the toggle was
         * refused because no matching device is connected; in that case `isopen` is always false.
         */
        fun open(item: HistoryBean, isopen: Boolean, isError: Boolean)
    }

    var coordinates: HashMap<Int, View> = hashMapOf()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Fills one row. The two per-ear averages are computed first, then panel visibility is set,
     * then the grade labels, and listeners are attached last.
     */
    override fun convert(holder: BaseViewHolder, item: HistoryBean) = holder.run {
        setText(
            R.id.tv_time,
            context.getString(R.string.audiogram_time) + item.createdTime
        )
        // A null `metryName` becomes the text "null". A 25-character name shows its first 20
        // characters plus "...".
        var name: String = item.metryName.toString()
        if (name.length > 20) {
            name = name.substring(0, 20) + "..."
        }
        setText(R.id.hmb_name, name)
        setText(
            R.id.tv_mode,
            context.getString(R.string.audiogram_mode) + item.aliasName
        )

        val iv_switch: ImageView =  getView<ImageView>(R.id.iv_switch)
        // The switch shows as selected only when `hasUse` is exactly 1.
        iv_switch.isSelected = item.hasUse == 1

        var avg_l: Int
        var avg_r: Int
        // Cyralix models average the entries at indices 1, 2, 4 and 6. The doubles are summed and
        // converted to Int before the integer division. For example, 20 + 30 + 40 + 50 = 140, and
        // 140 / 4 = 35. An ear without data gets -100, which `setLeft` and `setRight` place in
        // their lowest band.
        if(CyralixManagement.isCyralixDevice(item.model.toString())){
            if ((item.left?.size ?: 0) >= 7 && (item.right?.size ?: 0) >= 7) {
                avg_l =
                    ((item.left!![1]!!.value!! + item.left!![2]!!.value!! + item.left!![4]!!.value!! + item.left!![6]!!.value!!).toInt()) / 4
                avg_r =
                    ((item.right!![1]!!.value!! + item.right!![2]!!.value!! + item.right!![4]!!.value!! + item.right!![6]!!.value!!).toInt()) / 4
                getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
            } else if ((item.left?.size ?: 0) >= 7) {
                avg_l =
                    ((item.left!![1]!!.value!! + item.left!![2]!!.value!! + item.left!![4]!!.value!! + item.left!![6]!!.value!!).toInt()) / 4
                avg_r = -100
                getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.ll_right).visibility = View.GONE
            } else if ((item.right?.size ?: 0) >= 7) {
                avg_l = -100
                avg_r =
                    ((item.right!![1]!!.value!! + item.right!![2]!!.value!! + item.right!![4]!!.value!! + item.right!![6]!!.value!!).toInt()) / 4
                getView<LinearLayout>(R.id.ll_left).visibility = View.GONE
                getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
            } else {
                avg_l = -100
                avg_r = -100
            }
        }else {
        // HX and G010 models average the first four entries, at indices 0 through 3. For example,
        // 10, 20, 30 and 40 give 100 / 4 = 25. An ear without data gets 0.
        if(HXManagement.isHXDevice(item.model.toString()) || HXManagement.isG010(item.model.toString())){
            if ((item.left?.size ?: 0) >= 4 && (item.right?.size ?: 0) >= 4) {
                var mapLeft = 0.0
                var mapRight = 0.0
                for (i in 0..3) {
                    mapLeft += item.left?.get(i)?.value!!
                    mapRight += item.right?.get(i)?.value!!
                }
                avg_l = mapLeft.div(4).toInt()
                avg_r = mapRight.div(4).toInt()
            } else if ((item.left?.size ?: 0) >= 4) {
                var mapLeft = 0.0
                for (i in 0..3) {
                    mapLeft += item.left?.get(i)?.value!!
                }
                avg_l = mapLeft.div(4).toInt()
                avg_r = 0
            } else if ((item.right?.size ?: 0) >= 4) {
                var mapRight = 0.0
                for (i in 0..3) {
                    mapRight += item.right?.get(i)?.value!!
                }
                avg_l = 0
                avg_r = mapRight.div(4).toInt()
            } else {
                avg_l = 0
                avg_r = 0
            }


        }else {
            // All other models average only indices 2 through 5 of the first seven entries. For
            // example, 15, 25, 35 and 45 there give 120 / 4 = 30.
            if ((item.left?.size ?: 0) >= 7 && (item.right?.size ?: 0) >= 7) {
                var mapLeft = 0.0
                var mapRight = 0.0
                for (i in 0..6) {
                    if (i in 2..5) {
                        mapLeft += item.left?.get(i)?.value!!
                        mapRight += item.right?.get(i)?.value!!
                    }
                }
                avg_l = mapLeft.div(4).toInt()
                avg_r = mapRight.div(4).toInt()
            } else if ((item.left?.size ?: 0) >= 7) {
                var mapLeft = 0.0
                for (i in 0..6) {
                    if (i in 2..5) {
                        mapLeft += item.left?.get(i)?.value!!
                    }
                }
                avg_l = mapLeft.div(4).toInt()
                avg_r = 0
            } else if ((item.right?.size ?: 0) >= 7) {
                var mapRight = 0.0
                for (i in 0..6) {
                    if (i in 2..5) {
                        mapRight += item.right?.get(i)?.value!!
                    }
                }
                avg_l = 0
                avg_r = mapRight.div(4).toInt()
            } else {
                avg_l = 0
                avg_r = 0
            }
        }
        }

        // Panel visibility is set here by `metryType`, replacing what the Cyralix branch set. Type
        // 1 shows only the left panel, type 2 only the right panel, and any other value shows
        // both.
        if (item.metryType == 1) {
            getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_right).visibility = View.GONE
        } else if (item.metryType == 2) {
            getView<LinearLayout>(R.id.ll_left).visibility = View.GONE
            getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        } else {
            getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        }

        setLeft(avg_l, this, item)
        setRight(avg_r, this, item)

        getView<View>(R.id.rl_go).clickNoRepeat { click?.go(item) }
        getView<View>(R.id.iv_edit).clickNoRepeat { click?.edit(item) }
        // The switch flips only when a device is connected and its type matches `item.model`,
        // ignoring case. Otherwise the host gets an error call and the switch stays as it was.
        iv_switch.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()) {
                if(YxDeviceCache.getDeviceType().equals(item.model , true)){
                    iv_switch.isSelected = ! iv_switch.isSelected
                    click?.open(item, iv_switch.isSelected,false)
                }else{
                    click?.open(item, false,true)
                }
            }else {
                click?.open(item, false,true)
            }

        }
        // The old listener is removed first. Otherwise setting `isChecked` for a reused view would
        // fire the previous row's handler.
        getView<Switch>(R.id.s_open).setOnCheckedChangeListener(null)
        getView<Switch>(R.id.s_open).isChecked = item.hasUse == 1
        getView<Switch>(R.id.s_open).setOnCheckedChangeListener { view, isOpen ->
            val currentTime = System.currentTimeMillis()
            // `time1` is shared by all rows. A toggle on any row within 1000 ms of the last
            // accepted toggle is undone and ignored. Because `time1` starts at -1, the first
            // toggle always passes.
            if (currentTime - time1 < 1000){ //当前点击操作时间与上次点击操作时间做对比
                view.isChecked = !isOpen
                return@setOnCheckedChangeListener
            }

            time1 = currentTime
            //非当前连接的设备，先连接
            if(!item.model.equals(YxDeviceCache.getDeviceType(),false)){
                view.isChecked = !isOpen
                click?.open(item, false,true)
                return@setOnCheckedChangeListener
            }

            //当前连接的设备，但是蓝牙未连接成功
            if(!YxDeviceCache.isConnectSuccess()){
                view.isChecked = !isOpen
                click?.open(item, false,true)
                return@setOnCheckedChangeListener
            }else{
                //当前连接的设备，但是是aud，需要提醒连接audsound
                if(YxManagement.isYXdevice(item.model) && !YxManagement.getInstance().isSpp){
                    if(view.isChecked){
                        view.isChecked = !isOpen
                        YxDeviceType.getName(context, YxDeviceCache.getDeviceType(), object :
                            ComBaseCallBack<String> {
                            override fun onResult(t: String) {
                                val pairingDialog = ConnectAudioDialog(context, t)
                                pairingDialog.show()
                            }
                        })
                        return@setOnCheckedChangeListener
                    }
                }
            }

            // Reached only after every check passes, so the host receives the switch's new state
            // with `isError` false.
            click?.open(item, view.isChecked,false)
        }
    }


    /**
     * Holds the time of the last accepted toggle in milliseconds since the epoch. Each row's
     * `s_open` listener reads and updates it.
     */
    var time1: Long = -1 //上次切换开关的时间，1秒内的重复切换无效

    @SuppressLint("SetTextI18n")
    private fun setLeft(avgLeftValue: Int, holder: BaseViewHolder, item: HistoryBean) {
        if(YxManagement.isG03(item.model.toString())) {
            if (avgLeftValue < 26) {
                holder.setText(R.id.tv_leftResult, "正常听力")
            } else if (avgLeftValue in 26..40) {
                holder.setText(R.id.tv_leftResult, "轻度听损")
            } else if (avgLeftValue in 41..55) {
                holder.setText(R.id.tv_leftResult, "中度听损")
            } else if (avgLeftValue in 56..70) {
                holder.setText(R.id.tv_leftResult, "中重度听损")
            } else {
                holder.setText(R.id.tv_leftResult, "重度听损")
            }
        }else{
            if (avgLeftValue < 20) {
                holder.setText(R.id.tv_leftResult, "正常听力")
            } else if (avgLeftValue in 20..34) {
                holder.setText(R.id.tv_leftResult, "轻度听损")
            } else if (avgLeftValue in 35..49) {
                holder.setText(R.id.tv_leftResult, "中度听损")
            } else if (avgLeftValue in 50..64) {
                holder.setText(R.id.tv_leftResult, "中重度听损")
            } else if (avgLeftValue in 65..79) {
                holder.setText(R.id.tv_leftResult, "重度听损")
            } else if (avgLeftValue in 80..94) {
                holder.setText(R.id.tv_leftResult, "极重度听损")
            } else {
                holder.setText(R.id.tv_leftResult, "全聋")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRight(avgRightValue: Int, holder: BaseViewHolder, item: HistoryBean) {
        if(YxManagement.isG03(item.model.toString())) {
            if (avgRightValue < 26) {
                holder.setText(R.id.tv_rightResult, "正常听力")
            } else if (avgRightValue in 26..40) {
                holder.setText(R.id.tv_rightResult, "轻度听损")
            } else if (avgRightValue in 41..55) {
                holder.setText(R.id.tv_rightResult, "中度听损")
            } else if (avgRightValue in 56..70) {
                holder.setText(R.id.tv_rightResult, "中重度听损")
            } else {
                holder.setText(R.id.tv_rightResult, "重度听损")
            }
        }else{
            if (avgRightValue < 20) {
                holder.setText(R.id.tv_rightResult, "正常听力")
            } else if (avgRightValue in 20..34) {
                holder.setText(R.id.tv_rightResult, "轻度听损")
            } else if (avgRightValue in 35..49) {
                holder.setText(R.id.tv_rightResult, "中度听损")
            } else if (avgRightValue in 50..64) {
                holder.setText(R.id.tv_rightResult, "中重度听损")
            } else if (avgRightValue in 65..79) {
                holder.setText(R.id.tv_rightResult, "重度听损")
            } else if (avgRightValue in 80..94) {
                holder.setText(R.id.tv_rightResult, "极重度听损")
            } else {
                holder.setText(R.id.tv_rightResult, "全聋")
            }
        }

    }

}
