/*
 * Suspends for two seconds, then asks the view model to remove this operation from record mId.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import kotlinx.coroutines.delay

suspend fun RemoteRecordingFragment.removeFittingLater(operateBean: RemoteFittingOperateListBean.OperateBean) {
    delay(2000L)

    mViewModel.removeRemoteFitting(mId, operateBean.operateId)
}
