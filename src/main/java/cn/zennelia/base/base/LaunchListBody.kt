/*
 * Runs a request block on the IO dispatcher through runLoadingBlock, which first sets the shared
 * needShowInlineLoading flag true. On success it waits callbackDelay (zero when null), dismisses
 * inline loading, calls success, and posts an empty prompt for empty lists; on failure it hands
 * the error to BaseViewModel.onFailure. Both paths clear the flag.
 */
package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import cn.zennelia.base.R
import cn.zennelia.base.http.ApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun <T> requestList(
    delayedJob: Job?,
    needShowInlineLoading: Ref.BooleanRef,
    block: suspend () -> T,
    callbackDelay: Long?,
    inLineLoadingViewModel: InLineLoadingViewModel?,
    success: suspend (T) -> Unit,
    emptyMessage: String?,
    baseViewModel: BaseViewModel,
    errorBlock: (suspend (ApiException) -> Unit)?
) {
    // The block's result comes back through this reference, because runLoadingBlock writes it into
    // the reference rather than returning it.
    val result = Ref.ObjectRef<T>()
    runCatching {
        withContext(Dispatchers.IO) {
            runLoadingBlock(needShowInlineLoading, result, block)
        }
        result.element
    }.onSuccess {
        delay(callbackDelay ?: 0)
        inLineLoadingViewModel?.inlineLoadingLiveData?.value =
            InLineLoadingViewModel.dismissLoadingInfo
        success(it)
        if (it is cn.zennelia.base.http.ListResponse<*>) {
            // The empty prompt is posted after success(it) and after the dismiss, so it replaces
            // the dismiss state; when emptyMessage is null the no_data string is used.
            if (it.list.isNullOrEmpty()) {
                inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                    InLineLoadingViewModel.getEmptyLoadingInfo(
                        emptyMessage ?: BaseApplication.context.getString(R.string.no_data)
                    )
            }
        }
        if (it is MutableList<*> && it.isEmpty()) {
            inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                InLineLoadingViewModel.getEmptyLoadingInfo(
                    emptyMessage ?: BaseApplication.context.getString(R.string.no_data)
                )
        }
        //注意此处需要放在对于emptyMessage的判断后进行将needShowInlineLoading设置成fasle
        needShowInlineLoading.element = false
    }.onFailure {
        needShowInlineLoading.element = false
        baseViewModel.onFailure(it, errorBlock, null, inLineLoadingViewModel)
    }
}
