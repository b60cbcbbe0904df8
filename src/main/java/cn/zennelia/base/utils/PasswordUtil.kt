package cn.zennelia.base.utils

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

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

    /**
     * Keeps only a salted PBKDF2 hash of the password, stored as "salt:hash" in hex; the password
     * itself is not stored.
     */
    fun savePassword(password: String) {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded
        SPUtils.getInstance(FILE_NAME).put(KEY, ConvertUtils.bytes2HexString(salt) + ":" + ConvertUtils.bytes2HexString(hash))
    }

    /** Returns the stored "salt:hash" written by savePassword, not the password. */
    fun getPassword(): String {
        return SPUtils.getInstance(FILE_NAME).getString(KEY, "")
    }
}
