/*
 * Holds left and right DashSolid values plus a response string, converted to and from a
 * three-element positional list in field order.
 */
package com.tellerex.skyworthsound.device

data class WdrcAdjustGain (
  val left: DashSolid? = null,
  val right: DashSolid? = null,
  val response: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      left,
      right,
      response,
    )
  }
  companion object {
    /**
     * Index 2 must be a String or null, or the cast throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): WdrcAdjustGain {
      val left = pigeonVar_list[0] as DashSolid?
      val right = pigeonVar_list[1] as DashSolid?
      val response = pigeonVar_list[2] as String?
      return WdrcAdjustGain(left, right, response)
    }
  }
}
