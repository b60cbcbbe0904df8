/*
 * Shows the current user's family invitations in two lists: pending (unprocessed) and already
 * handled (processed). getData asks MineViewModel for the invitation list. The list observer
 * copies the result into the two mutable lists and calls getInvitationList to bind them to their
 * RecyclerViews. Tapping a pending item opens ApplyUserPopup, which sends an accept or refuse
 * request. A successful reply (code 0) calls getData again, so both lists are reloaded from the
 * server. Every request shows the loading dialog; it is hidden by the matching observer or, at the
 * latest, by a 5-second coroutine.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityInvitationMessageBinding
import com.tellerex.skyworthsound.http.bean.InvitationBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui2.adapter.InvitationMessageAdapter
import com.tellerex.skyworthsound.ui2.adapter.UnInvitationMessageAdapter
import com.tellerex.skyworthsound.ui2.careoffamily.widget.ApplyUserPopup
import cn.zennelia.base.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InvitationMessageActivity: BaseActivity<ActivityInvitationMessageBinding>() {
    /**
     * Stays null until initViewModel runs, and every call on it uses ?., so calls made before then
     * do nothing.
     */
    private var mViewModel: MineViewModel? = null
    var invitationMessageAdapter: InvitationMessageAdapter? = null
    var uninvitationMessageAdapter: UnInvitationMessageAdapter? = null

    /**
     * Each adapter keeps these same list instances. They are cleared and refilled in place on
     * every list response, not replaced.
     */
    var unProcessedList: MutableList<InvitationBean.Item> =  mutableListOf()
    var processedList: MutableList<InvitationBean.Item> =  mutableListOf()

    companion object {
        /**
         * 打开邀请消息页面
         */
        @JvmStatic
        fun start(
            context: Context
        ) {
            startActivity(Intent(context, InvitationMessageActivity::class.java))
        }
    }

    /**
     * The back arrow vibrates and then closes the screen. The first load starts right away.
     */
    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        getData()

    }

    override fun initViewModel() {
        super.initViewModel()
        // Activity-scoped, so LiveData observed here belongs to this activity's MineViewModel
        // instance.
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * Called on start and after each successful accept or refuse. The dialog hides when a list
     * callback arrives or after 5000 ms, whichever comes first. The delay runs in lifecycleScope,
     * so it is cancelled if the activity is destroyed.
     */
    fun getData(){
        showLoadingDialog()
        mViewModel?.familyListInvitation()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(5000L)
            hideLoadingDialog()
        }
    }

    /**
     * Each adapter and its one-column GridLayoutManager are built only on the first call. Later
     * calls reuse them: they reattach each adapter and pass in the current lists.
     */
    fun getInvitationList(){
        if (uninvitationMessageAdapter == null) {
            val layoutManager = GridLayoutManager(mContext, 1)
            binding.rlUnProcessedList.layoutManager = layoutManager
            uninvitationMessageAdapter = UnInvitationMessageAdapter(mContext)
        }

        if (invitationMessageAdapter == null) {
            val layoutManager = GridLayoutManager(mContext, 1)
            binding.rlProcessedList.layoutManager = layoutManager
            invitationMessageAdapter = InvitationMessageAdapter(mContext)
        }

        binding.rlUnProcessedList.adapter = uninvitationMessageAdapter
        uninvitationMessageAdapter?.setData(unProcessedList)

        binding.rlProcessedList.adapter = invitationMessageAdapter
        invitationMessageAdapter?.setData(processedList)

        // Re-registered on every refresh. Each call replaces the previous listener on the same
        // adapter, so taps are not handled twice.
        uninvitationMessageAdapter?.setOnItemClickListener { item,position ->
            Log.e("debug",""+item.nickname)
            Log.e("debug",""+item.remarkName)
            Log.e("debug",""+item.phone)
            // The popup calls back with the user's choice. The request goes out before the loading
            // dialog is shown, and its result arrives through the accept or refuse observers
            // below.
            ApplyUserPopup.show(mContext,"",item!!){ isAccept,remarkName ->
                if (isAccept) {
                    Log.e("debug",""+item.nickname)
                    //接受邀请
                    mViewModel?.familyAcceptInvitation(item.id)
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingDialog()
                        delay(5000L)
                        hideLoadingDialog()
                    }
                } else {
                    //拒绝邀请
                    mViewModel?.familyrefuseInvitation(item.id)
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingDialog()
                        delay(5000L)
                        hideLoadingDialog()
                    }
                }

            }
        }

    }

    /**
     * Registers every observer with this activity as the lifecycle owner, so callbacks run only
     * while the activity is active.
     */
    override fun observe() {
        super.observe()

        // A code of 0 counts as success: it shows "submit succeeded" and reloads both lists. Any
        // other code shows "submit failed" and logs that code.
        mViewModel?.familyAcceptInvitationCallback?.observe(this){
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                if (it.code() == 0) {
                    showToast("提交成功", true)
                    getData()
                } else {
                    showToast("提交失败", true)
                    Logger.e("提交失败 " + it.code())
                }
            }
        }

        // Transport or parse failures land here, not in the callback above. Only the error message
        // is logged.
        mViewModel?.familyAcceptInvitationErrorCallback?.observe(this){
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast("提交失败", true)
                Logger.e("提交失败 " + it?.errorMessage)
            }
        }

        // Same handling as acceptance: code 0 reloads the lists, and any other code is reported as
        // a failure.
        mViewModel?.familyrefuseInvitationCallback?.observe(this){
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                if (it.code() == 0) {
                    showToast("提交成功", true)
                    getData()
                } else {
                    showToast("提交失败", true)
                    Logger.e("提交失败 " + it.code())
                }
            }
        }

        mViewModel?.familyrefuseInvitationErrorCallback?.observe(this){
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast("提交失败", true)
                Logger.e("提交失败 " + it?.errorMessage)
            }
        }

        // Hides the dialog straight away, not after the 5-second fallback. If data() is null or
        // not an InvitationBean, the cast yields null and both lists end up empty.
        mViewModel?.familyListInvitationCallback?.observe(this){
            hideLoadingDialog()
            Log.e("debug","familyListInvitationCallback")
            val list = it.data() as InvitationBean?
            Log.e("debug","unProcessedList = "+    list?.unProcessedList?.size)
            Log.e("debug","processedList = "+    list?.processedList?.size)

            // Clearing before refilling keeps repeated refreshes from piling up duplicate items.
            unProcessedList.clear()
            processedList.clear()

            list?.unProcessedList?.forEach {
                Log.e("debug","**********unProcessedList****************")
                Log.e("debug","nickname = "+       it?.nickname)
                Log.e("debug","createdAt = "+       it?.createdAt)
                Log.e("debug","remarkName = "+       it?.remarkName)
                Log.e("debug","inviteType = "+       it?.inviteType.toString())
                Log.e("debug","processStatus = "+       it?.processStatus.toString())
                Log.e("debug","**************************")
                // Null entries in the server list are skipped, so the adapters only ever get
                // non-null items.
                if (it != null) {
                    unProcessedList.add(it)
                }
            }

            list?.processedList?.forEach {
                Log.e("debug","**********processedList****************")
                Log.e("debug","nickname = "+       it?.nickname)
                Log.e("debug","createdAt = "+       it?.createdAt)
                Log.e("debug","remarkName = "+       it?.remarkName)
                Log.e("debug","inviteType = "+       it?.inviteType.toString())
                Log.e("debug","processStatus = "+       it?.processStatus.toString())
                Log.e("debug","**************************")
                if (it != null) {
                    processedList.add(it)
                }
            }
            // Pushes the refilled lists into the adapters. This also creates the adapters on the
            // first response.
            getInvitationList()
        }

        // A failed list load leaves the earlier list contents on screen and only shows a "network
        // unstable, try again later" toast.
        mViewModel?.familyListInvitationErrorCallback?.observe(this){
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                showToast("网络不稳定，请稍后重试", true)
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
