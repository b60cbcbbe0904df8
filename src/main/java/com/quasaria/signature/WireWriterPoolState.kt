/*
 * Reuses WireWriter instances per thread by nesting depth: each acquire takes the slot at the
 * current depth and release steps back one, so acquires and releases must pair in last-in,
 * first-out order.
 */
package com.quasaria.signature

internal class WireWriterPoolState(private val cacheSize: Int = 4) {
    private val cachedWriters = arrayOfNulls<WireWriter>(cacheSize)
    private var depth = 0

    fun acquire(requiredCapacity: Int): BorrowedWireWriter {
        val slot = depth++
        // Only writers up to 1 MiB are cached per nesting depth
        val writer = if (requiredCapacity <= 1_048_576 && slot < cacheSize) {
            cachedWriters[slot] ?: WireWriter(requiredCapacity).also { cachedWriters[slot] = it }
        } else {
            WireWriter(requiredCapacity)
        }
        writer.reset(requiredCapacity)
        return BorrowedWireWriter(this, writer)
    }

    fun release() {
        depth--
    }
}
