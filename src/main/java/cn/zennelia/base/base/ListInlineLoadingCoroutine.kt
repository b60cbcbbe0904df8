/*
 * Waits for the delay from InLineLoadingViewModel, then shows inline loading only if the shared
 * flag is still true.
 */
package cn.zennelia.base.base

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class ListInlineLoadingCoroutine(
    private val inLineLoadingViewModel: InLineLoadingViewModel,
    private val needShowInlineLoading: Ref.BooleanRef
) {
    suspend fun invoke() {
        val loadingInlineInfo = InLineLoadingViewModel.getShowLoadingInfo(
            "",
            inLineLoadingViewModel.mNeedDelay
        )
        delay(loadingInlineInfo.delay)
        LogUtils.i("NeedShowInlineLoading:${needShowInlineLoading.element }，delay:${loadingInlineInfo.delay}")
        // The Ref flag is read after the delay, so other code holding it can stop the spinner from
        // appearing while waiting.
        if (needShowInlineLoading.element) {
            inLineLoadingViewModel.inlineLoadingLiveData?.setValue(loadingInlineInfo)
        }
    }
}
