package cn.zennelia.base.utils

import com.blankj.utilcode.util.SPUtils

class PasswordUtil {

    companion object {

        const val FILE_NAME = "PASSWORD"
        const val KEY = "password"
        private val instance = Holder.holder

        @JvmStatic
        fun getInstance(): PasswordUtil {
            return instance
        }
    }

    private object Holder {
        val holder = PasswordUtil()
    }

    fun savePassword(password: String) {
        SPUtils.getInstance(FILE_NAME).put(KEY, password)
    }

    fun getPassword(): String {
        return SPUtils.getInstance(FILE_NAME).getString(KEY, "")
    }
}
