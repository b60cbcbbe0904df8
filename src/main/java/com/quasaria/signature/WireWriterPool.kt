/*
 * Hands out writers from a per-thread WireWriterPoolState, so caches and nesting depth never cross
 * threads.
 */
package com.quasaria.signature

internal object WireWriterPool {
    private val state = ThreadLocal.withInitial { WireWriterPoolState() }

    fun acquire(requiredCapacity: Int): BorrowedWireWriter =
        (state.get() ?: WireWriterPoolState().also(state::set)).acquire(requiredCapacity)
}
