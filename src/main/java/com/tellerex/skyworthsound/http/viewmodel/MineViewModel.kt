package com.tellerex.skyworthsound.http.viewmodel

import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.base.BaseViewModel
import cn.zennelia.base.base.GlobalLoadingViewModel
import cn.zennelia.base.http.ApiException
import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.http.bean.HelpArticleDetailsBean
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean
import com.tellerex.skyworthsound.http.bean.HelpDeviceListBean
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.bean.UserInfoCompleteBean

/**
 * Each request has a success LiveData and an error LiveData. Every method only forwards its
 * arguments to the matching request inside launch and posts the outcome, so the screens observing
 * these fields own all follow-up logic.
 */
class MineViewModel : BaseViewModel() {

    val modifyPhoneCallback = MyUnPeekLiveData<Response<Any>>()
    /**
     * Every error LiveData in this class is set to null on failure, never to the ApiException.
     * Observers should treat any emission as "the request failed" and not read a value from it.
     */
    val modifyPhoneErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * The parameters arrive as phone, nationCode, code, but the request takes nationCode first.
     * Keep that mapping when editing either signature. nationCode may be null and is forwarded as
     * is.
     */
    fun modifyPhone(phone: String, nationCode: String? = null, code: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { modifyPhoneRequest(nationCode, phone, code) },
            success = {
                modifyPhoneCallback.setValue(it)
            },
            error = {
                modifyPhoneErrorCallback.setValue(null)
            })
    }

    /**
     * These two fields are filled by getUserInfo below, not by checkUserInfoCompleted.
     */
    val getUserInfoCallback = MyUnPeekLiveData<UserInfoBean>()
    val getUserInfoErrorCallback = MyUnPeekLiveData<ApiException>()
    val getUserInfoCompleteCallback = MyUnPeekLiveData<UserInfoCompleteBean>()
    val getUserInfoCompleteErrorCallback = MyUnPeekLiveData<ApiException>()
    /**
     * On success the LiveData is posted first, then the optional callback runs with the same bean.
     * On failure the callback never runs; only the error LiveData fires with null.
     */
    fun checkUserInfoCompleted(token: String, globalLoadingViewModel: GlobalLoadingViewModel? = null, callback: ((UserInfoCompleteBean) -> Unit)? = null) {
        launch(globalLoadingViewModel, returns = { checkUserInfoCompletedRequest(token) },
                success = {
                    getUserInfoCompleteCallback.setValue(it)
                    callback?.invoke(it)
                },
                error = {
                    getUserInfoCompleteErrorCallback.setValue(null)
                })
    }

    val completeUserInfoCallback = MyUnPeekLiveData<Response<UserInfoCompleteBean>>()
    val completeUserInfoErrorCallback = MyUnPeekLiveData<ApiException>()
    fun completeUserInfo(token: String, birthday: String, gender: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { completeUserInfoRequest(token, birthday, gender) },
                success = {
                    completeUserInfoCallback.setValue(it)
                },
                error = {
                    completeUserInfoErrorCallback.setValue(null)
                })
    }

    fun getUserInfo(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getUserInfoRequest() },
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
     * nickname may be null. The avatar, birthday and gender values are always sent, so a caller
     * changing one field must pass the current values of the others.
     */
    fun setUserInfo(token: String, avatar: String, nickname: String? = null, birthday: String, gender: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { setUserInfoRequest(token, avatar, nickname, birthday, gender) },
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
     * All thirteen values are forwarded in this parameter order. issueImages is passed as given
     * and may be empty.
     */
    fun submitFeedback(logUrl: String, issueType: Int, issueContent: String, issueImages: List<String>, clientType: String,
                       clientBrand: String, clientOs: String, clientModel: String, clientVersion: String, deviceModel: String,
                       deviceVersion: String, mac: String, sn: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = {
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

    val getHelpTitleListCallback = MyUnPeekLiveData<List<HelpTitleListBean>>()
    val getHelpTitleListErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getHelpTitleList(type: String, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getHelpTitleListRequest(type) },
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
     * page and pageSize are forwarded unchanged. No paging state is kept here, so the caller
     * tracks which page comes next. The same holds for both article lists below.
     */
    fun getHelpDeviceList(page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getHelpDeviceListRequest(page, pageSize) },
            success = {
                getHelpDeviceListCallback.setValue(it)
            },
            error = {
                getHelpDeviceListErrorCallback.setValue(null)
            })
    }

    val getHelpArticleListCallback = MyUnPeekLiveData<HelpArticleListBean>()
    val getHelpArticleListErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getHelpArticleList(colKey: String, deviceId: Int, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getHelpArticleListRequest(colKey, deviceId, page, pageSize) },
            success = {
                getHelpArticleListCallback.setValue(it)
            },
            error = {
                getHelpArticleListErrorCallback.setValue(null)
            })
    }

    val getHelpArticleDetailsCallback = MyUnPeekLiveData<HelpArticleDetailsBean>()
    val getHelpArticleDetailsErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getHelpArticleDetails(id: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getHelpArticleDetailsRequest(id) },
            success = {
                getHelpArticleDetailsCallback.setValue(it)
            },
            error = {
                getHelpArticleDetailsErrorCallback.setValue(null)
            })
    }

    val getHelpSearchArticleListCallback = MyUnPeekLiveData<HelpArticleListBean>()
    val getHelpSearchArticleListErrorCallback = MyUnPeekLiveData<ApiException>()
    fun getHelpSearchArticleList(deviceId: Int, title: String, page: Int, pageSize: Int, globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getHelpSearchArticleListRequest(deviceId, title, page, pageSize) },
            success = {
                getHelpSearchArticleListCallback.setValue(it)
            },
            error = {
                getHelpSearchArticleListErrorCallback.setValue(null)
            })
    }

    val getStoreDetailsCallback = MyUnPeekLiveData<StoreBean>()
    /**
     * This error LiveData is typed StoreBean, but it only ever receives null.
     */
    val getStoreDetailsErrorCallback = MyUnPeekLiveData<StoreBean>()
    fun getStoreDetails(globalLoadingViewModel: GlobalLoadingViewModel? = null) {
        launch(globalLoadingViewModel, returns = { getStoreDetailsRequest() },
            success = {
                getStoreDetailsCallback.setValue(it)
            },
            error = {
                getStoreDetailsErrorCallback.setValue(null)
            })
    }
}
