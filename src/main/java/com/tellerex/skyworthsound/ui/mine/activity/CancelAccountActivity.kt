/*
 * Lets the user pick one reason for closing the account from a fixed list, then passes it on to
 * SMS verification. init builds the five reasons and gives them to CancelReasonListAdapter. Taps
 * on a row's select icon update the selected flags, isSelected and mReason, which the next-step
 * button reads to choose between opening SMSVerificationActivity and showing a toast.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityCancelAccountBinding
import com.tellerex.skyworthsound.http.bean.ReasonListBean
import com.tellerex.skyworthsound.ui.mine.adapter.CancelReasonListAdapter

class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding>() {
    private lateinit var mAdapter: CancelReasonListAdapter
    /**
     * Becomes true on the first selection and is never reset, because another tap only moves the
     * selection.
     */
    private var isSelected = false
    /**
     * Holds the text of the most recently chosen reason, and stays empty until one is tapped.
     */
    private var mReason = ""

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CancelAccountActivity::class.java))
        }

    }

    override fun init(savedInstanceState: Bundle?) {

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        mAdapter = CancelReasonListAdapter()
        binding.rvReasonList.layoutManager = LinearLayoutManager(mContext)
        binding.rvReasonList.adapter = mAdapter
        val reasonList = mutableListOf<ReasonListBean>()
        reasonList.add(ReasonListBean(false, "APP功能设计缺陷，使用感受不佳"))
        reasonList.add(ReasonListBean(false, "APP对我没有太大的帮助"))
        reasonList.add(ReasonListBean(false, "APP性能不稳定、BUG多、卡顿、体验差"))
        reasonList.add(ReasonListBean(false, "账号重复"))
        reasonList.add(ReasonListBean(false, "其他"))
        mAdapter.setNewInstance(reasonList)

        // 只有点击选中图标才会触发选中
        mAdapter.addChildClickViewIds(R.id.iv_selected)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            // 只保留当前点击项为选中状态
            for (i in reasonList.indices) {
                mAdapter.data[i].selected = position == i
            }
            isSelected = true
            mReason = mAdapter.data[position].reasonContent
            // A full refresh is used because the previously selected row could be anywhere in the
            // list.
            mAdapter.notifyDataSetChanged()
        }

        binding.tvNextStep.clickNoRepeat {
            if (isSelected) {
                //如果选中了注销原因
                SMSVerificationActivity.start(mContext, mReason)
            } else {
                showToast("请选择一个注销原因")
            }
        }
    }

}
