/*
 * Runs request blocks in viewModelScope for subclasses, optionally tied to a page-wide loading
 * state (GlobalLoadingViewModel) or an in-page one (InLineLoadingViewModel), and gives them one
 * shared failure path. Each launch variant either posts its loading state at once or starts a
 * separate coroutine that shows it after a delay. That coroutine shares a boolean flag with the
 * request coroutine. The variant then hands the block, callbacks and loading models to a request
 * helper and returns that request's Job. onFailure turns any Throwable into an ApiException
 * through getApiException, branches on its error code, and then dismisses or flips the loading
 * views.
 */
package cn.zennelia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.zennelia.base.R
import cn.zennelia.base.event.TokenInvalidEvent
import cn.zennelia.base.http.ApiException
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import retrofit2.HttpException

/**
 *
 *    desc   : 基础ViewModel
 *
 */
open class BaseViewModel : ViewModel() {

    /**
     * 单个参数，支持数据返回
     * success 成功回调， 返回数据
     * errorBlock 错误回调， 如果设置就是由业务类自己处理
     */
    protected fun <T> launch(
        globalLoadingViewModel: GlobalLoadingViewModel? = null,//显示全局loading， 默认不显示
        loadingMsg: String? = null,//显示全局loading的文案，默认为空
        block: suspend () -> T,
        success: (suspend (T) -> Unit)? = null,
        error: (suspend (ApiException) -> Unit)? = null
    ): Job {
        //是否需要显示全局loading
        val needShowInlineLoading = Ref.BooleanRef().apply { element = true }
        // The delayed-loading coroutine is a sibling in viewModelScope, not a child of the
        // returned Job, so cancelling the returned Job does not stop it; only the shared flag can
        // keep it from posting.
        if (globalLoadingViewModel != null) {
            viewModelScope.launch {
                //全局loading延迟显示
                val info = GlobalLoadingViewModel.getShowLoadingInfo(loadingMsg)
                delay(info.delay)
                // The flag is read only after the delay, so the loading state is posted only if it
                // is still true when the delay ends.
                if (needShowInlineLoading.element) {
                    globalLoadingViewModel.loadingLiveData.value = info
                }
            }
        }
        // The same flag object goes to requestData, so the request coroutine and the
        // delayed-loading coroutine see one shared value.
        return viewModelScope.launch {
            requestData(block, globalLoadingViewModel, success, needShowInlineLoading, this@BaseViewModel, error)
        }
    }


    /**
     * 单个参数，支持数据返回
     * success 成功回调， 返回数据
     * errorBlock 错误回调， 如果设置就是由业务类自己处理
     */
    protected fun <T> launch(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,//显示页面局部loading， 默认不显示
        callbackDelay: Long = 0L,//处理loading的回调时间
        block: suspend () -> T,
        success: suspend (T) -> Unit,//此时数据必须返回
        errorBlock: (suspend (ApiException) -> Unit)? = null
    ): Job {
        //是否需要显示页面局部loading
        val needShowInlineLoading = Ref.BooleanRef().apply { element = true }
        var delayedJob: Job? = null
        if (inLineLoadingViewModel != null) {
            //的确有需要显示的页面局部loading的页面
            viewModelScope.launch {
                // showDelayInlineLoadingView gets the flag that requestWithDelay also receives, so
                // both coroutines work from one value.
                showDelayInlineLoadingView(
                    inLineLoadingViewModel,
                    needShowInlineLoading
                )
            }
        }
        // The returned Job covers only the request coroutine, not the loading coroutine started
        // above.
        return viewModelScope.launch {
            requestWithDelay(
                delayedJob,
                needShowInlineLoading,
                block,
                callbackDelay,
                success,
                inLineLoadingViewModel,
                this@BaseViewModel,
                errorBlock,
            )
        }
    }

