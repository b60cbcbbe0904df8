/*
 * Marks inline loading as wanted, then runs the block and stores its result in the shared
 * reference.
 */
package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 标记需要显示无文本加载框，根据条件延迟一秒后运行协程并保存结果
 */
internal suspend fun <T> runWithInlineFlag(
    needShowInlineLoading: Ref.BooleanRef,
    result: Ref.ObjectRef<T?>,
    block: suspend () -> T?
) {
    // Set before the block runs because showInlineLoading reads this flag only after its own
    // delay.
    needShowInlineLoading.element = true
    if (BaseApplication.mDelayCallbackTestEnable) delay(1000)
    result.element = block()
}
