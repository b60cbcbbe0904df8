/*
 * Runs a suspending request on the IO dispatcher, then waits callbackDelay milliseconds before
 * handing the result to success and updating the inline loading state. The caller's
 * needShowInlineLoading flag is cleared on both success and failure. Failures go to
 * baseViewModel.onFailure, with no global loading model passed.
 */
package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import cn.zennelia.base.R
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.ListResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun <T> requestWithDelay(
    delayedJob: Job?,
    needShowInlineLoading: Ref.BooleanRef,
    block: suspend () -> T,
    callbackDelay: Long,
    success: suspend (T) -> Unit,
    inLineLoadingViewModel: InLineLoadingViewModel?,
    baseViewModel: BaseViewModel,
    errorBlock: (suspend (ApiException) -> Unit)?
) {
    kotlin.runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }
        .onSuccess {
            // The wait starts only after the IO work has finished, so callbackDelay adds to the
            // total time rather than overlapping the request.
            delay(callbackDelay)
            val data = it
            success(data)
            inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
            // An empty list result switches the inline loading view to its "no data" state
            if (data is ListResponse<*> && data.list.isNullOrEmpty()) {
                inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                    InLineLoadingViewModel.getEmptyLoadingInfo(BaseApplication.context.getString(R.string.no_data))
            }
            // A plain empty MutableList also counts as no data; either check replaces the dismiss
            // state set just above with the empty state.
            if (data is MutableList<*> && data.isEmpty()) {
                inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                    InLineLoadingViewModel.getEmptyLoadingInfo(BaseApplication.context.getString(R.string.no_data))
            }
            needShowInlineLoading.element = false
        }
        .onFailure {
            needShowInlineLoading.element = false

            baseViewModel.onFailure(it, errorBlock, null, inLineLoadingViewModel)
        }
}
