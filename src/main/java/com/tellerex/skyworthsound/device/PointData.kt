/*
 * Holds one frequency point as two Longs, convertible to and from a positional list.
 */
package com.tellerex.skyworthsound.device

/**
 * 单个频点的数据
 *
 * freqBand 和 db 均使用 Long（64位有符号整数）。
 */
data class PointData(
  val freqBand: Long,
  val db: Long
)
 {
  companion object {
    /**
     * Index 0 is freqBand and index 1 is db, the order toList writes.
     */
    fun fromList(pigeonVar_list: List<Any?>): PointData {
      val freqBand = pigeonVar_list[0] as Long
      val db = pigeonVar_list[1] as Long
      return PointData(freqBand, db)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      freqBand,
      db,
    )
  }
}
