package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import kotlin.jvm.internal.Ref

internal suspend inline fun <T> runLoadingBlock(
    needShowInlineLoading: Ref.BooleanRef,
    result: Ref.ObjectRef<T>,
    crossinline block: suspend () -> T
) {
    // Set before the block runs, so the flag reads true for the whole request; requestList
    // clears it afterwards.
    needShowInlineLoading.element = true
    // 开启延迟回调测试时，先延迟 1 秒再执行请求
    if (BaseApplication.mDelayCallbackTestEnable) {
        kotlinx.coroutines.delay(1000)
    }
    result.element = block()
}
