/*
 * Binds each hearing-test history record to a list row: it shows time, a shortened name and mode,
 * works out one average value per ear, and turns each average into a hearing-grade label. The
 * averaging rule depends on the device family found from the record's model: Cyralix records use
 * indices 2, 4, 6 and 8, HX records use indices 0 to 3, and other records use indices 2 to 5. A
 * negative average means "no result" and shows "--". Taps on the go area, the edit icon and the
 * use toggles go to the host through the `click` listener, which the host must set. Toggle
 * handling reads connection state and device type from YxDeviceCache and shares the `time1`
 * timestamp across all rows.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch

import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement

class HistoryAdapter3 : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.adapter_history_item2) {


    /**
     * Host-supplied callbacks; while this is null, go and edit taps do nothing and toggle taps
     * only vibrate or flip state.
     */
    var click: Click? = null

    interface Click {
        fun go(item: HistoryBean)

        fun edit(item: HistoryBean)

        /**
         * Every call in this adapter that sets isError to true also sets isopen to false, and it
         * does so when no device is connected or the record's model differs from the connected
         * device type.
         */
        fun open(item: HistoryBean, isopen: Boolean, isError: Boolean)
    }

    var coordinates = HashMap<Int, View?>()

    /**
     * Each position gets its own view type, so a holder is never reused for a row at a different
     * position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Time of the last accepted s_open toggle, shared by every row. Starting at -1 lets the first
     * toggle through, because the current time minus -1 is far above 1000 ms.
     */
    var time1: Long = -1
    override fun convert(holder: BaseViewHolder, item: HistoryBean) {
        holder.setText(R.id.tv_time, context.getString(R.string.audiogram_time) + "${item.createdTime}")
        // A null metryName becomes the text "null" here. Longer names keep their first 20
        // characters and gain "...", so a 25-character name shows as 23 characters.
        var name = item.metryName.toString()
        if (name.length > 20) {
            name = name.substring(0, 20) + "..."
        }
        holder.setText(R.id.hmb_name, name)
        holder.setText(R.id.tv_mode, context.getString(R.string.audiogram_mode) + item.aliasName)
        holder.getView<RelativeLayout>(R.id.rl_go).visibility = View.VISIBLE
        holder.getView<Switch>(R.id.s_open).visibility = View.GONE
        holder.setText(R.id.tv_details, context.getString(R.string.audiogram_details3))
        holder.getView<ImageView>(R.id.iv_edit).visibility = View.GONE
        val ivSwitch = holder.getView<ImageView>(R.id.iv_switch)
        // The icon is selected only when hasUse is exactly 1; null or any other value leaves it
        // unselected.
        if (item.hasUse != null && item.hasUse == 1) {
            ivSwitch.isSelected = true
        } else {
            ivSwitch.isSelected = false
        }
        val averageLeftValue: Int
        val averageRightValue: Int


        // Both ears need at least 11 points. The sum is cut to an Int before the division by 4,
        // for example 20+30+40+51.5 = 141.5 gives 141, and 141 / 4 gives 35.
        if (CyralixManagement.isCyralixDevice(item.model.toString())
            && (item.left?.size ?: 0)>=11
            && (item.right?.size ?: 0)>=11
        ) {
            averageLeftValue = (item.left?.get(2)!!.value!! +
                    item.left?.get(4)!!.value!! +
                    item.left?.get(6)!!.value!! +
                    item.left?.get(8)!!.value!!).toInt() / 4

            averageRightValue = (item.right?.get(2)!!.value!! +
                    item.right?.get(4)!!.value!! +
                    item.right?.get(6)!!.value!! +
                    item.right?.get(8)!!.value!!).toInt() / 4

            holder.getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE

        } else if (CyralixManagement.isCyralixDevice(item.model.toString()) && (item.left?.size ?: 0)==11) {

            averageLeftValue = (item.left?.get(2)!!.value!! +
                    item.left?.get(4)!!.value!! +
                    item.left?.get(6)!!.value!! +
                    item.left?.get(8)!!.value!!).toInt() / 4

            averageRightValue = -100

            holder.getView<LinearLayout>(R.id.ll_left).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.ll_right).visibility = View.GONE

        } else if (CyralixManagement.isCyralixDevice(item.model.toString()) && (item.right?.size ?: 0)==11) {

            averageRightValue =(item.right?.get(2)!!.value!! +
                    item.right?.get(4)!!.value!! +
                    item.right?.get(6)!!.value!! +
                    item.right?.get(8)!!.value!!).toInt() /4

            averageLeftValue = -100

            holder.getView<LinearLayout>(R.id.ll_left).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE

        } else if (CyralixManagement.isCyralixDevice(item.model.toString())) {

            // 左右耳数据都不完整，不显示结果
            averageLeftValue = -100
            averageRightValue = -100

        } else if (HXManagement.isHXDevice(item.model.toString())){

            // The guard checks for at least 3 points; the loop adds up to the first 4 points and
            // divides by the number added. A missing ear gets -10, which shows as "--".
            averageLeftValue = if ((item.left?.size ?: 0) >=3){ //最少3个频率才算结果
                val count = minOf(4, item.left!!.size)
                var total = 0.0
                for (i in 0 until count) {
                    total += item.left!![i]!!.value!!
                }
                (total /count).toInt()
            }else  {
                -10
            }
            averageRightValue = if ((item.right?.size ?: 0) >=3){ //最少3个频率才算结果
                val count = minOf(4, item.right!!.size)
                var total = 0.0
                for (i in 0 until count) {
                    total += item.right!![i]!!.value!!
                }
                (total /count).toInt()
            }else {
                -10
            }

        } else if(item.left?.size!=null && (item.left?.size ?: 0)>=7 && (item.right?.size ?: 0)>=7){

            var leftSum = 0.0
            var rightSum = 0.0
            for (i in 0 until 7) {
                if (i in 2..5) {
                    leftSum += item.left!![i]!!.value!!
                    rightSum += item.right!![i]!!.value!!
                }
            }
            averageLeftValue = (leftSum / 4).toInt()
            averageRightValue = (rightSum / 4).toInt()

        }  else {
            // Records with too little data fall here. A negative value means no result, so both
            // ears show "--".
            averageLeftValue = -100
            averageRightValue = -100
        }
        setLeft(averageLeftValue, holder,item)
        setRight(averageRightValue, holder,item)

        // The listener is called first and the phone vibrates after it, and only when a listener
        // is set.
        holder.getView<View>(R.id.rl_go).clickNoRepeat {
            val click1 = click
            if (click1 != null) {
                click?.go(item)
                MyVibrator.vibrate()
            }
        }
        holder.getView<View>(R.id.iv_edit).clickNoRepeat {
            val click1 = click
            if (click1 != null) {
                click?.edit(item)
                MyVibrator.vibrate()
            }
        }
        // The icon changes state only when a device is connected and its type matches the record's
        // model, ignoring case. Otherwise the state stays as it was and the host gets an error
        // callback.
        ivSwitch.clickNoRepeat {
            MyVibrator.vibrate()
            val connect = YxDeviceCache.isConnectSuccess()
            if(!connect){ //未连接设备
                click?.open(item,false,true)
            } else { //已连接设备
                val connectType = YxDeviceCache.deviceType.equals(item.model,true)
                if (connectType) {
                    ivSwitch.isSelected = !ivSwitch.isSelected
                    click?.open(item, ivSwitch.isSelected, false)
                } else {
                    click?.open(item,false,true)
                }
            }
        }

        // The old listener is removed before isChecked is set, so restoring the saved state during
        // a rebind does not count as a user toggle.
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.s_open).isChecked = item.hasUse != null && item.hasUse == 1
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener { compoundButton, b ->
            val time2: Long = System.currentTimeMillis()
            MyVibrator.vibrate()
            // A toggle that comes within 1000 ms of the last accepted one is undone. time1 is not
            // updated, so the window still runs from the earlier toggle.
            if (time2 - time1 < 1000) {
                compoundButton.isChecked = !(b)
                return@setOnCheckedChangeListener
            }

            time1 = time2

            // Unlike the icon check, this model comparison is case-sensitive. The model is checked
            // before the connection.
            if (!item.model.equals(YxDeviceCache.deviceType, false)) { //切换的不是当前连接的设备
                compoundButton.isChecked = !(b)//点击状态不更改
                click?.open(item, false, true)

            } else if (!YxDeviceCache.isConnectSuccess()) {  //切换的设备没有连接上
                compoundButton.isChecked = !(b)//点击状态不更改
                click?.open(item, false, true)

            } else {  //连接上了
                // The callback gets the switch's new checked state, and the switch is not
                // reverted.
                click?.open(item, compoundButton.isChecked, false)
            }
        }
    }


    /**
     * On G03 models the bands are 15 wide and start at 26, and anything 71 or above is severe.
     * Other models use 15-wide bands starting at 20, ending with profound for 80 to 94 and total
     * deafness for 95 and above. Example: 35 reads as mild on G03 and moderate elsewhere.
     */
    private fun setLeft(averageLeftValue: Int, holder: BaseViewHolder, item: HistoryBean) {
        if (YxManagement.isG03(item.model.toString())) {
            if (averageLeftValue < 0) {
                holder.setText(R.id.tv_leftResult, "--")
            } else if (averageLeftValue < 26) {
                holder.setText(R.id.tv_leftResult, "正常听力")
            } else if (26 <= averageLeftValue && averageLeftValue < 41) {
                holder.setText(R.id.tv_leftResult, "轻度听损")
            } else if (41 <= averageLeftValue && averageLeftValue < 56) {
                holder.setText(R.id.tv_leftResult, "中度听损")
            } else if (56 <= averageLeftValue && averageLeftValue < 71) {
                holder.setText(R.id.tv_leftResult, "中重度听损")
            } else {
                holder.setText(R.id.tv_leftResult, "重度听损")
            }
        } else {
            if (averageLeftValue < 0) {
                holder.setText(R.id.tv_leftResult, "--")
            } else if (averageLeftValue < 20) {
                holder.setText(R.id.tv_leftResult, "正常听力")
            } else if (20 <= averageLeftValue && averageLeftValue < 35) {
                holder.setText(R.id.tv_leftResult, "轻度听损")
            } else if (35 <= averageLeftValue && averageLeftValue < 50) {
                holder.setText(R.id.tv_leftResult, "中度听损")
            } else if (50 <= averageLeftValue && averageLeftValue < 65) {
                holder.setText(R.id.tv_leftResult, "中重度听损")
            } else if (65 <= averageLeftValue && averageLeftValue < 80) {
                holder.setText(R.id.tv_leftResult, "重度听损")
            } else if (80 <= averageLeftValue && averageLeftValue < 95) {
                holder.setText(R.id.tv_leftResult, "极重度听损")
            } else {
                holder.setText(R.id.tv_leftResult, "全聋")
            }
        }
    }

    /**
     * Uses the same bands as setLeft but writes the right-ear label, so a change to one scale must
     * be made in both methods.
     */
    private fun setRight(averageRightValue: Int, holder: BaseViewHolder, item: HistoryBean) {
        if (YxManagement.isG03(item.model.toString())) {
            if (averageRightValue < 0) {
                holder.setText(R.id.tv_rightResult,  "--")
            } else if (averageRightValue < 26) {
                holder.setText(R.id.tv_rightResult, "正常听力")
            } else if (26 <= averageRightValue && averageRightValue < 41) {
                holder.setText(R.id.tv_rightResult, "轻度听损")
            } else if (41 <= averageRightValue && averageRightValue < 56) {
                holder.setText(R.id.tv_rightResult, "中度听损")
            } else if (56 <= averageRightValue && averageRightValue < 71) {
                holder.setText(R.id.tv_rightResult, "中重度听损")
            } else {
                holder.setText(R.id.tv_rightResult, "重度听损")
            }
        } else {
            if (averageRightValue < 0) {
                holder.setText(R.id.tv_rightResult, "--")
            } else if (averageRightValue < 20) {
                holder.setText(R.id.tv_rightResult, "正常听力")
            } else if (20 <= averageRightValue && averageRightValue < 35) {
                holder.setText(R.id.tv_rightResult, "轻度听损")
            } else if (35 <= averageRightValue && averageRightValue < 50) {
                holder.setText(R.id.tv_rightResult, "中度听损")
            } else if (50 <= averageRightValue && averageRightValue < 65) {
                holder.setText(R.id.tv_rightResult, "中重度听损")
            } else if (65 <= averageRightValue && averageRightValue < 80) {
                holder.setText(R.id.tv_rightResult, "重度听损")
            } else if (80 <= averageRightValue && averageRightValue < 95) {
                holder.setText(R.id.tv_rightResult, "极重度听损")
            } else {
                holder.setText(R.id.tv_rightResult, "全聋")
            }
        }
    }

}
