/*
 * Runs a suspending block on the IO dispatcher and returns its result.
 */
package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 在后台线程运行协程，并根据条件延迟一秒
 */
internal suspend fun <T> runDelayedBlock(block: suspend () -> T): T =
    withContext(Dispatchers.IO) {
        // When the test flag is set, every call waits 1000 ms before block runs.
        if (BaseApplication.mDelayCallbackTestEnable) {
            delay(1000)
        }
        block()
    }
