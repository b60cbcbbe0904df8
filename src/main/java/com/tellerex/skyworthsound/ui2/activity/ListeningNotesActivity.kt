/*
 * Shows a list of listening notes fetched through MineViewModel, and opens a tapped note in a web
 * view. initViewModel gets the view model and asks for page 1 with the current pageSize. The
 * observers set up in observe store each result in listeningNoteListBean and call setNotesList,
 * which builds the adapter once and then replaces its data. Pull-to-refresh and pull-to-load both
 * grow pageSize by 20 and ask for page 1 again, so more rows come back rather than a next page.
 * Both the success and the error observer stop the pull indicators and hide the loading dialog
 * after one second.
 */
package com.tellerex.skyworthsound.ui2.activity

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
import com.tellerex.skyworthsound.databinding.ActivityListeningNotesBinding
import com.tellerex.skyworthsound.http.bean.ListeningNoteListBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.web.NoteWebViewActivity
import com.tellerex.skyworthsound.ui2.adapter.ListeningNoteAdapter
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListeningNotesActivity : BaseActivity<ActivityListeningNotesBinding>() {
    /**
     * Null until initViewModel runs, and getHistoryData dereferences it with !!, so nothing may
     * call getHistoryData before then.
     */
    var mMineViewModel: MineViewModel? = null
    /**
     * Item count per request: it starts at 50 and becomes 70, then 90, after each pull, and
     * nothing here resets it.
     */
    var pageSize = 50

    /**
     * 听力笔记
     */
    var listeningNoteListBean: ListeningNoteListBean? = null
    /**
     * Created on the first setNotesList call and reused after that.
     */
    var listeningNoteAdapter: ListeningNoteAdapter? = null

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()

                finish()
            }
        })
        // Example: the first pull asks for page 1 with 70 items. The indicator is cleared after 1
        // s, and the dialog is hidden 5 s later unless an observer has already hidden it.
        binding.mPullRefreshLayout.setOnRefreshListener({
            Log.e("debug", "setOnRefreshListener")
            lifecycleScope.launch(Dispatchers.Main) {
                showLoadingDialog()
                pageSize += +20
                getHistoryData()
                delay(1000)
                binding.mPullRefreshLayout.setRefreshing(false)
                delay(5000)
                hideLoadingDialog()
            }

        })
        // Follows the same flow as refresh: it also grows pageSize and asks for page 1 again
        // rather than page 2.
        binding.mPullRefreshLayout.setOnLoadListener {
            Log.e("debug", "setOnLoadListener")
            lifecycleScope.launch(Dispatchers.Main) {
                showLoadingDialog()
                pageSize += +20
                getHistoryData()
                delay(1000)
                binding.mPullRefreshLayout.setLoading(false)
                delay(5000)
                hideLoadingDialog()

            }
        }
    }

    /**
     * Returns at once; the result arrives through getListeningNotesListCallback or the error
     * callback observed in observe.
     */
    fun getHistoryData() {
        mMineViewModel!!.getListeningNotesList(1, pageSize)
    }

    fun setNotesList() {
        lifecycleScope.launch(Dispatchers.Main) {
            // This guard keeps the layout manager, adapter and click listener from being created
            // again on every response.
            if (listeningNoteAdapter == null) {
                //创建LayoutManager
                val layoutManager = GridLayoutManager(mContext, 1)
                binding.noteList.layoutManager = layoutManager

                listeningNoteAdapter = ListeningNoteAdapter(mContext)
                binding.noteList.adapter = listeningNoteAdapter
                // A tap opens a note only when both its content and its title are non-null and
                // non-empty; otherwise the tap is ignored.
                listeningNoteAdapter!!.setOnItemClickListener { vh, position ->
                    val item = vh ?: return@setOnItemClickListener
                    val content = item.content ?: return@setOnItemClickListener
                    if (content.isEmpty()) {
                        return@setOnItemClickListener
                    }
                    val title = item.title ?: return@setOnItemClickListener
                    if (title.isEmpty()) {
                        return@setOnItemClickListener
                    }

                    NoteWebViewActivity.start(mContext, title, content)
                }
            }

            // Null entries are dropped before the list reaches the adapter, and a null items list
            // gives an empty list.
            if (null != listeningNoteListBean) {
                val historyAdapterList = ArrayList<ListeningNoteListBean.Item>()
                listeningNoteListBean!!.items?.forEach {
                    it?.apply {
                        historyAdapterList.add(this)
                    }
                }
                listeningNoteAdapter?.setData(historyAdapterList)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The view model must be assigned before getHistoryData is called.
        mMineViewModel = getActivityViewModel(MineViewModel::class.java)
        getHistoryData()
    }

    override fun observe() {
        super.observe()
        // Each response replaces the stored bean, even a null one; a null response leaves the
        // adapter's data unchanged, because setNotesList then skips setData.
        mMineViewModel?.getListeningNotesListCallback?.observe(this) {
            Log.e("ListeningNotesList", "total = ${it?.total}")
            listeningNoteListBean = it
            it?.items?.forEach {
                Log.e("ListeningNotesList", "items = ${it}")
            }

            setNotesList()
            lifecycleScope.launch(Dispatchers.Main) {
                binding.mPullRefreshLayout.setLoading(false)
                binding.mPullRefreshLayout.setRefreshing(false)
                delay(1000)
                hideLoadingDialog()
            }
        }

        // On error the current list stays as it is; only the indicators and the dialog are
        // cleared.
        mMineViewModel?.getListeningNotesListErrorCallback?.observe(this) {
            Log.e("ListeningNotesList", "获取文章失败 = $it")
            Logger.e("ListeningNotesList", "获取文章失败 = $it")
            lifecycleScope.launch(Dispatchers.Main) {
                binding.mPullRefreshLayout.setLoading(false)
                binding.mPullRefreshLayout.setRefreshing(false)

                delay(1000)
                hideLoadingDialog()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The context argument is used only to build the Intent; the launch goes through the
            // imported longan startActivity helper.
            startActivity(Intent(context, ListeningNotesActivity::class.java))

        }
    }
}
