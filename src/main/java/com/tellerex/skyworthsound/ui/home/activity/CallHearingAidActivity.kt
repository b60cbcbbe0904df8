/*
 * Edits the call-hearing-aid settings held in a MixModeBean passed in the launch intent. The
 * bean's socSwitches bit flags and left/right gains are shown as switch selection, layout
 * visibility and slider positions. Each switch click or slider release changes the same bean and
 * sends the whole bean to YxManagement.setMultimediaConfig. The boolean fields mirror the bits, so
 * the bits and fields are updated together in every handler. YxDeviceCache gets the derived on/off
 * state of the call switch.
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
import com.tellerex.skyworthsound.databinding.ActivityCallHearingAidBinding
import com.tellerex.skyworthsound.widget.HorizontalSeekBar
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.MixModeBean
import kotlin.jvm.JvmStatic

class CallHearingAidActivity : BaseActivity<ActivityCallHearingAidBinding>() {

  private var isCallOn = false
  private var isLeftOn = false
  private var isRightOn = false
  private var isMixModeOn = false
  private lateinit var mMixModeBean: MixModeBean

  companion object {
    @JvmStatic
    fun start(context: Context, bean: MixModeBean) {
      val intent = Intent(context, CallHearingAidActivity::class.java)
      // The key must match the one read in init, and the bean travels as a Serializable extra.
      intent.putExtra("MixModeBean", bean)
      // The context argument only builds the intent; the launch goes through the imported longan
      // startActivity.
      startActivity(intent)
    }
  }

  override fun init(savedInstanceState: Bundle?) {
    // The cast throws if the extra is missing or of another type. This must run before initViews,
    // because every handler reads the lateinit bean.
    mMixModeBean = intent.getSerializableExtra("MixModeBean") as MixModeBean

    binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
      override fun onLeftClick(titleBar: TitleBar) {
        super.onLeftClick(titleBar)
        finish()
      }
    })

    // soc switches: bit0 = mix, bit1 = left, bit2 = right
    isLeftOn = (mMixModeBean.socSwitches and 0b10) != 0
    binding.ivLeftSwitch.isSelected = isLeftOn

    // For example, socSwitches 0b101 gives mix on, left off and right on.
    isRightOn = (mMixModeBean.socSwitches and 0b100) != 0
    binding.ivRightSwitch.isSelected = isRightOn

    isMixModeOn = (mMixModeBean.socSwitches and 0b1) != 0
    binding.ivMixModeSwitch.isSelected = isMixModeOn

    // The gain sliders are set from the bean at launch, also when mix mode starts off.
    binding.tvLeftGain.text= "${mMixModeBean.socLeftGain}dB"
    // getProgress maps gain -10..10 dB to slider 0..100, so 0 dB sits at 50.
    binding.hsbLeft.setProgress(getProgress(mMixModeBean.socLeftGain))
    binding.tvRightGain.text= "${mMixModeBean.socRightGain}dB"
    binding.hsbRight.setProgress(getProgress(mMixModeBean.socRightGain))
    if (isMixModeOn) {
      binding.llLeftRightMixLayout.visibility = View.VISIBLE
    } else {
      binding.llLeftRightMixLayout.visibility = View.GONE
    }

    // 左耳或右耳有一个开启就算开启了
    isCallOn = isLeftOn || isRightOn
    binding.ivCallSwitch.isSelected = isCallOn

    if (isCallOn) {
      binding.llLeftRightLayout.visibility = View.VISIBLE
    } else {
      binding.llLeftRightLayout.visibility = View.GONE
    }
    initViews()
  }

  private fun initViews() {
    // 通话助听开关，打开设置左右耳都打开；关闭设置左右耳都关闭
    binding.ivCallSwitch.clickNoRepeat {
      isCallOn = !isCallOn
      binding.ivCallSwitch.isSelected = isCallOn
      isLeftOn = isCallOn
      isRightOn = isCallOn

      var socSwitches = mMixModeBean.socSwitches
      if (isCallOn) {
        binding.llLeftRightLayout.visibility = View.VISIBLE
        binding.ivLeftSwitch.isSelected = true
        binding.ivRightSwitch.isSelected = true

        // Both ear bits are set while the mix bit is kept.
        socSwitches = socSwitches or 0b10 or 0b100
        mMixModeBean.socSwitches = socSwitches
      } else {
        binding.llLeftRightLayout.visibility = View.GONE
        binding.ivLeftSwitch.isSelected = false
        binding.ivRightSwitch.isSelected = false
        // As Int masks, these clear bit 1 and bit 2, and they also clear every bit above bit 7.
        socSwitches = socSwitches and 0b11111101 and 0b11111011
        mMixModeBean.socSwitches = socSwitches
      }
      // The cache gets the call state only after both ear flags have been changed to match it.
      YxDeviceCache.saveCallHearingAidStatus(isCallOn)
      YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
    }

    binding.ivLeftSwitch.clickNoRepeat {
      isLeftOn = !isLeftOn
      binding.ivLeftSwitch.isSelected = isLeftOn

      var socSwitches = mMixModeBean.socSwitches
      if (isLeftOn) {
        socSwitches = socSwitches or 0b10
        mMixModeBean.socSwitches = socSwitches
        // Only the on state is saved here. The off state is saved by refreshCallStatus, and only
        // once both ears are off.
        YxDeviceCache.saveCallHearingAidStatus(true)
      } else {
        socSwitches = socSwitches and 0b11111101
        mMixModeBean.socSwitches = socSwitches
      }
      // This may clear the call switch. It never changes the bean, so the config sent next holds
      // only the ear bit change.
      refreshCallStatus()
      YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
    }

    binding.ivRightSwitch.clickNoRepeat {
      isRightOn = !isRightOn
      binding.ivRightSwitch.isSelected = isRightOn

      var socSwitches = mMixModeBean.socSwitches
      if (isRightOn) {
        socSwitches = socSwitches or 0b100
        mMixModeBean.socSwitches = socSwitches
        YxDeviceCache.saveCallHearingAidStatus(true)
      } else {
        socSwitches = socSwitches and 0b11111011
        mMixModeBean.socSwitches = socSwitches
      }
      refreshCallStatus()
      YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
    }

    binding.ivMixModeSwitch.clickNoRepeat {
      isMixModeOn = !isMixModeOn
      binding.ivMixModeSwitch.isSelected = isMixModeOn
      var socSwitches = mMixModeBean.socSwitches
      if (isMixModeOn) {
        socSwitches = socSwitches or 0b1
        mMixModeBean.socSwitches = socSwitches
        binding.llLeftRightMixLayout.visibility = View.VISIBLE
      } else {
        // This clears bit 0 and keeps bits 1 to 7.
        socSwitches = socSwitches and 0b11111110
        mMixModeBean.socSwitches = socSwitches
        binding.llLeftRightMixLayout.visibility = View.GONE
      }
      YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
    }

    // 左耳增益滑竿
    binding.hsbLeft.setOnProgressChangedListener(object :
      HorizontalSeekBar.OnProgressChangedListener {
      override fun onProgressChange(progress: Int) {
        // While dragging, only the label changes. The bean and device are updated once, in
        // onFinalChange.
        val progress = parseProgress(progress)
        binding.tvLeftGain.text = "${progress}dB"
      }

      override fun onFinalChange(progress: Int) {
        val progress = parseProgress(progress)
        // parseProgress truncates toward zero. Slider 75 gives 5, 73 gives 4 (from 4.6), and 22
        // gives -5 (from -5.6).
        mMixModeBean.socLeftGain = progress
        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
      }
    })

    // 右耳增益滑竿
    binding.hsbRight.setOnProgressChangedListener(object :
      HorizontalSeekBar.OnProgressChangedListener {
      override fun onProgressChange(progress: Int) {
        val progress = parseProgress(progress)
        binding.tvRightGain.text = "${progress}dB"
      }

      override fun onFinalChange(progress: Int) {
        val progress = parseProgress(progress)
        mMixModeBean.socRightGain = progress
        YxManagement.getInstance().setMultimediaConfig(mMixModeBean)
      }
    })
  }

  // 左右耳都关闭时，关闭通话助听开关并更新缓存
  private fun refreshCallStatus() {
    // This only turns the call switch off. Turning one ear on does not turn the call switch back
    // on here.
    if (!isLeftOn && !isRightOn) {
      isCallOn = false
      binding.ivCallSwitch.isSelected = false
      binding.llLeftRightLayout.visibility = View.GONE
      YxDeviceCache.saveCallHearingAidStatus(false)
    }
  }

  /**
   * This clamps a value to -10..10, so -15 becomes -10 and 12 becomes 10.
   */
  private fun forMatValue(progress: Int): Int {
    var progress = progress
    if (progress <= -10) {
      progress = -10
    }
    if (progress >= 10) {
      progress = 10
    }
    return progress
  }

  private fun getProgress(num: Int): Int {
    // A gain outside -10..10 gives a progress outside 0..100, for example 12 gives 110. Gain 3
    // gives 65, which parseProgress turns back into 3.
    return ((num + 10) / 20f * 100f).toInt()
  }

  private fun parseProgress(progress: Int): Int {
    return (((progress / 100f) * 20) - 10).toInt()
  }
}
