/*
 * Shows one recommended product: its brand and model as text, its detail page in a WebView, and a
 * consultation button that asks for confirmation before dialing the store's phone. start passes
 * the phone and a StoreBean.Product. init reads both and configures the WebView before calling
 * loadUrl, so the settings are in place for that page. onDestroy tears the WebView down.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebChromeClient

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat

import com.blankj.utilcode.util.PhoneUtils
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityStoreProductsRecommendedBinding
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.widget.StorePhonePopup

class StoreProductsRecommendedActivity :
    BaseActivity<ActivityStoreProductsRecommendedBinding>() {
    companion object {
        private const val TAG = "StoreProductsRecommendedActivity--->"

        @JvmStatic
        fun start(context: Context, phone: String, bean: StoreBean.Product) {
            val intent = Intent(context, StoreProductsRecommendedActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("StoreProductBean", bean)
            intent.startActivity()
        }
    }

    private lateinit var mBean: StoreBean.Product
    var mPhone = ""
    override fun init(savedInstanceState: Bundle?) {
        // A missing phone extra becomes the text "null" rather than null, so mPhone always holds a
        // string.
        mPhone = intent.getStringExtra("phone").toString()
        mBean = intent.getParcelableExtra<Parcelable>("StoreProductBean") as StoreBean.Product
        binding.tvBrand.text = mBean.brand.toString()
        binding.tvDeviceType.text = mBean.model.toString()
        binding.rlBack.clickNoRepeat {
            finish()
        }

        // Requests an initial scale of 20 percent for the loaded page.
        binding.wvWebView.setInitialScale(20)
        binding.wvWebView.settings.setSupportZoom(true)
        binding.wvWebView.settings.builtInZoomControls = true
        binding.wvWebView.settings.useWideViewPort = true
        binding.wvWebView.settings.useWideViewPort = true
        binding.wvWebView.settings.allowContentAccess = true
        // With wide viewport support on, overview mode zooms the page out so its width fits the
        // screen.
        binding.wvWebView.settings.loadWithOverviewMode = true
        binding.wvWebView.settings.useWideViewPort = true
        // Pinch zoom stays available through the built-in controls while the on-screen zoom
        // buttons are hidden.
        binding.wvWebView.settings.displayZoomControls = false
        // Lets the loaded page use DOM storage such as localStorage.
        binding.wvWebView.settings.domStorageEnabled = true
        binding.wvWebView.webChromeClient = WebChromeClient()
        // A null detail field becomes the string "null", which is then passed as the URL.
        binding.wvWebView.loadUrl(mBean.detail.toString())
        binding.tvProductConsultation.clickNoRepeat {
            StorePhonePopup.show(mContext, mPhone) { confirm ->
                if (confirm) {
                    // Runs only after the user confirms in the popup.
                    PhoneUtils.dial(mPhone)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs after super.onDestroy, and the catch keeps an exception from destroy from
            // escaping the lifecycle callback.
            binding.wvWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
