/*
 * Chains two WDRC loads through YxManagement callbacks. When this callback reports success for the
 * left device, it starts doLoadingImageFromDUT with false. Only that nested load's success hides
 * the fragment's loading dialog. Errors at either stage are logged and hide the loading dialog.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.jalbetix.ota.ha.WDRCEntity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxManagement

/**
 * 加载WDRC数据
 */
class WdrcEntityCallback(private val fragment: RemoteRecordingFragment) :
    YxManagement.GetWDRCEntityCallBack {
    override fun getWDRCEntityCallBack(wdrcEntity: WDRCEntity?, isLeftDevice: Boolean) {
        Logger.e("获取WDRC数据成功 isLeft=${isLeftDevice}")
        if (isLeftDevice) {
            // A success where isLeftDevice is false does nothing here, so on success the dialog
            // is closed only through the nested callback below.
            YxManagement.getInstance().doLoadingImageFromDUT(
                false,
                object : YxManagement.GetWDRCEntityCallBack {
                    override fun getWDRCEntityCallBack(
                        wdrcEntity: WDRCEntity?,
                        isLeftDevice: Boolean
                    ) {
                        Logger.e("获取WDRC数据成功 isLeft=${isLeftDevice}")
                        fragment.hideLoadingDialog()
                    }

                    override fun getWDRCEntitERRORCallBack(isLeftDevice: Boolean) {
                        Logger.e("getWDRCEntitERRORCallBack isLeft=${isLeftDevice}")
                        fragment.hideLoadingDialog()
                    }

                })
        }
    }

    override fun getWDRCEntitERRORCallBack(isLeftDevice: Boolean) {
        Logger.e("getWDRCEntitERRORCallBack isLeft=${isLeftDevice}")
        fragment.hideLoadingDialog()
    }

}
