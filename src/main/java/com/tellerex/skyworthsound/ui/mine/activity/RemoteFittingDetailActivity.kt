/*
 * Shows one remote fitting application: a detail bean and an optional chat history come in as
 * intent extras and fill the header, status badge, feedback tags, cancel row and a chat list.
 * Later changes go out as RemoteFittingViewModel requests and come back through the three
 * observers in observe, which either replace mDetailBean and redraw it or replace the chat
 * adapter's data. The needRefreshChat flag decides when onResume reloads both chat and detail, so
 * a chat list passed in is shown as it is on first entry. EventBus registration in init is paired
 * with unregistration in onDestroy.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingDetailBinding
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingDetailBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.ChatAdapter
import com.tellerex.skyworthsound.widget.CancelRemoteFittingApplyPopup

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemoteFittingDetailActivity : BaseActivity<ActivityRemoteFittingDetailBinding>() {

    companion object {
        private const val TAG = "RemoteFittingDetailActivity--"

        /**
         * These keys link start to initData, so writer and reader must use the same strings.
         */
        private const val TAG_DETAIL = "TAG_DETAIL"
        private const val TAG_CHAT_LIST = "TAG_CHAT_LIST"

        /**
         * A null chatListBean is still written as an extra; initData reads it back as null and
         * then asks for a chat refresh.
         */
        @JvmStatic
        fun start(
            context: Context,
            detailBean: RemoteFittingDetailBean,
            chatListBean: ArrayList<RemoteFittingChatListBean>?
        ) {
            val intent = Intent(context, RemoteFittingDetailActivity::class.java)
            intent.putExtra(TAG_DETAIL, detailBean)
            intent.putExtra(TAG_CHAT_LIST, chatListBean)
            intent.startActivity()
        }
    }

    /**
     * Assigned only in initViewModel, so every observer, click handler and event that touches it
     * relies on that call having run first.
     */
    lateinit var mViewModel: RemoteFittingViewModel
    private var chatAdapter: ChatAdapter? = null

    /**
     * Starts as the intent's bean and is replaced whenever a detail request succeeds.
     */
    private var mDetailBean: RemoteFittingDetailBean? = null
    private var mChatListBean: ArrayList<RemoteFittingChatListBean>? = null

    /**
     * initData must run before initView, because the header, the click handlers and the adapter
     * all read the fields it fills.
     */
    override fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        mDetailBean = intent?.getParcelableExtra(TAG_DETAIL)
        mChatListBean = intent?.getParcelableArrayListExtra(TAG_CHAT_LIST)
        // Both a null extra and an empty list count as not passed.
        if (mChatListBean.isNullOrEmpty()) {
            // 未传入聊天记录时，需要主动请求聊天列表
            needRefreshChat = true
        }
    }

    private fun initView() {
        initClick()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        refreshDetailUI()
        initAdapter()
    }

    private fun refreshDetailUI() {
        mDetailBean?.let {
            binding.tvName.text = "${it.brandName} ${it.aliasName}"

            // 状态：0 使用中 1申请中 2已处理
            when (it.showStatus) {
                // Status values outside null, -1 and 0 to 2 match no branch and leave the badge as
                // it was.
                null, -1 -> binding.tvApplyStatus.visibility = View.GONE
                0 -> setApplyStatus("使用中", R.color.fitting_apply_finish, R.drawable.bg_fillet_5_blue)
                1 -> setApplyStatus("申请中", R.color.fitting_apply, R.drawable.bg_fillet_4_orange)
                2 -> setApplyStatus("已处理", R.color.fitting_apply_handle, R.drawable.bg_fillet_4_light_green)
            }

            // A null issueItem, or one with more than four entries, matches no branch and leaves
            // all tags untouched. Zero entries uses GONE and also hides hosmvTip, while one to
            // three entries use INVISIBLE for unused slots so the row keeps its space. For
            // example, two items show tvFeedback1 and tvFeedback2 and blank tvFeedback3 and
            // tvFeedback4.
            when (it.issueItem?.size) {
                0 -> {
                    binding.tvFeedback1.visibility = View.GONE
                    binding.tvFeedback2.visibility = View.GONE
                    binding.tvFeedback3.visibility = View.GONE
                    binding.tvFeedback4.visibility = View.GONE
                    binding.hosmvTip.visibility = View.GONE
                }

                1 -> {
                    binding.tvFeedback1.visibility = View.VISIBLE
                    binding.tvFeedback1.text = it.issueItem[0]
                    binding.tvFeedback2.visibility = View.INVISIBLE
                    binding.tvFeedback3.visibility = View.INVISIBLE
                    binding.tvFeedback4.visibility = View.INVISIBLE
                }

                2 -> {
                    binding.tvFeedback1.visibility = View.VISIBLE
                    binding.tvFeedback1.text = it.issueItem[0]
                    binding.tvFeedback2.visibility = View.VISIBLE
                    binding.tvFeedback2.text = it.issueItem[1]
                    binding.tvFeedback3.visibility = View.INVISIBLE
                    binding.tvFeedback4.visibility = View.INVISIBLE
                }

                3 -> {
                    binding.tvFeedback1.visibility = View.VISIBLE
                    binding.tvFeedback1.text = it.issueItem[0]
                    binding.tvFeedback2.visibility = View.VISIBLE
                    binding.tvFeedback2.text = it.issueItem[1]
                    binding.tvFeedback3.visibility = View.VISIBLE
                    binding.tvFeedback3.text = it.issueItem[2]
                    binding.tvFeedback4.visibility = View.INVISIBLE
                }

                4 -> {
                    binding.tvFeedback1.visibility = View.VISIBLE
                    binding.tvFeedback1.text = it.issueItem[0]
                    binding.tvFeedback2.visibility = View.VISIBLE
                    binding.tvFeedback2.text = it.issueItem[1]
                    binding.tvFeedback3.visibility = View.VISIBLE
                    binding.tvFeedback3.text = it.issueItem[2]
                    binding.tvFeedback4.visibility = View.VISIBLE
                    binding.tvFeedback4.text = it.issueItem[3]
                }
            }

            // Statuses 1 and 2 allow cancelling and asking questions, 3 and 4/5 show a grey final
            // label and hide the question button, and any other value leaves the row as it was.
            when (it.applyOrderStatus) {
                1, 2 -> {
                    // 可取消
                    binding.tvCancelRemoteFitting.text = "取消远程验配"
                    binding.tvCancelRemoteFitting.setTextColor(Color.parseColor("#007AFF"))
                    binding.tvCancelRemoteFitting.visibility = View.VISIBLE
                    binding.tvStartQuestion.visibility = View.VISIBLE
                }

                3 -> {
                    // 已取消
                    binding.tvCancelRemoteFitting.text = "远程验配已取消"
                    binding.tvCancelRemoteFitting.setTextColor(Color.parseColor("#8D8D8D"))
                    binding.tvCancelRemoteFitting.visibility = View.VISIBLE
                    binding.tvStartQuestion.visibility = View.GONE
                }

                4, 5 -> {
                    // 已关闭
                    binding.tvCancelRemoteFitting.text = "远程验配已关闭"
                    binding.tvCancelRemoteFitting.setTextColor(Color.parseColor("#8D8D8D"))
                    binding.tvCancelRemoteFitting.visibility = View.VISIBLE
                    binding.tvStartQuestion.visibility = View.GONE
                }
            }

            // When a current operate code exists, tvGoRecord and the code label are shown;
            // otherwise only tvGoRecord2 is shown, so exactly one of the two record buttons is
            // visible.
            if (it.hasMoreFittingOperate == true) {
                binding.rlTop2.visibility = View.VISIBLE
                if (it.currentFittingOperate.isNullOrEmpty()) {
                    binding.tvGoRecord.visibility = View.GONE
                    binding.tvCode.visibility = View.GONE
                    binding.tvGoRecord2.visibility = View.VISIBLE
                } else {
                    binding.tvGoRecord2.visibility = View.GONE
                    binding.tvGoRecord.visibility = View.VISIBLE
                    binding.tvCode.visibility = View.VISIBLE
                    binding.tvCode.text = "验配编号:${it.currentFittingOperate}"
                }
            } else {
                binding.rlTop2.visibility = View.GONE
            }
        }
    }

    private fun initAdapter() {
        // Inside apply, convertBean2ChatList resolves to the adapter's own method and is handed
        // mChatListBean even when it is null.
        chatAdapter = ChatAdapter().apply { addData(convertBean2ChatList(mChatListBean)) }

        binding.rvReply.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvReply.adapter = chatAdapter

        // The 500 ms delay lets the list lay out before the nested scroll view jumps to the
        // bottom, so the newest message is in view.
        binding.rvReply.postDelayed({
            binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        }, 500)
    }

    private fun initClick() {
        // Read once, when initClick runs during initView, and captured by the record and cancel
        // listeners. A later detail refresh does not change the value they use, and a missing bean
        // gives 0.
        val applyOrderId = mDetailBean?.applyOrderId ?: 0L

        // This handler and the next one are the same action, because refreshDetailUI shows only
        // one of the two buttons at a time.
        binding.tvGoRecord.clickNoRepeat{
            if (mDetailBean?.hasMoreFittingOperate == true) {
                RemoteFittingRecordActivity.start(
                    this,
                    applyOrderId,
                    mDetailBean?.currentFittingOperate ?: ""
                )
            } else {
                showToast(getString(cn.zennelia.base.R.string.no_more_data))
            }
        }

        binding.tvGoRecord2.clickNoRepeat{
            if (mDetailBean?.hasMoreFittingOperate == true) {
                RemoteFittingRecordActivity.start(
                    this,
                    applyOrderId,
                    mDetailBean?.currentFittingOperate ?: ""
                )
            } else {
                showToast(getString(cn.zennelia.base.R.string.no_more_data))
            }
        }

        // The popup appears only while the label reads the cancellable text. A confirmed cancel
        // resolves in cancelRemoteFittingCallback, which reloads the detail so the row switches to
        // its cancelled state.
        binding.tvCancelRemoteFitting.clickNoRepeat{
            if (binding.tvCancelRemoteFitting.text.toString() == "取消远程验配") {
                CancelRemoteFittingApplyPopup.show(mContext, "是否取消远程验配") {
                    if (it) {
                        mViewModel.cancelRemoteFitting(applyOrderId)
                    }
                }
            }
        }

        binding.tvStartQuestion.clickNoRepeat{
            // Unlike the captured applyOrderId, this reads the id from the current bean at click
            // time.
            RemoteFittingSendQuestionActivity.start(mContext, mDetailBean?.applyOrderId ?: 0L)
        }
    }

    /**
     * When chats were passed in, this starts false. The first onResume only sets it to true, and
     * every later resume, such as returning from the question page, reloads chat and detail. When
     * initData already set it to true, the first resume loads at once.
     */
    private var needRefreshChat = false
    override fun onResume() {
        super.onResume()
        if (needRefreshChat) {
            /*
            * 刷新聊天记录 + 详情
            * 传入了聊天记录时，首次进入页面不用立即刷新
            * */
            refreshChat()
            refreshDetail()
        } else {
            needRefreshChat = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        // Passing this equality check means extra was not null, which the non-null assertion below
        // depends on. The current bean's order id wins over the event's, and if both are null the
        // handler returns. Only the chat list is reloaded here, not the detail.
        if (event.bean.extra?.bizType == "remoteFittingNotice") {
            val orderId = mDetailBean?.applyOrderId ?: event.bean.extra!!.applyOrderId?.toLong() ?: return
            mViewModel.getRemoteFittingChatList(orderId)
        }
    }

    private fun refreshChat() {
        mDetailBean?.let {
            mViewModel.getRemoteFittingChatList(it.applyOrderId)
        }
    }

    private fun refreshDetail() {
        mDetailBean?.applyOrderId?.let {
            mViewModel.showRemoteFittingDetail(it)
        }
    }

    override fun observe() {
        super.observe()
        // Failed responses and a missing adapter are ignored. A successful response replaces the
        // whole list rather than appending to it, then scrolls to the bottom again.
        mViewModel.getRemoteFittingChatListCallback.observe(this){
            if (it.isSuccess()) {
                if (chatAdapter != null) {
                    chatAdapter!!.setNewInstance(chatAdapter!!.convertBean2ChatList(it.data()))

                    binding.rvReply.postDelayed({
                        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
                    }, 500)
                }
            }
        }

        // Only a successful response with non-null data replaces mDetailBean. The redraw uses the
        // new bean, but the listeners set up in initClick keep their earlier order id.
        mViewModel.showRemoteFittingDetailCallback.observe(this){
            if (it.isSuccess()) {
                it.data()?.let {
                    mDetailBean = it
                    refreshDetailUI()
                }
            }
        }

        // The cancel result is not shown directly; the reloaded detail changes applyOrderStatus
        // and so redraws the cancel row.
        mViewModel.cancelRemoteFittingCallback.observe(this){
            if (it.isSuccess()) {
                refreshDetail()
            }
        }
    }
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    /**
     * colorRes and backgroundRes are resource ids, resolved against mContext. Making the badge
     * visible here undoes the GONE set for a null or -1 status.
     */
    private fun setApplyStatus(status: String, colorRes: Int, backgroundRes: Int) {
        binding.tvApplyStatus.visibility = View.VISIBLE
        binding.tvApplyStatus.text = status
        binding.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, colorRes))
        binding.tvApplyStatus.background = ContextCompat.getDrawable(mContext, backgroundRes)
    }
}
