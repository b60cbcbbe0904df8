/*
 * Runs caller-supplied suspend blocks in the given scope and reports their progress through
 * LiveData loading states on global and inline loading view models. Each launch overload wraps its
 * block in runCatching and passes the value to success. Any Throwable becomes an ApiException
 * through getApiException, and onFailure then routes it to an error callback, a toast or nothing.
 * The first two overloads show loading only after a delay, and only if the request is still
 * running. The last two show it at once.
 */
package cn.zennelia.base.base

import cn.zennelia.base.BaseApplication
import cn.zennelia.base.R
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.ListResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException

/**
 * @ClassName BaseRepository
 */
open class BaseRepository constructor(private val coroutineScope: CoroutineScope) {

    /**
     * 有全局Loading，没有行内Loading
     * @param vm GlobalLoadingViewModel?
     * @param loadingMessage String?
     * @param block Function1<Continuation<T>, Object>
     * @param success Function2<T, Continuation<T>, Unit>
     * @param errorBlock Function2<ApiException, Continuation<T>, Unit>?
     * @return Job
     */
    protected fun <T> launch(
        vm: GlobalLoadingViewModel? = null,
        loadingMessage: String? = null,
        block: suspend () -> T,
        success: (suspend (T) -> Unit)? = null,
        errorBlock: (suspend (ApiException) -> Unit)? = null,
    ): Job {
        // Shared by the delayed show coroutine and the request coroutine. Once the request ends it
        // turns false, so a loading state whose delay has not yet elapsed is never shown.
        var needShowInlineLoading = true
        if (vm != null) {
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    val loadingInfo = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)
                    // If the request finishes during this wait, the check below sees false and
                    // nothing appears. For example, with a 500 ms delay a 200 ms request shows no
                    // loading.
                    delay(loadingInfo.delay)
                    LogUtils.i("NeedShowGlobalLoading:${needShowInlineLoading}，delay:${loadingInfo.delay}")
                    if (needShowInlineLoading) {
                        vm.loadingLiveData.value = loadingInfo
                    }
                }
            }
        }
        // The returned Job covers only the request; the show coroutine above is a separate job in
        // the same scope.
        return coroutineScope.launch {

            // runCatching also catches cancellation, which getApiException maps to code -10 with
            // an empty message, so the default toast stays silent.
            runCatching {
                withContext(Dispatchers.IO) {
                    // When this test switch is on, every block starts one second later.
                    if (BaseApplication.mDelayCallbackTestEnable) {
                        delay(1000)
                    }
                    block()
                }
            }.onSuccess {
                success?.invoke(it)// 执行请求成功回调
                // Dismiss comes after success, so the callback runs while the global loading is
                // still showing.
                vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
                needShowInlineLoading = false
            }.onFailure {
                onFailure(it, errorBlock, vm)
                needShowInlineLoading = false
            }
        }
    }

    /**
     * 只有行内Loading，没有全局Loading
     * @param inLineLoadingViewModel InLineLoadingViewModel?
     * @param block Function1<Continuation<T>, Object>
     * @param success Function2<T, Continuation<T>, Unit>
     * @param errorBlock Function2<ApiException, Continuation<T>, Unit>?
     * @return Job
     */
    protected fun <T> launch(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,
        callbackDelay: Long = 0,
        block: suspend () -> T,
        success: suspend (T) -> Unit,
        errorBlock: (suspend (ApiException) -> Unit)? = null,
    ): Job {
        var needShowInlineLoading = true
        if (inLineLoadingViewModel != null) {
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    // Built with an empty message and the view model's own mNeedDelay; its delay
                    // drives the wait below.
                    val loadingInfo = InLineLoadingViewModel.getShowLoadingInfo("", inLineLoadingViewModel.mNeedDelay)
                    delay(loadingInfo.delay)
                    LogUtils.i("NeedShowInlineLoading:${needShowInlineLoading}，delay:${loadingInfo.delay}")
                    if (needShowInlineLoading) {
                        inLineLoadingViewModel.inlineLoadingLiveData?.value = loadingInfo
                    }
                }
            }
        }
        // The returned Job covers only the request, not the delayed show coroutine.
        return coroutineScope.launch {
            // 在IO线程env中执行的代码
            // 捕获异常，不需要处理该异常，也不允许外层捕获
            runCatching {
                withContext(Dispatchers.IO) {
                    // The flag already starts as true, so this assignment does not change its
                    // value.
                    needShowInlineLoading = true
                    if (BaseApplication.mDelayCallbackTestEnable) {
                        delay(1000)
                    }
                    block()
                }
            }.onSuccess {
                // callbackDelay holds back success while the flag is still true, so a loading
                // whose delay ends inside this window is shown and then dismissed below. For
                // example, a 300 ms show delay, a 100 ms block and a callbackDelay of 500 show it
                // from 300 ms to about 600 ms.
                delay(callbackDelay)
                success(it)// 执行请求成功回调
                inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
                // An empty result replaces the dismiss just set with an empty state carrying the
                // no_data string. This happens for a ListResponse whose list is null or empty.
                if (it is ListResponse<*>) {
                    if (it.list.isNullOrEmpty()) {
                        inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                            InLineLoadingViewModel.getEmptyLoadingInfo(
                                BaseApplication.context.getString(R.string.no_data))
                    }
                }
                // The same empty state applies when the result itself is an empty MutableList.
                if (it is MutableList<*> && it.isEmpty()) {
                    inLineLoadingViewModel?.inlineLoadingLiveData?.value =
                        InLineLoadingViewModel.getEmptyLoadingInfo(
                            BaseApplication.context.getString(R.string.no_data))
                }
                needShowInlineLoading = false
            }.onFailure {
                // Cleared before onFailure, so the delayed show cannot override the error state
                // set there.
                needShowInlineLoading = false
                onFailure(it, errorBlock, inLineLoadingViewModel = inLineLoadingViewModel)
            }
        }
    }

    /**
     * 既有全局Loading，也有行内Loading
     * @param inLineLoadingViewModel InLineLoadingViewModel?
     * @param vm GlobalLoadingViewModel?
     * @param loadingMessage String?
     * @param block Function1<Continuation<T>, Object>
     * @param success Function2<T, Continuation<T>, Unit>
     * @param errorBlock Function2<ApiException, Continuation<T>, Unit>?
     * @return Job
     */
    protected fun <T> launch(
        inLineLoadingViewModel: InLineLoadingViewModel? = null,
        vm: GlobalLoadingViewModel? = null,
        loadingMessage: String? = null,
        block: suspend () -> T,
        success: suspend (T) -> Unit,
        errorBlock: (suspend (ApiException) -> Unit)? = null,
    ): Job {
        // Both loading states are set at once on the caller's thread before the coroutine starts,
        // with no delay and no flag.
        inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getShowLoadingInfo()
        vm?.loadingLiveData?.value = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)
        return coroutineScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess {
                // Here both states are dismissed before success runs, the reverse of the first two
                // overloads.
                inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
                vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
                success(it)
            }.onFailure {
                onFailure(it, errorBlock, vm, inLineLoadingViewModel)
            }
        }
    }

    /**
     * 既有全局Loading，也有行内Loading，同时获取读本地数据并回调和网络一部分数据回调
     * @param inLineLoadingViewModel InLineLoadingViewModel?
     * @param globalLoadingViewModel GlobalLoadingViewModel?
     * @param loadingMessage String?
     * @param blockLocal Function1<Continuation<T>, Object>
     * @param blockServer Function1<Continuation<T>, Object>
     * @param success Function2<T, Continuation<T>, Unit>
     * @param error Function2<ApiException, Continuation<T>, Unit>?
     * @return Job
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
        // Both states are shown immediately, as in the previous overload.
        inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.getShowLoadingInfo()
        globalLoadingViewModel?.loadingLiveData?.value = GlobalLoadingViewModel.getShowLoadingInfo(loadingMessage)
        return coroutineScope.launch {
            // 捕获异常，不需要处理该异常，也不允许外层捕获
            val deferred = this.async {
                // The server block runs in an async child without switching to IO, alongside the
                // local block launched below.
                runCatching {
                    blockServer()
                }.onFailure {
                    onFailure(it, error, globalLoadingViewModel, inLineLoadingViewModel)
                    // Cancels this async coroutine after the error has been handled, so deferred
                    // ends cancelled instead of returning the failed Result.
                    cancel("failed")
                }
            }
            // The local and server blocks are children of the returned Job, so cancelling that Job
            // stops both.
            this.launch {
                runCatching {
                    // A failure of the local block is dropped with no error callback and no state
                    // change, and a null result is skipped.
                    blockLocal()
                }.onSuccess {
                    if (it != null) {
                        success(it)// 执行请求成功回调
                    }
                }

                // success can run twice, first with local data and then with server data. If the
                // server block failed, await throws the cancellation, so the dismiss lines below
                // are skipped and the states stay as onFailure left them.
                deferred.await().onSuccess {
                    success(it)
                }
                inLineLoadingViewModel?.inlineLoadingLiveData?.value = InLineLoadingViewModel.dismissLoadingInfo
                globalLoadingViewModel?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
            }
        }
    }

    /**
     * Network and parse errors map to code -100. An HttpException keeps its status, so a 404
     * becomes message "http code 404" with code 404.
     */
    private fun getApiException(e: Throwable): ApiException {
        LogUtils.i("getApiException:${e.message}")
        return when (e) {
            is UnknownHostException -> {
                ApiException("UnknownHostException", -100)
            }
            is JSONException, is JsonParseException -> {
                ApiException("JSONException", -100)
            }
            is SocketTimeoutException -> {
                ApiException(Utils.getApp().getString(R.string.exception_socket_timeout), -100)
            }
            is ConnectException -> {
                ApiException(Utils.getApp().getString(R.string.connect_exception), -100)
            }
            is HttpException -> {
                ApiException("http code ${e.code()}", e.code())
            }
            is ApiException -> {
                // An ApiException passes through unchanged, keeping its own code and message.
                e
            }
            is CancellationException -> {
                // Coroutine cancellation lands here, because kotlinx's CancellationException is
                // this JDK class. The empty message keeps showToast silent.
                ApiException("", -10)
            }
            else -> {
                e.printStackTrace()
                ApiException(Utils.getApp().getString(R.string.unknown_exception), -100)
            }
        }
    }

    /**
     * Turns the throwable into an ApiException, tells the user according to its code, then updates
     * the loading states in every case.
     */
    private suspend fun onFailure(
        throwable: Throwable,
        errorBlock: (suspend (ApiException) -> Unit)?,
        vm: GlobalLoadingViewModel? = null,
        inLineLoadingViewModel: InLineLoadingViewModel? = null,
    ) {
        val exception = getApiException(throwable)
        // Code 401 skips both the toast and errorBlock, but the loading states below still change.
        if (!((exception.errorCode == 401 || exception.errorCode == 401))) {
            // Code -12 always shows the device-not-online toast, even when an errorBlock is given.
            if (exception.errorCode == -12) {
                showToast(BaseApplication.context.getString(R.string.device_not_online))
            } else {
                if (null == errorBlock) {
                    LogUtils.e("你没有复写errorBlock代码块，执行默认的处理：显示toast")
                    showToast(exception.errorMessage)
                } else {
                    LogUtils.e("你复写了errorBlock代码块，invoke给调用者自己处理错误信息")
                    errorBlock.invoke(exception)
                }
            }
        }
        // Runs for every error, 401 included. The global loading is dismissed and the inline view
        // shows an error state with the mapped message, which is empty for a cancelled request.
        vm?.loadingLiveData?.value = GlobalLoadingViewModel.dismissLoadingInfo
        inLineLoadingViewModel?.inlineLoadingLiveData?.value =
            InLineLoadingViewModel.getErrorLoadingInfo(exception.errorMessage)
    }

    private fun showToast(message: String?) {
        // A null or empty message shows nothing, which keeps cancelled requests silent.
        if (!message.isNullOrEmpty()) {
            ToastUtils.showShort(message)
        }
    }
}
