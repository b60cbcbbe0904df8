/*
 * Turns a RecyclerView, an optional SwipeRefreshLayout and an optional InlineLoadingView into one
 * paged list screen. init wires the listeners and adapter; subclasses fetch in requestListData and
 * pass results back through setDataAuto or setError, which choose between replacing and appending
 * rows and set the load-more state. mPageIndex is the shared cursor: refresh and reload reset it
 * to FIRST_INDEX, and setDataAuto advances it only after a full page. A LiveData observer on
 * InLineLoadingViewModel switches the loading, error and empty views and stops the refresh
 * spinner.
 */
package cn.zennelia.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import cn.zennelia.base.R
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.widget.InlineLoadingView
import cn.zennelia.base.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 刷新再此基础上进行封装
 */
abstract class BaseListLazyFragment<VB : ViewBinding, T> : BaseLazyFragment<VB>(), OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, InlineLoadingView.OnReloadListener {

    companion object {
        /**
         * Pages count from 1; comparing mPageIndex with this value decides whether a result
         * replaces the list or is appended to it.
         */
        val FIRST_INDEX = 1
    }

    private var mSwipeRefreshLayout : SwipeRefreshLayout ?= null
    private var mLoadingView : InlineLoadingView ?= null

    /**
     * 当前页数
     */
    protected var mPageIndex = FIRST_INDEX

    /**
     * 总页数
     */
    private var mTotalPage = 0

    /**
     * 加载状态
     */
    protected val mInlineLoadingViewModel by lazy {
        // Obtained with this fragment as owner, so whatever posts to this view model drives
        // observeLoading below.
        ViewModelProvider(this).get(InLineLoadingViewModel::class.java)
    }

    /**
     * Adapter
     */
    protected val mAdapter by lazy {
        // getAdapter runs once, on first access; init touches it, so the subclass must be able to
        // build it by then.
        getAdapter()
    }

    private val mRecyclerView by lazy {
        getRecyclerView()
    }

    /**
     * Runs the lazy getters for the refresh layout, loading view, RecyclerView and adapter, and
     * registers this fragment as their refresh, reload and load-more listener.
     */
    override fun init(savedInstanceState: Bundle?) {
        mSwipeRefreshLayout = getSwipeRefreshLayout()
        mSwipeRefreshLayout?.setOnRefreshListener(this)
        mLoadingView = getLoadingView()
        mLoadingView?.setReloadListener(this)

        //默认加载动画
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // The layout manager is set here unconditionally, replacing any set earlier.
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        //默认分割线
        getItemDecoration()?.let { mRecyclerView.addItemDecoration(it) }
        //绑定adapter
        mRecyclerView.adapter = mAdapter
        //设置加载更多
        if (isLoadMoreEnable()) {
            // The load-more listener is attached only when isLoadMoreEnable is true, so onLoadMore
            // is never triggered otherwise.
            mAdapter.loadMoreModule.loadMoreView = MyLoadMoreView()
            mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        }
    }

    open fun isLoadMoreEnable(): Boolean = false

    open fun getLoadingView(): InlineLoadingView? {
        return null
    }

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getRecyclerView(): RecyclerView

    open fun requestListData() {}

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null

    override fun observe() {
        super.observe()
        observeLoading()
    }

    /**
     * With no rows yet, only the loading view shows the error; with rows, load-more is marked
     * failed, and if still on page 1 (a failed refresh) the rows are cleared and the error view is
     * shown.
     */
    fun setError(exception : ApiException?) {
        if (mAdapter.data.isEmpty()) {
            mLoadingView?.showInternetError(exception?.errorMessage)
        } else {
            //显示加载更多失败
            mAdapter.loadMoreModule.loadMoreFail()
            //针对第一页数据出现失败的需要单独处理
            if (mPageIndex == FIRST_INDEX) {
                mAdapter.setNewInstance(null)
                mLoadingView?.showInternetError(exception?.errorMessage)
            }
        }
    }

