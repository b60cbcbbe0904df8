/*
 * Exposes native Android actions to the Flutter side over message channels: an implementation of
 * the interface below is registered with setUp, which binds one BasicMessageChannel per method.
 * Each handler unpacks the incoming list by position, calls the matching method, and replies with
 * a list holding either the result or the wrapError output. All channels share one codec. Calling
 * setUp again with the same messenger and suffix replaces the handlers, and passing null removes
 * them.
 */
package com.tellerex.skyworthsound.device

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Android 原生平台桥接（Host API，Pigeon 自动生成）
 *
 *   - openRemoteFitting: 远程验配跳转
 *   - openRemoteFittingNotice: 远程验配提示
 *   - openRemoteFittingNps: 远程验配 NPS
 *   - openOtherActivity: 打开其他页面
 *   - contactTechnician: 联系验配师，返回布尔结果
 *   - openVideoMeetingSetting: 视频会议设置，返回布尔结果
 *
 * 所有方法调用包裹在 try-catch 中:
 *   - 成功时回复包含返回值的列表（无返回值时为 [null]）
 *   - 异常时通过 wrapError 包装后回复给 Flutter 层
 */
interface LocalHostApi {
  /**
   * These four take a single String and return nothing, so their handlers reply with a one-element
   * list containing null once the call completes without throwing.
   */
  fun openRemoteFitting(jumpParams: String)
  fun openRemoteFittingNotice(jumpParams: String)
  fun openRemoteFittingNps(jumpParams: String)
  fun openOtherActivity(jumpPage: String)

  /** 联系验配师 */
  fun contactTechnician(): Boolean

  /**
   * 打开视频会议设置
   *
   * @param reservationId 预约 ID
   * @param token 令牌
   * @param userId 用户 ID
   * @param channelId 频道 ID
   * @param expiredTimestamp 过期时间戳
   * @param reservationEndTime 预约结束时间
   * @param model 型号
   */
  fun openVideoMeetingSetting(
    reservationId: Long,
    token: String,
    userId: String,
    channelId: String,
    expiredTimestamp: String,
    reservationEndTime: String,
    model: String,
  ): Boolean

  /**
   * setUp must run before the Flutter side calls any method here, since until then no handler is
   * bound to these channel names.
   */
  companion object {
    /** The codec used by LocalHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built lazily on first access and then reused, so all six channels created in setUp encode
      // and decode with the same instance.
      DeviceBridgePigeonCodec()
    }
    /** Sets up an instance of `LocalHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(
      binaryMessenger: BinaryMessenger,
      api: LocalHostApi?,
      messageChannelSuffix: String = "",
    ) {
      // The suffix lets several instances share one messenger: "left" gives names ending in
      // openRemoteFitting.left, while an empty suffix adds nothing, not even the dot.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Each run block keeps its channel variable local, so the six registrations can follow the
      // same pattern without name clashes.
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.openRemoteFitting$separatedMessageChannelSuffix",
          codec,
        )
        // A non-null api installs a handler, while a null api clears any handler previously set on
        // this channel name.
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive as a positional list, and index 0 holds the jump parameters string.
            val jumpParamsArg = args[0] as String
            // Any Throwable from the implementation, errors included, is caught, so the reply
            // below is still sent when the call fails.
            val wrapped: List<Any?> = try {
              api.openRemoteFitting(jumpParamsArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            // Exactly one reply is sent per message, whichever branch produced the list.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.openRemoteFittingNotice$separatedMessageChannelSuffix",
          codec,
        )
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val jumpParamsArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.openRemoteFittingNotice(jumpParamsArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.openRemoteFittingNps$separatedMessageChannelSuffix",
          codec,
        )
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val jumpParamsArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.openRemoteFittingNps(jumpParamsArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.openOtherActivity$separatedMessageChannelSuffix",
          codec,
        )
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val jumpPageArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.openOtherActivity(jumpPageArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.contactTechnician$separatedMessageChannelSuffix",
          codec,
        )
        if (api != null) {
          // This method takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // The Boolean result becomes the single element of the reply list; for example, true
              // is sent as [true].
              listOf(api.contactTechnician())
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(
          binaryMessenger,
          "dev.flutter.pigeon.miaoyin_flutter_module.LocalHostApi.openVideoMeetingSetting$separatedMessageChannelSuffix",
          codec,
        )
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Seven positional arguments arrive in declaration order: index 0 is the Long
            // reservation id, and indices 1 to 6 are the Strings token through model. Reordering
            // either side breaks the mapping.
            val reservationIdArg = args[0] as Long
            val tokenArg = args[1] as String
            val userIdArg = args[2] as String
            val channelIdArg = args[3] as String
            val expiredTimestampArg = args[4] as String
            val reservationEndTimeArg = args[5] as String
            val modelArg = args[6] as String
            val wrapped: List<Any?> = try {
              // The returned Boolean is wrapped as a one-element list, matching the reply shape of
              // contactTechnician.
              listOf(api.openVideoMeetingSetting(reservationIdArg, tokenArg, userIdArg, channelIdArg, expiredTimestampArg, reservationEndTimeArg, modelArg))
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // This takes the same unregistering path as the other channels when setUp receives a
          // null api.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
