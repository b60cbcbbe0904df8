/*
 * Pairs a decibel value with a list of Item entries, converted to and from a two-element list with
 * decibel at index 0.
 */
package com.tellerex.skyworthsound.device

data class DecibelItems (
  val decibel: Long? = null,
  val itemArr: List<Item>? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      decibel,
      itemArr,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DecibelItems {
      val decibel = pigeonVar_list[0] as Long?
      val itemArr = pigeonVar_list[1] as List<Item>?
      return DecibelItems(decibel, itemArr)
    }
  }
}
