/*
 * Implements the native side of the LocalHostApi, turning Flutter navigation requests into Android
 * pages and EventBus events. Methods that take jumpParams parse it as JSON, check the fields they
 * need, and only log when a field is missing or the parse fails. Errors are logged and never
 * thrown back to Flutter, and the methods that return Boolean report whether the page was actually
 * launched. Pages started directly use the stored context, while contactTechnician and
 * openVideoMeetingSetting launch from ActivityUtils' top Activity.
 */
package com.tellerex.skyworthsound.lmpl

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils
import com.tellerex.skyworthsound.device.LocalHostApi
import com.tellerex.skyworthsound.event.GoRemoteFittingDetailPageEvent
import com.tellerex.skyworthsound.http.bean.EntryVideoMeetingBean
import com.tellerex.skyworthsound.rtc.videocall.activity.VideoSettingActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingActivity
import com.tellerex.skyworthsound.ui2.activity.RecordActivity
import com.tellerex.skyworthsound.ui2.activity.UserSurveyActivity
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import cn.zennelia.base.utils.Logger

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Flutter 端 [LocalHostApi] 的原生实现。
 */
class LocalHostImpl(val context: Context) : LocalHostApi {

    override fun openRemoteFitting(jumpParams: String) {
        // jumpParams is only logged here and has no effect on the navigation.
        Log.e("openRemoteFitting","jumpParams=$jumpParams")
        // RecordActivity is always opened with the fixed argument 3, whatever the parameters say.
        RecordActivity.start(context,3)
    }

    /**
     * 远程验配状态变更通知点击跳转。
     * 解析 jumpParams 中的 operateId / applyOrderId / model 字段，
     * 通过 EventBus 发出跳转到远程验配详情页的事件。
     */
    override fun openRemoteFittingNotice(jumpParams: String) {
        Logger.e("jumpParams",jumpParams)
        try {
            // Invalid JSON throws and is caught below. optString returns "" for a missing key, so
            // the isNotEmpty checks also cover absent fields.
            val json = JSONObject(jumpParams)
            val operateId = json.optString("operateId")
            val applyOrderId = json.optString("applyOrderId")
            val model = json.optString("model")
            // For example, {"operateId":"7"} leaves applyOrderId empty, so only a log is written.
            // The model field may be empty and is still passed on.
            if (operateId.isNotEmpty() && applyOrderId.isNotEmpty()) {
                // Navigation is left to whichever subscriber handles
                // GoRemoteFittingDetailPageEvent; nothing is started here.
                EventBus.getDefault().post(GoRemoteFittingDetailPageEvent(operateId, applyOrderId, model))
            } else {
                Logger.e("openRemoteFittingNotice", "参数缺失：operateId=$operateId applyOrderId=$applyOrderId jumpParams=$jumpParams")
            }
        } catch (e: Exception) {
            Logger.e("openRemoteFittingNotice e=${e.message} jumpParams=$jumpParams")
        }
    }

    /**
     * 满意度调查问卷跳转。
     * 从 jumpParams 中解析 ticket 字段，打开满意度问卷页面。
     */
    override fun openRemoteFittingNps(jumpParams: String) {
        Logger.e("jumpParams",jumpParams)
        try {
            val json = JSONObject(jumpParams)
            val ticket = json.optString("ticket")
            // For example, {"ticket":"abc"} opens the survey with "abc", while {} only logs.
            if (ticket.isNotEmpty()) {
                UserSurveyActivity.start(context, ticket)
            } else {
                Logger.e("openRemoteFittingNps", "ticket 缺失：jumpParams=$jumpParams")
            }
        } catch (e: Exception) {
            Logger.e("openRemoteFittingNps e=${e.message} jumpParams=$jumpParams")
        }
    }

    /**
     * 通用页面跳转。jumpPage 由 Flutter 侧定义：
     * - remoteFittingApply：跳转到远程验配申请页
     * 其它页面标识原生尚未实现时打日志，不做任何跳转。
     */
    override fun openOtherActivity(jumpPage: String) {
        // Only "remoteFittingApply" is recognised, and any other id leaves the current screen
        // unchanged.
        when (jumpPage) {
            "remoteFittingApply" -> {
                RemoteFittingActivity.start(context)
                Logger.e("openOtherActivity", "jumpPage=$jumpPage（跳转到远程验配申请页面）")
            }
            else -> {
                Logger.e("openOtherActivity", "jumpPage=$jumpPage（原生尚未实现，未做任何跳转）")
            }
        }
    }

    companion object {
        /** 视频面谈 AppID */
        private const val VIDEO_MEETING_APP_ID = "YOUR_VIDEO_MEETING_APP_ID"
    }

    /**
     * Returns whatever contactMT reports, and false when there is no Activity or the call throws.
     */
    override fun contactTechnician(): Boolean {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            Logger.e("contactTechnician", "无可用 Activity，无法拉起微信客服")
            return false
        }
        return try {
            ContactTechnicianUtils.contactMT(activity)
        } catch (e: Exception) {
            Logger.e("contactTechnician", "拉起微信客服失败 e=${e.message}")
            false
        }
    }

    /**
     * 视频面谈入口。
     *
     * 凭证完整时拼装 [EntryVideoMeetingBean]，再通过 [VideoSettingActivity.start]
     * 打开原生视频验配页。
     */
    override fun openVideoMeetingSetting(
        reservationId: Long,
        token: String,
        userId: String,
        channelId: String,
        expiredTimestamp: String,
        reservationEndTime: String,
        model: String,
    ): Boolean {
        // Credentials are checked before an Activity is looked up. The log records only the
        // token's length, not the token itself. expiredTimestamp, reservationEndTime and model are
        // not validated.
        if (token.isEmpty() || userId.isEmpty() || channelId.isEmpty()) {
            Logger.e("openVideoMeetingSetting", "凭证不完整 reservationId=$reservationId token=${token.length} userId=$userId channelId=$channelId")
            return false
        }
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            Logger.e("openVideoMeetingSetting", "无可用 Activity，无法打开视频验配页")
            return false
        }
        return try {
            val bean = EntryVideoMeetingBean(
                reservationId,
                token,
                userId,
                channelId,
                expiredTimestamp,
                reservationEndTime,
                model
            )
            // VIDEO_MEETING_APP_ID is passed together with the bean, and the page starts from the
            // top Activity rather than from the stored context.
            VideoSettingActivity.start(activity, VIDEO_MEETING_APP_ID, bean)
            Logger.e("openVideoMeetingSetting", "已打开 VideoSettingActivity reservationId=$reservationId channelId=$channelId model=$model")
            true
        } catch (e: Exception) {
            Logger.e("openVideoMeetingSetting", "打开视频验配页失败 e=${e.message}")
            false
        }
    }
}