    /**
     * 单个参数，支持数据返回
     * success 成功回调， 返回数据
     * errorBlock 错误回调， 如果设置就是由业务类自己处理
     */
    protected fun <T> launchList(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,//显示页面局部loading， 默认不显示
        emptyMessage: String? = null, //页面局部loading中显示空视图的文案设置
        callbackDelay: Long? = 0L,//处理loading的回调时间
        block: suspend () -> T,
        success: suspend (T) -> Unit,//此时数据必须返回
        errorBlock: (suspend (ApiException) -> Unit)? = null
    ): Job {
        //是否需要显示页面局部loading
        val needShowInlineLoading = Ref.BooleanRef().apply { element = true }
        var delayedJob: Job? = null
        if (inLineLoadingViewModel != null) {
            //的确有需要显示的页面局部loading的页面
            viewModelScope.launch {
                // This list variant uses ListInlineLoadingCoroutine with the same shared flag in
                // place of showDelayInlineLoadingView.
                ListInlineLoadingCoroutine(inLineLoadingViewModel, needShowInlineLoading).invoke()
            }
        }
        return viewModelScope.launch {
            // emptyMessage is passed on only here and in launch4WholePageLoading; the other
            // overloads take no empty-view text.
            requestList(
                delayedJob,
                needShowInlineLoading,
                block,
                callbackDelay,
                inLineLoadingViewModel,
                success,
                emptyMessage,//展示的空视图的时候文案的显示
                this@BaseViewModel,
                errorBlock,
            )
        }
    }


    /**
     * 单个参数，支持数据返回
     * success 成功回调， 返回数据
     * errorBlock 错误回调， 如果设置就是由业务类自己处理
     */
    protected fun <T> launch(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,//显示页面局部loading， 默认不显示
        vm: GlobalLoadingViewModel? = null,//显示全局loading， 默认不显示
        loadingMessage: String? = null,//显示全局loading的文案，默认为空
        block: suspend () -> T,
        success: suspend (T) -> Unit,//此时数据必须返回
        errorBlock: (suspend (ApiException) -> Unit)? = null
    ): Job {
        //显示页面局部loading的页面
        inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getShowLoadingInfo()
        //显示全局Loading视图
        vm?.loadingLiveData?.value = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)

