/*
 * Shows the introduction screen for one speech training item. The item arrives as a parcelable
 * intent extra under the key trainingItemBean, and its name becomes the title. The back arrow
 * vibrates and closes the screen, and Next opens the start screen with the same item and closes
 * this one.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivitySpeechTrainingInfoBinding
import com.tellerex.skyworthsound.ui2.adapter.SpeechTrainingAdapter
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean

/**
 * 语音训练说明页
 */
class SpeechTrainingInfoActivity : BaseActivity<ActivitySpeechTrainingInfoBinding>() {
    //bundle传递信息
    var trainingItemBean: TrainingItemBean? = null
    var num = 0
    var speechTrainingAdapter: SpeechTrainingAdapter? = null


    companion object {

        @JvmStatic
        fun start(context: Context, trainingItemBean: TrainingItemBean) {
            val intent = Intent(context, SpeechTrainingInfoActivity::class.java)
            // This key must match the one read back in init.
            intent.putExtra("trainingItemBean", trainingItemBean)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        trainingItemBean = intent.getParcelableExtra("trainingItemBean")
        binding.titleBar.setTitle(trainingItemBean?.name)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        binding.tvNextStep.clickNoRepeat {
            SpeechTrainingStartActivity.start(mContext, trainingItemBean!!)
            // Finishing here keeps this screen out of the back stack, so going back from the start
            // screen does not return to it.
            finish()
        }
    }


}
