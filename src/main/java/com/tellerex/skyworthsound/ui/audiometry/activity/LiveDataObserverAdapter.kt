/*
 * Adapts a Kotlin function to a LiveData Observer, passing each emitted value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * count as the same observer.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }
    
    override fun getFunctionDelegate(): Function<*> = function
    
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
