/*
 * Keeps the signed-in account, its dialling region and the time the complete-info popup was last
 * shown in the "ACCOUNT" preferences file, all reached through one shared AccountUtil. Each getter
 * reads the file again and falls back to an empty string. Clearing writes an empty string rather
 * than removing the key.
 */
package cn.zennelia.base.utils

import com.blankj.utilcode.util.SPUtils

class AccountUtil {

    companion object {
        const val FILE_NAME = "ACCOUNT"
        const val KEY = "account"
        const val KEY_REGION = "account_region"
        const val STATE_COMPLETE_INFO = "state_complete_info"

        /**
         * Both instance and getInstance() return the single object built in Holder.
         */
        @JvmStatic @get:JvmName("instanceHolder")
        val instance: AccountUtil = Holder.holder
        @JvmStatic fun getInstance(): AccountUtil = instance
    }

    /**
     * saveAccountRegion 保存 用户登录国际区号
     */
    fun saveAccountRegion(account: String?, where: String) {
        SPUtils.getInstance(FILE_NAME).put(KEY_REGION, account)
    }

    /**
     * getAccountRegion()获取 用户登录国际区号
     */
    val accountRegion: String get() {
        return SPUtils.getInstance(FILE_NAME).getString(KEY_REGION, "")
    }

    /**
     * clearAccountRegion()清除 用户登录国际区号
     */
    fun clearAccountRegion() {
        SPUtils.getInstance(FILE_NAME).put(KEY_REGION, "")
    }

    /**
     * saveAccount 保存 登录用户的账号
     */
    fun saveAccount(account: String?, where: String) {
        SPUtils.getInstance(FILE_NAME).put(KEY, account)
    }

    /**
     * getAccount()获取 登录用户的账号
     */
    val account: String get() {
        return SPUtils.getInstance(FILE_NAME).getString(KEY, "")
    }

    /** 脱敏的手机号，如 138****5678 */
    val number: String get() = account.let { if (it.length > 7) it.replaceRange(3, it.length - 4, "****") else it }

    /**
     * clearAccount()清除 登录用户的账号
     */
    fun clearAccount() {
        SPUtils.getInstance(FILE_NAME).put(KEY, "")
    }

    /**
     * 更新用户完善信息弹窗状态
     */
    fun updateCompleteInfoPopupState() {
        SPUtils.getInstance(FILE_NAME).put(STATE_COMPLETE_INFO, System.currentTimeMillis())
    }

    /**
     * 是否弹窗完成用户信息弹窗
     */
    fun needCompleteInfoPopup(): Boolean {
        val lastPopupTime = SPUtils.getInstance(FILE_NAME).getLong(STATE_COMPLETE_INFO, 0)
        if (lastPopupTime == 0L) {
            // 从没弹窗过就要弹窗
            return true
        }

        // 隔了24小时就要弹窗
        val timeInterval = 24 * 60 * 60 * 1000
        return System.currentTimeMillis() - lastPopupTime > timeInterval
    }

    private object Holder {
        val holder = AccountUtil()
    }
}
