/*
 * Renders a sample markdown document in the AFM markdown view and reports user interaction with
 * it. init runs the library setup once per process, then builds the default styles and adds custom
 * link and title icons. Next it registers click and exposure callbacks, loads the text, and
 * re-runs exposure handling on every scroll. The view must be initialised with styles and
 * callbacks before setMarkdownText, so that the text is laid out with them. Most callbacks only
 * show a toast or write a log line.
 */
package com.tellerex.skyworthsound.ui.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.fluid.afm.AFMInitializer
import com.fluid.afm.R
import com.fluid.afm.markdown.ElementClickEventCallback
import com.fluid.afm.markdown.html.SpanTextClickableSpan
import com.fluid.afm.markdown.model.EventModel
import com.fluid.afm.styles.MarkdownStyles
import com.fluid.afm.styles.TitleStyle
import com.tellerex.skyworthsound.databinding.ActivityTestmarkwonBinding

class TestMarkwonActivity :BaseActivity<ActivityTestmarkwonBinding>(){
    override fun init(savedInstanceState: Bundle?) {
        // The sample is three string resources from the library's R, joined in this order into one
        // markdown string.
        val defaultSample = resources.getString(R.string.toPrinter) +
                resources.getString(R.string.toList) +
                resources.getString(R.string.sample)

        // The companion flag makes AFMInitializer.init run only for the first activity created in
        // the process; later instances skip it.
        if (!initialed) {
            initialed = true
            // init库
            AFMInitializer.init(this, null, MyImageHandler(), null)
        }

        val defaultStyles: MarkdownStyles = MarkdownStyles.getDefaultStyles()

        // 自定义样式
     defaultStyles.linkStyle().icon("local://mipmap/link")
        // Replaces the title style at index 0 with one created from 1.5f plus a title icon.
        defaultStyles.setTitleStyle(
            0,
            TitleStyle.create(1.5f).icon("local://mipmap/title")
        )

            // 创建测试视图
          binding.textView.init(
            defaultStyles,
            object : ElementClickEventCallback {
                override fun onLinkClicked(params: Map<String, Any?>?): Boolean {
                    // The link entry must be a String or absent; a missing map or key leaves url
                    // null.
                    val url = params?.get("link") as String?
                    Log.e("onLinkClicked", "url=$url")
                    if (url.equals("open://printer", ignoreCase = false)) {
                        return true
                    }
                    if (url.equals("open://list_printer", ignoreCase = false)) {
                        return true
                    }
                    Toast.makeText(mContext, "link click$url", Toast.LENGTH_SHORT).show()
                    return false
                }

                override fun onFootnoteClicked(content: String) {
                    Toast.makeText(mContext, "footnote click$content", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onImageClicked(entityID: String?, altText: String?) {
                    Toast.makeText(
                        mContext,
                        "onImageClicked click-$altText",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onTextClickableSpanClicked(
                    view: View?,
                    URL: String?,
                    entityID: String?,
                    clickableTextType: SpanTextClickableSpan.ClickableTextType?
                ): Boolean {
                    Toast.makeText(
                        mContext,
                        "clickable click link$URL type$clickableTextType entityID$entityID",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Always returns false after the toast, whatever the span type.
                    return false
                }

                // The list is logged as it arrives, or as "null" when absent.
                override fun exposureSpmBehavior(eventModels: List<EventModel>?) {
                    Log.d("exposureSpmBehavior", eventModels.toString())
                }
            })

        binding.textView.setMarkdownText(defaultSample)
        binding.scrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Called on every scroll change, however small, so exposure handling follows the
                // visible content.
                binding.textView.handleExposureSpm()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{

        /**
         * Public and process-wide; it is never reset here, so it stays true once the first init
         * has run.
         */
        var initialed = false
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, TestMarkwonActivity::class.java))
        }
    }
}
