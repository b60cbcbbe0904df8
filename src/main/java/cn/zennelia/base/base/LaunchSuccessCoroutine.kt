/*
 * Sends local data, then the awaited server data, to the same success callback, and afterwards
 * clears both the inline and global loading indicators.
 */
package cn.zennelia.base.base

import kotlinx.coroutines.Deferred

internal class LaunchSuccessCoroutine<T>(
    private val blockLocal: suspend () -> T,
    private val success: suspend (T) -> Unit,
    private val serverData: Deferred<T>,
    private val inLineLoadingViewModel: InLineLoadingViewModel?,
    private val globalLoadingViewModel: GlobalLoadingViewModel?
) {
    /**
     * LiveData.setValue requires the main thread, so invoke has to run on it.
     */
    private fun dismissLoading() {
        inLineLoadingViewModel?.inlineLoadingLiveData?.setValue(InLineLoadingViewModel.dismissLoadingInfo)
        globalLoadingViewModel?.loadingLiveData?.setValue(GlobalLoadingViewModel.dismissLoadingInfo)
    }

    // Local data is delivered first (if any), then the server data.
    suspend fun invoke() {
        val resultOne = kotlin.runCatching { blockLocal() }
        if (resultOne.isSuccess) {
            // If the local result is null or the local block threw, nothing local is delivered,
            // but the server result is still awaited and delivered.
            resultOne.getOrNull()?.let {
                success(it)
            }
            // If the server Deferred failed, await rethrows, so success and dismissLoading are
            // skipped.
            val resultTwo = serverData.await()
            success(resultTwo)
            dismissLoading()
        } else {
            val resultTwo = serverData.await()
            success(resultTwo)
            dismissLoading()
        }
    }
}
