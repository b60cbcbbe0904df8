package cn.zennelia.base.base

internal class WholePageLoadingBlockCoroutine(
    private val block: suspend () -> Any?
) {
    /**
     * Runs in the caller's context; exceptions reach the caller unchanged.
     */
    suspend fun invoke(): Any? {
        return block()
    }
}
