/*
 * Runs the supplied suspend block once and returns its result.
 */
package cn.zennelia.base.base

internal class WholePageLoadingBlockCoroutine<T>(
    private val block: suspend () -> T
) {
    suspend fun invoke(): T {
        return block()
    }
}
