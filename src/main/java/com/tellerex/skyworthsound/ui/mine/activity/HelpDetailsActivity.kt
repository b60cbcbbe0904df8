/*
 * Shows one help article. The id passed to start is read in init, the article is requested from
 * MineViewModel, and the response's title goes to a text view while its HTML content is rendered
 * in a WebView. The WebView is set up for zoomable, fit-to-screen display with JavaScript and DOM
 * storage before anything is loaded. Back presses step through the WebView's history before
 * closing the screen, and the WebView is destroyed together with the activity.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHelpDetailsBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import cn.zennelia.base.utils.Logger

class HelpDetailsActivity : BaseActivity<ActivityHelpDetailsBinding>() {


    companion object {
        @JvmStatic
        fun start(context: Context, articleId: Int) {
            val intent = Intent(context, HelpDetailsActivity::class.java)
            intent.putExtra("articleId", articleId)
            startActivity(intent)
        }
    }

    private lateinit var mViewModel: MineViewModel
    /**
     * Stays 0 when the intent has no "articleId" extra, and that 0 is still requested.
     */
    private var mArticleId: Int = 0

    override fun init(savedInstanceState: Bundle?) {
        mArticleId = intent.getIntExtra("articleId", 0)
        binding.apply {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
            wvWebView.setInitialScale(20)// initial scale in percent, so the page fits the screen
            wvWebView.settings.apply {
                setSupportZoom(true)// allow pinch zoom
                builtInZoomControls = true// built-in zoom
                useWideViewPort = true// honour the page's viewport width
                useWideViewPort = true
                javaScriptEnabled = true// JS
                allowContentAccess = true // allow content URLs
                loadWithOverviewMode = true // load the page zoomed out to fit
                useWideViewPort = true
                displayZoomControls = false // hide the on-screen zoom buttons
                domStorageEnabled = true // enable the DOM storage API
            }
            wvWebView.webChromeClient = WebChromeClient()
        }
        // mViewModel is lateinit, so initViewModel must already have run when this line executes.
        mViewModel.getHelpArticleDetails(mArticleId)
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        mViewModel.getHelpArticleDetailsCallback.observe(this) {
            binding.tvTitle.text = it?.title.toString()
            // The content is loaded as an inline HTML string in UTF-8 rather than fetched from a
            // URL, with no history URL.
            binding.wvWebView.loadDataWithBaseURL(
                "",
                it?.content.toString(),
                "text/html",
                "UTF-8",
                null
            )
            Logger.i("HelpDetailsActivity------>" + it?.content)
        }
    }

    // Back goes through the web history first
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key so the activity stays open; the default back handling
        // runs only when the WebView has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // release the WebView
        try {
            // super.onDestroy runs first; an exception from either call is printed and not
            // rethrown.
            super.onDestroy()
            binding.wvWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