        // Both loading states were set synchronously before this launch, with no delay. LiveData's
        // value setter must run on the main thread, so this overload must be called from it.
        return viewModelScope.launch {
            requestWithLoading(
                block,
                inLineLoadingViewModel,
                vm,
                success,
                this@BaseViewModel,
                errorBlock,
            )
        }
    }

    /**
     * 单个参数，支持数据返回
     * success 成功回调， 返回数据
     * errorBlock 错误回调， 如果设置就是由业务类自己处理
     */
    protected fun <T> launch4WholePageLoading(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,//显示页面局部loading， 默认不显示
        loadingMessage: String? = null,//显示页面局部Loading的文案
        emptyMessage: String? = null,//页面局部loading中显示空视图的文案设置
        block: suspend () -> T,
        success: suspend (T) -> Unit,
        errorBlock: (suspend (ApiException) -> Unit)? = null
    ): Job {
        //显示页面局部loading的页面
        inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getShowLoadingInfo(loadingMessage)
        // The in-page loading text was posted before the launch, so the view switches to loading
        // even if the returned Job is cancelled at once.
        return viewModelScope.launch {
            WholePageLoadingCoroutine(
                block,
                inLineLoadingViewModel,
                success,
                emptyMessage,
                this@BaseViewModel,
                errorBlock
            ).invoke()
        }
    }

    /**
     * 两个数据源，支持数据返回
     * blockLocal 本地数据，blockServer 服务端数据
     * 服务端数据异步请求，本地数据加载时会拿到服务端请求的结果
     */
    protected fun <T> launch(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,
        globalLoadingViewModel: GlobalLoadingViewModel? = null,
        loadingMessage: String? = null,
        blockLocal: suspend () -> T,
        blockServer: suspend () -> T,
        success: suspend (T) -> Unit,
        error: (suspend (ApiException) -> Unit)? = null,
    ): Job {
        //显示页面局部loading的页面
        inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getShowLoadingInfo()
        //显示全局Loading
        globalLoadingViewModel?.loadingLiveData?.value = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)

        return viewModelScope.launch {
            // The server fetch and the local load run as children of the returned Job, so
            // cancelling that Job stops both. showLocalData gets the Deferred so it can await the
            // server result after showing local data.
            val dataServer: Deferred<T> = this.async {
                // getOrThrow rethrows a failure from the server block inside the async body.
                // Because the async is a child of this launch, a failure there cancels this launch
                // and its sibling local-load coroutine.
                LaunchServerDataCoroutine(blockServer, this@BaseViewModel, error, globalLoadingViewModel, inLineLoadingViewModel).invoke(this).getOrThrow()
            }
            // Passing dataServer lets LaunchSuccessCoroutine await the server result while the
            // local block runs alongside it.
            this.launch { LaunchSuccessCoroutine(blockLocal, success, dataServer, inLineLoadingViewModel, globalLoadingViewModel).invoke() }
        }
    }


    /**
     * 获取网络异常
     */
    private fun getApiException(e: Throwable): ApiException {
        // Every throwable is logged and printed before it is mapped, including ones that are
        // already ApiException.
        LogUtils.i("getApiException:${e.message}")
        e.printStackTrace()
        val ex: ApiException
        when (e) {
            is UnknownHostException -> {
                // UnknownHostException and ConnectException map to the same message and code -100,
                // so callers cannot tell them apart by code.
                ex = ApiException(Utils.getApp().getString(R.string.connect_exception), -100)
            }
            is JSONException, is JsonParseException -> {
                // Both org.json and Gson parse errors become the literal message "JSONException"
                // with code -100.
                ex = ApiException("JSONException", -100)
            }
            is SocketTimeoutException -> {
                ex = ApiException(Utils.getApp().getString(R.string.exception_socket_timeout), -100)
            }
            is ConnectException -> {
                ex = ApiException(Utils.getApp().getString(R.string.connect_exception), -100)
            }
            is HttpException -> {
                // The HTTP status becomes the error code. For example, a 401 response gives
                // ApiException("http code 401", 401), which onFailure routes to the token event.
                ex = ApiException("http code ${e.code()}", e.code())
            }
            is ApiException -> {
                // An ApiException passes through unchanged, keeping its own code, so a -12 from it
                // is ignored by onFailure.
                ex = e
            }
            is CancellationException -> {
                //协程取消异常
                ex = ApiException("", -10)
            }
            else -> {
                e.printStackTrace()
                ex = ApiException(Utils.getApp().getString(R.string.unknown_exception), -100)
            }
        }
        return ex
    }


    /**
     * 统一的失败回调处理
     */
    internal suspend fun onFailure(it: Throwable, errorBlock: (suspend (ApiException) -> Unit)?, gVm: GlobalLoadingViewModel? = null, iVm: InLineLoadingViewModel? = null) {
        // Steps run in a fixed order: map the error, dispatch by code, then reset the loading
        // views. The reset runs after errorBlock returns and also for the 401 and -12 cases.
        val apiException = getApiException(it)
        //按错误码分别处理
        when (apiException.errorCode) {
            // A 401 posts TokenInvalidEvent and never reaches errorBlock. A -12 is dropped silently.
            401, 401 -> {
                //鉴权失败，通知会话失效
                EventBus.getDefault().post(TokenInvalidEvent())
            }
            -12 -> {
                //不做处理
            }
            else -> {
                // Without an errorBlock the only feedback is a toast. A cancellation maps to an
                // empty message, so showToast skips it and nothing is shown.
                if (errorBlock == null) {
                    LogUtils.e("你没有复写errorBlock代码块，执行默认的处理：显示toast")
                    showToast(apiException.errorMessage)
                } else {
                    LogUtils.e("你复写了errorBlock代码块，invoke给调用者自己处理错误信息")
                    errorBlock.invoke(apiException)
                }
            }
        }
        //隐藏视图
        gVm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
        // The in-page view is set to an error state, not hidden. After a cancellation it gets the
        // error state with an empty message.
        iVm?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getErrorLoadingInfo(apiException.errorMessage)
    }

    private fun showToast(message: String?) {
        // Null and empty messages return early, so no blank toast is shown.
        if (message.isNullOrEmpty()) {
            return
        }
        ToastUtils.showShort(message)
    }
}
