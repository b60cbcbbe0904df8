/*
 * Wraps a lambda as a LiveData Observer, passing each changed value straight to it.
 */
package com.tellerex.skyworthsound.ui2.activity

import androidx.lifecycle.Observer

class LifecycleObserverAdapter(private val lambda: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        lambda(value)
    }

    // Adapters wrapping the same function are equal, so observers can be removed by function
    override fun equals(other: Any?): Boolean {
        return other is LifecycleObserverAdapter && lambda == other.lambda
    }

    /**
     * The hash follows the lambda, so equal adapters hash alike, as hash-based collections
     * require.
     */
    override fun hashCode(): Int {
        return lambda.hashCode()
    }
}
