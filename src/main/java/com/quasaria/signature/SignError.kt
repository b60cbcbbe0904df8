/*
 * Rebuilds a signing error from the wire and writes it back out. decode reads the tag first and
 * picks the variant from it, so the reason string is read only after the tag. wireEncodedSize
 * gives an upper bound that a caller can use to size a buffer before calling wireEncodeTo.
 */
package com.quasaria.signature

/**
 * Error returned by the signing code. Two variants:
 *
 *  * [EnvironmentViolation] — the runtime environment was rejected.
 *  * [SignFailed] — signing failed.
 *
 * On the wire a variant is an i32 tag (0 or 1) followed by its reason string.
 */
sealed class SignError : Exception() {
    data class EnvironmentViolation(val reason: String) : SignError()
    data class SignFailed(val reason: String) : SignError()

    /**
     * Worst case is the 4-byte tag plus 4 and the UTF-8 bound for the string; for example, reason
     * "abc" gives 4 + 4 + 9 = 17.
     */
    fun wireEncodedSize(): Int =
        when (this) {
            is EnvironmentViolation -> 4 + 4 + Utf8Codec.maxBytes(reason)
            is SignFailed -> 4 + 4 + Utf8Codec.maxBytes(reason)
        }

    fun wireEncodeTo(wire: WireWriter) {
        when (this) {
            is EnvironmentViolation -> {
                // These tag values must match the branches in decode.
                wire.writeI32(0)
                wire.writeString(reason)
            }
            is SignFailed -> {
                wire.writeI32(1)
                wire.writeString(reason)
            }
        }
    }

    companion object {
        /**
         * A tag other than 0 or 1 throws FfiException with code -1 and does not read a string.
         */
        @Throws(FfiException::class)
        fun decode(reader: WireReader): SignError =
            when (val tag = reader.readI32()) {
                0 -> EnvironmentViolation(reader.readString())
                1 -> SignFailed(reader.readString())
                else -> throw FfiException(-1, "Unknown SignError tag: $tag")
            }
    }
}
