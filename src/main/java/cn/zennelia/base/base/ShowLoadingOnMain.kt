package cn.zennelia.base.base

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 在主线程显示加载框
 */
internal suspend fun showLoadingOnMain(
    loadingMessage: String?,
    needShowInlineLoading: Ref.BooleanRef,
    vm: GlobalLoadingViewModel?
) {
    // Switches to the main dispatcher so showLoading always runs on the main thread.
    withContext(Dispatchers.Main) {
        showLoading(loadingMessage, needShowInlineLoading, vm)
    }
}

/**
 * 延迟后显示全局加载框
 */
internal suspend fun showLoading(
    loadingMessage: String?,
    needShowInlineLoading: Ref.BooleanRef,
    vm: GlobalLoadingViewModel?
) {
    val info = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)
    delay(info.delay)
    LogUtils.i("NeedShowGlobalLoading:${needShowInlineLoading.element}，delay:${info.delay}")
    // The flag is read after the delay, so a request finishing within the delay shows no loading.
    if (needShowInlineLoading.element) vm?.loadingLiveData?.value = info
}
