/*
 * Exposes the remote fitting requests to the UI as pairs of observable fields: applying, listing
 * orders, details, chat, schemes, cancelling, eligibility and models. Each public method hands
 * BaseViewModel.launch three things: a block that makes the request, a success handler that writes
 * the result into that method's callback field, and an error handler that writes into its error
 * field. The optional GlobalLoadingViewModel is passed on unchanged. The only shared state is
 * these fields, so repeated calls of one method all report into the same pair.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.ProfessionalFittingApplyBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingCanApplyBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingDetailBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingListBean
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.remote.RemoteFittingService

class RemoteFittingViewModel : BaseViewModel() {

    /**
     * Holds the whole Response of a submitted application; the payload is typed Any, so observers
     * can use only the wrapper, not a typed body.
     */
    val postRemoteFittingCallback = MyUnPeekLiveData<Response<Any>>()
    /**
     * Although typed ApiException, this field is only ever set to null by the error handler below,
     * so any emission means the submission failed and carries no cause.
     */
    val postRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun postRemoteFitting(
        issueItem:List<String>,
        issueDesc: String,
        issueImg:List<String>,
        firmwareRes: ProfessionalFittingApplyBean.FirmwareValues,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // The form values and firmware values go straight to postRemoteFittingBlock; nothing is
        // checked here, and empty lists are handed on unchanged.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { postRemoteFittingBlock(issueItem, issueDesc, issueImg,firmwareRes) }, success = {
                postRemoteFittingCallback.value = it
            }, error = {
                postRemoteFittingErrorCallback.value = null
            })
    }

    val getRemoteFittingListCallback = MyUnPeekLiveData<Response<RemoteFittingListBean>>()
    val getRemoteFittingListErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun getRemoteFittingList(
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // page and pageSize are forwarded unchanged and no paging state is kept here, so the
        // caller must advance page itself for the next request.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { getRemoteFittingListBlock(page, pageSize) }, success = {
                getRemoteFittingListCallback.value = it
            }, error = {
                getRemoteFittingListErrorCallback.value = null
            }
        )
    }

    val showRemoteFittingDetailCallback = MyUnPeekLiveData<Response<RemoteFittingDetailBean>>()
    /**
     * Set only to null on failure, like every error field filled through the named-argument launch
     * calls in this class.
     */
    val showRemoteFittingDetailErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun showRemoteFittingDetail(
        applyOrderId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // One order is looked up by its applyOrderId; the same id type is used by the chat, scheme
        // and cancel requests below.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { showRemoteFittingDetailBlock(applyOrderId) }, success = {
                showRemoteFittingDetailCallback.value = it
            }, error = {
                showRemoteFittingDetailErrorCallback.value = null
            }
        )
    }

    val postRemoteFittingChatCallback = MyUnPeekLiveData<Response<Any>>()
    val postRemoteFittingChatErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun postRemoteFittingChat(
        applyOrderId: Long,
        issueDesc: String,
        issueImg: List<String>,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Sends one chat message for an order; the success field gets an untyped Response, so
        // nothing about the new message comes back typed.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { postRemoteFittingChatBlock(applyOrderId, issueDesc, issueImg) }, success = {
                postRemoteFittingChatCallback.value = it
            }, error = {
                postRemoteFittingChatErrorCallback.value = null
            }
        )
    }

    /**
     * The chat history arrives as an ArrayList inside the Response; observers get the list itself,
     * not a copy made here.
     */
    val getRemoteFittingChatListCallback = MyUnPeekLiveData<Response<ArrayList<RemoteFittingChatListBean>>>()
    val getRemoteFittingChatListErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun getRemoteFittingChatList(
        applyOrderId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { getRemoteFittingChatListBlock(applyOrderId) }, success = {
                getRemoteFittingChatListCallback.value = it
            }, error = {
                getRemoteFittingChatListErrorCallback.value = null
            }
        )
    }

    val getRemoteFittingOperateListCallback = MyUnPeekLiveData<Response<RemoteFittingOperateListBean>>()
    val getRemoteFittingOperateListErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun getRemoteFittingOperateList(
        applyOrderId: Long,
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Combines the order id with paging arguments; as with getRemoteFittingList, the caller
        // tracks which page comes next.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { getRemoteFittingOperateListBlock(applyOrderId, page, pageSize) }, success = {
                getRemoteFittingOperateListCallback.value = it
            }, error = {
                getRemoteFittingOperateListErrorCallback.value = null
            }
        )
    }

    val cancelRemoteFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val cancelRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun cancelRemoteFitting(
        applyOrderId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Cancels by order id only; the success field, like the other Response<Any> fields, tells
        // observers nothing beyond the wrapper.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { cancelRemoteFittingBlock(applyOrderId) }, success = {
                cancelRemoteFittingCallback.value = it
            }, error = {
                cancelRemoteFittingErrorCallback.value = null
            }
        )
    }

    val applyRemoteFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val applyRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun applyRemoteFitting(
        applyOrderId: Long,
        operateId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // applyOrderId and operateId together identify one scheme of an order; fetchRemoteFitting
        // and removeRemoteFitting take the same pair.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { applyRemoteFittingBlock(applyOrderId, operateId) }, success = {
                applyRemoteFittingCallback.value = it
            }, error = {
                applyRemoteFittingErrorCallback.value = null
            }
        )
    }

    val canRemoteFittingCallback = MyUnPeekLiveData<Response<RemoteFittingCanApplyBean>>()
    val canRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun canRemoteFitting(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // Takes no arguments: the eligibility check depends only on what canRemoteFittingBlock
        // sends.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { canRemoteFittingBlock() }, success = {
                canRemoteFittingCallback.value = it
            }, error = {
                canRemoteFittingErrorCallback.value = null
            }
        )
    }

    val fetchRemoteFittingCallback = MyUnPeekLiveData<Response<RemoteFittingOperateListBean.OperateBean>>()
    val fetchRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    /**
     * Reports twice: through the shared field pair and through callback. callback belongs to this
     * call alone and receives the Response on success or null on failure, so a caller can tell its
     * own result apart from other fetches.
     */
    fun fetchRemoteFitting(
        applyOrderId: Long,
        operateId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null,
        callback: (result: Response<RemoteFittingOperateListBean.OperateBean>?) -> Unit
    ) {
        // In both branches the field is written before callback runs.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { fetchRemoteFittingBlock(applyOrderId, operateId) }, success = {
                fetchRemoteFittingCallback.value = it
                callback(it)
            }, error = {
                fetchRemoteFittingErrorCallback.value = null
                callback(null)
            }
        )
    }

    val removeRemoteFittingCallback = MyUnPeekLiveData<Response<Any>>()
    val removeRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()

    fun removeRemoteFitting(
        applyOrderId: Long,
        operateId: Long,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        // Uses the same applyOrderId and operateId pair as applyRemoteFitting to name the scheme
        // to remove.
        launch(globalLoadingViewModel = globalLoadingViewModel,
            block = { removeRemoteFittingBlock(applyOrderId, operateId) }, success = {
                removeRemoteFittingCallback.value = it
            }, error = {
                removeRemoteFittingErrorCallback.value = null
            }
        )
    }

    /**
     * Unlike the fields above, this holds the unwrapped payload rather than a Response, because
     * the block calls data() itself. Items of the list may be null.
     */
    val getRemoteFittingModelsCallback = MyUnPeekLiveData<List<FittingModelsBean?>>()
    val getRemoteFittingModelsErrorCallback = MyUnPeekLiveData<ApiException?>()

    /**
     * The models of the hearing aids the user's remote fitting schemes were made for.
     */
    fun getRemoteFittingModels(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // Calls launch by position, passing null as its second argument, with block, success and
        // error following in that order.
        launch(globalLoadingViewModel, null, {
            // The service call is made here through RetrofitManager rather than a helper block.
            // data() runs inside the block, so the success handler receives the payload.
            RetrofitManager.getApiService(RemoteFittingService::class.java).getRemoteFittingModels().data()
        }, {
            getRemoteFittingModelsCallback.value = it
        }, {
            // Forwards the value the error handler receives, so observers here can read the cause,
            // unlike the null-only error fields above.
            getRemoteFittingModelsErrorCallback.value = it
        })
    }

    /**
     * Nullable because it holds whatever data() returns, not a Response wrapper.
     */
    val getAllFittingOperateCallback = MyUnPeekLiveData<RemoteFittingOperateListBean?>()
    val getAllFittingOperateErrorCallback = MyUnPeekLiveData<ApiException?>()

    /**
     * Schemes of every remote fitting order, for one model ("" for all), ordered by date ("asc"
     * or "desc").
     */
    fun getAllFittingOperate(
        model: String,
        sort: String,
        page: Int,
        pageSize: Int,
        globalLoadingViewModel: GlobalLoadingViewModel? = null
    ) {
        launch(globalLoadingViewModel, null, {
            // model, sort, page and pageSize are passed in that order with no defaults applied, so
            // the caller supplies every paging and sorting value.
            RetrofitManager.getApiService(RemoteFittingService::class.java)
                .getAllFittingOperate(model, sort, page, pageSize).data()
        }, {
            getAllFittingOperateCallback.value = it
        }, {
            // Like getRemoteFittingModels, this passes the received error on instead of null.
            getAllFittingOperateErrorCallback.value = it
        })
    }
}
