/*
 * Lends a pooled WireWriter and its direct buffer, and closing it calls release on the shared pool
 * state, so it belongs in a use block.
 */
package com.quasaria.signature

import java.nio.ByteBuffer

class BorrowedWireWriter internal constructor(
    private val state: WireWriterPoolState,
    private val writer: WireWriter,
) : AutoCloseable {
    internal fun getWriter(): WireWriter = writer

    internal fun getBuffer(): ByteBuffer = writer.asDirectBuffer()

    override fun close() {
        state.release()
    }
}
