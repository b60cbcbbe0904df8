package cn.zennelia.base.base

import cn.zennelia.base.http.ApiException
import kotlin.jvm.internal.Ref

/**
 * Runs the block on the IO dispatcher. On success the global loading is dismissed and
 * success is invoked; on failure the error is passed to onFailure. The inline loading
 * flag is cleared afterwards in both cases.
 */
internal suspend fun <T> requestData(
    block: suspend () -> T,
    vm: GlobalLoadingViewModel?,
    success: (suspend (T) -> Unit)?,
    needShowInlineLoading: Ref.BooleanRef,
    baseViewModel: BaseViewModel,
    errorBlock: (suspend (ApiException) -> Unit)?
) {
    // runCatching catches every Throwable, including CancellationException, so cancellation also
    // reaches onFailure.
    runCatching {
        runDelayedBlock(block)
    }.onSuccess {
        vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
        success?.invoke(it)
        // Cleared only after success returns. If success throws, the flag stays true.
        needShowInlineLoading.element = false
    }.onFailure {
        baseViewModel.onFailure(it, errorBlock, vm)
        needShowInlineLoading.element = false
    }
}
