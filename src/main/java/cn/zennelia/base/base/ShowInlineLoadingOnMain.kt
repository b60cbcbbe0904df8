/*
 * Runs showInlineLoading on the main dispatcher.
 */
package cn.zennelia.base.base

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程显示无文本加载框
 */
internal suspend fun showDelayInlineLoadingView(
    inLineLoadingViewModel: InLineLoadingViewModel,
    needShowInlineLoading: Ref.BooleanRef
) {
    // Main is required because showInlineLoading assigns a LiveData value, which must happen on
    // the main thread.
    withContext(Dispatchers.Main) {
        showInlineLoading(inLineLoadingViewModel, needShowInlineLoading)
    }
}
