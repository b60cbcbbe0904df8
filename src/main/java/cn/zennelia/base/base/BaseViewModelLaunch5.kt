package cn.zennelia.base.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.launch5(
    block: suspend () -> Any?,
    inLineLoadingViewModel: InLineLoadingViewModel?,
    vm: GlobalLoadingViewModel?,
    success: suspend (Any?) -> Unit,
    errorBlock: suspend (AppException) -> Unit
) {
    kotlin.runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }
        .onSuccess {
            // Both loading states are dismissed before success runs, with no delay or empty-data
            // check.
            inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
            vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
            success(it)
        }
        .onFailure {
            // Both loading models are handed to failure handling.
            it.onFailure(errorBlock, vm, inLineLoadingViewModel)
        }
}
