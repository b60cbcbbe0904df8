/*
 * Holds captcha verification values and converts them to and from a positional list, so the index
 * order must match between toList and fromList.
 */
package com.tellerex.skyworthsound.device

//验证码参数
data class CaptchaParams (
  val captchaId: String? = null,
  val lotNumber: String? = null,
  val passToken: String? = null,
  val genTime: String? = null,
  val captchaOutput: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      captchaId,
      lotNumber,
      passToken,
      genTime,
      captchaOutput,
    )
  }
  companion object {
    /**
     * Reads indices 0 to 4 as String?; a shorter list throws IndexOutOfBoundsException, and a
     * non-string element throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): CaptchaParams {
      val captchaId = pigeonVar_list[0] as String?
      val lotNumber = pigeonVar_list[1] as String?
      val passToken = pigeonVar_list[2] as String?
      val genTime = pigeonVar_list[3] as String?
      val captchaOutput = pigeonVar_list[4] as String?
      return CaptchaParams(captchaId, lotNumber, passToken, genTime, captchaOutput)
    }
  }
}
