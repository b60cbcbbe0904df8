/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one lambda compare equal.
 */
package com.tellerex.skyworthsound.ui2.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// SAM conversion helper
private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only other function adapters can match; a plain observer always compares unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
