/*
 * Wraps any Throwable as a FlutterError with a fixed code, using its message or, when that is
 * null, its class's simple name.
 */
package com.tellerex.skyworthsound.lmpl

import com.tellerex.skyworthsound.device.FlutterError

/** 将任意 [Throwable] 映射为 [FlutterError]。 */
private object FlutterErrorImpl {
    fun of(e: Throwable): FlutterError =
        FlutterError(
            code = "SPEECH_TRAINING_ERROR",
            message = e.message ?: e.javaClass.simpleName,
            details = null,
        )
}
