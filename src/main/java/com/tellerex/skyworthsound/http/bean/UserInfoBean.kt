package com.tellerex.skyworthsound.http.bean

data class UserInfoBean(
    val nickname: String?,
    val avatar: String?,
    val phone: String?,
    val birthday: String?,
    val gender: Int? = 0,//0:女 1:男
    val nationCode: String?
){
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
