/*
 * Registers an always-enabled back-press callback that runs the given block, and returns it so the
 * caller can disable or remove it later.
 */
package com.tellerex.skyworthsound.utils

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

fun ComponentActivity.registerBackCallback(block: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            block()
        }
    }
    // Passing the activity as owner ties the callback to its lifecycle, so it is removed when the
    // activity is destroyed.
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
