/*
 * Runs the block on the IO dispatcher. On success, it hides inline loading, passes the result to
 * success, and shows the empty state for a null result. On failure, it calls onFailure with no
 * global loading view model.
 */
package cn.zennelia.base.base

import cn.zennelia.base.http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WholePageLoadingCoroutine<T>(
    private val block: suspend () -> T,
    private val inLineLoadingViewModel: InLineLoadingViewModel?,
    private val success: suspend (T) -> Unit,
    private val emptyMessage: String?,
    private val baseViewModel: BaseViewModel,
    private val errorBlock: (suspend (ApiException) -> Unit)?
) {
    suspend fun invoke() {
        // runCatching wraps withContext, so exceptions from the IO work come back here as a failed
        // Result.
        val resultTwo = kotlin.runCatching {
            withContext(Dispatchers.IO) {
                WholePageLoadingBlockCoroutine(block).invoke()
            }
        }
        if (resultTwo.isSuccess) {
            inLineLoadingViewModel?.inlineLoadingLiveData?.setValue(InLineLoadingViewModel.dismissLoadingInfo)
            resultTwo.getOrThrow().run {
                // success also receives a null result, before the empty state is posted.
                success(this)
                // A null result shows the empty state
                if (this == null) {
                    inLineLoadingViewModel?.inlineLoadingLiveData?.setValue(
                        InLineLoadingViewModel.getEmptyLoadingInfo(
                            emptyMessage
                        )
                    )
                }
            }
        }
        resultTwo.exceptionOrNull()?.let {
            baseViewModel.onFailure(it, errorBlock, null, inLineLoadingViewModel)
        }
    }
}
