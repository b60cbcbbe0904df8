/*
 * Encoding is an instance method, and decoding is a separate functional interface.
 */
package com.quasaria.signature

/**
 * Contract for types that are encoded to and decoded from the wire format.
 */
interface WireCodable {
    fun encode(writer: WireWriter)

    fun interface Decoder<T> {
        fun decode(reader: WireReader): T
    }
}
