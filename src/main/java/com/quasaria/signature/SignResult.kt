/*
 * Writes and reads the three fields in one fixed order: signature, nonce, then timestamp.
 */
package com.quasaria.signature

/**
 * Signature, nonce and timestamp produced by a successful sign call.
 */
data class SignResult(
    val signature: String,
    val nonce: String,
    val timestamp: Long,
) {
    /**
     * For example, signature "ab" and nonce "x" give 4 + 6 + 4 + 3 + 8 = 25 bytes at most.
     */
    fun wireEncodedSize(): Int =
        4 + Utf8Codec.maxBytes(signature) +
        4 + Utf8Codec.maxBytes(nonce) +
        8

    fun wireEncodeTo(wire: WireWriter) {
        wire.writeString(signature)
        wire.writeString(nonce)
        wire.writeI64(timestamp)
    }

    companion object {
        fun decode(reader: WireReader): SignResult = SignResult(
            signature = reader.readString(),
            nonce = reader.readString(),
            timestamp = reader.readI64(),
        )
    }
}
