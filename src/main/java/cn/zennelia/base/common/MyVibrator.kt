/*
 * Gives a 30 ms one-shot vibration at default strength, unless the user switch read from
 * preferences is off or the device has no vibrator.
 */
package cn.zennelia.base.common

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import cn.zennelia.base.BaseApplication
import com.blankj.utilcode.util.SPUtils

/**
 * 点击振动反馈；isOpen 为用户的振动开关（"openVibrator" 偏好中保存）
 */
object MyVibrator {

    /**
     * Read once when the object is first used.
     */
    var isOpen: Boolean = SPUtils.getInstance("openVibrator").getBoolean("openVibrator", true)

    @JvmStatic
    fun vibrate() {
        if (!isOpen) {
            return
        }
        val vibrator = BaseApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
