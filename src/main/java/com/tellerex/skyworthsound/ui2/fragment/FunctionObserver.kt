/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one lambda compare equal.
 * Adapts a lambda to an Observer, passing each changed value straight to it.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// SAM conversion helper
/**
 * 函数式接口实现Observer
 *
 * @param T 观察者泛型
 */
private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * 回调方法
     *
     * @param value 泛型
     */
    override fun onChanged(value: T) {
        function(value)
    }

    // 两个适配器包装同一函数时视为相等
    override fun equals(other: Any?): Boolean {
        // Only other function adapters can match; a plain observer always compares unequal.
        // Any Observer that is also a FunctionAdapter matches when both wrap the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
