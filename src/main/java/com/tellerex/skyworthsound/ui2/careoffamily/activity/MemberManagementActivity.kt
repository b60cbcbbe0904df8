/*
 * Runs the family-member management screen, where the user views relatives, edits their remarks,
 * removes them and invites new ones by ID. Every action calls a MineViewModel method without
 * waiting for a reply, and the answer comes back through the callbacks registered in observe(),
 * which refill the adapter, show toasts and close the loading dialog. mRemarks and uniqueCode
 * carry values from popup callbacks into later requests. The loading dialog is closed either by a
 * result callback or by a delayed fallback: 5 s in getData, 2 s for removal and the Handler
 * runnable for searches.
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
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityMemberManagementBinding
import com.tellerex.skyworthsound.http.bean.ListRelativesBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui2.adapter.MemberManagementAdapter
import com.tellerex.skyworthsound.ui2.careoffamily.widget.AddMemberPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.LookupFailedPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.ModifyRemarksPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.RemoveRelativesPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.SuccessPopup
import com.tellerex.skyworthsound.ui2.careoffamily.widget.UserPopup
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemberManagementActivity : BaseActivity<ActivityMemberManagementBinding>() {
    /**
     * Built lazily on the first getFamilyList call and null before that, so every use is guarded
     * by a null check.
     */
    var memberManagementAdapter: MemberManagementAdapter? = null

    /**
     * Assigned in initViewModel. All calls go through ?., so requests are skipped silently while
     * it is still null.
     */
    internal var mViewModel: MineViewModel? = null
    override fun init(savedInstanceState: Bundle?) {
        binding!!.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // The adapter and its listeners are set up before the first list request, so a list result
        // has an adapter to fill instead of being dropped by the observer's null check.
        getFamilyList()
        getData()

    }

    override fun initViewModel() {
        super.initViewModel()
        // Activity-scoped, so the callbacks observed below belong to the same instance the
        // requests go through.
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    fun getData() {
        // The dialog is normally closed by a list callback. The 5 s coroutine always hides it
        // anyway, as a fallback when no callback arrives.
        showLoadingDialog()
        mViewModel?.familyListRelatives()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(5000)
            hideLoadingDialog()
        }
    }

    fun getFamilyList() {
        // Only the first call builds the layout and adapter; later calls reuse them and only
        // re-register the item listener.
        if (memberManagementAdapter == null) {
            // A span count of 1 places one member per row.
            val gridLayoutManager = GridLayoutManager(mContext, 1)
            binding!!.rlFamilyList.layoutManager = gridLayoutManager
            memberManagementAdapter = MemberManagementAdapter(mContext)
            binding!!.rlFamilyList.adapter = memberManagementAdapter
            // The list starts empty until familyListRelativesCallback delivers data.
            val list: ArrayList<ListRelativesBean> = ArrayList<ListRelativesBean>()
            if (memberManagementAdapter != null) memberManagementAdapter!!.setData(list)
        }
        if (memberManagementAdapter != null) {
            memberManagementAdapter!!.setOnItemClickListener(object : MemberManagementAdapter.OnItemClickListener {
                override fun onAdd() {
                    addMember()
                }

                override fun onEdit(listRelativesBean: ListRelativesBean?) {
                    // The edit popup is prefilled with the remark name, or the nickname when the
                    // remark is an empty string. For example, remarkName "" and nickname "Tom"
                    // give "Tom". A null bean leaves the field empty.
                    var currentNamne = ""
                    if (listRelativesBean != null) {
                        currentNamne = if ("" == listRelativesBean.remarkName) {
                            listRelativesBean.nickname
                        } else {
                            listRelativesBean.remarkName
                        }
                    }
                    ModifyRemarksPopup.show(
                        mContext,
                        currentNamne
                    ) { listener, remarks ->
                        mRemarks = remarks
                        // The entered text is kept in the shared mRemarks field, which the
                        // invitation flow also writes.
                        Log.e("debug", "mRemarks = " + mRemarks)
                        //修改备注的点击事件
                        if (listener) {
                            // Nothing is sent without a bean, because the update needs its id. The
                            // dialog opened here is closed by the update callbacks.
                            if (listRelativesBean != null) {
                                showLoadingDialog()
                                mViewModel?.familyUpdateRelatives(listRelativesBean.id, mRemarks)
                            } else {
                                Logger.e("onEdit 修改备注 ListRelativesBean==null")
                            }
                        }
                    }
                }

                override fun onRemove(listRelativesBean: ListRelativesBean, position: Int) {
                    //删除备注的点击事件
                    RemoveRelativesPopup.show(
                        mContext,
                        listRelativesBean
                    ) { listener, relativesBean ->
                        if (listener) {
                            Log.e("Remove", "id " + relativesBean?.id.toString())
                            Log.e("Remove", "nickname " + relativesBean?.nickname)
                            Log.e("Remove", "remarkName " + relativesBean?.remarkName)
                            Log.e("Remove", "relateType " + relativesBean?.relateType.toString())
                            // When the bean is null no remove request is sent, but the 2 s loading
                            // dialog below is still shown.
                            if (relativesBean != null) {
                                val nid = relativesBean.id
                                mViewModel?.familyRemoveRelatives(nid)
                            }
                            // The dialog closes after 2 s at most; the remove callbacks may hide
                            // it sooner.
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLoadingDialog()
                                delay(2000)
                                hideLoadingDialog()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun observe() {
        super.observe()
        // A code of 0 means success. The list is then reloaded directly rather than through
        // getData, so no new loading dialog or 5 s timer is started.
        mViewModel?.familyUpdateRelativesCallback?.observe(this) {
            hideLoadingDialog()
            if (it.code() == 0) {
                showToast("修改成功", true)
                mViewModel?.familyListRelatives()
            } else {
                showToast("修改失败", true)
            }
        }
        mViewModel?.familyUpdateRelativesErrorCallback?.observe(this) {
            hideLoadingDialog()
            showToast("修改失败", true)
        }
        // On success, getData shows the loading dialog again and requests a fresh list, which the
        // list callback then displays.
        mViewModel?.familyRemoveRelativesCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {

                if (it.code() == 0) {
                    showToast(getString(R.string.delect_member_success), true)
                    getData()

                } else {
                    showToast(getString(R.string.delect_member_failure), true)
                }
                hideLoadingDialog()
            }
        }
        mViewModel?.familyRemoveRelativesErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                showToast(getString(R.string.delect_member_failure), true)
                hideLoadingDialog()
            }
        }
        // A null or empty result clears the adapter instead of keeping the old rows, and the
        // dialog is hidden in either branch.
        mViewModel?.familyListRelativesCallback?.observe(this) {
            binding.rlNoData.visibility = View.GONE
            if (it == null || it.size == 0) {
                Logger.e("***********0000**************")
                lifecycleScope.launch(Dispatchers.Main) {
                    val datas = ArrayList<ListRelativesBean>()
                    if (memberManagementAdapter != null) {
                        memberManagementAdapter!!.setData(datas)
                    }
                    hideLoadingDialog()
                }

            } else {
                binding.rlNoData.visibility = View.GONE
                // The received items are copied one by one into a new ArrayList before being
                // passed to setData.
                var datas = ArrayList<ListRelativesBean>()
                for (ListRelativesBean in it) {
                    Logger.e("*************************")
                    Logger.e("121 nickname=" + ListRelativesBean.nickname)
                    Logger.e("121 relateType=" + ListRelativesBean.relateType)
                    Logger.e("121 id=" + ListRelativesBean.id)
                    Logger.e("121 avatar=" + ListRelativesBean.avatar)
                    Logger.e("*************************")
                    datas.add(ListRelativesBean)

                }
                lifecycleScope.launch(Dispatchers.Main) {

                    if (memberManagementAdapter != null) {
                        memberManagementAdapter!!.setData(datas)
                    }
                    hideLoadingDialog()
                }

            }
        }
        // On a list error the adapter is emptied, so stale members are not shown.
        mViewModel?.familyListRelativesErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                val datas = ArrayList<ListRelativesBean>()
                if (memberManagementAdapter != null) {
                    memberManagementAdapter!!.setData(datas)
                }
                hideLoadingDialog()
            }
            Logger.e("获取家人列表出错 familyListRelativesErrorCallback")
        }
        // Only code 0 shows the success popup. Other codes are only logged, so the user sees
        // nothing; an error shows a failure toast.
        mViewModel?.familySendInvitationCallback?.observe(this) {
            if (it.code() == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    SuccessPopup.show(mContext, "")
                }
            } else {
                Logger.e("发送失败 familySendInvitationCallback ")
            }
        }
        mViewModel?.familySendInvitationErrorCallback?.observe(this) {
            Logger.e("发送失败 familySendInvitationErrorCallback ")
            lifecycleScope.launch(Dispatchers.Main) {
                showToast("发送失败", true)
            }
        }
        // hideDialog also cancels the pending 2 s runnable started by showDialog in addMember. A
        // null user means the ID was not found.
        mViewModel?.familySearchUserCallback?.observe(this) {
            hideDialog()
            if (it == null) {
                LookupFailed()
            } else {
                Log.e("debug", it.nickname.toString())
                Log.e("debug", it.avatar.toString())
                Log.e("debug", it.phone.toString())
                Log.e("debug", it.uniqueCode.toString())
                // Stored for the nested popup callback below, which sends the invitation with it.
                uniqueCode = it.uniqueCode
                lifecycleScope.launch(Dispatchers.Main) {
                    UserPopup.show(
                        mContext,
                        "",
                        it
                    ) { listener, nickname ->
                        Log.e("debug", "nickname1 ")
                        Log.e("debug", "nickname = " + it.nickname)
                        if (listener) {
                            // The remarks popup is prefilled with the found user's nickname. Its
                            // result sends the invitation together with the saved uniqueCode.
                            ModifyRemarksPopup.show(
                                mContext,
                                it.nickname
                            ) { listener, remarks ->
                                mRemarks = remarks
                                Log.e("debug", "mRemarks = " + mRemarks)
                                //修改备注的点击事件
                                if (listener) {
                                    mViewModel?.familySendInvitation(uniqueCode, mRemarks)
                                }
                            }
                        }
                    }
                }
            }
        }

        mViewModel?.familySearchUserErrorCallback?.observe(this) {
            hideDialog()
            Logger.e("搜索 ID失败")
            LookupFailed()
        }
    }

    /**
     * Holds the text from the most recent remarks popup, whether it came from editing a member or
     * from inviting one.
     */
    var mRemarks: String = ""
    /**
     * The ID from the last successful search. It stays 0 until a search returns a user.
     */
    var uniqueCode: Long = 0L
    override fun onDestroy() {
        super.onDestroy()

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, MemberManagementActivity::class.java))

        }
    }

    fun addMember() {
        AddMemberPopup.show(
            mContext,
            ""
        ) { listener, nickname ->
            var idString: String? = nickname
            if (listener) {
                Log.e("addMember", "addMember " + idString)
                // Shown before validation, so on empty or non-numeric input the toast appears and
                // the dialog is closed by the 2 s runnable.
                showDialog()
                if ("" == idString) {
                    showToast("请输入对应的ID", true)
                    return@show
                }
                val id = idString!!.toLongOrNull()
                if (id == null) {
                    showToast("请输入对应的ID", true)
                    return@show
                }
                mViewModel?.familySearchUser(id)

            }
        }

    }

    fun LookupFailed() {
        // The popup's result is ignored, so it only informs the user.
        LookupFailedPopup.show(mContext, "") { listener, customView -> }
    }

    /**
     * Main-looper handler paired with a runnable that closes the loading dialog, used as a timeout
     * for the ID search.
     */
    var handershowDialog = Handler(Looper.getMainLooper())
    var runnableshowDialog = Runnable {
        // 在这里放置需要延迟执行的代码
        hideLoadingDialog()
    }

    fun showDialog() {
        // The pending runnable is removed first, so repeated calls restart the 2 s window instead
        // of stacking. For example, calls at t=0 and t=1.5 s hide the dialog at t=3.5 s.
        handershowDialog.removeCallbacks(runnableshowDialog)
        showLoadingDialog()
        handershowDialog.postDelayed(runnableshowDialog, 2000)
    }

    fun hideDialog() {
        // Cancelling here stops the queued runnable from firing later and hiding a dialog that
        // another action has opened in the meantime.
        handershowDialog.removeCallbacks(runnableshowDialog)
        hideLoadingDialog()
    }
}
