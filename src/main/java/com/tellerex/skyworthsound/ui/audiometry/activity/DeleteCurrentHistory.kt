/*
 * On a true confirm flag, deletes history entry mId for the cached device MAC address, passed as a
 * one-item list.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

internal class DeleteCurrentHistory(private val activity: HearingResultsActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) activity.mViewModel.deleteHistory(YxDeviceCache.deviceMacAddress, ArrayList<Int>().also { it.add(activity.mId) })
    }
}
