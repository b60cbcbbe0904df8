/*
 * Runs the family-care screen: it shows a grid of linked relatives, lets the user look up another
 * user by ID and send them an invitation, and lets the user accept or refuse invitations received
 * from others. Each request goes through MineViewModel, and every result comes back on a LiveData
 * callback registered in observe, which then updates the views. After a 300 ms delay, init asks
 * whether any invitations exist. A true answer triggers the invitation list, which fills
 * unProcessedList and shows or hides the red dot and message bar. The relatives list is fetched
 * again on every onResume. A sent invitation re-runs the invitation check. The fields
 * showRedPoint, unProcessedList, selectId and uniqueCode carry state between the click handlers
 * and the callbacks.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.TokenUtils
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityCareoffamilyBinding
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.InvitationBean
import com.tellerex.skyworthsound.http.bean.ListRelativesBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.careoffamily.adapter.MemberAdapter
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.AudiometryActivity
import com.tellerex.skyworthsound.ui2.careoffamily.fitting.RemoteFittingActivity
import com.tellerex.skyworthsound.ui2.careoffamily.widget.AddMemberPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.ApplyUserPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.UserPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.LookupFailedPopup
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.quasaria.bigsoundplatform.widget.SelectTypePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state lives in fields on the activity itself, so the click handlers, the popups and the
 * LiveData callbacks all read and write the same values.
 */
