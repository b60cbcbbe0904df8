/*
 * Declares the native side of the tinnitus calls and binds each method to its own Flutter
 * BasicMessageChannel so that Dart calls reach an implementation. setUp names each channel from a
 * fixed prefix, the method name and an optional suffix. It then attaches a handler that unpacks
 * the positional arguments, calls the api method and replies with wrapResult on success or
 * wrapError on failure. Passing a null api clears every handler instead. All channels share one
 * lazily built codec, so the Dart side must use the same encoding.
 */
package com.tellerex.skyworthsound.device

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Flutter ↔ 原生 耳鸣模块的 Pigeon 接口。
 */
interface TinnitusApi {
  /**
   * Results come back through the callback rather than as return values, so no reply is sent on
   * the channel until the implementation invokes it.
   */
  fun getSelectedTracks(callback: (Result<List<Long>>) -> Unit)
  fun getPlayingFlags(callback: (Result<List<Boolean>>) -> Unit)
  fun toggleTrack(index: Long, volume: Long, callback: (Result<List<Long>>) -> Unit)
  fun removeSlot(slot: Long, callback: (Result<List<Long>>) -> Unit)
  fun setVolume(index: Long, volume: Long, callback: (Result<Unit>) -> Unit)
  fun stopAll(callback: (Result<Unit>) -> Unit)

  companion object {
    // Built on first access, normally from the first channel created in setUp, and then reused by
    // all six channels.
    val codec: MessageCodec<Any?> by lazy {
      DeviceBridgePigeonCodec()
    }

    // Lets Java callers call setUp without the suffix argument.
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: TinnitusApi?, messageChannelSuffix: String = "") {
      // A suffix of "a" yields names such as "...TinnitusApi.stopAll.a", while an empty suffix
      // leaves the bare names, so several instances can be bound on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.getSelectedTracks$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // getSelectedTracks takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            api.getSelectedTracks { result: Result<List<Long>> ->
              result.onFailure {
                reply.reply(wrapError(it))
              }.onSuccess {
                reply.reply(wrapResult(it))
              }
            }
          }
        } else {
          // With no api, the channel is unregistered and messages sent to it find no handler.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.getPlayingFlags$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getPlayingFlags { result: Result<List<Boolean>> ->
              result.onFailure {
                reply.reply(wrapError(it))
              }.onSuccess {
                reply.reply(wrapResult(it))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.toggleTrack$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive as a list in declaration order: index at 0 and volume at 1. A
            // shorter list or another element type throws inside the handler before the api is
            // called.
            val indexArg = args[0] as Long
            val volumeArg = args[1] as Long
            api.toggleTrack(indexArg, volumeArg) { result: Result<List<Long>> ->
              result.onFailure {
                reply.reply(wrapError(it))
              }.onSuccess {
                reply.reply(wrapResult(it))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.removeSlot$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // removeSlot carries a single argument at position 0.
            val slotArg = args[0] as Long
            api.removeSlot(slotArg) { result: Result<List<Long>> ->
              result.onFailure {
                reply.reply(wrapError(it))
              }.onSuccess {
                reply.reply(wrapResult(it))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.setVolume$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val indexArg = args[0] as Long
            val volumeArg = args[1] as Long
            api.setVolume(indexArg, volumeArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                reply.reply(wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.miaoyin_flutter_module.TinnitusApi.stopAll$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stopAll { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                reply.reply(wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
