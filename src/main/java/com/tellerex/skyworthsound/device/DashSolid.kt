/*
 * Groups eight decibel item sets, dashed-line and solid-line variants for low, mid, high and Mpo,
 * and converts them to and from a positional list.
 */
package com.tellerex.skyworthsound.device

data class DashSolid (
  //虚线
  val dashedLow: DecibelItems? = null,
  val dashedMid: DecibelItems? = null,
  val dashedHigh: DecibelItems? = null,
  val dashedMpo: DecibelItems? = null,
  //实线
  val solidLow: DecibelItems? = null,
  val solidMid: DecibelItems? = null,
  val solidHigh: DecibelItems? = null,
  val solidMpo: DecibelItems? = null
)
{
  /**
   * Dashed entries take indices 0 to 3 and solid entries 4 to 7, each in low, mid, high, Mpo
   * order, which fromList reads back by the same indices.
   */
  fun toList(): List<Any?> {
    return listOf(
      dashedLow,
      dashedMid,
      dashedHigh,
      dashedMpo,
      solidLow,
      solidMid,
      solidHigh,
      solidMpo,
    )
  }
  companion object {
    /**
     * Each element is cast to DecibelItems?, so nested entries must already be decoded objects; a
     * list with fewer than eight elements throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): DashSolid {
      val dashedLow = pigeonVar_list[0] as DecibelItems?
      val dashedMid = pigeonVar_list[1] as DecibelItems?
      val dashedHigh = pigeonVar_list[2] as DecibelItems?
      val dashedMpo = pigeonVar_list[3] as DecibelItems?
      val solidLow = pigeonVar_list[4] as DecibelItems?
      val solidMid = pigeonVar_list[5] as DecibelItems?
      val solidHigh = pigeonVar_list[6] as DecibelItems?
      val solidMpo = pigeonVar_list[7] as DecibelItems?
      return DashSolid(dashedLow, dashedMid, dashedHigh, dashedMpo, solidLow, solidMid, solidHigh, solidMpo)
    }
  }
}
