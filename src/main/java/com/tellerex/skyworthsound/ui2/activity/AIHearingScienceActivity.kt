/*
 * A chat screen that sends a typed question through an SSE client and shows the streamed reply,
 * together with earlier conversation loaded from MineViewModel. usefullist holds the whole
 * conversation, and qblist is what the adapter currently shows. start() narrows qblist to the new
 * question plus an empty answer item, and appends both to usefullist. Stream callbacks are posted
 * to a main-looper handler, which appends text to that answer item. stop() then refills qblist
 * from usefullist. History is requested with a growing pageSize, and setHistoryData decides how
 * the list scrolls after each load.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.common.onAdaptToVirtualButtons
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.SSE.SSEClient
import com.tellerex.skyworthsound.databinding.ActivityHearingScienceBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui2.adapter.ScienceAdapter
import com.tellerex.skyworthsound.ui2.adapter.SpeedLinearLayoutManager
import com.tellerex.skyworthsound.ui2.bean.QuestionBean
import com.tellerex.skyworthsound.ui2.widget.ReportDialog
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource

class AIHearingScienceActivity : BaseActivity<ActivityHearingScienceBinding>() {

    /**
     * Assigned in initViewModel; getHistoryData, observe and the report dialog all read it, so it
     * must be set before any of them run.
     */
    lateinit var mMineViewModel: MineViewModel

    var scienceAdapter: ScienceAdapter? = null

    /**
     * One client is reused for every question; its listener is registered once in init.
     */
    var mSSEClient: SSEClient = SSEClient()

    /**
     * Items id 0 are user questions, id 1 assistant answers, and id -1 a trailing item added after
     * a history load. During a stream this holds only the current question and answer.
     */
    var qblist = ArrayList<QuestionBean>()

    /**
     * The answer item created in start is the same object placed in qblist, so text the handler
     * appends through qblist also appears here.
     */
    var usefullist = ArrayList<QuestionBean>()

    var showTime: Long = -1

    /**
     * Accumulates every chunk the handler receives, across all answers.
     */
    var dada: StringBuffer = StringBuffer()

    /**
     * Latest answer item, searched from the end of the list down to index 1
     */
    fun getQB(): QuestionBean? {
        // The loop stops at index 1, so index 0 is never checked; with fewer than two items it
        // returns null at once. For [question(0), answer(1)] it returns the item at index 1.
        for (i in qblist.size - 1 downTo 1) {
            var qb = qblist[i]
            if (qb.id == 1) {
                return qb
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, AIHearingScienceActivity::class.java))
        }
    }

    /**
     * Returns true only when the string has at least one '|' and an even count of them. "a|b|c"
     * has two, so true; "a|b" has one, so false; "abc" is false through the contains check, even
     * though zero is even.
     */
    fun isDouble(data: String): Boolean {
        if (!data.contains("|")) {
            return false
        }
        var charArray = data.toCharArray()
        var count = 0
        for (c in charArray) {
            if (c == '|') {
                count++
            }
        }
        return count % 2 == 0
    }

    /**
     * 初始化布局
     */
    override fun init(savedInstanceState: Bundle?) {
        onAdaptToVirtualButtons(this@AIHearingScienceActivity, mContext, binding.root)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // Creating the adapter here, before any history arrives, lets setHistoryData find a
        // non-null adapter when the first response comes in.
        initList(false)
        getHistoryData()

        // Each pull grows pageSize by 20 and re-requests page 1, so the whole larger window
        // reloads; pageSize above 20 then makes setHistoryData keep the position instead of
        // jumping to the end. The spinner clears after one second, the dialog six seconds after
        // the pull.
        binding.swipeRefreshLayout.setOnRefreshListener {
            Log.e("debug", "setOnRefreshListener")
            lifecycleScope.launch(Dispatchers.Main) {
                showLoadingDialog()
                pageSize += 20
                getHistoryData()
                delay(1000)
                binding.swipeRefreshLayout.isRefreshing = false
                delay(5000)
                hideLoadingDialog()
            }
        }

        // Load-more fetches nothing; it only clears the loading indicator after 500 ms.
        binding.swipeRefreshLayout.setOnLoadListener {
            Log.e("debug", "setOnLoadListener")
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                binding.swipeRefreshLayout.isLoading = false
            }
        }

        // The stream is cancelled at once, while stop() runs one second later to hide the button
        // and rebuild qblist from usefullist.
        binding.rlStop.clickNoRepeat {
            mSSEClient.cancel()
            lifecycleScope.launch {
                delay(1000)
                stop()
            }
        }

        // The text is read before the field is cleared, since clearing it would send an empty
        // message.
        binding.ivSend.clickNoRepeat {
            start(binding.etQuestion.text.toString())
            binding.etQuestion.setText("")
            binding.ivSend.visibility = View.GONE
            binding.etQuestion.hint = getString(R.string.welcome_to_use)
        }
        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, so the send icon is hidden exactly while the field is empty.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! == 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ivSend.visibility = View.GONE
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ivSend.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Open, chunk and close are forwarded as Messages with what 0, 1 and 2 to the main-looper
        // handler, so list and adapter changes happen on the UI thread. The chunk text travels
        // under the "data" key, and what 0 falls into the handler's empty branch.
        mSSEClient.setRealEventEvent(object : SSEClient.RealEventEvent {
            override fun onOpen() {
                val msg = Message()
                msg.what = 0
                val m = Bundle()
                msg.data = m
                handler.sendMessage(msg)
            }

            override fun onEvent(
                eventSource: EventSource, id: String?, type: String?, data: StringBuffer
            ) {
                Log.e("onEvent", data.toString())
                val msg = Message()
                msg.what = 1
                val m = Bundle()
                m.putString("data", data.toString())
                msg.data = m
                handler.sendMessage(msg)
            }

            override fun onClosed() {
                val msg = Message()
                msg.what = 2
                val m = Bundle()
                msg.data = m
                handler.sendMessage(msg)
            }

            // A failure sends nothing to the handler; it shows the response as a toast and calls
            // stop() after one second.
            override fun onFailure(response: String?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    lifecycleScope.launch {
                        delay(1000)
                        stop()
                    }
                    showToast(response.toString())
                }
            }
        })
        // Returning true consumes every keyboard action on the field, so the action key does
        // nothing further.
        binding.etQuestion.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                Log.e("event","event ")
                Log.e("event","event "+event?.keyCode)
                return true
            }

        })
        // Returning false lets the touch continue to the field's normal handling, such as focus
        // and cursor placement.
        binding.etQuestion.setOnTouchListener { v, event ->
            binding.etQuestion.hint = getString(R.string.welcome_to_use2)
            false
        }
    }

    /**
     * Always asks for page 1 with pageSize items; the result arrives in chatHistoryCallback.
     */
    fun getHistoryData() {
        mMineViewModel.chatHistory(1, pageSize)
    }

    override fun initViewModel() {
        super.initViewModel()
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
    }


    /**
     * 键盘事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.e("dispatchKeyEvent", "dispatchKeyEvent")
        Log.e("dispatchKeyEvent", "keyCode =" + event.keyCode)
        return super.dispatchKeyEvent(event)
    }

    override fun observe() {
        super.observe()
        mMineViewModel.chatHistoryErrorCallback.observe(this) {
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(mContext, "提交失败", false)
            }
            Logger.e("chatHistoryErrorCallback")
            Logger.e("chatHistoryErrorCallback ${it?.cause}")
            Logger.e("chatHistoryErrorCallback ${it?.errorMessage}")
            Logger.e("chatHistoryErrorCallback ${it?.message}")
        }

        mMineViewModel.chatReportCallback.observe(this) {
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                MyToast.show(mContext, "举报已提交", false)
            }
        }

        // Rebuilds usefullist from scratch on each response. Only ASSISTANT and USER entries are
        // kept, case-insensitively. Each time key is the timestamp plus "-1" or "-0", and sorting
        // compares these strings. So a question and answer sharing timestamp 100 sort as "100-0"
        // before "100-1", putting the question first.
        mMineViewModel.chatHistoryCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1500)
                hideLoadingDialog()
            }
            val pending = if (binding.rlStop.visibility == View.VISIBLE) ArrayList(qblist) else null
            usefullist.clear()
            Logger.e("chatHistory size = ${it?.size}")
            for (m in it!!) {
                Logger.e("--------------------")
                Logger.e("chatHistory ${m?.type}")
                Logger.e("chatHistory ${m?.content}")
                Logger.e("chatHistory timestamp ${m?.timestamp}")
                Logger.e("--------------------")
                if (m?.type.equals("ASSISTANT", true)) {
                    val qb = QuestionBean(1)
                    qb.data.append(m?.content.toString())
                    qb.isEnd = true
                    qb.reportId = m!!.id ?: -1
                    qb.time = m.timestamp.toString() + "-1"
                    usefullist.add(qb)
                } else if (m?.type.equals("USER", true)) {
                    val qb = QuestionBean(0)
                    qb.data.append(m?.content.toString())
                    qb.isEnd = true
                    qb.reportId = m!!.id ?: -1
                    qb.time = m.timestamp.toString() + "-0"
                    usefullist.add(qb)
                   Log.e("USER->>",m.content.toString())
                }
            }
            if (usefullist.size > 1) {
                usefullist.sortBy { it.time }
            }
            // While an answer is streaming, the current question and answer are kept at the end
            // and the displayed list is left as it is.
            if (pending != null) {
                usefullist.addAll(pending)
                return@observe
            }
            // An empty result returns early and leaves the displayed list as it was.
            if (usefullist.size == 0) {
                return@observe
            }
            // Only the initial load has pageSize 20 and scrolls to the end; refresh loads keep the
            // reader near older items.
            if (pageSize > 20) {
                setHistoryData(false)
            } else {
                setHistoryData(true)
            }
        }
        mMineViewModel.chatHistoryErrorCallback.observe(this) {
            Logger.e("chatHistoryErrorCallback")
        }
    }

    /**
     * Hides the keyboard, then shows only the new question and an empty answer with the list
     * stacked from the bottom. It connects one second later on the IO dispatcher, so the answer
     * item exists before any chunk arrives.
     */
    fun start(message: String) {
        binding.rlStop.visibility = View.VISIBLE
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etQuestion.windowToken, 0)

        qblist.clear()
        val qb = QuestionBean(0)
        qb.data.append(message)
        qblist.add(qb)
        usefullist.add(qb)

        val qb1 = QuestionBean(1)
        qblist.add(qb1)
        usefullist.add(qb1)

        initList(true)
        scienceAdapter?.showRobot(false, false)
        scienceAdapter?.setData(qblist)
        lifecycleScope.launch (Dispatchers.IO) {
            delay(1000)
            mSSEClient.connect2(message)
        }
    }

    /**
     * For what 1, a chunk is appended only when the last item is an answer (id 1); otherwise it is
     * just logged. For what 2, the answer is marked ended, the adapter gets an empty final chunk
     * with the end flag, and stop() follows 100 ms later.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    val str = msg.data.getString("data")

                    if (qblist.size > 0) {
                        var qb = qblist.last()
                        if (qb.id == 1) {
                            qb.data.append(str)
                            Log.e("收到数据", str.toString())
                            scienceAdapter?.addMsg(qblist.size - 1, str, false)
                            dada.append(str)
                        } else {
                            Log.e("收到数据 qb.id!=1", str.toString())
                        }
                    } else {
                        Log.e("收到数据 qblist.size==0", str.toString())
                    }
                }

                2 -> {
                    qblist.last().isEnd = true
                    Log.e("addMsg", "结束")
                    scienceAdapter?.addMsg(qblist.size - 1, "", true)
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(100)
                        stop()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Afterwards qblist holds the full conversation, including the just-finished answer through
     * the shared item, ready for the next history load or question.
     */
    fun stop() {
        scienceAdapter?.stop()
        binding.rlStop.visibility = View.GONE
        qblist.clear()
        qblist.addAll(usefullist)
    }


    /**
     * Starts at 20 and grows by 20 on each pull-to-refresh.
     */
    var pageSize = 20

    /**
     * Appends a -1 item after the history. When isEnd is true, it smooth-scrolls to the last index
     * after 10 ms, using SpeedLinearLayoutManager as the scroller. Otherwise it targets itemCount
     * minus 22, clamped at 0. With 60 items that gives 38, so position 38 is shown. With 30 items
     * it gives 8, below 20, and because the count exceeds 20 it jumps to 29 instead. With 15 items
     * it clamps to 0.
     */
    fun setHistoryData(isEnd: Boolean) {
        if (usefullist.size > 1) {
            val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            manager.stackFromEnd = true
            binding.rvQuestionList.layoutManager = manager
        }
        if (scienceAdapter != null) {
            scienceAdapter!!.showRobot(true, true)
            qblist.clear()
            qblist.addAll(usefullist)
            var qb = QuestionBean(-1)
            qblist.add(qb)
            scienceAdapter!!.setData(qblist)

            for (qq in usefullist) {
                Log.e("debug", qq.data.toString())
            }
            Log.e("debug", "滚动 pageSize = " + pageSize + " - " + scienceAdapter?.datas?.size)
            if (isEnd) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Clamped so an empty data list still gives a valid target of 0.
                    var id = scienceAdapter!!.datas.size - 1
                    if (id < 0) {
                        id = 0
                    }
                    Log.e("debug", "滚动 id = " + id + " - " + scienceAdapter?.datas?.size)
                    delay(10)
                    var layoutManager = binding.rvQuestionList.layoutManager
                    val infinityScrollerLayoutManager =
                        SpeedLinearLayoutManager(binding.rvQuestionList.context)
                    infinityScrollerLayoutManager.targetPosition = id
                    layoutManager?.startSmoothScroll(infinityScrollerLayoutManager)

                }
            } else {
                var id = scienceAdapter!!.itemCount - 20 - 2
                if (id < 0) {
                    id = 0
                }
                if (id < 20) {
                    if (scienceAdapter!!.itemCount > 20) {
                        binding.rvQuestionList.scrollToPosition(scienceAdapter!!.itemCount - 1)
                        binding.rvQuestionList.requestLayout()
                    } else {
                        binding.rvQuestionList.scrollToPosition(id)
                        binding.rvQuestionList.requestLayout()
                    }
                } else {
                    binding.rvQuestionList.scrollToPosition(id)
                    binding.rvQuestionList.requestLayout()
                }
                Log.e("下拉刷新的", "滚动 id = " + id + " - " + scienceAdapter?.datas?.size)
            }
        }
    }

    /**
     * A new layout manager is installed on every call, but the adapter is created only once and
     * then reused. Its callbacks enable swipe refresh on item click, start a new question for a
     * suggested message, and open a report dialog. Submitting the dialog calls chatReport with the
     * item's reportId, while a loading dialog shows for five seconds or until chatReportCallback
     * hides it.
     */
    fun initList(stackFromEnd: Boolean) {
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        manager.stackFromEnd = stackFromEnd
        binding.rvQuestionList.layoutManager = manager
        if (null == scienceAdapter) {
            scienceAdapter = ScienceAdapter(mContext)
            scienceAdapter!!.setOnItemClickListener(object : ScienceAdapter.OnItemClickListener {
                override fun onItemClick() {
                    binding.swipeRefreshLayout.isEnabled = true
                }

                override fun add(msg: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                       start(msg)
                    }
                }

                override fun report(qb: QuestionBean) {
                    val reportDialog = ReportDialog(mContext, qb.reportId)
                    reportDialog.submit = object : ReportDialog.Submit {
                        override fun onSubmit(reportId: Int, msg: String?) {
                            Log.e("reportDialog", "reportId = " + reportId)
                            Log.e("reportDialog", "msg = " + msg)
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLoadingDialog()
                                delay(5000)
                                hideLoadingDialog()
                            }
                            mMineViewModel.chatReport(reportId, msg.toString())
                        }
                    }
                    reportDialog.show()
                }
            })
        }
        binding.rvQuestionList.adapter = scienceAdapter!!
        scienceAdapter!!.showRobot(false, true)
    }

    override fun onDestroy() {
        mSSEClient.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
