/*
 * Lists HTTP methods with a numeric value, encodes each one to the wire as its ordinal, and
 * decodes by ordinal after a range check.
 */
package com.quasaria.signature

enum class HttpMethod(
    val value: Int,
) {
    GET(0),
    POST(1),
    PUT(2),
    DELETE(3),
    PATCH(4),
    ;
    /**
     * The tag is the declaration position, not value, and the two match only while entries keep
     * this order.
     */
    fun wireTag(): Int = ordinal

    fun wireEncodeTo(wire: WireWriter) {
        wire.writeI32(wireTag())
    }

    companion object {
        /**
         * This throws NoSuchElementException when no entry has the given value.
         */
        fun fromValue(value: Int): HttpMethod = entries.first { it.value == value }

        @Throws(FfiException::class)
        fun fromWireTag(tag: Int): HttpMethod {
            if (tag < 0 || tag >= entries.size) {
                throw FfiException(-1, "Unknown HttpMethod wire tag: $tag")
            }
            return entries[tag]
        }

        @Throws(FfiException::class)
        fun decode(reader: WireReader): HttpMethod = fromWireTag(reader.readI32())
    }
}
