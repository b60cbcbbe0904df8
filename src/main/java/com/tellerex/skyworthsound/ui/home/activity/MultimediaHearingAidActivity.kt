/*
 * Shows and edits a device's multimedia settings held in a MixModeBean: left and right ear enable
 * bits, a left/right mixing bit, and a gain for each side. init reads the bean from the launch
 * intent, copies its bits into four flags and the selected state of the switch views, then
 * initViews attaches the click and seek-bar listeners. Each handler changes the same bean in place
 * and then sends the whole bean through YxManagement.setMultimediaConfig. The bean and the four
 * flags are the state that all handlers share. YxDeviceCache separately stores the master
 * multimedia on/off flag.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityMultimediaHearingAidBinding
import com.tellerex.skyworthsound.widget.HorizontalSeekBar
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean

class MultimediaHearingAidActivity : BaseActivity<ActivityMultimediaHearingAidBinding>() {

    companion object {

        /**
         * Callers should launch through this method so the bean arrives under the "MixModeBean"
         * key that init reads back.
         */
        @JvmStatic
        fun start(context: Context, bean: MixModeBean) {
            val intent = Intent(context, MultimediaHearingAidActivity::class.java)
            intent.putExtra("MixModeBean", bean)
            startActivity(intent)
        }
    }

    /**
     * Left, right and mixing follow the bits 0x08, 0x10 and 0x01 of a2dpSwitches, and
     * isMultimediaOn is derived from the two ear flags. Each click handler flips its flag before
     * it rewrites the matching bit.
     */
    private var isLeftOn = false
    private var isRightOn = false
    private var isMultimediaOn = false
    private var isMixModeOn = false

    private lateinit var mMixModeBean: MixModeBean

    override fun init(savedInstanceState: Bundle?) {
        // The cast throws if the activity is started without this extra.
        mMixModeBean = intent.getSerializableExtra("MixModeBean") as MixModeBean
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

     //   a2dpSwitches: 0x08:左耳打开；0x10:右耳打开
        isLeftOn = (mMixModeBean.a2dpSwitches and 0x08) != 0
        binding.ivLeftSwitch.isSelected = isLeftOn

        isRightOn = (mMixModeBean.a2dpSwitches and 0x10) != 0

        binding.ivRightSwitch.isSelected = isRightOn

     //   a2dpSwitches：0x01:左右混音开
        isMixModeOn = (mMixModeBean.a2dpSwitches and 0x01) != 0
        binding.ivMixModeSwitch.isSelected = isMixModeOn
        // The gain rows are filled from the bean at launch, and shown only when the 0x01 bit is
        // set, so switching mixing on later shows the stored gains.
        binding.tvLeftGain.text = mMixModeBean.a2dpLeftGain.toString() + "dB"
        // getProgress maps a gain of -4 dB to (6/20)*100 = 30 on the 0–100 bar.
        binding.hsbLeft.progress = getProgress(mMixModeBean.a2dpLeftGain)
        binding.tvRightGain.text = mMixModeBean.a2dpRightGain.toString() + "dB"
        binding.hsbRight.progress = getProgress(mMixModeBean.a2dpRightGain)
        if (isMixModeOn) {
            binding.llLeftRightMixLayout.visibility = View.VISIBLE
        } else {
            binding.llLeftRightMixLayout.visibility = View.GONE
        }

        // 左耳或者右耳开启，则多媒体开启
        isMultimediaOn = isLeftOn || isRightOn
        binding.ivMultimediaSwitch.isSelected = isMultimediaOn
        if (isMultimediaOn) {
            binding.llLeftRightLayout.visibility = View.VISIBLE
        } else {
            binding.llLeftRightLayout.visibility = View.GONE
        }
        initViews()
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        binding.ivMultimediaSwitch.clickNoRepeat {
           //多媒体开关
            isMultimediaOn = !isMultimediaOn
            binding.ivMultimediaSwitch.isSelected = isMultimediaOn
            // The master switch sets both ears to its new state. The mixing bit and the gains are
            // left as they are.
            isLeftOn = isMultimediaOn
            isRightOn = isMultimediaOn
            val switch = mMixModeBean.a2dpSwitches
            if (isMultimediaOn) {
                binding.llLeftRightLayout.visibility = View.VISIBLE
                binding.ivLeftSwitch.isSelected = true
                binding.ivRightSwitch.isSelected = true
                // 同时开启左耳和右耳
                mMixModeBean.a2dpSwitches = switch or 0x08 or 0x10
            } else {
                // In this branch, masking with 0xf7 and then 0xef clears 0x08 and 0x10 and keeps
                // the other low-byte bits. For example, 0x19 becomes 0x01, so mixing stays on.
                binding.llLeftRightLayout.visibility = View.GONE
                binding.ivLeftSwitch.isSelected = false
                binding.ivRightSwitch.isSelected = false
                // 同时关闭左耳和右耳
                mMixModeBean.a2dpSwitches = switch and 0xf7 and 0xef

            }

            //保存多媒体助听开关状态
            YxDeviceCache.saveMultimediaHearingAidStatus(isMultimediaOn)

            // The whole bean, with both ear bits already rewritten, is sent on every master
            // toggle, after the cache flag is saved.
            YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
        }


        binding.ivLeftSwitch.clickNoRepeat {
            isLeftOn = !isLeftOn
            binding.ivLeftSwitch.isSelected = isLeftOn
            val switch = mMixModeBean.a2dpSwitches
            if (isLeftOn) {
                mMixModeBean.a2dpSwitches = switch or 0x08
                //保存多媒体助听开关状态
                YxDeviceCache.saveMultimediaHearingAidStatus(true)
            } else {
                // 0xf7 clears only the left bit in the low byte. For example, 0x19 becomes 0x11,
                // so the right ear and mixing stay set.
                mMixModeBean.a2dpSwitches = switch and 0xf7
            }

            //如果左右耳都关闭，则修改多媒体开关状态
            refreshMultimediaStatus()
            // refreshMultimediaStatus can only turn the master off. Turning an ear on saves true
            // to the cache but does not change isMultimediaOn.
            YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
        }


        binding.ivRightSwitch.clickNoRepeat {
            isRightOn = !isRightOn
            binding.ivRightSwitch.isSelected = isRightOn
            val switch = mMixModeBean.a2dpSwitches
            if (isRightOn) {
                mMixModeBean.a2dpSwitches = switch or 0x10
                //保存多媒体助听开关状态
                YxDeviceCache.saveMultimediaHearingAidStatus(true)
            } else {
                // 0xef clears the right-ear bit 0x10. For example, 0x19 becomes 0x09.
                mMixModeBean.a2dpSwitches = switch and 0xef
            }

            //如果左右耳都关闭，则修改多媒体开关状态
            refreshMultimediaStatus()
            YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
        }


        // This switch changes only bit 0x01 and the visibility of the gain rows. The ear bits, the
        // master flag and the cache are not touched.
        binding.ivMixModeSwitch.clickNoRepeat {
            isMixModeOn = !isMixModeOn
            binding.ivMixModeSwitch.isSelected = isMixModeOn
            val switch = mMixModeBean.a2dpSwitches
            if (isMixModeOn) {
                mMixModeBean.a2dpSwitches = switch or 0x01
                binding.llLeftRightMixLayout.visibility = View.VISIBLE
            } else {
                mMixModeBean.a2dpSwitches = switch and 0xfe
                binding.llLeftRightMixLayout.visibility = View.GONE
            }
            YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
        }

        binding.hsbLeft.setOnProgressChangedListener(object : HorizontalSeekBar.OnProgressChangedListener{
            override fun onProgressChange(progress: Int) {
                // While the bar is dragged, only the label changes. The gain is written to the
                // bean and sent once, in onFinalChange, so a drag sends one config rather than one
                // per step.
                val value = parseProgress(progress)
                binding.tvLeftGain.text = value.toString() + "dB"
            }

            override fun onFinalChange(progress: Int) {
                val value = parseProgress(progress)
                mMixModeBean.a2dpLeftGain = value
                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
            }
        })

        binding.hsbRight.setOnProgressChangedListener(object :HorizontalSeekBar.OnProgressChangedListener{
            override fun onProgressChange(progress: Int) {
                val value = parseProgress(progress)
                binding.tvRightGain.text = value.toString() + "dB"
            }

            override fun onFinalChange(progress: Int) {
                val value = parseProgress(progress)
                mMixModeBean.a2dpRightGain = value
                YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
            }

        })
    }

    /**
     * 刷新多媒体开关状态
     */
    private fun refreshMultimediaStatus() {
        // Called after an ear toggle. If one ear is still on, it does nothing.
        if (!isLeftOn && !isRightOn){
            isMultimediaOn = false
            binding.ivMultimediaSwitch.isSelected = false
            binding.llLeftRightLayout.visibility = View.GONE

            //保存多媒体助听开关状态
            YxDeviceCache.saveMultimediaHearingAidStatus(false)
        }
    }

    /**
     * Clamps to -10..10, so 12 gives 10 and -15 gives -10. Values already inside the range pass
     * through unchanged.
     */
    private fun forMatValue(value: Int): Int {
        var v = value
        if (v <= -10) {
            v = -10
        }
        if (v >= 10) {
            v = 10
        }
        return v
    }

    /**
     * -10~10转换成0-100
     */
    private fun getProgress(value: Int): Int {
        // Input outside -10..10 is not clamped, so 15 gives 125.
        return (((value + 10) / 20f) * 100).toInt()
    }

    /**
     * 0-100转换成-10~10
     */
    private fun parseProgress(value: Int): Int {
        // toInt truncates toward zero. Progress 37 gives 7.4 - 10 = -2.6, stored as -2, and
        // progress 33 gives -3.4, stored as -3.
        return ((value / 100f) * 20 - 10).toInt()
    }

}