    /**
     * 分页加载list数据
     *
     * @param list 接口返回数据
     */
    fun setDataAuto(list: MutableList<T>?, totalCount: Int? = 0) {
        // Example: a first page of 10 items with load-more on replaces the list, calls
        // loadMoreComplete and moves mPageIndex to 2; a first page of 7 items replaces the list,
        // calls loadMoreEnd(true) and leaves mPageIndex at 1.
        if (mPageIndex == FIRST_INDEX) {
            if (list.isNullOrEmpty()) {
                //若为第一页，则清空列表显示空页面
                mAdapter.setNewInstance(null)
                //显示加载完毕（无更多数据）
                if (isLoadMoreEnable()) {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                }
                mLoadingView?.showEmpty(getString(R.string.no_data))
            } else {
                // 10 is the page size assumed throughout this method; fewer items means the last
                // page.
                if (list.size < 10) {
                    //添加数据（非追加）如果第一页返回小于pageSize，则显示加载完毕
                    mAdapter.setNewInstance(list)
                    //显示加载完毕（无更多数据）
                    if (isLoadMoreEnable()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    //添加数据（非追加）
                    mAdapter.setNewInstance(list)
                    //显示加载完毕
                    if (isLoadMoreEnable()) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mPageIndex++
                    } else if (mAdapter is LoadMoreModule) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
                //取消弹窗
                mLoadingView?.dismiss()
            }
        } else {
            if (list.isNullOrEmpty()) {
                //没有更多数据则显示加载完毕
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // The size check runs before addData, so it counts earlier rows only. Example:
                // totalCount 20, 20 rows held, 10 new ones arrive, so 20 >= 20 ends loading. With
                // totalCount null or 0 this test is always true, so every non-empty later page
                // ends loading.
                if (list.size < 10 ||
                    mAdapter.data.size >= (totalCount ?: 0)) {
                    //全部加载完毕显示加载完毕
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    //添加一页数据显示加载完毕
                    mAdapter.loadMoreModule.loadMoreComplete()
                    // The index advances before the rows are appended, so the next onLoadMore asks
                    // for the following page.
                    mPageIndex++
                }
                //添加一页数据（追加）
                mAdapter.addData(list)
            }
        }
    }

    private fun setRefresh(refresh: Boolean) {
        mSwipeRefreshLayout?.isRefreshing = refresh
    }

    /**
     * onReload also comes here, so retrying from the error view always restarts from FIRST_INDEX.
     */
    override fun onRefresh() {
        resetPage()
        requestListData()
    }

    override fun onReload() {
        onRefresh()
    }

    /**
     * 继续加载更多
     */
    override fun onLoadMore() {
        // A load-more request is skipped while the swipe spinner is active, so it cannot run with
        // a page index that refresh has just reset.
        if (mSwipeRefreshLayout?.isRefreshing != true) {
            requestListData()
        }
    }

    /**
     * 清空数据
     */
    fun clearData() {
        mAdapter.setNewData(null)
    }

    /**
     * 还原真实页码
     */
    fun resetPage() {
        mPageIndex = FIRST_INDEX
    }

    /**
     * 判断列表有无数据，若无则显示空数据
     */
    fun checkEmpty() {
        if (mAdapter.data.isEmpty()) {
            // 显示如果第一页为空，则显示空数据
            mLoadingView?.showEmpty(getString(R.string.no_data))
        }
    }

    private fun observeLoading() {
        mInlineLoadingViewModel.inlineLoadingLiveData?.observe(this) {
            when(it.type) {
                // 加载中
                InLineLoadingViewModel.LoadingType.LOADING -> {
                    // The full-view loader appears only for an initial page-1 load with no rows
                    // that was not started by a swipe; the list is cleared first.
                    if (mPageIndex != FIRST_INDEX || !mAdapter.data.isEmpty()) return@observe
                    if (mSwipeRefreshLayout?.isRefreshing == true) return@observe
                    clearData()
                    mLoadingView?.loading()
                }
                // 网络错误
                InLineLoadingViewModel.LoadingType.ERROR -> {
                    if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty()) {
                        mLoadingView?.showInternetError(it.content)
                    }
                    // The spinner is stopped even when the error view stays hidden because rows
                    // are already shown.
                    setRefresh(false)
                }
                // 空数据
                InLineLoadingViewModel.LoadingType.EMPTY -> {
                    if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty()) {
                        mLoadingView?.showEmpty(it.content)
                    }
                    setRefresh(false)
                }
                // 加载结束
                InLineLoadingViewModel.LoadingType.DISMISS -> {
                    // DISMISS hides the loading view whatever the page index or row count.
                    mLoadingView?.dismiss()
                    setRefresh(false)
                }
            }
        }
    }
}
