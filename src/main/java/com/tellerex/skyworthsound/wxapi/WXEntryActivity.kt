/*
 * Handles the WeChat SDK callback for this app. onCreate passes the launching intent to the SDK
 * with this activity as the handler. onResp turns login results into WeChatLoginEvent posts on
 * EventBus while a loading dialog is shown. onResp also stores the response's transaction and
 * error code, which onResume reads to spot a share result by its "img" prefix, show a toast on
 * success and close. For login, the activity waits on the shared resultCallback LiveData, which
 * other code sets to close it.
 */
package com.tellerex.skyworthsound.wxapi

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.architecture.MyUnPeekLiveData
import cn.zennelia.base.widget.LoadingDialog
import com.coder.vincent.smart_toast.SmartToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tellerex.skyworthsound.event.WeChatLoginEvent
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Receives WeChat SDK callbacks and stays open until resultCallback delivers 0 or 1, a share
 * transaction is seen on resume, or a response carries an error code other than OK, denied or
 * cancelled.
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Starts empty, so onResume does nothing before onResp has run. A null response or null
     * transaction becomes the text "null", which never matches the share prefix.
     */
    private var transaction: String = ""
    private var errCode: Int? = null

    companion object {
        const val TAG_LOGIN = 0
        const val TAG_BIND = 1
        /**
         * Shared by every instance through the companion object. The observer in onCreate closes
         * the activity on 0 or 1, while any other value only dismisses the dialog and detaches the
         * observer.
         */
        val resultCallback = MyUnPeekLiveData<Int>()
        private const val TAG = "WXEntryActivity----"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingDialog = LoadingDialog(this, "登录中")

        val api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        api.handleIntent(intent, this)
        Logger.d("${TAG}onCreate--->")

        resultCallback.observe(this) {
            mLoadingDialog?.dismiss()
            // Detaching after the first value means this instance reacts to one result only.
            resultCallback.removeObservers(this)
            when (it) {
                0 -> {
                    lifecycleScope.launch {
                        finish()
                    }
                }
                1 -> {
                    finish()
                }
            }
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        Logger.d(TAG, "onReq--->")
    }


    override fun onResp(str: BaseResp?) {

        // Shown for every response, share ones included. The else branch, the resultCallback
        // observer or onDestroy dismiss it.
        mLoadingDialog?.show()
        Logger.d(TAG, "onResp--->")
        transaction = str?.transaction.toString()
        errCode = str?.errCode
        Logger.d(TAG, "transaction--->$transaction")
        when (str?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                Logger.d(TAG, "onResp: 用户同意授权")
                // Only a SendAuth result carries an auth code; share results are handled in
                // onResume.
                if (str is SendAuth.Resp) {
                    val code = str.code
                    EventBus.getDefault().post(WeChatLoginEvent(code))
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Logger.d(TAG, "onResp: 用户拒绝授权")
                // Denied and cancelled post "1" and "2" in place of an auth code. Other error
                // codes post nothing; the dialog is dismissed and the activity closes.
                EventBus.getDefault().post(WeChatLoginEvent("1"))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Logger.d(TAG, "onResp: 用户取消授权")
                EventBus.getDefault().post(WeChatLoginEvent("2"))
            }
            else -> {
                mLoadingDialog?.dismiss()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A transaction not starting with "img" leaves the activity open here, waiting for
        // resultCallback or the else branch of onResp.
        if (!TextUtils.isEmpty(transaction) && transaction.startsWith("img")) {
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                SmartToast.classic().config()
                    .messageStyle(Color.WHITE, 14F, false).commit()
                    .showInCenter("分享成功")
            }
            finish()
        }
    }

    override fun onDestroy() {
        mLoadingDialog?.dismiss()
        super.onDestroy()
        Logger.d(TAG, "onDestroy--->")
    }
}
