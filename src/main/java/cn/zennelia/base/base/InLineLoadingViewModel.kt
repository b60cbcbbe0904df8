/*
 * Holds LiveData that carries inline loading states to observers. The companion builders create
 * LoadingInfo values typed by LoadingType, and subclasses post them to inlineLoadingLiveData. Only
 * the loading builder can set a nonzero delay.
 */
package cn.zennelia.base.base

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.JvmStatic

open class InLineLoadingViewModel : BaseViewModel() {

    object LoadingType {
        const val LOADING = 0
        const val DISMISS = 1
        const val EMPTY = 2
        const val ERROR = 3
    }

    var inlineLoadingLiveData: MutableLiveData<LoadingInfo> = MutableLiveData()

    /**
     * The type is one of the LoadingType constants, and delay defaults to 0 unless it is given.
     */
    data class LoadingInfo(val type: Int, val content: String?, val delay: Long = 0)

    var mNeedDelay: Boolean = true

    companion object {
        @JvmStatic
        fun getShowLoadingInfo(content: String? = "", needDelay: Boolean = true): LoadingInfo {
            // A needDelay of true gives a delay of 300, and false gives 0.
            return LoadingInfo(
                LoadingType.LOADING,
                content,
                if (needDelay) 300L else 0L
            )
        }

        @JvmStatic
        val dismissLoadingInfo: LoadingInfo get() {
            return LoadingInfo(LoadingType.DISMISS, "")
        }

        @JvmStatic
        fun getEmptyLoadingInfo(content: String? = ""): LoadingInfo {
            return LoadingInfo(LoadingType.EMPTY, content)
        }

        @JvmStatic
        fun getErrorLoadingInfo(content: String? = ""): LoadingInfo {
            return LoadingInfo(LoadingType.ERROR, content)
        }
    }
}
