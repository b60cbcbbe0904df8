package com.tellerex.skyworthsound.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoBean(
    var nickname: String?,
    var avatar: String?,
    val phone: String?,
    var birthday: String?,
    var gender: Int? = 0,//0:女 1:男
    val nationCode: String?,
    /** The user's ID that relatives search for (family care) */
    val uniqueCode: Long? = null,
    val state: State? = null
) : Parcelable {
    /** What the account may use at present */
    @Parcelize
    data class State(
        val canAdjustAppGain: Boolean?,
        val canUseSmartFitting: Boolean?,
        val showRemoteFittingPrompt: Boolean?
    ) : Parcelable

    /**
     * 将性别的Int转换为String
     * @return 性别的String
     */
    fun convertGender(): String{
        // Only 0 and 1 map to a label. Null or any other value gives an empty string.
        return when (gender) {
            0 -> {
                "女"
            }
            1 -> {
                "男"
            }
            else -> {
               ""
            }
        }
    }
    /**
     * 将性别的Int转换为String
     * @return 性别的String
     */
    fun convertGender(i:Int?): String {
        // Applies the same mapping to the argument instead of this bean's gender.
        return when (i) {
            0 -> {
                "女"
            }
            1 -> {
                "男"
            }
            else -> {
               ""
            }
        }
    }
}
