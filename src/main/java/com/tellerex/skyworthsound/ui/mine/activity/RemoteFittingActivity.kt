/*
 * Shows the user's remote fitting records and lets them start a new request or open the detail of
 * an existing one. Each time the screen resumes, it asks the view model for the list. The observed
 * list result switches between the list views and the empty-state layout and refills the adapter.
 * Both launch buttons pass through a notification-permission check before asking the view model
 * whether a new request is allowed. Tapping a row fetches the detail and the chat list in parallel
 * and opens the detail screen once both have returned.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.http.RetrofitManager
import com.blankj.utilcode.util.SPUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityRemoteFittingBinding
import com.tellerex.skyworthsound.http.bean.RemoteFittingCanApplyBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingDetailBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.RemoteFittingInfoAdapter
import com.tellerex.skyworthsound.widget.AskNotifyPermissionPopup
import com.umeng.message.PushAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 远程验配数据显示页面
 */
class RemoteFittingActivity : BaseActivity<ActivityRemoteFittingBinding>() {

    companion object {
        /**
         * Preference key set to true once the user agrees in the permission popup; after that,
         * checkPermissionAndSkip never shows the popup again, even if notifications are still off.
         */
        const val REMOTE_FITTING_REQUEST_NOTIFICATION_PERMISSION = "REMOTE_FITTING_REQUEST_NOTIFICATION_PERMISSION"
        private const val TAG = "RemoteFittingActivity--"
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, RemoteFittingActivity::class.java))
        }

        /**
         * Starts both requests at the same time on the IO dispatcher and calls back once, on the
         * main thread, after both finish. Each request is wrapped in safe, so an error in one
         * becomes null for that value without stopping the other. A result of an unexpected type
         * also arrives as null because of the safe casts.
         */
        fun getDetailInfo(
            id: Long,
            callback: (RemoteFittingDetailBean?, ArrayList<*>?) -> Unit
        ) {
            // 使用协程下载数据，下载完成后一次返回
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                val deferredDetail = async {
                    safe { RetrofitManager.getApiService(RemoteFittingService::class.java).showRemoteFittingDetail(id).data() }
                }
                val deferredList = async {
                    safe { RetrofitManager.getApiService(RemoteFittingService::class.java).getRemoteFittingChatList(id).data() }
                }
                val detail = deferredDetail.await()
                val list = deferredList.await()

                // 切回主线程统一回调
                withContext(Dispatchers.Main) {
                    callback(detail as? RemoteFittingDetailBean, list as? ArrayList<*>)
                }
            }
        }
        /**
         * Catches every Throwable from the block and returns null. The return type is Any?, so
         * callers must cast the result back to the type they need.
         */
        private suspend fun <T> safe(block: suspend () -> T): Any? {
            return try {
                block()
            } catch (e: Throwable) {
                null
            }
        }
    }

    private lateinit var mViewModel: RemoteFittingViewModel

    /**
     * Set only when the user agreed in the popup and was sent to the notification settings;
     * onResume reads it to continue the pending request.
     */
    private var isClick = false
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }
    override fun onResume() {
        super.onResume()
        getData()
        // Returning from the settings screen lands here. The flag is cleared before the request,
        // so the request runs once per trip. If notifications are still off, the flag stays set
        // and no request is made.
        if(isClick && PushAgent.getInstance(mContext).isNotificationEnabled) {
            isClick = false
            mViewModel.canRemoteFitting(mLoadingViewModel)
        }
    }
    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            @Deprecated("Deprecated in Java")
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.tvLaunchRemoteFitting.clickNoRepeat {
            checkPermissionAndSkip()
        }

        binding.tvAddRemote.clickNoRepeat {
            checkPermissionAndSkip()
        }

        initFittingDetailAdapter()
    }

    /**
     * Shows the popup only when notifications are off and the popup has never been accepted.
     * Agreeing opens the settings and defers the request to onResume, while declining requests at
     * once. In every other case the request runs directly below.
     */
    private fun checkPermissionAndSkip() {
        if(!PushAgent.getInstance(mContext).isNotificationEnabled) {
            val haveClicked = SPUtils.getInstance().getBoolean(REMOTE_FITTING_REQUEST_NOTIFICATION_PERMISSION, false)
            if(!haveClicked) {
                AskNotifyPermissionPopup.show(
                    this,
                    "为了方便您接受到验配通知，请授予通知权限"
                ) { isAgree ->
                    if(isAgree) {
                        isClick = true
                        SPUtils.getInstance().put(REMOTE_FITTING_REQUEST_NOTIFICATION_PERMISSION, true)
                        PushAgent.getInstance(mContext).openNotificationSettings()
                    } else {
                        mViewModel.canRemoteFitting(mLoadingViewModel)
                    }
                }
                // Stops here so the request below does not also run while the popup is waiting for
                // an answer.
                return
            }
        }
        // 若已经开启通知权限或提示过用户，则不再重复提示
        mViewModel.canRemoteFitting(mLoadingViewModel)
    }
    override fun observe() {
        super.observe()
        mViewModel.getRemoteFittingListCallback.observe(this) { response ->
            if (response.isSuccess) {
                // True only when data() is non-null and its total is not 0. A non-zero total with
                // an empty items list still shows the list area, with no rows.
                val dataNotEmpty =
                    (response.data() != null && ((response.data() == null) || (response.data().total != 0L)))
                if (dataNotEmpty) {
                    binding.llNoRemoteData.visibility = View.GONE
                    binding.nsvContainer.visibility = View.VISIBLE
                    binding.rvRemoteFitting.visibility = View.VISIBLE
                    binding.tvAddRemote.visibility = View.VISIBLE
                    val items = response.data().items
                    val toUpdate = ArrayList<RemoteFittingInfoAdapter.Data>()

                    for (index in 0 until items.size) {
                        val item = items[index]
                        val data = RemoteFittingInfoAdapter.Data(
                            "${item.brandName} ${item.aliasName}", item.createdAt, item.showStatus ?: -1, item.issueItem, item.applyOrderId
                        )
                        toUpdate.add(data)
                    }
                    // Replaces the adapter's whole list, so each resume shows a fresh copy instead
                    // of appending rows.
                    mDataAdapter.setNewInstance(toUpdate)
                } else {
                    binding.llNoRemoteData.visibility = View.VISIBLE
                    binding.nsvContainer.visibility = View.GONE
                    binding.rvRemoteFitting.visibility = View.GONE
                    binding.tvAddRemote.visibility = View.GONE
                }
            }
        }

        // Opens the posting screen only when canApply is true. Otherwise a non-empty reason is
        // shown as a toast, and a null body shows nothing. A failed response shows its code and
        // message instead.
        mViewModel.canRemoteFittingCallback.observe(this) { response ->
            if (response.isSuccess) {
                val data = response.data() as RemoteFittingCanApplyBean?
                if(data?.canApply == true) {
                    RemoteFittingPostActivity.start(mContext)
                } else {
                    data?.reason?.let { reason ->
                        if (reason.isNotEmpty()) {
                            showToast(reason)
                        }
                    }
                }
            } else {
                showToast("请求错误: ${response.code()}, ${response.message()}")
            }
        }
    }


    //初始化 单次远程验配的详细信息
    private fun initFittingDetailAdapter() {
        binding.rvRemoteFitting.layoutManager =
            LinearLayoutManager(this@RemoteFittingActivity, LinearLayoutManager.VERTICAL, false)

        mDataAdapter = RemoteFittingInfoAdapter().apply {
            // The loading dialog stays up until the callback below runs. The position indexes the
            // adapter's current data list.
            setOnItemClickListener { _, _, position ->
                showLoadingDialog()
                getDetailInfo(data[position].id) { detail, list ->
                    if (this@RemoteFittingActivity.isFinishing || this@RemoteFittingActivity.isDestroyed) return@getDetailInfo
                    hideLoadingDialog()
                    // 只用detail是否为null作为请求详情失败与否的标志
                    if(detail!=null) {
                        // A failed or wrongly typed chat list becomes an empty list, and the
                        // detail screen still opens with it.
                        val chatList = list?:ArrayList<Any>()
                        RemoteFittingDetailActivity.start(this@RemoteFittingActivity, detail, chatList as ArrayList<RemoteFittingChatListBean>)
                    } else {
                        showToast("暂无详细数据，请重新发起提问")
                    }
                }
            }
        }
        binding.rvRemoteFitting.adapter = mDataAdapter
    }

    private fun getData() {
        // Requests page 1 with page size 100. Because it runs from onResume, the list refreshes
        // every time the screen comes back to the front.
        mViewModel.getRemoteFittingList(1, 100, mLoadingViewModel)
    }

    // 执行挂起代码块，出现异常时返回 null
    suspend fun <T> safe(block: suspend () -> T): Any? {
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Assigned in initFittingDetailAdapter, which init reaches through initView; the list observer
     * reads it when it refills the rows.
     */
    private lateinit var mDataAdapter: RemoteFittingInfoAdapter

}
