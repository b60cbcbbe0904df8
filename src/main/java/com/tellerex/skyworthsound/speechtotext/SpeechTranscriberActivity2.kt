/*
 * Hosts the speech transcription screen: a title bar whose back button vibrates and closes the
 * activity, a pager holding the saved-transcription list fragment, a tab header styled from the
 * pager's current page, and a button that opens the recording screen. init fills the pager through
 * initFragments before wiring the tab click. Since swiping is turned off, the page only changes
 * when the tab click sets it.
 */
package com.tellerex.skyworthsound.speechtotext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import com.dylanc.longan.startActivity
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySpeech2Binding
import com.tellerex.skyworthsound.speechtotext.fragment.SpeechHistoryFragment

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class SpeechTranscriberActivity2 : BaseActivity<ActivitySpeech2Binding>() {
    companion object {
        const val TAG = "--"
        private const val MSG_FAIL = 1001

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SpeechTranscriberActivity2::class.java))
        }
    }


    /**
     * Styles the tab header from the pager's page. Index 0 makes tab 1 black with its underline
     * shown and tab 2 panda-coloured with its line gone, and any other index swaps them. Call it
     * after changing currentItem, as the rlTab1 click does.
     */
    fun setTabUI() {
        if (binding.viewpager.currentItem == 0) {
            binding.tvTab1.setTextColor(getColor(R.color.black))
            binding.tvTab2.setTextColor(getColor(R.color.panda))
            binding.tabLine1.visibility = View.VISIBLE
            binding.tabLine2.visibility = View.GONE
        } else {
            binding.tvTab1.setTextColor(getColor(R.color.panda))
            binding.tvTab2.setTextColor(getColor(R.color.black))
            binding.tabLine1.visibility = View.GONE
            binding.tabLine2.visibility = View.VISIBLE
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        initFragments()
        binding.viewpager.currentItem = 0
        binding.rlTab1.clickNoRepeat {
            binding.viewpager.currentItem = 0
            setTabUI()
        }

        binding.rlStart.clickNoRepeat {
            StartSpeechActivity.start(mContext)
        }
    }

    private fun initFragments() {

        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(SpeechHistoryFragment.newInstance())
        val adapter = FragmentStateAdapter(
            supportFragmentManager,
            lifecycle, fragments
        )
        // Keeps every page alive off screen, which is 1 here since only the history fragment is
        // added.
        binding.viewpager.offscreenPageLimit = fragments.size
        binding.viewpager.adapter = adapter
        // Swiping is disabled, so the page changes only when code sets currentItem.
        binding.viewpager.isUserInputEnabled = false
    }
}
