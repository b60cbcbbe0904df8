/*
 * Carries global loading-prompt events through a live data of LoadingInfo, with helpers that build
 * show and dismiss events carrying their type codes and delays.
 */
package cn.zennelia.base.base

import androidx.lifecycle.ViewModel
import cn.zennelia.base.architecture.MyUnPeekLiveData

/**
 * 用于显示全局加载提示文案的 ViewModel
 */
class GlobalLoadingViewModel : ViewModel() {
    val loadingLiveData = MyUnPeekLiveData<LoadingInfo>()
    var mNeedDelay = true

    data class LoadingInfo(
        val type: Int,
        val content: String?,
        val delay: Long = 0L
    )

    companion object {
        @JvmStatic
        fun getShowLoadingInfo(content: String? = ""): LoadingInfo {
            // A null content is turned into an empty string, and each show event carries a 200 ms
            // delay.
            return LoadingInfo(LoadingType.SHOW_LOADING, content ?: "", 200L)
        }

        /***
        dismiss 的情况下 content 为空
         */
        @JvmStatic
        val dismissLoadingInfo: LoadingInfo get() {
            return LoadingInfo(LoadingType.DISMISS_LOADING, "", 0L)
        }
    }

    object LoadingType {
        const val SHOW_LOADING = 0
        const val DISMISS_LOADING = 1
        const val REMOVE_MESSAGE = 2
    }
}
