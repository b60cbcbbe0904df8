/*
 * Carries gain lists and levels for each ear, flattened to a four-element list ordered left ear,
 * left level, right ear, right level.
 */
package com.tellerex.skyworthsound.device

data class CurrentGain (
  val leftEar: List<FreqGain>? = null,
  val leftLevel: Long? = null,
  val rightEar: List<FreqGain>? = null,
  val rightLevel: Long? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      leftEar,
      leftLevel,
      rightEar,
      rightLevel,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CurrentGain {
      // Because of type erasure only the outer list is checked here; FreqGain elements are not
      // checked until they are used.
      val leftEar = pigeonVar_list[0] as List<FreqGain>?
      val leftLevel = pigeonVar_list[1] as Long?
      val rightEar = pigeonVar_list[2] as List<FreqGain>?
      val rightLevel = pigeonVar_list[3] as Long?
      return CurrentGain(leftEar, leftLevel, rightEar, rightLevel)
    }
  }
}
