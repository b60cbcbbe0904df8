/*
 * Runs a two-step invitation. A user popup comes first, and only if it reports a click does a
 * remarks popup open, prefilled with the relative's nickname. The entered remark is stored in
 * mRemarks and then sent to the view model.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.util.Log

import com.tellerex.skyworthsound.http.bean.RelativesBean
import com.tellerex.skyworthsound.ui2.careoffamily.widget.ModifyRemarksPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.UserPopup

private fun CareOfFamilyActivity.inviteRelative(relative: RelativesBean) {
    UserPopup.show(mContext, "", relative) { isOnClick, stringId -> //显示修改备注名界面
            if (isOnClick) {
                ModifyRemarksPopup.show(mContext, relative.nickname) { _, _remarks ->
                    //修改备注名后，发送邀请
                    mRemarks = _remarks
                    Log.e("debug", "mRemarks = $mRemarks")
                    // Nothing is sent when mViewModel is null, and the code sent is the activity's
                    // uniqueCode rather than a field of relative.
                    mViewModel?.familySendInvitation(uniqueCode, mRemarks)
                }
            }
        }
}
