/*
 * Runs a suspending request on the IO dispatcher and, on success, dismisses both the inline and
 * the global loading indicators before calling success; failures go to baseViewModel.onFailure
 * with both loading models.
 */
package cn.zennelia.base.base

import cn.zennelia.base.http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> requestWithLoading(
    block: suspend () -> T,
    inLineLoadingViewModel: InLineLoadingViewModel?,
    vm: GlobalLoadingViewModel?,
    success: suspend (T) -> Unit,
    baseViewModel: BaseViewModel,
    errorBlock: (suspend (ApiException) -> Unit)?
) {
    kotlin.runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }
        .onSuccess {
            // Both dismissals happen before success runs, so any loading state that success sets
            // afterwards is not overwritten.
            inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
            vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
            success(it)
        }
        .onFailure {
            baseViewModel.onFailure(it, errorBlock, vm, inLineLoadingViewModel)
        }
}
