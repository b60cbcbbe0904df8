/*
 * Runs the feedback-elimination screen: one master switch and separate left and right switches.
 * The screen starts from an AFCConfigBean passed in the intent by start. Three local booleans
 * mirror the bean's two side flags and set the selected state of the switch views. Each click
 * flips its flag, writes it into that same bean and sends the whole bean through
 * YxManagement.setAFCConfig. The master switch sets both sides to its new value and caches it;
 * when a side click leaves both bean flags false, closeFeedback collapses the panel and caches
 * false.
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
import com.tellerex.skyworthsound.databinding.ActivityFeedbackEliminationBinding
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.AFCConfigBean

/**
 * @title 反馈消除
 */
class FeedbackEliminationActivity : BaseActivity<ActivityFeedbackEliminationBinding>() {
    /**
     * True when either side is on, so a bean with only the left side on opens with the master
     * selected and the side panel visible.
     */
    private var isFeedBack = false
    private var isLeftOn = false
    private var isRightOn = false
    private lateinit var mAFCConfigBean:AFCConfigBean

    override fun init(savedInstanceState: Bundle?) {
        // The extra must be present under this key and hold an AFCConfigBean, or the cast throws;
        // the bean is kept and changed in place for every later send.
        mAFCConfigBean = intent.getSerializableExtra("AFCConfigBean") as AFCConfigBean
        isFeedBack = mAFCConfigBean._AFC_switch_L || mAFCConfigBean._AFC_switch_R
        isLeftOn = mAFCConfigBean._AFC_switch_L
        isRightOn = mAFCConfigBean._AFC_switch_R
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        initViews()
    }


    private fun initViews() {
        // 初始化主开关状态
        binding.ivMasterSwitch.isSelected = isFeedBack

        // 根据主开关状态显示/隐藏左右开关布局
        if (isFeedBack) {
            binding.llLeftRightLayout.visibility = View.VISIBLE
        } else {
            binding.llLeftRightLayout.visibility = View.GONE
        }

        // 初始化左右开关状态
        binding.ivLeftSwitch.isSelected = isLeftOn
        binding.ivRightSwitch.isSelected = isRightOn

        // 主开关点击事件
        binding.ivMasterSwitch.clickNoRepeat {
            if (isFeedBack) {
                // 关闭状态：隐藏左右开关
                binding.llLeftRightLayout.visibility = View.GONE
            } else {
                // 开启状态：显示左右开关，默认都开启
                binding.llLeftRightLayout.visibility = View.VISIBLE
            }
            // Visibility above was chosen from the old value before this flip; for example, going
            // from off to on shows the panel and then turns both sides on.
            isFeedBack = !isFeedBack
            binding.ivMasterSwitch.isSelected = isFeedBack

            // 根据主开关状态设置左右开关
            isLeftOn = isFeedBack
            isRightOn = isFeedBack
            binding.ivLeftSwitch.isSelected = isLeftOn
            binding.ivRightSwitch.isSelected = isRightOn


            // Both flags are written before setAFCConfig, so the config sent matches the master
            // switch.
            mAFCConfigBean._AFC_switch_L = isFeedBack
            mAFCConfigBean._AFC_switch_R = isFeedBack
            //缓存反馈消除状态
            YxDeviceCache.saveFeedbackEliminationStatus(isFeedBack)
            YxManagement.getInstance().setAFCConfig(mAFCConfigBean)
        }

        // 左开关点击事件
        binding.ivLeftSwitch.clickNoRepeat {
            isLeftOn = !isLeftOn
            binding.ivLeftSwitch.isSelected = isLeftOn
            mAFCConfigBean._AFC_switch_L = isLeftOn
            YxManagement.getInstance().setAFCConfig(mAFCConfigBean)
            // Runs after the send, so switching off the last active side has already sent both
            // flags false; this call only resets the views, flags and cache.
            closeFeedback()
        }

        // 右开关点击事件
        binding.ivRightSwitch.clickNoRepeat {
            isRightOn = !isRightOn
            binding.ivRightSwitch.isSelected = isRightOn

            mAFCConfigBean._AFC_switch_R = isRightOn
            YxManagement.getInstance().setAFCConfig(mAFCConfigBean)
            closeFeedback()
        }
    }

    private fun closeFeedback() {
        // Reads the bean, which the side handlers have just updated; while either side is still
        // on, nothing changes.
        if (!mAFCConfigBean._AFC_switch_L && !mAFCConfigBean._AFC_switch_R){
            binding.llLeftRightLayout.visibility = View.GONE
            binding.ivMasterSwitch.isSelected = false
            binding.ivLeftSwitch.isSelected = false
            binding.ivRightSwitch.isSelected = false
            isFeedBack = false
            isLeftOn = false
            isRightOn = false
            //缓存反馈消除状态
            YxDeviceCache.saveFeedbackEliminationStatus(false)
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, bean: AFCConfigBean) {
            val intent = Intent(context,FeedbackEliminationActivity::class.java)
            intent.putExtra("AFCConfigBean",bean)
            startActivity(intent)
        }
    }

}
