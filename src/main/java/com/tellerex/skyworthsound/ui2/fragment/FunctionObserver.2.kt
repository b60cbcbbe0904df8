/*
 * Adapts a lambda to an Observer, passing each changed value straight to it.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 函数式接口实现Observer
 *
 * @param T 观察者泛型
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * 回调方法
     *
     * @param t 泛型
     */
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // 两个适配器包装同一函数时视为相等
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when both wrap the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
