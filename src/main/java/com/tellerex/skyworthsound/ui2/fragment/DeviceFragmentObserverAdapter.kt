/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each changed value to that lambda.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class DeviceFragmentObserverAdapter<T>(private val function: (T)-> Unit)
    : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so this adapter equals any Observer that is also a
     * FunctionAdapter over an equal function.
     */
    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        return false
    }

    /**
     * Hashes by the same function, so equal adapters share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
