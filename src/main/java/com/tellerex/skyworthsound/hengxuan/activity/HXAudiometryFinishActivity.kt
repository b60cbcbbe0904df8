/*
 * Shows the screen that follows a hearing test. The left and right result arrays arrive as intent
 * extras, and any of the first five entries equal to 1000 is set to 100. The device is then
 * switched to quick acoustic mode. After five seconds the screen opens the hearing results page
 * with the changed arrays and closes itself.
 */
package com.tellerex.skyworthsound.hengxuan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity

import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityHxAudiometryFinishBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.utils.ShowTencentLogoUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HXAudiometryFinishActivity:
    BaseActivity<ActivityHxAudiometryFinishBinding>() {

    private var mLeftResultArray: IntArray? = null
    private var mRightResultArray: IntArray? = null

    companion object {
        @JvmStatic
        fun start(context: Context, leftArray: IntArray, rightArray: IntArray) {
            val intent = Intent(context, HXAudiometryFinishActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mLeftResultArray = intent.getIntArrayExtra("leftArray")
        mRightResultArray = intent.getIntArrayExtra("rightArray")

        //显示腾讯水印
        ShowTencentLogoUtils.show(binding.ivTencentLogo)

        // Only indices 0 to 4 are checked, so each array must hold at least five entries. For
        // example, left [1000, 30, 1000, 45, 50] becomes [100, 30, 100, 45, 50].
        for (i in 0..4) {
            if (mLeftResultArray!![i] == 1000) {
                mLeftResultArray!![i] = 100
            }
            if (mRightResultArray!![i] == 1000) {
                mRightResultArray!![i] = 100
            }
        }

        // The coroutine is tied to this activity's lifecycle, so leaving within five seconds
        // cancels the wait and the jump to the results page.
        lifecycleScope.launch {
            HXManagement.quickAcousticMode()

            delay(5000)
            //延时5s后跳转到测试结果页面
            HXHearingResultsActivity.start(mContext, mLeftResultArray!!, mRightResultArray!!, 0)
            finish()
        }
    }
}
