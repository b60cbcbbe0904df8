package cn.zennelia.base.base

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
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
