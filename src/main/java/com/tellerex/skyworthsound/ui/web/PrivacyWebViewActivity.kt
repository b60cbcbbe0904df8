/*
 * Shows a titled web page. start puts "title" and "url" extras in the intent, and init reads them
 * into the title bar and the WebView. init sets zoom, viewport fitting, content access and DOM
 * storage before loadUrl. The back key moves through the WebView's history before it falls back to
 * normal handling. onDestroy destroys the WebView.
 */
package com.tellerex.skyworthsound.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityWebViewPrivacyBinding

class PrivacyWebViewActivity : BaseActivity<ActivityWebViewPrivacyBinding>() {
    private var mTitle = ""
    private var mURL = ""

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString(), so mTitle
        // and mURL are never null.
        mTitle = intent.getStringExtra("title").toString()
        mURL = intent.getStringExtra("url").toString()

        binding.titleBar.title = mTitle
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // The title bar's left button closes the screen without going back through the
                // page history.
                finish()
            }
        })
        binding.wvWebView.setInitialScale(20)//初始缩放比例 20%
        //设置是否支持缩放
        binding.wvWebView.settings.setSupportZoom(true)
        //设置是否开启缩放工具
        binding.wvWebView.settings.builtInZoomControls = true
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        binding.wvWebView.settings.useWideViewPort = true
        binding.wvWebView.settings.useWideViewPort = true
        binding.wvWebView.settings.setAllowContentAccess(true)
        binding.wvWebView.settings.loadWithOverviewMode = true //自适应webview
        binding.wvWebView.settings.useWideViewPort = true
        //不显示缩放控件
        binding.wvWebView.settings.displayZoomControls = false
        //开启 DOM 存储
        binding.wvWebView.settings.domStorageEnabled = true
        binding.wvWebView.webChromeClient = WebChromeClient()
        binding.wvWebView.loadUrl(mURL)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key while the WebView has history. Only when no earlier
        // page exists does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack() //goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // If super.onDestroy throws, the WebView is not destroyed. Either exception is caught and
        // printed instead of being raised out of teardown.
        try {
            super.onDestroy()
            binding.wvWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, PrivacyWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }



}
