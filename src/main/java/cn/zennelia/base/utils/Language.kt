/*
 * Chooses and stores the app language as one of three integer codes in the "Language" preferences
 * file, and maps a code to a header tag. init must run before the stored code is read, because
 * only on the first run does it derive the code from the system locale. Saved codes are keyed by
 * the current account, so a different or empty account reads a different entry.
 */
package cn.zennelia.base.utils

import cn.zennelia.base.R

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

import kotlin.jvm.JvmStatic

class Language {

    companion object {
        const val ENGLISH = 1
        const val SIMPLIFIED_CHINESE = 2
        const val TRADITIONAL_CHINESE = 3

        const val FILE_NAME = "Language"

        @JvmStatic
        fun init() {
            if (isFirstTime()) {
                setFirstTime(false)
                // A locale string containing zh_CN maps to SIMPLIFIED_CHINESE and one containing
                // zh_TW maps to TRADITIONAL_CHINESE. Any other, such as en_US, maps to ENGLISH.
                val systemLanguage = LanguageUtils.getSystemLanguage().toString()
                LogUtils.i("systemLanguage:${systemLanguage}")
                if (systemLanguage.contains("zh_CN")) {
                    saveLanguage(
                        SIMPLIFIED_CHINESE
                    )
                } else if (systemLanguage.contains("zh_TW")) {
                    saveLanguage(TRADITIONAL_CHINESE)
                } else {
                    saveLanguage(
                        ENGLISH
                    )
                }
            }
        }

        @JvmStatic
        fun saveLanguage(language: Int) {
            // With account 13812345678 the key is language_13812345678; with no saved account it
            // is just language_.
            SPUtils.getInstance(FILE_NAME)
                .put("language_" + AccountUtil.instance.account, language)
        }

        @JvmStatic
        fun getLanguage(): Int {
            return SPUtils.getInstance(FILE_NAME)
                .getInt("language_" + AccountUtil.instance.account)
        }

        @JvmStatic
        fun setFirstTime(isFirstTime: Boolean) {
            SPUtils.getInstance(FILE_NAME).put("isFirst", isFirstTime)
        }

        @JvmStatic
        fun isFirstTime(): Boolean {
            return SPUtils.getInstance(FILE_NAME).getBoolean("isFirst", true)
        }

        @JvmStatic
        fun getLanguage4Header(followTheSystem: Boolean = true): String {
            // With followTheSystem true, the code comes from the language_type string resource,
            // which must parse as an integer. Any code other than 1, 2 or 3 yields en-us.
            val language = if (followTheSystem) {
                val string = Utils.getApp().getString(R.string.language_type)
                Integer.parseInt(string)
            } else {
                getLanguage()
            }
            return when (language) {
                Language.ENGLISH -> "en-us"
                Language.SIMPLIFIED_CHINESE -> "zh-Hans"
                Language.TRADITIONAL_CHINESE -> "zh-Hant"
                else -> "en-us"
            }
        }
    }
}
