/*
 * Binds remote fitting records to list rows and turns the row switch into a request to apply or
 * stop a fitting, leaving the actual change to whoever sets the callbacks. A switch toggle is
 * first undone on screen, except when the device is connected, the model matches, the throttle
 * allows it and the model is compatible. In that case it is reported through switchCallback. After
 * the outcome is known, the owner is expected to call changeCheckedByOperateSerial or
 * removeChecked, which rewrite hasUsing and refresh the rows.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.adapter

import android.util.Log
import android.view.View
import android.widget.Switch
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.widget.GenericTipsPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType

class FamilyRemoteFittingRecordAdapter : BaseQuickAdapter<RemoteFittingOperateListBean.OperateBean, BaseViewHolder> (R.layout.adapter_family_remote_fitting_record) {
    /**
     * Receives the record's serial, the record and the state the user asked for, not the state now
     * shown.
     */
    var switchCallback :((String,RemoteFittingOperateListBean.OperateBean,Boolean) -> Unit)? = null
    var clickCallback :((RemoteFittingOperateListBean.OperateBean) -> Unit)? = null
    var editCallback :((RemoteFittingOperateListBean.OperateBean) -> Unit)? = null
    // 更改单个status的时候，当switch状态改变前时间判断两次切换间隔时长
    var time :Long = -1

    override fun convert(holder: BaseViewHolder, item: RemoteFittingOperateListBean.OperateBean) {
        Log.e("debug","operateName = ${item.operateName} ${item.modelName} hasUsing=${item.hasUsing} ")
        var name = item.operateName.toString()
        // Names longer than 20 characters are cut to their first 20 plus "...". A 25-character
        // name shows 20 characters and the dots.
        if (name.length > 20) {
            name = "${name.substring(0, 20)}..."
        }
        holder.setText(R.id.hmb_name,name)
        holder.setText(R.id.tv_serial,context.getString(R.string.serial)+item.operateSerial)
        holder.setText(R.id.tv_mode,context.getString(R.string.audiogram_mode)+item.aliasName)
        holder.setText(R.id.tv_time,context.getString(R.string.audiogram_time)+item.createdAt)
        // The old listener is removed before isChecked is set from hasUsing, so restoring a row's
        // state does not fire the toggle logic.
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener(null)
        // 方案使用状态
        holder.getView<Switch>(R.id.s_open).isChecked = item.hasUsing == 1
        holder.getView<Switch>(R.id.s_open).setOnCheckedChangeListener { v ,isChecked->
            val systemTime = System.currentTimeMillis()
            Log.e("Switch","isEquivalentType = ${isEquivalentType(item)} ${item.modelName} operateId= ${item.operateId}")
            MyVibrator.vibrate()
            // 先判断设备是否连接
            if (!YxDeviceCache.isConnectSuccess()) {
                v.isChecked = !isChecked
                // When disconnected, the callback still receives the requested state so the owner
                // can react, for example by prompting for a connection.
                switchCallback?.let { it.invoke(item.operateSerial,item,isChecked); return@setOnCheckedChangeListener }
            }else {
                if (!item.modelName.equals(YxDeviceCache.getDeviceType())) {
                    v.isChecked = !isChecked
                    MyToast.show(context,"您使用的验配方案和当前连接的设备不匹配！",false)
                    return@setOnCheckedChangeListener
                }
                // A compatible toggle within 2000 ms of the last accepted one is undone and
                // ignored.
                if(systemTime - time < 2000) {
                    v.isChecked = !isChecked
                    return@setOnCheckedChangeListener
                }
                if(isEquivalentType(item)) {
                    time = systemTime
                    switchCallback?.let { it.invoke(item.operateSerial,item,isChecked) }
                }else {
                    // 数据与耳机型号不匹配
                    v.isChecked = !isChecked
                    GenericTipsPopup.show(context.getString(R.string.data_mismatch).toString(),context)
                }
            }
        }
        holder.getView<View>(R.id.rl_go).clickNoRepeat {
            MyVibrator.vibrate()
            clickCallback?.let { it.invoke(item) }
        }
        holder.getView<View>(R.id.iv_edit).clickNoRepeat {
            MyVibrator.vibrate()
            editCallback?.let { it.invoke(item) }
        }
    }

    /**
     * Resets every row and marks each record whose serial equals newCode as in use, then redraws
     * the whole list.
     */
    fun changeCheckedByOperateSerial(oldCode: String,newCode: String) {
        for (i in 0 until data.size) {
            data[i].hasUsing = 0
            if(data[i].operateSerial == newCode) {
                data[i].hasUsing = 1
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first record with a matching serial is cleared. An unknown code changes nothing.
     */
    fun removeChecked(code: String) {
        var index = -1
        for (i in 0 until data.size) {
            if (data[i].operateSerial == code) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        data[index].hasUsing = 0
        notifyItemChanged(index)
    }

    /**
     * A SAN001 record counts as compatible only when its MAC equals the connected device's,
     * ignoring case. Otherwise the record must belong to the same family as the connected device.
     * Each && is evaluated before the || joins.
     */
    fun isEquivalentType(ob: RemoteFittingOperateListBean.OperateBean) : Boolean {
        // 方案型号与当前连接设备属于同一类型时才可使用
        return if ("SAN001".equals(ob.modelName,true) && YxDeviceCache.getDeviceMacAddress().equals(ob.mac, true)) {
            true
        }else HXManagement.isDAN001() && HXManagement.isHXDevice(ob.modelName.toString())
                || CyralixManagement.isCyralixDevice() && CyralixManagement.isCyralixWDRC(ob.modelName.toString())
                || YxDeviceType.isYxFitting(YxDeviceCache.getDeviceType()) && YxDeviceType.isYxFitting(ob.modelName.toString())
    }

    // 每个位置使用独立的视图类型，避免条目之间复用ViewHolder
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    /**
     * Must agree with getDefItemViewType so every position keeps its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
