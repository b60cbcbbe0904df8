/*
 * Shows a help screen. Each time it resumes, it requests the "top" help title list; when that
 * arrives, it shows the first title and then requests page 1 of the help device list with 20
 * items. Requests and responses are chained through MineViewModel's LiveData callbacks, so the
 * device list loads only after a non-null title response. The device list fills a RecyclerView
 * adapter, and tapping an item opens HelpListActivity with that item's id.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHelpBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.HelpDeviceListAdapter

class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    private lateinit var mAdapter: HelpDeviceListAdapter
    private lateinit var mViewModel: MineViewModel

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, HelpActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.apply {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
        }
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = HelpDeviceListAdapter()
        binding.rvDeviceList.layoutManager = LinearLayoutManager(mContext)
        binding.rvDeviceList.adapter = mAdapter
        // The position indexes the adapter's current data, which is the latest page set in
        // observe.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            HelpListActivity.start(mContext, mAdapter.data[position]?.id!!)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.getHelpTitleListCallback.observe(this) {
            // A null title response ends the chain, so the device list is not requested.
            if (it != null) {
                // Shows the first title entry, if there is one.
                it.firstOrNull()?.let { title -> binding.tvTopTitle.text = title.colName.toString() }
                mViewModel.getHelpDeviceList(1, 20)
            }
        }
        mViewModel.getHelpDeviceListCallback.observe(this) {
            // Each response replaces the adapter's contents rather than appending, so every resume
            // reload shows only the latest first page.
            mAdapter.setNewInstance(it?.items?.toMutableList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from HelpListActivity refreshes both the title and
        // the list.
        mViewModel.getHelpTitleList("top")
    }

}
