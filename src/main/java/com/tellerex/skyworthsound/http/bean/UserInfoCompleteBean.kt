/*
 * Tells whether the user's profile still needs completing, carries gender and birthday, and turns
 * the gender code into display text.
 */
package com.tellerex.skyworthsound.http.bean

data class UserInfoCompleteBean(
    val needComplete: Boolean,
    val gender: Int? = -1,//0:女 1:男
    val birthday: String?,
){
    /**
     * 将性别的Int转换为String
     * @return 性别的String
     */
    fun convertGender(): String{
        // 0 gives 女 and 1 gives 男; the default -1, null or any other code gives an empty string.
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
}
