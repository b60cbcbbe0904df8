/*
 * Carries nine optional request signing values and converts them to and from a nine-element
 * positional list, where a null field travels as a null entry.
 */
package com.tellerex.skyworthsound.device

/**
 * 请求签名数据
 *
 * 跨端传输请求所需的签名信息，所有字段均可为空。
 */
data class RequestSignature (
  val token: String? = null,
  val timestamp: String? = null,
  val signature: String? = null,
  val nonce: String? = null,
  val appVersion: String? = null,
  val clientModel: String? = null,
  val clientBrand: String? = null,
  val clientVersion: String? = null,
  val baseUrl: String? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): RequestSignature {
      // Each cast is to String?, so null entries are accepted, but the list must still have at
      // least nine entries.
      val token = pigeonVar_list[0] as String?
      val timestamp = pigeonVar_list[1] as String?
      val signature = pigeonVar_list[2] as String?
      val nonce = pigeonVar_list[3] as String?
      val appVersion = pigeonVar_list[4] as String?
      val clientModel = pigeonVar_list[5] as String?
      val clientBrand = pigeonVar_list[6] as String?
      val clientVersion = pigeonVar_list[7] as String?
      val baseUrl = pigeonVar_list[8] as String?
      return RequestSignature(token, timestamp, signature, nonce, appVersion, clientModel, clientBrand, clientVersion, baseUrl)
    }
  }
  /**
   * The order here must match the indices read in fromList, with token first and baseUrl last.
   */
  fun toList(): List<Any?> {
    return listOf(
      token,
      timestamp,
      signature,
      nonce,
      appVersion,
      clientModel,
      clientBrand,
      clientVersion,
      baseUrl,
    )
  }
}
