/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer that passes each onChanged value to it.
 * Through FunctionAdapter, equals and hashCode follow the wrapped function, so two wrappers of the
 * same lambda compare equal.
 */
package com.tellerex.skyworthsound.ui2.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SettingHXActivitySamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function as Function<*>
    }
}
