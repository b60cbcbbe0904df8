/*
 * Adapts a lambda to a LiveData Observer, passing each value straight to it.
 * Adapts a function to a LiveData Observer, passing each value, null included, to it.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 LiveData 的 Observer
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped lambda, so two wrappers of one lambda compare as the
     * same observer.
     * Equal only to an Observer that is also a FunctionAdapter with an equal function, and
     * hashCode uses the same delegate so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
