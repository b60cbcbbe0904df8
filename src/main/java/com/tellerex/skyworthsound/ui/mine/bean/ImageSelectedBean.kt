package com.tellerex.skyworthsound.ui.mine.bean

/**存储store编辑图片数据bean
 * isAdd：是否是加号
 */
data class ImageSelectedBean(
    val imageUrl:String,
    val isAdd:Boolean
)
