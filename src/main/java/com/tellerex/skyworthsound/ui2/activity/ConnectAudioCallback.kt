/*
 * Handles a String result by showing a ConnectAudioDialog built from it on the activity's context.
 * The activity finishes as soon as the dialog reports a submission.
 */
package com.tellerex.skyworthsound.ui2.activity

import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

/**
 * 连接音频回调类
 * 显示连接音频提示弹窗，提交后退出当前Activity
 */
class ConnectAudioCallback(
    private val activity: SettingActivity
) : ComBaseCallBack<String> {

    /**
     * 连接音频回调
     * @param type 传给弹窗的内容
     */
    override fun onResult(type: String) {
        // 显示连接音频提示弹窗
        val dialog = com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog(activity.mContext, type)
        dialog.submit = object : com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog.Submit {
            // The tag and text are ignored, so any submission closes the activity.
            override fun onSubmit(tag: Int, text: String?) {
                // 弹窗提交后，退出当前Activity
                activity.finish()
            }
        }
        // A new dialog is created on every callback, so repeated results show repeated dialogs.
        dialog.show()
    }
}
