/*
 * Binds scanned device entries into list rows, showing name with ear type, MAC, serial number and
 * a four-level signal icon picked from RSSI. Each bound holder is kept in a table keyed by MAC,
 * and every position gets its own view type.
 */
package com.tellerex.skyworthsound.cyralix.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixDeviceInfo
import java.util.Hashtable

class CyralixDeviceListAdapter : BaseQuickAdapter<CyralixDeviceInfo, BaseViewHolder>(R.layout.adapter_cyralix_device_list) {

    var isUser: Boolean = false
    /**
     * Holders are only added, never removed here; binding the same MAC again replaces its earlier
     * holder.
     */
    var mDeviceItems = Hashtable<String, BaseViewHolder>()

    override fun setNewInstance(list: MutableList<CyralixDeviceInfo>?) {
        super.setNewInstance(list)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: CyralixDeviceInfo) {
        holder.setText(R.id.tv_deviceName, item.name + " " + item.earType)
        holder.setText(R.id.tv_deviceMac, item.strMac)
        holder.setText(R.id.tv_devicesn, "SN:${item.strSN} ")

        // Bands run strongest first, for example -55 gives icon 4, -65 gives icon 3, -75 gives
        // icon 2 and -85 gives icon 1.
        if (item.rssi > -60) {
            holder.getView<ImageView>(R.id.iv_rssi).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_device_rssi_4))
        } else if (item.rssi > -70 && item.rssi <= -60) {
            holder.getView<ImageView>(R.id.iv_rssi).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_device_rssi_3))
        } else if (item.rssi > -80 && item.rssi <= -70) {
            holder.getView<ImageView>(R.id.iv_rssi).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_device_rssi_2))
        } else {
            holder.getView<ImageView>(R.id.iv_rssi).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_device_rssi_1))
        }

        // Remember the bound holder for each device, keyed by its MAC address
        mDeviceItems.put(item.strMac, holder)
    }

    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView never reuses a
     * holder across different positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
