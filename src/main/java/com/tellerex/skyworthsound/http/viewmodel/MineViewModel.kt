/*
 * Exposes the app's account, help-center, store, device-binding, speech-token, listening-note and
 * family-care server requests to screens as observable results. Nearly every public method hands a
 * request block to BaseViewModel.launch, together with an optional GlobalLoadingViewModel, and
 * pairs it with two MyUnPeekLiveData fields: one for the success value and one for the failure. A
 * screen calls the method and observes the matching pair. The first group calls request helpers
 * named with a Request suffix. From bindDevice on, calls go to MineService through service(), with
 * bodies built by ParamsManager.
 */
package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.Response
import cn.zennelia.base.http.RetrofitManager
import cn.zennelia.base.utils.ParamsManager
import com.tellerex.skyworthsound.http.bean.FamilyHistoryBean
import com.tellerex.skyworthsound.http.bean.FamilyRemoteFittingoperateListBean
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleDetailsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.bean.InvitationBean
import com.tellerex.skyworthsound.http.bean.ListRelativesBean
import com.tellerex.skyworthsound.http.bean.ListeningNoteListBean
import com.tellerex.skyworthsound.http.bean.RelativesBean
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.bean.UserInfoCompleteBean
import com.tellerex.skyworthsound.http.remote.MineService

/**
 * Holds no state besides the LiveData fields, so the only record of a request's outcome is the
 * last value posted to its pair.
 */
class MineViewModel : BaseViewModel() {

