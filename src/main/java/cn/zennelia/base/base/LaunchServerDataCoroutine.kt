/*
 * Runs the server-data block and, if it throws, passes the exception to BaseViewModel.onFailure
 * with the error callback and both loading view models.
 */
package cn.zennelia.base.base

import cn.zennelia.base.http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class LaunchServerDataCoroutine<T>(
    private val blockServer: suspend () -> T,
    private val baseViewModel: BaseViewModel,
    private val error: (suspend (ApiException) -> Unit)?,
    private val globalLoadingViewModel: GlobalLoadingViewModel?,
    private val inLineLoadingViewModel: InLineLoadingViewModel?
) {
    /**
     * Returns the Result either way, so callers can inspect the failure as well.
     */
    suspend fun invoke(scope: CoroutineScope): Result<T> {
        val resultTwo = kotlin.runCatching { blockServer() }
        if (resultTwo.isFailure) {
            resultTwo.exceptionOrNull()?.let {
                baseViewModel.onFailure(
                    it,
                    error,
                    globalLoadingViewModel,
                    inLineLoadingViewModel
                )
                // The scope is cancelled only after onFailure has run, so the failure is reported
                // before other coroutines in that scope are stopped.
                scope.cancel("failed")
            }
        }
        return resultTwo
    }
}
