/*
 * Shows one saved speech-to-text record. It reads a SpeechBean from the launching Intent and puts
 * each parenthesised segment of its speech_result into a single-column list. A slide-up panel lets
 * the user pick one of three font sizes, stored as index 0, 1 or 2 through YxDeviceCache. The
 * stored index drives both the panel's highlight and the adapter's text size. init must call
 * setData before the progress listener can reach speechAdapter, and getFontSize restores the panel
 * from the cache when the screen opens.
 */
package com.tellerex.skyworthsound.speechtotext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySpeechHistoryBinding
import com.tellerex.skyworthsound.speechtotext.adapter.SpeechAdapter
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

class SpeechHistoryActivity : BaseActivity<ActivitySpeechHistoryBinding>(){

    lateinit var myapplication: HearingAidApplication

    var selectDevices = mutableListOf("", "")

    var resultSpeechBean: SpeechBean? = null
    companion object {
        const val TAG = "CyralixEQActivity--"
        private const val MSG_FAIL = 1001
        @JvmStatic
        fun start(context: Context , sb: SpeechBean) {
            val starter = Intent(context, SpeechHistoryActivity::class.java)
            // The extra key must match the one read back in init.
            starter.putExtra("SpeechBean" , sb)
            startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication

        // The non-null cast requires the "SpeechBean" extra, so launch this screen through start.
        resultSpeechBean = intent.getSerializableExtra("SpeechBean") as SpeechBean

        // Runs first because it creates speechAdapter, which the progress listener below calls
        // with a safe call.
        setData()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // The title comes from the record, so it is null only when the bean's title is null.
        binding.titleBar.setTitle(resultSpeechBean?.title)
        // Opening the panel shows rlAa together with the dimming view vBg; ivClose hides both
        // again.
        binding.llAa.clickNoRepeat {
            binding.rlAa.visibility = View.VISIBLE
            binding.vBg.visibility = View.VISIBLE

        }
        // Syncs the panel highlight with the size stored earlier, before any user input.
        getFontSize()
        // The progress index maps 0 to small, 1 to standard and 2 to big. Any other value leaves
        // the panel unchanged but is still saved if it came from the user.
        binding.tvc.setOnProgressChangedListener { pro, fromUser ->
            lifecycleScope.launch(Dispatchers.Main) {
                when(pro){
                    0 -> {
                        binding.iv0.visibility = View.VISIBLE
                        binding.iv1.visibility = View.GONE
                        binding.iv2.visibility = View.GONE

                        binding.tvSmall.setTextColor(getColor(R.color.color_007AFF))
                        binding.tvStandard.setTextColor(getColor(R.color.black_10))
                        binding.tvBig.setTextColor(getColor(R.color.black_10))
                    }
                    1 -> {
                        binding.iv0.visibility = View.GONE
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE

                        binding.tvSmall.setTextColor(getColor(R.color.black_10))
                        binding.tvStandard.setTextColor(getColor(R.color.color_007AFF))
                        binding.tvBig.setTextColor(getColor(R.color.black_10))
                    }
                    2 -> {
                        binding.iv0.visibility = View.GONE
                        binding.iv1.visibility = View.GONE
                        binding.iv2.visibility = View.VISIBLE

                        binding.tvSmall.setTextColor(getColor(R.color.black_10))
                        binding.tvStandard.setTextColor(getColor(R.color.black_10))
                        binding.tvBig.setTextColor(getColor(R.color.color_007AFF))
                    }
                }
            }
            // Only user-driven changes are persisted and pushed to the list. Programmatic progress
            // updates restyle the panel without writing the cache.
            if (fromUser) {
                YxDeviceCache.saveFontSize(pro)
                lifecycleScope.launch(Dispatchers.Main) {
                    // The adapter reads the size back from the cache rather than using pro, so it
                    // always reflects the stored value.
                    speechAdapter?.setTextSize(YxDeviceCache.getFontSize())
                }
            }
        }
        binding.ivClose.clickNoRepeat {
            binding.rlAa.visibility = View.GONE
            binding.vBg.visibility = View.GONE
        }
    }

    /**
     * Mirrors the listener's three branches from the cached index, so both must change together
     * when a size is added or restyled.
     */
    fun getFontSize(){
        val fontSize = YxDeviceCache.getFontSize()
        lifecycleScope.launch(Dispatchers.Main) {
            when(fontSize){
                0 -> {
                    binding.iv0.visibility = View.VISIBLE
                    binding.iv1.visibility = View.GONE
                    binding.iv2.visibility = View.GONE

                    binding.tvSmall.setTextColor(getColor(R.color.color_007AFF))
                    binding.tvStandard.setTextColor(getColor(R.color.black_10))
                    binding.tvBig.setTextColor(getColor(R.color.black_10))
                }

                1 -> {
                    binding.iv0.visibility = View.GONE
                    binding.iv1.visibility = View.VISIBLE
                    binding.iv2.visibility = View.GONE

                    binding.tvSmall.setTextColor(getColor(R.color.black_10))
                    binding.tvStandard.setTextColor(getColor(R.color.color_007AFF))
                    binding.tvBig.setTextColor(getColor(R.color.black_10))
                }

                2 -> {
                    binding.iv0.visibility = View.GONE
                    binding.iv1.visibility = View.GONE
                    binding.iv2.visibility = View.VISIBLE

                    binding.tvSmall.setTextColor(getColor(R.color.black_10))
                    binding.tvStandard.setTextColor(getColor(R.color.black_10))
                    binding.tvBig.setTextColor(getColor(R.color.color_007AFF))
                }

            }
        }
    }


    var speechAdapter: SpeechAdapter? = null
    fun setData() {
        // The adapter and layout manager are built once. Later calls reuse them and only replace
        // the data.
        if (speechAdapter == null) {
            val gridLayoutManager = GridLayoutManager(mContext , 1)
            binding.rvSpeechList.layoutManager = gridLayoutManager
            speechAdapter = SpeechAdapter(mContext)
            binding.rvSpeechList.adapter = speechAdapter
            speechAdapter!!.setTextSize(YxDeviceCache.getFontSize())
        }

        // Collect the text inside each pair of parentheses
        var dList: MutableList<String> = ArrayList()
        // The pattern matches from a "(" to the next ")". For example, "(hi)x(yo)" yields "hi" and
        // "yo", and "(a(b)c)" matches "(a(b)", giving "ab".
        var p = Pattern.compile("\\(([^)]*)\\)")
        val m: Matcher = p.matcher(this.resultSpeechBean?.speech_result)
        while (m.find()) {
            // Group 0 includes the brackets, so every "(" and ")" is stripped, including an inner
            // "(" inside the match.
            dList.add(m.group(0)!!.replace("(" , "").replace(")" , ""))
        }
        // If the text has no parentheses, the list is set to empty.
        speechAdapter!!.setData(dList)

    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
