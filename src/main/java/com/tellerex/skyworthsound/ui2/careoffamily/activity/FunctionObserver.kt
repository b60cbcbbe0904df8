/*
 * Wraps a Kotlin lambda as a LiveData Observer that hands each changed value straight to it, null
 * included; equality and hashing follow the wrapped lambda.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(t: T?) = function.invoke(t)
    override fun getFunctionDelegate(): kotlin.Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Only another Observer that also exposes a function delegate can match, and only if the
        // two delegates are equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
