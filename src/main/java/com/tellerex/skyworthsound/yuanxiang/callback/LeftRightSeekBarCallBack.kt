package com.tellerex.skyworthsound.yuanxiang.callback

/**
 * Description：左右耳音量条的回调
 */
interface LeftRightSeekBarCallBack {
    /**
     * leftOrRight names the bar that moved ("left", "right" or "syncAll").
     */
    fun setAction(isSync: Boolean, volumeIndexLeft: Int, volumeIndexRight: Int, leftOrRight: String)

    fun autoConnect(isLeft: Boolean)
}
