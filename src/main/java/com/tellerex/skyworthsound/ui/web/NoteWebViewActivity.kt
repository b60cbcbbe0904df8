/*
 * Shows a web page in a full-screen WebView under a title bar. The caller passes a title and URL
 * through start, and init reads them back from the Intent extras, configures the WebView and then
 * loads the URL. The back key steps through the WebView's history before it leaves the screen, and
 * onDestroy tears the WebView down after the activity.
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

/**
 * 博客内容ui
 *
 */
class NoteWebViewActivity : BaseActivity<ActivityWebViewPrivacyBinding>() {

    private var mTitle: String = ""
    private var mURL: String = ""

    override fun init(savedInstanceState: Bundle?) {
        // Both values come from the extras that start writes under the keys "title" and "url", so
        // those key strings must stay the same in both places.
        mTitle = intent.getStringExtra("title").toString()
        mURL = intent.getStringExtra("url").toString()
        binding.titleBar.title = mTitle
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // Enables DOM storage so loaded pages can use localStorage; JavaScript is switched on
        // further down.
        binding.wvWebView.settings.domStorageEnabled = true
        binding.wvWebView.webChromeClient = WebChromeClient()
        val webSettings = binding.wvWebView.settings
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.useWideViewPort = true
        //设置webview加载的页面的模式,也设置为了自适应屏幕
        webSettings.loadWithOverviewMode = true
        //缩放操作
        webSettings.setSupportZoom(false) //支持缩放，默认为true。是下面那个的前提。
        webSettings.builtInZoomControls = false //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false //隐藏原生的缩放控件
        webSettings.javaScriptEnabled = true //支持js

        // Loading comes last so that every setting above already applies to the first page.
        binding.wvWebView.loadUrl(mURL)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first pops one WebView history entry; only when there is no earlier page does the
        // key fall through to the default handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Any exception from the base teardown or from destroying the WebView is caught and only
        // printed, so it never propagates out of onDestroy.
        try {
            super.onDestroy()
            binding.wvWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * @param context
         * @param title 标题
         * @param url 路径
         */
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            // The context is used only to build the Intent; the launch itself goes through the
            // imported startActivity helper.
            val intent = Intent(context, NoteWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }
}
