/*
 * Bridges Flutter speech-recognition calls to the shared NlsSpeechManager. Start, stop, cancel and
 * dispose are forwarded to the manager, and its partial and sentence-end results are pushed back
 * to Dart through the event API. The listeners are registered when the object is constructed, so
 * sessions started later stream their results through this instance.
 */
package com.tellerex.skyworthsound.lmpl

import android.content.Context
import android.util.Log

import com.tellerex.skyworthsound.device.FlutterError
import com.tellerex.skyworthsound.device.SpeechRecognitionApi
import com.tellerex.skyworthsound.device.SpeechRecognitionEventApi
import com.tellerex.skyworthsound.speechtotext.NlsSpeechManager

import io.flutter.plugin.common.BinaryMessenger

class SpeechRecognitionApiImpl(
    private val context: Context,
    private val messenger: BinaryMessenger
) : SpeechRecognitionApi {

    private val eventApi = SpeechRecognitionEventApi(messenger)

    init {
        NlsSpeechManager.attach(context.applicationContext)
        // Each push is wrapped in try/catch, so a failure while sending to Dart is only logged and
        // never escapes into the manager's listener callback.
        NlsSpeechManager.setPartialListener { partial ->
            try {
                eventApi.onPartialText(partial) {}
            } catch (e: Exception) {
                Log.e(TAG, "push partial text failed", e)
            }
        }
        NlsSpeechManager.setSentenceEndListener { result ->
            try {
                eventApi.onSentenceEnd(result) {}
            } catch (e: Exception) {
                Log.e(TAG, "push sentence end failed", e)
            }
        }
    }

    override fun start(maxSessionMs: Long, callback: (Result<Boolean>) -> Unit) {
        NlsSpeechManager.start(context.applicationContext, maxSessionMs) { code, message ->
            if (code == null) {
                callback(Result.success(true))
            } else {
                callback(
                    Result.failure(
                        FlutterError(code, message ?: "语音识别启动失败", null)
                    )
                )
            }
        }
    }

    override fun stop(callback: (Result<String?>) -> Unit) {
        NlsSpeechManager.stop { finalText, code, message ->
            if (code == null) {
                // A null or blank final transcript is reported as null, so Dart gets no text
                // rather than an empty string.
                callback(Result.success(if (finalText.isNullOrBlank()) null else finalText))
            } else {
                callback(
                    Result.failure(
                        FlutterError(code, message ?: "语音识别结束失败", null)
                    )
                )
            }
        }
    }

    override fun cancel(callback: (Result<Unit>) -> Unit) {
        // Cancel reuses stop but discards the text, code and message, so it always reports
        // success.
        NlsSpeechManager.stop { _, _, _ -> callback(Result.success(Unit)) }
    }

    override fun dispose(callback: (Result<Unit>) -> Unit) {
        // Release runs synchronously before the callback, so Dart is answered only after the
        // manager has been released.
        NlsSpeechManager.release()
        callback(Result.success(Unit))
    }

    companion object {
        private const val TAG = "SpeechRecognitionApiImpl"
    }
}