    /**
     * Receives the whole Response wrapper, not an unwrapped payload.
     */
    val modifyPhoneCallback = MyUnPeekLiveData<Response<Any>>()
    val modifyPhoneErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * modifyPhoneRequest takes nationCode first, then phone, then code, which differs from this
     * method's parameter order. On failure the error LiveData is given null; the exception itself
     * is not forwarded, so observers learn only that the request failed. The same holds for every
     * method up to getStoreDetails.
     */
    fun modifyPhone(phone: String, nationCode: String? = null, code: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { modifyPhoneRequest(nationCode, phone, code) },
            success = {
                modifyPhoneCallback.setValue(it)
            },
            error = {
                modifyPhoneErrorCallback.setValue(null)
            })
    }

    /**
     * This pair is declared here but is filled by getUserInfo further down, not by
     * checkUserInfoCompleted.
     */
    val getUserInfoCallback = MyUnPeekLiveData<UserInfoBean>()
    val getUserInfoErrorCallback = MyUnPeekLiveData<ApiException>()
    val getUserInfoCompleteCallback = MyUnPeekLiveData<UserInfoCompleteBean>()
    val getUserInfoCompleteErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * On success the bean is posted to getUserInfoCompleteCallback first, and then the optional
     * lambda gets the same bean. On failure the lambda is not called, so a caller relying only on
     * it never hears of the failure.
     */
    fun checkUserInfoCompleted(token: String, globalLoadingViewModel: GlobalLoadingViewModel? = null, callback: ((UserInfoCompleteBean) -> Unit)? = null) {
        launch(globalLoadingViewModel, block = { checkUserInfoCompletedRequest(token) },
                success = {
                    getUserInfoCompleteCallback.setValue(it)
                    callback?.invoke(it)
                },
                error = {
                    getUserInfoCompleteErrorCallback.setValue(null)
                })
    }

    /**
     * Unlike checkUserInfoCompleted, this pair carries the Response wrapper around
     * UserInfoCompleteBean.
     */
    val completeUserInfoCallback = MyUnPeekLiveData<Response<UserInfoCompleteBean>>()
    val completeUserInfoErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * birthday and gender go to completeUserInfoRequest as given; nothing here checks their format
     * or range.
     */
    fun completeUserInfo(token: String, birthday: String, gender: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { completeUserInfoRequest(token, birthday, gender) },
                success = {
                    completeUserInfoCallback.setValue(it)
                },
                error = {
                    completeUserInfoErrorCallback.setValue(null)
                })
    }

    /**
     * Takes no token, unlike the other user-info calls, and posts the unwrapped UserInfoBean.
     */
    fun getUserInfo(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getUserInfoRequest() },
            success = {
                getUserInfoCallback.setValue(it)
            },
            error = {
                getUserInfoErrorCallback.setValue(null)
            })
    }

    val setUserInfoCallback = MyUnPeekLiveData<Response<Any>>()
    val setUserInfoErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * nickname has a default but sits before birthday and gender, which have none. A caller who
     * wants to skip it must pass the later arguments by name.
     */
    fun setUserInfo(token: String, avatar: String, nickname: String? = null, birthday: String, gender: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { setUserInfoRequest(token, avatar, nickname, birthday, gender) },
            success = {
                setUserInfoCallback.setValue(it)
            },
            error = {
                setUserInfoErrorCallback.setValue(null)
            })
    }

    val submitFeedbackCallback = MyUnPeekLiveData<Response<Any>>()
    val submitFeedbackErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * The thirteen values go to submitFeedbackRequest positionally in the same order. Because most
     * are Strings, swapping two of them still compiles but sends the wrong fields.
     */
    fun submitFeedback(logUrl: String, issueType: Int, issueContent: String, issueImages: List<String>, clientType: String,
                       clientBrand: String, clientOs: String, clientModel: String, clientVersion: String, deviceModel: String,
                       deviceVersion: String, mac: String, sn: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = {
            submitFeedbackRequest(
                logUrl, issueType, issueContent, issueImages, clientType, clientBrand, clientOs, clientModel,
                clientVersion, deviceModel, deviceVersion, mac, sn
            )
        },
            success = {
                submitFeedbackCallback.setValue(it)
            },
            error = {
                submitFeedbackErrorCallback.setValue(null)
            })
    }

    /**
     * Posts a plain List, not a paged bean like the article and device lists below.
     */
    val getHelpTitleListCallback = MyUnPeekLiveData<List<HelpTitleListBean>>()
    val getHelpTitleListErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getHelpTitleList(type: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getHelpTitleListRequest(type) },
            success = {
                getHelpTitleListCallback.setValue(it)
            },
            error = {
                getHelpTitleListErrorCallback.setValue(null)
            })
    }

    val getHelpDeviceListCallback = MyUnPeekLiveData<HelpDeviceListBean>()
    val getHelpDeviceListErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * page and pageSize go through unchecked; any paging rules are the server's.
     */
    fun getHelpDeviceList(page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getHelpDeviceListRequest(page, pageSize) },
            success = {
                getHelpDeviceListCallback.setValue(it)
            },
            error = {
                getHelpDeviceListErrorCallback.setValue(null)
            })
    }

    val getHelpArticleListCallback = MyUnPeekLiveData<HelpArticleListBean>()
    val getHelpArticleListErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * colKey and deviceId pick the article set; page and pageSize page through it.
     */
    fun getHelpArticleList(colKey: String, deviceId: Int, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getHelpArticleListRequest(colKey, deviceId, page, pageSize) },
            success = {
                getHelpArticleListCallback.setValue(it)
            },
            error = {
                getHelpArticleListErrorCallback.setValue(null)
            })
    }

    val getHelpArticleDetailsCallback = MyUnPeekLiveData<HelpArticleDetailsBean>()
    val getHelpArticleDetailsErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Fetches one article by its id and posts the details bean.
     */
    fun getHelpArticleDetails(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getHelpArticleDetailsRequest(id) },
            success = {
                getHelpArticleDetailsCallback.setValue(it)
            },
            error = {
                getHelpArticleDetailsErrorCallback.setValue(null)
            })
    }

    val getHelpSearchArticleListCallback = MyUnPeekLiveData<HelpArticleListBean>()
    val getHelpSearchArticleListErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * Results land in getHelpSearchArticleListCallback. getHelpSearchArticleList2 posts to the
     * same field, so observers cannot tell which entry point started the search.
     */
    fun getHelpSearchArticleList(deviceId: Int, title: String, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getHelpSearchArticleListRequest(deviceId, title, page, pageSize) },
            success = {
                getHelpSearchArticleListCallback.setValue(it)
            },
            error = {
                getHelpSearchArticleListErrorCallback.setValue(null)
            })
    }

    val getStoreDetailsCallback = MyUnPeekLiveData<StoreBean>()
    val getStoreDetailsErrorCallback = MyUnPeekLiveData<StoreBean>()
    /**
     * Takes no arguments and posts the StoreBean on success; failure posts null as above.
     */
    fun getStoreDetails(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, block = { getStoreDetailsRequest() },
            success = {
                getStoreDetailsCallback.setValue(it)
            },
            error = {
                getStoreDetailsErrorCallback.setValue(null)
            })
    }

    /**
     * Same search as getHelpSearchArticleList; the results arrive in getHelpSearchArticleListCallback.
     */
    fun getHelpSearchArticleList2(deviceId: Int, keyword: String, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        getHelpSearchArticleList(deviceId, keyword, page, pageSize, globalLoadingViewModel)
    }

    /**
     * The API service is looked up through RetrofitManager on each request; this class keeps no
     * reference to it.
     */
    private fun service() = RetrofitManager.getApiService(MineService::class.java)

    val bindDeviceCallback = MyUnPeekLiveData<Response<Any>>()
    val bindDeviceErrorCallback = MyUnPeekLiveData<ApiException>()
    fun bindDevice(model: String, mac: String, version: String, sn: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        // Positional form of launch: the loading model, a null second argument, then the request
        // block, the success handler and the error handler, in that order.
        launch(globalLoadingViewModel, null, {
            // The body carries the keys model, mac, version and sn. These names must match what
            // MineService.bindDevice sends to the server.
            service().bindDevice(ParamsManager().addParams("model", model).addParams("mac", mac)
                .addParams("version", version).addParams("sn", sn).convert2RequestBody())
        }, {
            bindDeviceCallback.setValue(it)
        }, {
            bindDeviceErrorCallback.setValue(null)
        })
    }

    val delectBindDeviceCallback = MyUnPeekLiveData<Response<Any>>()
    val delectBindDeviceErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * The body carries only the key id, passed as a Long.
     */
    fun delectBindDevice(id: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().delectBindDevice(ParamsManager().addParams("id", id).convert2RequestBody())
        }, {
            delectBindDeviceCallback.setValue(it)
        }, {
            delectBindDeviceErrorCallback.setValue(null)
        })
    }

    val getSpeechTokenCallback = MyUnPeekLiveData<String?>()
    val getSpeechTokenErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getSpeechToken(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            // data() is called inside the request block, so the success handler receives the
            // unwrapped token, typed as a nullable String.
            service().getSpeechToken().data()
        }, {
            getSpeechTokenCallback.setValue(it)
        }, {
            getSpeechTokenErrorCallback.setValue(null)
        })
    }

    val getListeningNotesListCallback = MyUnPeekLiveData<ListeningNoteListBean?>()
    val getListeningNotesListErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getListeningNotesList(page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            // page and pageSize are passed as separate arguments, not through a ParamsManager
            // body. The payload is unwrapped before it is posted.
            service().getListeningNotesList(page, pageSize).data()
        }, {
            getListeningNotesListCallback.setValue(it)
        }, {
            getListeningNotesListErrorCallback.setValue(null)
        })
    }

    /**
     * The message of a failed family-care list request, for the screens to show.
     */
    val serverErrorCallback = MyUnPeekLiveData<String?>()

    /**
     * From here on, the error LiveData types are nullable and receive the ApiException itself, so
     * observers can read its details.
     */
    val familyListRelativesCallback = MyUnPeekLiveData<List<ListRelativesBean>?>()
    val familyListRelativesErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Takes no arguments and posts the unwrapped list of relatives.
     */
    fun familyListRelatives(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyListRelatives().data()
        }, {
            familyListRelativesCallback.setValue(it)
        }, {
            familyListRelativesErrorCallback.setValue(it)
        })
    }

    val familySearchUserCallback = MyUnPeekLiveData<RelativesBean?>()
    val familySearchUserErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Looks up one user by uniqueCode and posts the unwrapped RelativesBean.
     */
    fun familySearchUser(uniqueCode: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familySearchUser(uniqueCode).data()
        }, {
            familySearchUserCallback.setValue(it)
        }, {
            familySearchUserErrorCallback.setValue(it)
        })
    }

    val familySendInvitationCallback = MyUnPeekLiveData<Response<Any>>()
    val familySendInvitationErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * The body carries uniqueCode, remarkName and avatar. On success the whole Response is posted,
     * not an unwrapped payload.
     */
    fun familySendInvitation(uniqueCode: Long, remarkName: String, avatar: String = "", globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familySendInvitation(ParamsManager().addParams("uniqueCode", uniqueCode)
                .addParams("remarkName", remarkName).addParams("avatar", avatar).convert2RequestBody())
        }, {
            familySendInvitationCallback.setValue(it)
        }, {
            familySendInvitationErrorCallback.setValue(it)
        })
    }

    /**
     * Converts the code with toLong() before any request starts. For example, "123" becomes 123,
     * while "12a" throws NumberFormatException on the caller's thread and no request is sent.
     * nickname is sent as remarkName, and no loading model is passed.
     */
    fun familySendInvitation(uniqueCode: String, nickname: String, avatar: String) {
        familySendInvitation(uniqueCode.toLong(), nickname, avatar)
    }

    val familyHasInvitationCallback = MyUnPeekLiveData<Response<Boolean>>()
    val familyHasInvitationErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Posts the raw Response<Boolean>; observers must read the flag from the wrapper themselves.
     */
    fun familyHasInvitation(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyHasInvitation()
        }, {
            familyHasInvitationCallback.setValue(it)
        }, {
            familyHasInvitationErrorCallback.setValue(it)
        })
    }

    val familyListInvitationCallback = MyUnPeekLiveData<Response<InvitationBean>>()
    val familyListInvitationErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Also posts the wrapper, here around InvitationBean, without calling data().
     */
    fun familyListInvitation(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyListInvitation()
        }, {
            familyListInvitationCallback.setValue(it)
        }, {
            familyListInvitationErrorCallback.setValue(it)
        })
    }

    val familyAcceptInvitationCallback = MyUnPeekLiveData<Response<Any>>()
    val familyAcceptInvitationErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * The invitation id is an Int here, while the relative ids used below are Longs.
     */
    fun familyAcceptInvitation(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyAcceptInvitation(ParamsManager().addParams("id", id).convert2RequestBody())
        }, {
            familyAcceptInvitationCallback.setValue(it)
        }, {
            familyAcceptInvitationErrorCallback.setValue(it)
        })
    }

    val familyrefuseInvitationCallback = MyUnPeekLiveData<Response<Any>>()
    val familyrefuseInvitationErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Delegates to MineService.familyRefuseInvitation; only this method's own name is written with
     * a lowercase r.
     */
    fun familyrefuseInvitation(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyRefuseInvitation(ParamsManager().addParams("id", id).convert2RequestBody())
        }, {
            familyrefuseInvitationCallback.setValue(it)
        }, {
            familyrefuseInvitationErrorCallback.setValue(it)
        })
    }

    val familyUpdateRelativesCallback = MyUnPeekLiveData<Response<Any>>()
    val familyUpdateRelativesErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Renames a relative. The body carries id and the new remarkName.
     */
    fun familyUpdateRelatives(id: Long, remarkName: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyUpdateRelatives(ParamsManager().addParams("id", id).addParams("remarkName", remarkName).convert2RequestBody())
        }, {
            familyUpdateRelativesCallback.setValue(it)
        }, {
            familyUpdateRelativesErrorCallback.setValue(it)
        })
    }

    val familyRemoveRelativesCallback = MyUnPeekLiveData<Response<Any>>()
    val familyRemoveRelativesErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Removes a relative. The body carries only id.
     */
    fun familyRemoveRelatives(id: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyRemoveRelatives(ParamsManager().addParams("id", id).convert2RequestBody())
        }, {
            familyRemoveRelativesCallback.setValue(it)
        }, {
            familyRemoveRelativesErrorCallback.setValue(it)
        })
    }

    val familyGetSmartFittingModelsCallback = MyUnPeekLiveData<List<FittingModelsBean?>>()
    val familyGetSmartFittingModelsErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * The list is unwrapped with data() and may contain null elements, matching its declared type.
     */
    fun familyGetSmartFittingModels(relativeId: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyGetSmartFittingModels(relativeId).data()
        }, {
            familyGetSmartFittingModelsCallback.setValue(it)
        }, {
            familyGetSmartFittingModelsErrorCallback.setValue(it)
        })
    }

    val familyListSmartFittingCallback = MyUnPeekLiveData<FamilyHistoryBean>()
    val familyListSmartFittingErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * The service result is posted as is, typed FamilyHistoryBean, without a data() call. On
     * failure the exception goes to the error pair and its message goes to serverErrorCallback.
     */
    fun familyListSmartFitting(relativeId: Long, model: String, sort: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyListSmartFitting(relativeId, model, sort)
        }, {
            familyListSmartFittingCallback.setValue(it)
        }, {
            familyListSmartFittingErrorCallback.setValue(it)
            // Runs after the per-request error post, so an observer of serverErrorCallback sees
            // the message after the exception has been posted.
            serverErrorCallback.setValue(it.errorMessage)
        })
    }

    val familyGetRemoteFittingModelsCallback = MyUnPeekLiveData<List<FittingModelsBean?>>()
    val familyGetRemoteFittingModelsErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Same shape as familyGetSmartFittingModels, but for remote fitting.
     */
    fun familyGetRemoteFittingModels(relativeId: Long, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyGetRemoteFittingModels(relativeId).data()
        }, {
            familyGetRemoteFittingModelsCallback.setValue(it)
        }, {
            familyGetRemoteFittingModelsErrorCallback.setValue(it)
        })
    }

    val familyListRemoteFittingCallback = MyUnPeekLiveData<FamilyRemoteFittingoperateListBean>()
    val familyListRemoteFittingErrorCallback = MyUnPeekLiveData<ApiException?>()
    /**
     * Mirrors familyListSmartFitting. The result is posted as FamilyRemoteFittingoperateListBean
     * with no data() call, and failures feed both the error pair and serverErrorCallback.
     */
    fun familyListRemoteFitting(relativeId: Long, model: String, sort: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, null, {
            service().familyListRemoteFitting(relativeId, model, sort)
        }, {
            familyListRemoteFittingCallback.setValue(it)
        }, {
            familyListRemoteFittingErrorCallback.setValue(it)
            // Writes to the same shared message field as the smart-fitting list, so the latest
            // failure of either list overwrites the other's message.
            serverErrorCallback.setValue(it.errorMessage)
        })
    }
}
