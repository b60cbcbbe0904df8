/*
 * Keeps the app in the foreground with a notification that opens MainActivity, and listens on
 * EventBus for connection status changes. onStartCommand builds and shows the notification each
 * time it runs, and it asks to be recreated after a kill. Registration in onCreate is paired with
 * unregistration in onDestroy, so onConnectEvent is delivered only while the service exists.
 */
package com.tellerex.skyworthsound.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import cn.zennelia.base.utils.TokenUtils

import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.YxConnectStatus
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HearingService : Service() {

    companion object {
        private const val TAG = "HearingService---"
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger.i("${TAG}onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        Logger.i("${TAG}onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i("${TAG}onStartCommand")
        // This runs on every start, including the restart after a kill, so the service enters the
        // foreground again each time.
        initServiceNotification()
        // 此为粘性服务
        // 在运行onStartCommand后service进程被kill后，系统将会再次重建此service，并执行onStartCommand方法,但是不再传入之前的intent，只是传入null,
        return START_STICKY
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        if (event.type != YxConnectStatus.CONNECT_FAIL) {
            return
        }
        if (!TokenUtils.isLogin()) {
            return
        }
        if (!YxBLEUtils.getBLEStatus()) {
            return
        }
        val macAddress = YxDeviceCache.deviceMacAddress
        if (macAddress.isEmpty()) {
            return
        }
        val deviceType = YxDeviceCache.deviceType
        if (deviceType.isEmpty()) {
            return
        }
        when (deviceType) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Logger.i("${TAG}onDestroy")
    }

    private fun initServiceNotification() {
        val appName = getString(R.string.app_name_logo)
        // NotificationChannel and the channel-aware Builder exist only from API 26, so older
        // devices take the else branch, which has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API >= 26
            // The package name serves as the channel id. Creating a channel that already exists
            // adds no second channel, so repeated starts reuse the same one.
            val CHANNEL_ID: String = packageName
            val mChannel = NotificationChannel(
                CHANNEL_ID,
                "消息通知",
                NotificationManager.IMPORTANCE_HIGH,
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(mChannel)
            val notification = Notification.Builder(
                this.applicationContext,
                CHANNEL_ID
            )
            notification.setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(appName)
                .setContentText("享受健康生活乐趣")
                .setContentIntent(getPendingIntent())
            val notification2 = notification.build()
            // The same id, 1001, goes to notify and to startForeground, so both refer to one
            // notification.
            manager.notify(1001, notification2)
            startForeground(1001, notification2)
        } else {
            val notification = Notification.Builder(
                this.applicationContext
            )
            notification.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon_logo) //设置图标
                .setTicker("")
                .setContentTitle(appName) //设置标题
                .setContentText("享受健康生活乐趣") //消息内容
                .setContentIntent(getPendingIntent()) //点击后重新进入软件
            startForeground(1002, notification.build())
        }
    }

    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        var pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//API >= 31
            // From API 31, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there. Older versions use FLAG_UPDATE_CURRENT, which replaces the extras of a
            // matching existing PendingIntent.
            PendingIntent.getActivity(
                applicationContext,
                101,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext,
                102,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }
}
