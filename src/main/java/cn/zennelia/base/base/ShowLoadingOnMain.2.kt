package cn.zennelia.base.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun showLoadingOnMain(
    inLineLoadingViewModel: InLineLoadingViewModel?,
    needShowInlineLoading: Ref.BooleanRef
) {
    // The inline loading update is always made on the main thread, whatever dispatcher the caller
    // is on.
    withContext(Dispatchers.Main) {
        updateInlineLoadingOnMain(inLineLoadingViewModel, needShowInlineLoading)
    }
}
