/*
 * Wraps a Kotlin function as a LiveData Observer whose identity is the wrapped function. Two
 * adapters built around the same function instance are therefore equal and share a hashCode.
 * onChanged only forwards each value, including null, to that function.
 */
package com.tellerex.skyworthsound.ui2.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData 观察者适配器类
 *
 * 把 Kotlin 的函数包装为 Observer 接口，
 * 并按所包装的函数比较实例。
 *
 * @param function 实际处理Observer回调的函数
 * @property functionDelegate 返回传入的function，用于实例比较
 */
internal class ObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {  // 实现FunctionAdapter接口，确保实例比较正确

    /**
     * 两个适配器包装同一函数时视为相等
     *
     * @param other 另外一个observer实例
     * @return 是否两个observer引用的是同一个函数
     */
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class. Delegates
        // are compared with equals, so two adapters around one lambda instance are equal.
        return (other is Observer<*>) && (other is FunctionAdapter) &&
               (functionDelegate == other.functionDelegate)
    }

    /**
     * 提供内部函数的引用，用于FunctionAdapter接口
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * 重写hashCode，保持与equals一致性
     *
     * @return functionDelegate的hashCode
     */
    override fun hashCode() = functionDelegate.hashCode()

    /**
     * 调用LiveData数据更改回调
     *
     * @param t LiveData包装的数据，可能是null
     */
    override fun onChanged(t: Any?) {
        // 将回调委托到实际的实现上
        function(t)
    }
}
