/*
 * Shows and edits noise-reduction settings for one side at a time, left or right, of a
 * configuration passed in through the launching intent. The configuration is read once in init.
 * Every control writes into that same in-memory object and then sends the whole object through
 * YxManagement.setINRConfig. The side radio buttons change isLeft and call setUI, which reads that
 * side's gain and insensitivity back into the strength buttons and the seek bar. EventBus
 * registration starts in init and ends in onDestroy, and in between an ANREvent hides the loading
 * dialog.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivityNoisecancallationBinding
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.INRConfigBean
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoiseCancellationActivity : BaseActivity<ActivityNoisecancallationBinding>() {

    lateinit var myapplication: HearingAidApplication
    /**
     * Set in init from the intent extra, so reading it earlier throws. All handlers change this
     * one instance, so each setINRConfig call carries both sides' current values.
     */
    private lateinit var mINRConfigBean: INRConfigBean

    /**
     * Chooses which side's fields the controls read and write; the screen opens on the left side.
     */
    var isLeft = true

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "NoiseCancellationActivity--"

        @JvmStatic
        fun start(context: Context, bean: INRConfigBean) {
            val intent = Intent(context, NoiseCancellationActivity::class.java)
            // The cast selects the Serializable overload of putExtra, which matches the
            // getSerializableExtra call in init under the same key.
            intent.putExtra("INRConfigBean", bean as Serializable)
            startActivity(intent)
        }
    }

    var selectDevices: List<String> = mutableListOf("", "")

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        // Throws if the extra is missing or has another type, so the screen must be opened through
        // start.
        mINRConfigBean = this.intent.getSerializableExtra("INRConfigBean") as INRConfigBean

        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        setListener()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
        }
        // Runs at once and does not wait for the delay above, because launch returns without
        // suspending init.
        setUI()
    }

    fun setListener() {
        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        }

        // Each button stores a gain for its level: weak stores 1, medium 3 and strong 4. setUI
        // maps these back, so gain 3 gives strengthId 1.
        binding.tvWeak.clickNoRepeat {
            strengthId = 0
            setStrength()
            if (isLeft) {
                mINRConfigBean._INR_gain_L = 1
            } else {
                mINRConfigBean._INR_gain_R = 1
            }
            // Sends the whole bean, not only the gain that changed.
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }
        binding.tvMedium.clickNoRepeat {
            strengthId = 1
            setStrength()
            if (isLeft) {
                mINRConfigBean._INR_gain_L = 3
            } else {
                mINRConfigBean._INR_gain_R = 3
            }
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }
        binding.tvStrong.clickNoRepeat {
            strengthId = 2
            setStrength()
            if (isLeft) {
                mINRConfigBean._INR_gain_L = 4
            } else {
                mINRConfigBean._INR_gain_R = 4
            }
            YxManagement.getInstance().setINRConfig(mINRConfigBean)
        }
        // Only the newly checked button acts. The callback that reports false for the other button
        // is ignored.
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isLeft = true
                setUI()
            }
        }
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isLeft = false
                setUI()
            }
        }

        // The seek bar shows half of the stored insensitivity value
        binding.cvsb.setOnProgressChangedListener { progress, fromUser ->
            if (fromUser) {
                // Only progress flagged fromUser is stored and sent. For example, progress 7
                // stores 14, which setUI later shows as 14 / 2 = 7. A stored 15 also shows as 7,
                // because integer division drops the remainder.
                if (isLeft) {
                    mINRConfigBean._INR_insensitivity_L = progress * 2
                } else {
                    mINRConfigBean._INR_insensitivity_R = progress * 2
                }
                YxManagement.getInstance().setINRConfig(mINRConfigBean)
            }
        }
    }

    /**
     * Redraws the selected side from the bean without sending anything to the device.
     */
    fun  setUI(){
        val strength = if (isLeft) {
            mINRConfigBean._INR_gain_L
        } else {
            mINRConfigBean._INR_gain_R
        }

        val sensitivity = if (isLeft) {
            mINRConfigBean._INR_insensitivity_L
        } else {
            mINRConfigBean._INR_insensitivity_R
        }

        // Gains 0 to 1 map to weak and 2 to 3 to medium. Gain 4, and any other value including
        // negatives or gains above 4, maps to strong; for example, gain 2 lights medium.
        strengthId = when (strength) {
            in 0..1 -> 0
            in 2..3 -> 1
            in 4..4 -> 2
            else -> 2
        }
        setStrength()
        binding.cvsb.setProgress(sensitivity / 2)
        Log.e("-->>", "灵敏度 s2=${sensitivity} ${sensitivity / 2}")
    }

    private var ANRMin = 0
    fun getANRMin(): Int {
        return ANRMin
    }

    fun setANRMin(ANRMin: Int) {
        this.ANRMin = ANRMin
    }

    private var ANRMax = 10
    fun getANRMax(): Int {
        return ANRMax
    }

    fun setANRMax(ANRMax: Int) {
        this.ANRMax = ANRMax
    }

    /**
     * EventBus delivers this on the main thread, and any ANREvent posted while the screen is
     * registered hides the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Events posted before this call still reach onANREvent.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds 0 for weak, 1 for medium and 2 for strong. The buttons and setUI set it before calling
     * setStrength.
     */
    private var strengthId = 0
    fun getStrengthId(): Int {
        return strengthId
    }

    fun setStrengthId(strengthId: Int) {
        this.strengthId = strengthId
    }

    /**
     * Resets all three buttons to the unselected look and then highlights the one for strengthId.
     * Any other value leaves all three unselected.
     */
    fun setStrength() {
        binding.tvWeak.setBackgroundResource(R.drawable.bg_fillet_strebgth2)
        binding.tvMedium.setBackgroundResource(R.drawable.bg_fillet_strebgth2)
        binding.tvStrong.setBackgroundResource(R.drawable.bg_fillet_strebgth2)
        binding.tvWeak.setTextColor(getColor(R.color.color_FF848484))
        binding.tvMedium.setTextColor(getColor(R.color.color_FF848484))
        binding.tvStrong.setTextColor(getColor(R.color.color_FF848484))
        when (strengthId) {
            0 -> {

                binding.tvWeak.setBackgroundResource(R.drawable.bg_fillet_strebgth)
                binding.tvWeak.setTextColor(getColor(R.color.white))
            }

            1 -> {
                binding.tvMedium.setBackgroundResource(R.drawable.bg_fillet_strebgth)
                binding.tvMedium.setTextColor(getColor(R.color.white))
            }

            2 -> {
                binding.tvStrong.setBackgroundResource(R.drawable.bg_fillet_strebgth)
                binding.tvStrong.setTextColor(getColor(R.color.white))
            }

            else -> {

            }
        }
    }
}
