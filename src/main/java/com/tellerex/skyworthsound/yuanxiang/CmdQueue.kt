/*
 * Sends commands to devices one at a time on a background HandlerThread, spaced at least
 * SPACE_TIME apart. addTask queues a CmdTask in waitQueue, and handler messages run
 * checkOutAndSend, which moves the oldest task to sendQueue, stamps it and reschedules itself.
 * removeTask drops a sent task and triggers the next send at once, while checkOverTime reports
 * sent tasks older than OVER_TIME through their callback. Both maps and lastRunTime are touched
 * only while holding lockObj.
 */
package com.tellerex.skyworthsound.yuanxiang

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.util.Objects

/**
 *
 * 队列 cmd曹控制
 *
 */

object CmdQueue {

    /**
     * A LinkedHashMap, so keys iterate in insertion order and the first key is the oldest.
     * Re-adding the same mac and cmdId replaces the task but keeps its original place.
     */
    private val waitQueue = mutableMapOf<String,CmdTask>()
    private var lastRunTime:Long = 0
    private val sendQueue = mutableMapOf<String, CmdTask>()
    private val SPACE_TIME:Long = 100
    private val thread = HandlerThread("CmdQueue")
    private val MSG_CHECK_OUT_AND_SEND = 10
    private val MSG_CHECK_OVER_TIME = 20
    /**
     * Guards both maps and lastRunTime against addTask and removeTask running on threads other
     * than the handler's.
     */
    private var lockObj:Any = Any()
    private var handler: Handler
    init {
        thread.start()
        handler = object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                when {
                    //发送cmd 任务
                    msg.what == MSG_CHECK_OUT_AND_SEND -> {
                        checkOutAndSend()
                    }
                    //检查超时
                    msg.what == MSG_CHECK_OVER_TIME -> {
                        checkOverTime()
                    }
                }
            }
        }
    }

    /**
     * 检查cmd是否超时了
     */
    private fun checkOverTime(){
        synchronized(lockObj){
            if(sendQueue.isNotEmpty()){
                val keyToRemove = mutableListOf<String>() // 用于记录要删除的条目的 key
                sendQueue.entries.forEach{
                    mapEntry ->
                    val key = mapEntry.key
                    when {
                        // For example, a task run at t=0 is removed by the check at t=10000, since
                        // the elapsed time then equals OVER_TIME. Its callback runs on the handler
                        // thread while lockObj is held.
                        mapEntry.value.isOverTime() -> {
                            //移除
                            keyToRemove.add(key)
                        }
                    }
                }

                // 从 sendQueue 中删除已处理过的条目
                keyToRemove.forEach { key ->
                    val mapTask = sendQueue.remove(key)!!
                    mapTask.callback.onError(-1,"DATA_TIMEOUT")
                }
            }
        }

    }
    /**
     * 取出第一个cmd 并且执行
     * 最老的 最先来的cmd 只管执行
     */
    private fun checkOutAndSend() {
        synchronized(lockObj) {
            // On an empty queue nothing is rescheduled, so the send loop stops until addTask or
            // removeTask posts a new message.
            if (waitQueue.keys.iterator().hasNext()) {
                val key = waitQueue.keys.iterator().next()
                val removeTask = waitQueue.remove(key)
                removeTask!!.run()
                sendQueue[key] = removeTask
                //添加一个检查超时 发送 10s
                handler.sendEmptyMessageDelayed(MSG_CHECK_OVER_TIME, CmdTask.OVER_TIME)

                //添加
                lastRunTime = System.currentTimeMillis()
                // Keeps draining at most one task per 100 ms until waitQueue is empty.
                handler.sendEmptyMessageDelayed(
                    MSG_CHECK_OUT_AND_SEND, SPACE_TIME
                )
            }
        }
    }

    /**
     * 加入cmd队列
     */
    fun addTask(mac:String,cmdId:ByteArray,callback: YxManagement2.OnResultCallback) {

        // Collapses any pending send message, so only the one posted below remains.
        handler.removeMessages(MSG_CHECK_OUT_AND_SEND)

        synchronized(lockObj){
            val task = CmdTask(mac,cmdId,callback)
            waitQueue[task.cmdKey] = task
            // If the last send was 40 ms ago, the delay is 60. If it was 250 ms ago, the result is
            // -150, so lastRunTime is reset and the task waits the full 100 ms.
            var delay = SPACE_TIME - (System.currentTimeMillis() - lastRunTime)
            if (delay <= 0) {
                lastRunTime = System.currentTimeMillis()
                delay = SPACE_TIME
            }

            handler.sendEmptyMessageDelayed(
                MSG_CHECK_OUT_AND_SEND, delay
            )
        }


    }

    /**
     * 移除队列
     *
     */
    fun removeTask(mac:String,cmdId:ByteArray){
        synchronized(lockObj){

            val cmdKey =makeCmdKey(mac,cmdId)
            // Only tasks already sent are matched, and one still in waitQueue stays queued. A
            // match sends the next waiting task at once instead of after SPACE_TIME.
            if (sendQueue.containsKey(cmdKey)) {
                val removeTask = sendQueue.remove(cmdKey) ?: return
                //发送出去 移除handler
                handler.removeMessages(MSG_CHECK_OUT_AND_SEND)
                //手动触发
                handler.sendEmptyMessage(MSG_CHECK_OUT_AND_SEND)
            }
        }
    }

    private fun makeCmdKey(mac:String,cmdId: ByteArray):String{
        // For mac "M" and cmdId {0x01, 0xFE}, the key is "M-01FE".
        return mac + "-" + bytesToHex(cmdId)
    }

    private val hexArray = "0123456789ABCDEF".toCharArray()
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking turns the signed byte into 0..255, so -2 becomes 254 and prints as "FE".
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }    /**
     * 代表一次task 具体的哪条cmd 的发送
     * 记录
     */

    class CmdTask (mac:String,cmdId:ByteArray,callback: YxManagement2.OnResultCallback): Runnable {
        val cmdKey = makeCmdKey(mac,cmdId)

        //执行时间
        var writeTime:Long = 0
        //cb
        var callback = callback

        override fun run() {
            // Only stamps the time. writeTime stays 0 until then, which would read as timed out,
            // but only tasks that have run reach sendQueue.
            writeTime = System.currentTimeMillis()
        }
        companion object {
            const val OVER_TIME = (5 * 2000).toLong()
        }
        fun isOverTime() : Boolean{
            return (System.currentTimeMillis() - writeTime) >= OVER_TIME
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CmdTask

            if (cmdKey != other.cmdKey) return false

            return true
        }

        override fun hashCode(): Int {
            return Objects.hash(cmdKey)
        }

    }
}
