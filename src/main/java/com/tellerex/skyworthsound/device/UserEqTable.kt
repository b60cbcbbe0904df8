/*
 * Carries a user EQ table over the Flutter channel as a flat list whose positions follow the
 * constructor order. toList and fromList must keep the same ten positions, or values land in the
 * wrong fields.
 */
package com.tellerex.skyworthsound.device

/**
 * 用户 EQ 表。
 *
 * 包含左右耳增益列表、左右开关，以及可选的 250/750 点与 isResult。
 * 字段顺序即 Pigeon 编码数组顺序，接收方据此解码。
 */
data class UserEqTable(
  val eqLeft: List<Long?>? = null,
  val eqRight: List<Long?>? = null,
  val switchLeft: Boolean? = null,
  val switchRight: Boolean? = null,
  val support250And750: Boolean? = null,
  val eqLeft250: Long? = null,
  val eqLeft750: Long? = null,
  val eqRight250: Long? = null,
  val eqRight750: Long? = null,
  val isResult: Boolean? = null
) {
  /**
   * Positions run from 0 to 9: left and right gain lists, left and right switches, the 250/750
   * flag, then the four single gains and isResult last.
   */
  fun toList(): List<Any?> {
    return listOf(
      eqLeft,
      eqRight,
      switchLeft,
      switchRight,
      support250And750,
      eqLeft250,
      eqLeft750,
      eqRight250,
      eqRight750,
      isResult,
    )
  }
  companion object {
    /**
     * Reads by fixed index, so a list with fewer than ten entries throws. The list casts are
     * unchecked, so element types inside eqLeft and eqRight are only checked when the elements are
     * used.
     */
    fun fromList(pigeonVar_list: List<Any?>): UserEqTable {
      val eqLeft = pigeonVar_list[0] as List<Long?>?
      val eqRight = pigeonVar_list[1] as List<Long?>?
      val switchLeft = pigeonVar_list[2] as Boolean?
      val switchRight = pigeonVar_list[3] as Boolean?
      val support250And750 = pigeonVar_list[4] as Boolean?
      val eqLeft250 = pigeonVar_list[5] as Long?
      val eqLeft750 = pigeonVar_list[6] as Long?
      val eqRight250 = pigeonVar_list[7] as Long?
      val eqRight750 = pigeonVar_list[8] as Long?
      val isResult = pigeonVar_list[9] as Boolean?
      return UserEqTable(eqLeft, eqRight, switchLeft, switchRight, support250And750, eqLeft250, eqLeft750, eqRight250, eqRight750, isResult)
    }
  }
}
