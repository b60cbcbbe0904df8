/*
 * Plays the help video for one article. The article id comes from the launch intent and is sent to
 * `MineViewModel`. When the details arrive, the title goes into `tvTitle` and the article's
 * content is used as the video URL. A standard controller is attached, the screen is forced to
 * landscape and the player goes full screen, with playback starting 300 ms later. Lifecycle
 * callbacks pause, resume and release the player, and the player gets the first chance at the back
 * press.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHelpVideoDetailsBinding
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.doikki.videocontroller.StandardVideoController

class HelpVideoDetailsActivity: BaseActivity<ActivityHelpVideoDetailsBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, articleId: Int) {
            val intent = Intent(context, HelpVideoDetailsActivity::class.java)
            intent.putExtra("articleId", articleId)
            startActivity(intent)
        }
    }

    private lateinit var mViewModel: MineViewModel
    private var mArticleId: Int = 0

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to 0 when the extra is missing, and the details request below is still sent
        // with that 0.
        mArticleId = intent.getIntExtra("articleId", 0)
        binding.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // `mViewModel` is lateinit and assigned in `initViewModel`, so this call needs that hook
        // to have run first, or Kotlin throws.
        mViewModel.getHelpArticleDetails(mArticleId)
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        mViewModel.getHelpArticleDetailsCallback.observe(this) {
            // With a null result or a null title, `toString()` on null gives the text "null", and
            // the same applies to the URL below.
            binding.tvTitle.text = it?.title.toString()
            binding.vvVideo.setUrl(it?.content.toString())
            // A new controller is built and attached each time the callback emits.
            val controller = StandardVideoController(this)
            controller.addDefaultControlComponent("", false)
            controller.setEnableOrientation(true)
            binding.vvVideo.setVideoController(controller)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.vvVideo.startFullScreen()
            // Running in `lifecycleScope` means the delayed start is cancelled if the activity is
            // destroyed within the 300 ms.
            lifecycleScope.launch {
                delay(300)
                binding.vvVideo.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.vvVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.vvVideo.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vvVideo.release()
    }

    override fun onBackPressed() {
        // The activity only handles back itself when the player reports it did not consume the
        // press.
        if (!binding.vvVideo.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
