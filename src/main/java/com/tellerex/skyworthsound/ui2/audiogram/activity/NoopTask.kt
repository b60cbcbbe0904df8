/*
 * A task whose run returns at once and does nothing.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

class NoopTask {
    suspend fun run() = Unit
}
