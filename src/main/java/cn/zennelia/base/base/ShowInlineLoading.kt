/*
 * Waits the delay from the inline loading info, then posts that info to the inline LiveData only
 * if the flag is still set.
 */
package cn.zennelia.base.base

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 延迟后显示无文本加载框
 */
internal suspend fun showInlineLoading(
    inLineLoadingViewModel: InLineLoadingViewModel,
    needShowInlineLoading: Ref.BooleanRef
) {
    val info = InLineLoadingViewModel.getShowLoadingInfo("", inLineLoadingViewModel.mNeedDelay)
    delay(info.delay)
    LogUtils.i("NeedShowInlineLoading:${needShowInlineLoading.element}，delay:${info.delay}")
    // A caller that clears the flag during the delay keeps the loader from showing.
    if (needShowInlineLoading.element) inLineLoadingViewModel.inlineLoadingLiveData?.value = info
}
