/*
 * Drives a paged list screen on top of a subclass-supplied adapter and RecyclerView, with an
 * optional swipe-refresh layout, inline loading view and item decoration. init wires the
 * listeners. Pull-to-refresh and reload reset the page and call requestListData, while load-more
 * calls it with the current page. The subclass then reports back through setDataAuto or setError,
 * which update the adapter's load-more state, advance mPageIndex and show or hide the loading
 * view. mPageIndex is the shared state: when it equals FIRST_INDEX, a result replaces the list
 * instead of appending to it.
 */
package cn.zennelia.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.widget.InlineLoadingView
import cn.zennelia.base.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 带下拉刷新和上拉加载的 Activity
 *
 * @param VB 封装的 ViewBinding
 * @param T adapter 数据项实体对象
 */
@Suppress("unused")
abstract class BaseListActivity<VB : ViewBinding, T>
    : BaseActivity<VB>(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, InlineLoadingView.OnReloadListener {

    companion object {
        /**
         * First page number; every branch that decides between replacing and appending compares
         * mPageIndex against this value.
         */
        val FIRST_INDEX = 1
    }

    /**
     * 实际使用的 LoadingView，这里做为一个默认的参考。子类可以重写以下方法自行设置：
     *
     * @see getLoadingView
     */
    private var mLoadingView: InlineLoadingView? = null

    /**
     * 实际使用的 SwipeRefreshLayout，这里做为一个默认的参考。子类可以重写以下方法自行设置：
     *
     * @see getSwipeRefreshLayout
     */
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * 总页数
     */
    private var mTotalPage: Int = 0

    /**
     * 内部 loading 的 ViewModel，多数情况不需要子类访问
     */
    protected val mInlineLoadingViewModel: InLineLoadingViewModel by lazy {
        // Scoped to this activity through ViewModelProvider(this), so observeLoading and
        // subclasses share one instance.
        ViewModelProvider(this).get(InLineLoadingViewModel::class.java)
    }

    /**
     * RecyclerView 的适配器
     */
    protected val mAdapter: BaseQuickAdapter<T, BaseViewHolder> by lazy { getAdapter() }

    /**
     * 被操作的 RecyclerView
     */
    private val mRecyclerView: RecyclerView by lazy { getRecyclerView() }

    /**
     * 默认的列表页记录请求页内容的字段，子类可以用于网络请求用处
     */
    protected var mPageIndex: Int = 1

    /**
     * The swipe layout and loading view are fetched once here, so the getters are only consulted
     * at init time.
     */
    override fun init(savedInstanceState: Bundle?) {
        mSwipeRefreshLayout = getSwipeRefreshLayout()
        mSwipeRefreshLayout?.setOnRefreshListener(this)

        mLoadingView = getLoadingView()
        mLoadingView?.setReloadListener(this)

        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        getItemDecoration()?.let { mRecyclerView.addItemDecoration(it) }

        mRecyclerView.adapter = mAdapter
        // Only when load-more is enabled does the adapter get the custom load-more view and this
        // listener; the later-page paths below call loadMoreModule without this check.
        if (isLoadMoreEnable()) {
            mAdapter.loadMoreModule.loadMoreView = MyLoadMoreView()
            mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        }
    }

    override fun observe() {
        super.observe()
        observeLoading()
    }

    /**
     * 设置网络错误，子类请求失败的时候需要调用
     */
    fun setError(exception: ApiException?) {
        // If nothing is shown yet, the error fills the loading view; otherwise the load-more
        // footer is marked failed, and a failure on the first page (a refresh) also clears the
        // list and shows the error.
        if (mAdapter.data.isEmpty()) {
            mLoadingView?.showInternetError(exception?.errorMessage)
        } else {
            mAdapter.loadMoreModule.loadMoreFail()
            if (mPageIndex == FIRST_INDEX) {
                mAdapter.setNewInstance(null)
                mLoadingView?.showInternetError(exception?.errorMessage)
            }
        }
    }

    /**
     * 设置数据，子类请求成功的时候需要调用
     *
     * @param list 需要设置进 adapter 的数据
     * @param totalCount 总条目数量
     */
    fun setDataAuto(list: MutableList<T>?, totalCount: Int? = 0) {
        if (mPageIndex == FIRST_INDEX) {
            if (list.isNullOrEmpty()) {
                mAdapter.setNewInstance(null)
                if (isLoadMoreEnable()) {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                }
                mLoadingView?.showEmpty("")
            } else {
                // A first page shorter than 10 items is treated as the only page. For example, 7
                // items are shown, load-more is ended and mPageIndex stays at 1, while 10 or more
                // items move it to 2.
                if (list.size < 10) {
                    mAdapter.setNewInstance(list)
                    if (isLoadMoreEnable()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    mAdapter.setNewInstance(list)
                    if (isLoadMoreEnable()) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        // The page index only advances here and in the later-page branch, after a
                        // full page has been accepted, so the next requestListData asks for the
                        // following page.
                        mPageIndex++
                    } else if (mAdapter is LoadMoreModule) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }

                mLoadingView?.dismiss()
            }
        } else {
            if (list.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // The check reads mAdapter.data.size before addData, so it counts items from
                // earlier pages only. For example, with totalCount 25, 20 already loaded and 10
                // new items, 20 < 25 keeps load-more open and the page advances. A null totalCount
                // counts as 0 and ends loading.
                if (list.size >= 10 && mAdapter.data.size < (totalCount ?: 0)) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mPageIndex++
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
                // Appended after the footer state is set, so the footer reflects this page's
                // result.
                mAdapter.addData(list)
            }
        }
    }

    private fun setRefresh(refreshing: Boolean) {
        mSwipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * 子类应该实现的 listData 方法，用于切入进来请求数据
     */
    open fun requestListData() {}

    /**
     * 如果需要上拉加载，则应该重写这个方法
     */
    open fun isLoadMoreEnable(): Boolean {
        return false
    }

    /**
     * 监听内部 loading 状态：0 加载中，1 成功，2 空数据，3 网络错误
     */
    private fun observeLoading() {
        mInlineLoadingViewModel.inlineLoadingLiveData?.observe(this) {
            when (it.type) {
                // The full loading view only appears for an empty first page and not during a
                // pull-to-refresh, so a user refresh keeps just the swipe spinner and the current
                // items.
                InLineLoadingViewModel.LoadingType.LOADING -> if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty() && mSwipeRefreshLayout?.isRefreshing != true) {
                    clearData()
                    mLoadingView?.loading()
                }
                InLineLoadingViewModel.LoadingType.ERROR -> {
                    if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty()) {
                        mLoadingView?.showInternetError(it.content)
                    }
                    // Every state except LOADING stops the swipe spinner, whatever page is being
                    // loaded.
                    setRefresh(false)
                }
                InLineLoadingViewModel.LoadingType.EMPTY -> {
                    if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty()) {
                        mLoadingView?.showEmpty("")
                    }
                    setRefresh(false)
                }
                InLineLoadingViewModel.LoadingType.DISMISS -> {
                    // DISMISS hides the loading view regardless of page or list contents.
                    mLoadingView?.dismiss()
                    setRefresh(false)
                }
            }
        }
    }

    /**
     * 触发下拉刷新操作
     */
    override fun onRefresh() {
        // Resetting first means requestListData and the later setDataAuto call treat the result as
        // page one and replace the list.
        resetPage()
        requestListData()
    }

    /**
     * 触发 InlineLoadingView 的重新加载操作
     */
    override fun onReload() {
        // Reload from the error or empty view follows exactly the pull-to-refresh path.
        onRefresh()
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        // Load-more is ignored while a swipe refresh is running, so a refresh and a next-page
        // request do not overlap; without a swipe layout it always requests.
        mSwipeRefreshLayout?.let {
            if (!it.isRefreshing) {
                requestListData()
            }
        } ?: requestListData()
    }

    /**
     * 返回 Adapter，子类必须实现
     */
    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /**
     * 返回 RecyclerView，子类必须实现
     */
    abstract fun getRecyclerView(): RecyclerView

    /**
     * 返回 SwipeRefreshLayout，子类不是必须实现
     */
    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    /**
     * 返回 item 的装饰器，子类不是必须实现
     */
    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * 返回指定的 LoadingView，子类不是必须实现
     */
    open fun getLoadingView(): InlineLoadingView? {
        return null
    }

    /**
     * 清除列表数据，相当于重置 adapter
     */
    fun clearData() {
        mAdapter.setNewInstance(null)
    }

    /**
     * 重置页码，所有请求之前都应该调用
     */
    fun resetPage() {
        // Only this sets the page back; setDataAuto and setError never lower it.
        mPageIndex = FIRST_INDEX
    }

    /**
     * 检测空数据情况，多数时候会嵌套在网络请求中的 ResultCode 中
     */
    fun checkEmpty() {
        if (mPageIndex == FIRST_INDEX && mAdapter.data.isEmpty()) {
            // Unlike the other empty-state paths, which pass an empty string, this one shows the
            // no_data resource text.
            mLoadingView?.showEmpty(getString(cn.zennelia.base.R.string.no_data))
        }
    }
}
