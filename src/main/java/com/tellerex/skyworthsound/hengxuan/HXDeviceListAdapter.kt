package com.tellerex.skyworthsound.hengxuan

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.AdapterHxDeviceListBinding

/**
 * Lists the HX devices a scan found: name, MAC and a four-level signal icon picked from RSSI.
 */
class HXDeviceListAdapter : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.adapter_hx_device_list) {

    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        val binding = AdapterHxDeviceListBinding.bind(holder.itemView)
        binding.tvDeviceName.text = item.name
        binding.tvDeviceMac.text = item.mac
        // Bands run strongest first, for example -55 gives icon 4 and -85 gives icon 1.
        val icon = when {
            item.rssi > -60 -> R.drawable.icon_device_rssi_4
            item.rssi > -70 -> R.drawable.icon_device_rssi_3
            item.rssi > -80 -> R.drawable.icon_device_rssi_2
            else -> R.drawable.icon_device_rssi_1
        }
        binding.ivRssi.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }
}
