/*
 * Binds fitting schemes to rows showing a name, time, serial, mode alias and an on/off switch that
 * reflects hasUse. A tap on the switch passes through a fixed series of checks: network, device
 * connection, model match, a two-second debounce shared by all rows, and the SPP link for YX
 * devices. Because a Switch has already toggled itself when its click listener runs, every check
 * that rejects the tap flips it back. Only a tap that passes all the checks records the time and
 * reports the new state to switchCallback. The edit icon forwards the item to mEdit.
 */
package com.tellerex.skyworthsound.ui2.audiogram.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import cn.zennelia.base.common.MyVibrator
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coder.vincent.smart_toast.SmartToast
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui2.audiogram.bean.ManualFittingBean
import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.HashMap

class ManualFittingAdapter :
    BaseQuickAdapter<ManualFittingBean.Data, BaseViewHolder>(R.layout.adapter_manualfitting_item) {

    interface Edit {
        fun edit(item: ManualFittingBean.Data)
    }

    interface SwitchCallback {
        fun switchCallback(item: ManualFittingBean.Data, isOpen: Boolean)
    }

    var mEdit: Edit? = null
    /**
     * This callback gets the final state after the checks. It is also called when no device is
     * connected, in that case with the restored original state.
     */
    var switchCallback: SwitchCallback? = null

    var coordinates: HashMap<Int, View> = hashMapOf()

    // 上次切换开关的时间
    var time: Long = -1L

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: ManualFittingBean.Data) {
        var name = item.operateName.toString()
        // A 25-character name is shown as its first 20 characters followed by "...", 23 characters
        // in all. Names of 20 characters or fewer are shown whole.
        if (name.length > 20) {
            name = name.substring(0, 20) + "..."
        }
        holder.setText(
            R.id.tv_time, context.getString(R.string.audiogram_time) + item.createdAt.toString()
        )
        holder.setText(R.id.hmb_name, name)
        holder.setText(
            R.id.tv_serial,
            context.getString(R.string.serial) + item.operateSerial
        )
        holder.setText(
            R.id.tv_mode,
            context.getString(R.string.audiogram_mode) + item.aliasName
        )
        val switch = holder.getView<Switch>(R.id.s_open)
        // A null hasUse, or any value other than 1, shows the switch as off.
        if (item.hasUse != null && item.hasUse == 1) {
            switch.isChecked = true
        } else {
            switch.isChecked = false
        }
        // When this runs, isChecked already holds the state the user asked for. Each rejecting
        // branch below restores the previous state before it returns.
        holder.getView<Switch>(R.id.s_open).setOnClickListener {
            MyVibrator.vibrate()
            val nowSwitch = it as Switch
            val nowTime = System.currentTimeMillis()
            Log.e(
                "Switch",
                " " + item.modelName + " operateId= " + item.id + " " + nowSwitch.isChecked + " " + YxManagement.getInstance().isSpp()
            )
            if (!NetworkUtils.isConnected()) {
                nowSwitch.isChecked = !nowSwitch.isChecked
                showToast("网络异常，请稍后重试")
                return@setOnClickListener
            }
            if (!YxDeviceCache.isConnectSuccess()) {
                nowSwitch.isChecked = !nowSwitch.isChecked
                // Unlike the other checks, this one still notifies the caller, passing the
                // reverted state, so the no-connection case can be handled there.
                switchCallback?.switchCallback(item, nowSwitch.isChecked)
                return@setOnClickListener
            }
            // The comparison is case-sensitive, so a model name that differs only in letter case
            // is treated as a mismatch.
            if (!item.modelName.equals(YxDeviceCache.deviceType, ignoreCase = false)) {
                nowSwitch.isChecked = !nowSwitch.isChecked
                showToast("您使用的验配方案和当前连接的设备不匹配！")
                return@setOnClickListener
            }
            // For example, if time is 10000, a tap at 11500 gives 1500 and is ignored, while a tap
            // at 12000 gives 2000 and goes through.
            if (nowTime - time < 2000) {// 两次切换间隔不足2秒则忽略
                nowSwitch.isChecked = !nowSwitch.isChecked
                return@setOnClickListener
            }
            if (YxManagement.isYXdevice(item.modelName)) {
                // Only turning a scheme on needs the SPP link. Turning a YX scheme off continues
                // without it. The device name is fetched through a callback and shown in
                // ConnectAudioDialog.
                if (!YxManagement.getInstance().isSpp() && nowSwitch.isChecked) {
                    Log.e(
                        "Switch",
                        " " + item.modelName + " 22operateId= " + item.id + " " + nowSwitch.isChecked + " " + YxManagement.getInstance()
                            .isSpp()
                    )
                    nowSwitch.isChecked = !nowSwitch.isChecked
                    YxDeviceType.getName(
                        context,
                        YxDeviceCache.deviceType,
                        object : ComBaseCallBack<String> {
                            override fun onResult(t: String) {
                                ConnectAudioDialog(context, t).show()
                            }
                        })
                    return@setOnClickListener
                }
            }
            // Setting time only here keeps the debounce measured from the last accepted toggle.
            time = nowTime
            switchCallback?.switchCallback(item, nowSwitch.isChecked)
        }
        holder.getView<RelativeLayout>(R.id.rl_go).setOnClickListener {
        }
        holder.getView<ImageView>(R.id.iv_edit).setOnClickListener {
            // The vibration and the edit call happen only when a listener is attached.
            if (mEdit != null) {
                MyVibrator.vibrate()
                mEdit!!.edit(item)
            }

        }

    }

    /**
     * Messages are centred on screen. They are long by default, and passing isLong = false gives
     * the standard duration.
     */
    fun showToast(message: String, isLong: Boolean = true) {
        if (isLong) {
            SmartToast.classic().showLongInCenter(message)
            return
        }
        SmartToast.classic().showInCenter(message)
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
