/*
 * Shows help articles for one device, grouped into three tabbed columns plus a keyword search, and
 * opens an article's detail page when one is tapped. init wires the tab, search and back buttons,
 * then asks the view model for the column titles. observe resolves each column's key from its
 * title and at once loads the first column. Two list observers swap the adapter's contents or show
 * the empty-state text, while underlines mark the shown tab, with none marked after a search.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHelpListBinding
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.mine.adapter.HelpListAdapter

/**
 *
 *    desc   : 帮助中心文章列表页
 */
class HelpListActivity : BaseActivity<ActivityHelpListBinding>() {

    private lateinit var mViewModel: MineViewModel
    private lateinit var mAdapter: HelpListAdapter
    /**
     * Read from the "deviceId" extra in init, 0 when missing, and sent with every article request.
     */
    private var mDeviceId = 0
    /**
     * The column keys start empty and are filled only when the title list arrives with an exactly
     * matching name, so a tab clicked earlier, or whose name is absent, requests with an empty
     * key.
     */
    private var mFirstColKey = ""
    private var mSecondColKey = ""
    private var mThirdColKey = ""
    private var mKeyWords = ""
    private var mCurrentColKey = ""

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Int) {
            val intent = Intent(context, HelpListActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        mDeviceId = intent.getIntExtra("deviceId", 0)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.llGetStartedQuickly.clickNoRepeat {
            // Each tab moves the underline to itself and reloads its column as page 1 with up to
            // 100 items.
            setTabBottomLineVisible(0)
            mViewModel.getHelpArticleList(mFirstColKey, mDeviceId, 1, 100)
        }
        binding.llFunctionSettings.clickNoRepeat {
            setTabBottomLineVisible(1)
            mViewModel.getHelpArticleList(mSecondColKey, mDeviceId, 1, 100)
        }
        binding.llHearingTestFitting.clickNoRepeat {
            setTabBottomLineVisible(2)
            mViewModel.getHelpArticleList(mThirdColKey, mDeviceId, 1, 100)
        }
        // 搜索
        binding.tvSearch.clickNoRepeat {
            // Every space is removed, not only the outer ones, so "ear wax" is sent as "earwax";
            // input of only spaces becomes empty and is rejected below.
            mKeyWords = binding.etKeyWord.text.toString().replace(" ", "")
            if (mKeyWords.isEmpty()) {
                showToast("请输入关键词搜索问题")
                return@clickNoRepeat
            }
            // 4 matches no tab, so the else branch hides all three underlines while search results
            // are shown.
            setTabBottomLineVisible(4)
            mViewModel.getHelpSearchArticleList(mDeviceId, mKeyWords, 1, 100)
        }

        // The adapter must exist before any list result arrives, and mViewModel must already be
        // set by initViewModel for this request.
        initAdapter()
        mViewModel.getHelpTitleList("device")

    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel :: class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.getHelpTitleListCallback.observe(this) {
            if (it != null) {
                for (i in it.indices) {
                    // If two titles share a name, the later one's key wins.
                    when (it[i].colName) {
                        "快速上手" -> mFirstColKey = "${it[i].colKey}"
                        "功能设置" -> mSecondColKey = "${it[i].colKey}"
                        "测听验配" -> mThirdColKey = "${it[i].colKey}"
                    }
                }
                // This first load uses a page size of 20, unlike the 100 used by tab clicks, and
                // leaves the underlines as they are.
                mViewModel.getHelpArticleList(mFirstColKey, mDeviceId, 1, 20)
            }

        }
        mViewModel.getHelpArticleListCallback.observe(this) {
            if (it != null) {
                if (it.items?.size!! > 0) {
                    binding.rvHelpList.visibility = View.VISIBLE
                    binding.tvEmptyContent.visibility = View.GONE
                    // The list is replaced, not appended to, so only page 1 is ever shown.
                    mAdapter.setNewInstance(it.items.toMutableList())
                }else{
                    // The old adapter data stays in place, only hidden behind the empty-state
                    // text.
                    binding.rvHelpList.visibility = View.GONE
                    binding.tvEmptyContent.visibility = View.VISIBLE
                }
            }
        }
        // 关键词搜索后的结果
        mViewModel.getHelpSearchArticleListCallback.observe(this) {
            if (it != null) {
                if (it.items?.size!! > 0) {
                    binding.rvHelpList.visibility = View.VISIBLE
                    binding.tvEmptyContent.visibility = View.GONE
                    mAdapter.setNewInstance(it.items.toMutableList())
                }else{
                    // Only searches toast on an empty result; column loads just show the empty
                    // text.
                    showToast("暂无${mKeyWords}搜索结果")
                    binding.rvHelpList.visibility = View.GONE
                    binding.tvEmptyContent.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAdapter() {
        mAdapter = HelpListAdapter()
        binding.rvHelpList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHelpList.adapter = mAdapter
        // A true video flag opens the video page; false or null falls through to the text page,
        // both keyed by the item id.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position]?.video == true) {
                // 视频
                HelpVideoDetailsActivity.start(mContext,mAdapter.data[position]?.id!!)
            }else{
                // 文字
                HelpDetailsActivity.start(mContext,mAdapter.data[position]?.id!!)
            }
        }
    }

    /**
     * Positions 0 to 2 show exactly one underline and any other value hides all; INVISIBLE keeps
     * each underline's space so the tabs don't shift.
     */
    private fun setTabBottomLineVisible(position: Int) {
        when (position) {
            0 -> {
                binding.vFirst.visibility = View.VISIBLE
                binding.vSecond.visibility = View.INVISIBLE
                binding.vThird.visibility = View.INVISIBLE
            }
            1 -> {
                binding.vFirst.visibility = View.INVISIBLE
                binding.vSecond.visibility = View.VISIBLE
                binding.vThird.visibility = View.INVISIBLE
            }
            2 -> {
                binding.vFirst.visibility = View.INVISIBLE
                binding.vSecond.visibility = View.INVISIBLE
                binding.vThird.visibility = View.VISIBLE
            }
            else -> {
                binding.vFirst.visibility = View.INVISIBLE
                binding.vSecond.visibility = View.INVISIBLE
                binding.vThird.visibility = View.INVISIBLE
            }
        }
    }
}