class CareOfFamilyActivity : BaseActivity<ActivityCareoffamilyBinding>() {
    /**
     * Holds the user passed in through start. getData only requests relatives while this is
     * non-null.
     */
    var userInfoBean: UserInfoBean? = null
    /**
     * Every request uses a safe call, so while initViewModel has not assigned this field, requests
     * are silently skipped.
     */
    var mViewModel: MineViewModel? = null
    var memberAdapter:MemberAdapter?=null
    /**
     * Holds the grid position of the last member tapped. It is reapplied to the adapter after each
     * relatives refresh, so the highlight survives a reload.
     */
    var selectId = 0
    override fun init(savedInstanceState: Bundle?) {
        // The screen starts in the empty state and switches only when the relatives callback
        // delivers a non-empty list.
        binding.rlNoData.visibility=View.VISIBLE
        binding.rlData.visibility=View.GONE
        // The double-bang throws if the activity is opened without this extra. start always
        // supplies it.
        userInfoBean = intent.getParcelableExtra("userInfoBean")!!
        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        }
        // The current showRedPoint value is passed so the dropdown can mark the message entry.
        binding.rlMore.clickNoRepeat {
            show(binding.vShowppop,showRedPoint)
        }
        binding.tvAdd.clickNoRepeat {
            addMember()
        }
        initMember()
        // This reads the adapter's own selectId, not the activity field. The double-bang relies on
        // initMember having already created the adapter.
        binding.rlAudiogramData.clickNoRepeat {
            AudiometryActivity.start(mContext,memberAdapter!!.selectId);
        }
        binding.rlFittingData.clickNoRepeat {
            RemoteFittingActivity.start(mContext,memberAdapter!!.selectId);
        }
        // The result of this query arrives in familyHasInvitationCallback, not here.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            hasInvitation()
        }

        // A tap clears the red dot at once and opens only the first pending invitation. Any others
        // stay in unProcessedList until the list is fetched again.
        binding.rlMsg.clickNoRepeat {
            showRedPoint=false
            binding.tvRedPoint.visibility= View.GONE
            binding.rlMsg.visibility= View.GONE
            if(unProcessedList.size>0){
                val mInvitationItem= unProcessedList[0]
                ApplyUserPopup.show(mContext, "", mInvitationItem
                ) { parameter_2, mNewRemarksName ->
                    if (parameter_2) {
                        Log.e("debug",mInvitationItem.nickname.toString())
                        mViewModel?.familyAcceptInvitation(mInvitationItem.id)
                        // showDialog hides itself after two seconds, even if the accept or refuse
                        // callback never arrives.
                        lifecycleScope.launch(Dispatchers.Main) {
                            showDialog()
                        }
                    } else {
                        mViewModel?.familyrefuseInvitation(mInvitationItem.id)
                        lifecycleScope.launch(Dispatchers.Main) {
                            showDialog()
                        }
                    }
                }
            }

        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * Reloads the relatives every time the activity comes back to the foreground, not just on
     * first launch.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * The login check comes first. A logged-out user gets the prompt, and no request is sent.
     */
    fun getData(){
        if (!TokenUtils.isLogin()) {
            showAskLoginDialog()
            return
        }
        if (userInfoBean != null) {
            mViewModel?.familyListRelatives()
        }
    }

    /**
     * Only a positive answer opens login and closes this screen. The double-bang throws if the
     * popup reports null.
     */
    fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) { parameter_2 ->
            if (parameter_2!!) {
                LoginActivity.start(mContext)
                finish()
            }
        }
    }

    fun hasInvitation() {
        mViewModel?.familyHasInvitation()
    }

    /**
     * Set from the search result, then reused when the invitation for that user is sent.
     */
    var uniqueCode:Long=0
    var mRemarks=""
    /**
     * Mirrors whether the red dot is showing, so show can pass it to the dropdown.
     */
    var showRedPoint = false
    /**
     * Rebuilt from scratch on every invitation-list response.
     */
    var unProcessedList: MutableList<InvitationBean.Item> = ArrayList()
    override fun observe() {
        super.observe()
        // Accept and refuse results only hide the loading dialog and show a toast. The relatives
        // list is not reloaded here.
        mViewModel?.familyAcceptInvitationCallback?.observe(this) { response ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast(getString(R.string.toast_invitation_accepted),true)
            }
        }
        mViewModel?.familyAcceptInvitationErrorCallback?.observe(this) { response ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                Logger.e("关联失败 familyAcceptInvitationErrorCallback ${response.toString()}")
            }
        }
        mViewModel?.familyrefuseInvitationCallback?.observe(this) { response ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast(getString(R.string.toast_invitation_refused),true)
            }
        }
        mViewModel?.familyrefuseInvitationErrorCallback?.observe(this) { response ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                Logger.e("拒绝失败 familyrefuseInvitationErrorCallback ${response.toString()}")
            }
        }
        mViewModel?.familyListInvitationCallback?.observe(this) { response ->
            Log.e("debug", "familyListInvitationCallback")
            Log.e("debug", "unProcessedList = " + response.data()?.unProcessedList?.size?.toString())
            // The list is cleared before refilling, so stale invitations never linger. Null
            // entries are skipped: a response of [a, null, b] leaves two items and turns the red
            // dot on.
            unProcessedList.clear()
            response.data()?.unProcessedList?.forEach { invitation ->
                        Log.e("debug", "**********unProcessedList****************")
                        Log.e("debug", "nickname = " + invitation?.nickname)
                        Log.e("debug", "createdAt = " + invitation?.createdAt)
                        Log.e("debug", "remarkName = " + invitation?.remarkName)
                        Log.e("debug", "inviteType = " + invitation?.inviteType)
                        Log.e("debug", "processStatus = " + invitation?.processStatus)
                        Log.e("debug", "**************************")
                        if (invitation != null) {
                            unProcessedList.add(invitation)
                        }
                    }
            if(unProcessedList.size>0){
                lifecycleScope.launch(Dispatchers.Main) {
                    showRedPoint=true
                    binding.tvRedPoint.visibility= View.VISIBLE
                    binding.rlMsg.visibility= View.VISIBLE
                }
            }else{
                // The flag is reset on the observer thread, but the view changes are posted to the
                // main dispatcher.
                showRedPoint=false
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvRedPoint.visibility= View.GONE
                    binding.rlMsg.visibility= View.GONE
                }
            }
        }
        // If listing fails, the red dot and message bar are hidden, just as for an empty list.
        mViewModel?.familyListInvitationErrorCallback?.observe(this) { error ->
            showRedPoint=false
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                binding.tvRedPoint.visibility= View.GONE
                binding.rlMsg.visibility= View.GONE
            }
        }

        // The invitation list is requested only when the code is 0 and the data is true. Every
        // other outcome just hides the loading dialog.
        mViewModel?.familyHasInvitationCallback?.observe(this) { response ->
            if (response.code()==0) {
                if (response.data() == true) {
                    mViewModel?.familyListInvitation()
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                    }
                }
            } else {
                Logger.e("查询是否有被邀请记录 失败")
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            }
        }

        mViewModel?.familyHasInvitationErrorCallback?.observe(this) { error ->
            Logger.e("查询是否有被邀请记录 失败")
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
            }
        }

        // On code 0, the toast is shown and the invitation check runs again. On 10500, the
        // server's message is shown. Other codes are only logged, so the loading dialog is left to
        // the showDialog timer.
        mViewModel?.familySendInvitationCallback?.observe(this) { response ->
            if(response.code()==0){
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    // 关联成功（未处理）
                    showToast(getString(R.string.toast_invitation_success),true)
                    hasInvitation()
                }
            }else if(response.code()==10500){
                MyToast.show(mContext, response.message().toString(), true)
            }else{
                Logger.e("发送失败 familySendInvitationCallback ")
            }
        }

        mViewModel?.familySendInvitationErrorCallback?.observe(this) { error ->
            Logger.e("发送失败 familySendInvitationErrorCallback ")
            lifecycleScope.launch(Dispatchers.Main) {
                hideDialog()
                showToast("发送失败",true)
            }
        }

        // A null result means no user matched the ID and opens the lookup-failed popup. Otherwise
        // the popup shows the found user, and confirming it sends the invitation with their code,
        // nickname and avatar.
        mViewModel?.familySearchUserCallback?.observe(this) { response ->
            hideDialog()
            if (response==null){
                LookupFailed()
            }else{
                Log.e("debug",response.nickname.toString())
                Log.e("debug",response.avatar.toString())
                Log.e("debug",response.phone.toString())
                Log.e("debug",response.uniqueCode.toString())
                uniqueCode=response.uniqueCode
                lifecycleScope.launch(Dispatchers.Main) {
                    UserPopup.show(mContext, uniqueCode.toString(), response
                    ) { parameter_2, mNewRemarksName ->
                        if (parameter_2) {
                            mRemarks=mNewRemarksName
                            mViewModel?.familySendInvitation(uniqueCode.toString(),response.nickname.toString(),response.avatar.toString())
                            lifecycleScope.launch(Dispatchers.Main) {
                                showDialog()
                            }
                        }
                    }
                }
            }
        }

        // A search error is handled like an empty result: the loading dialog is cancelled and the
        // lookup-failed popup opens.
        mViewModel?.familySearchUserErrorCallback?.observe(this) { error ->
            hideDialog()
            Logger.e("搜索 ID失败")
            LookupFailed()
        }

        mViewModel?.familyListRelativesCallback?.observe(this) { response ->
            if (response==null||response.size==0){
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.rlData.visibility=View.GONE
                    binding.rlNoData.visibility=View.VISIBLE
                }
            }else{
                binding.rlNoData.visibility=View.GONE
                binding.rlData.visibility=View.VISIBLE
                // Entries are copied into a new list before being handed to the adapter. The
                // stored selection is reapplied only after setData.
                val mList = ArrayList<ListRelativesBean>()
                response.forEach{item ->
                    Logger.e("*************************")
                    Logger.e("nickname=${item.nickname}")
                    Logger.e("relateType=${item.relateType}")
                    Logger.e("id=${item.id}")
                    Logger.e("*************************")
                    mList.add(item)
                }
                memberAdapter?.setData(mList)
                memberAdapter?.setSelect(selectId)
            }
        }
        // On an error, the screen shows the no-data layout, not the previous list.
        mViewModel?.familyListRelativesErrorCallback?.observe(this) { error ->
            hideDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                binding.rlData.visibility=View.GONE
                binding.rlNoData.visibility=View.VISIBLE
            }
            Logger.e("获取家人列表出错 familyListRelativesErrorCallback")
        }

    }

    /**
     * The grid uses four columns. The adapter is created only once, so calling this again keeps
     * its data. Its add item opens the same flow as the add button.
     */
    fun initMember(){
        val mLayoutManager= GridLayoutManager(mContext,4)
        binding.rvMember.layoutManager=mLayoutManager
        if(memberAdapter==null){
            memberAdapter= MemberAdapter(mContext)
        }

        binding.rvMember.adapter=memberAdapter

        memberAdapter?.setOnItemClickListener(object : MemberAdapter.OnItemClickListener{
            override fun add() {
                addMember()
            }

            override fun select(bean: ListRelativesBean?, position: Int) {
                // Only the position is stored, and the getData refresh hands it back to the
                // adapter.
                selectId=position
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    var isfrist = true

    var fittingModelsBean: FittingModelsBean?=null

    var mBasePopupView: BasePopupView?=null
    var mode_list: MutableList<FittingModelsBean> = ArrayList()
    /**
     * The two entries are rebuilt on every open. A choice is recognised by comparing modelName
     * with the localized strings, so both labels must stay distinct.
     */
    fun show(view: View, isshowRedPoint:Boolean) {
        mode_list.clear()
        val fittingBean1: FittingModelsBean = FittingModelsBean(getString(R.string.member_management),getString(R.string.member_management),getString(R.string.member_management))
        mode_list.add(fittingBean1)
        val fittingBean2: FittingModelsBean = FittingModelsBean(getString(R.string.message),getString(R.string.message),getString(R.string.message))
        mode_list.add(fittingBean2)

        var mpopup: SelectTypePopup? = null
        val select: SelectTypePopup.SelectModeType =
            object : SelectTypePopup.SelectModeType {
                override fun select(s:FittingModelsBean ) {
                    if(s.modelName==getString(R.string.member_management)){
                        Log.e("select", s!!.modelName.toString())
                        MemberManagementActivity.start(mContext);
                    }else if(s.modelName==getString(R.string.message)){
                        Log.e("select", s!!.modelName.toString())
                        InvitationMessageActivity.start(mContext);
                        // Opening the message screen from the dropdown clears the red dot, the
                        // same as tapping the message bar.
                        showRedPoint=false
                        binding.tvRedPoint.visibility= View.GONE
                        binding.rlMsg.visibility= View.GONE
                    }
                }
            }
        mpopup = SelectTypePopup(mContext,mode_list,fittingModelsBean,view,isshowRedPoint) {}
        (mpopup as SelectTypePopup?)!!.setSelectModeType(select)

        // The dropdown is anchored to the given view, centred horizontally, and can be dismissed
        // with Back.
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(mpopup)
        mBasePopupView?.show()
    }

    /**
     * On confirm, the loading dialog is shown before the input is checked. An empty ID leaves it
     * to the two-second timer. A non-empty ID is parsed with toLongOrNull, and one that is not a
     * decimal number within Long range gets the same prompt as an empty ID.
     */
    fun addMember(){
        AddMemberPopup.show(mContext, ""
        ) { parameter_2, mNewRemarksName ->
            if (parameter_2) {
                Log.e("addMember", "addMember $mNewRemarksName")
                showDialog()
                if(mNewRemarksName==""){
                    showToast("请输入对应的ID",true)
                }else{
                    val id = mNewRemarksName.toLongOrNull()
                    if (id == null) {
                        showToast("请输入对应的ID",true)
                    } else {
                        mViewModel?.familySearchUser(id)
                    }
                }
            }
        }
    }
    /**
     * The popup's callback does nothing, so the popup only informs the user.
     */
    fun LookupFailed(){
        LookupFailedPopup.show(mContext, ""
        ) { _, _ -> }
    }

    /**
     * The handler is bound to the main looper, so the delayed hide always runs on the UI thread.
     */
    var handershowDialog = Handler(Looper.getMainLooper())
    var runnableshowDialog = Runnable { hideLoadingDialog() }
    // Shows the loading dialog and hides it automatically after two seconds
    fun showDialog() {
            // Removing the pending hide first restarts the window instead of stacking hides. For
            // example, calls at 0 s and 1.5 s hide the dialog at 3.5 s.
            handershowDialog.removeCallbacks(runnableshowDialog)
            showLoadingDialog()
            handershowDialog.postDelayed(runnableshowDialog, (2 * 1000).toLong())
    }
    fun hideDialog() {
            // Cancelling the timer stops an earlier delayed hide from closing a dialog opened
            // later.
            handershowDialog.removeCallbacks(runnableshowDialog)
            hideLoadingDialog()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userInfoBean: UserInfoBean) {
            val intent = Intent(context, CareOfFamilyActivity::class.java)
            intent.putExtra("userInfoBean", userInfoBean)
            startActivity(intent)
        }
    }
}
