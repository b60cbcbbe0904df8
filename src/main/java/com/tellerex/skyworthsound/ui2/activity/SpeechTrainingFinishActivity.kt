/*
 * Shows the result screen after a speech-training exam: it reads the training item, the started
 * exam and the answered questions from the launching Intent, lists the answers in a five-column
 * grid, and asks SpeechViewModel for the exam overview. The observers set up in observe receive
 * that overview, store it in finishExamBean and call upDataUI, which animates the score ring and
 * switches the bottom buttons between "next training" and "repeat". The buttons then start
 * SpeechTrainingStartActivity for the same or the next item, or SpeechRehabilitationActivity after
 * the last one. The view model must be assigned in initViewModel before init requests the
 * overview.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySpeechTrainingFinishBinding
import com.tellerex.skyworthsound.http.bean.SpeechStartExamBean
import com.tellerex.skyworthsound.http.viewmodel.SpeechViewModel
import com.tellerex.skyworthsound.ui2.adapter.AnswerAdapter
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean
import com.tellerex.skyworthsound.ui2.bean.TrainingQuestionBean
import com.tellerex.skyworthsound.ui2.widget.ScoreProgress
import cn.zennelia.base.utils.Logger
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeechTrainingFinishActivity : BaseActivity<ActivitySpeechTrainingFinishBinding>() {

    /**
     * Training item that was just taken; its id (0 to 3) selects the next item and the texts that
     * upDataUI shows.
     */
    var trainingItemBean: TrainingItemBean? = null
    /**
     * Exam returned when the exam was started; only its examId is used, to request the overview.
     */
    var mSpeechStartExamBean: SpeechStartExamBean? = null
    /**
     * Overview from the server, set only by the success observer; upDataUI does nothing while it
     * is null.
     */
    var finishExamBean: SpeechStartExamBean? = null

    /**
     * Answered questions passed in by start; isValidity marks each answer as correct.
     */
    var list: ArrayList<TrainingQuestionBean>? = null
    var answerAdapter: AnswerAdapter? = null

    var num = 0
    var aa = 0


    private lateinit var mSpeechViewModel: SpeechViewModel

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            trainingItemBean: TrainingItemBean,
            mSpeechStartExamBean: SpeechStartExamBean,
            list: ArrayList<TrainingQuestionBean>
        ) {
            // The extra keys here must match the keys that init reads back.
            val intent = Intent(context, SpeechTrainingFinishActivity::class.java)
            intent.putExtra("list", list as Serializable)
            intent.putExtra("trainingItemBean", trainingItemBean as Parcelable)
            intent.putExtra("mSpeechStartExamBean", mSpeechStartExamBean as Parcelable)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        trainingItemBean = intent.getParcelableExtra("trainingItemBean")
        mSpeechStartExamBean = intent.getParcelableExtra("mSpeechStartExamBean")
        list = intent.getParcelableArrayListExtra("list")

        binding.titleBar.setTitle(trainingItemBean?.name)
        list?.forEach { bean ->
            Log.e("aaa", "${bean.isValidity}")
        }
        initview()


        binding.tvCancel.clickNoRepeat {
            // Restarts the same training item and closes this screen.
            SpeechTrainingStartActivity.start(mContext, trainingItemBean!!)
            finish()
        }
        binding.tvOk.clickNoRepeat {
            // Rebuilds the four training items in id order, so an item's id equals its index in
            // this list and id + 1 gives the next item.
            val trainingItemBeans = ArrayList<TrainingItemBean>().apply {
                add(
                    TrainingItemBean(
                        0, getString(R.string.training1), getString(R.string.training_info1),
                        R.mipmap.icon_training_info_lock1,
                        R.mipmap.icon_training_info_unlock1,
                        false
                    )
                )
                add(
                    TrainingItemBean(
                        1, getString(R.string.training2), getString(R.string.training_info2),
                        R.mipmap.icon_training_info_lock2,
                        R.mipmap.icon_training_info_unlock2,
                        false
                    )
                )
                add(
                    TrainingItemBean(
                        2, getString(R.string.training3), getString(R.string.training_info3),
                        R.mipmap.icon_training_info_lock3,
                        R.mipmap.icon_training_info_unlock3,
                        false
                    )
                )
                add(
                    TrainingItemBean(
                        3, getString(R.string.training4), getString(R.string.training_info4),
                        R.mipmap.icon_training_info_lock4,
                        R.mipmap.icon_training_info_unlock4,
                        false
                    )
                )
            }
            // Items 0 to 2 open the next item after a 500 ms delay and close this screen, e.g. id
            // 1 opens trainingItemBeans[2]; item 3 opens the rehabilitation screen and leaves this
            // one open.
            if (trainingItemBean!!.id < 3) {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    SpeechTrainingStartActivity.start(
                        mContext,
                        trainingItemBeans[trainingItemBean!!.id + 1]
                    )
                    finish()
                }
            } else {
                SpeechRehabilitationActivity.start(mContext)
            }
        }
        binding.rlRepeat.clickNoRepeat {
            SpeechTrainingStartActivity.start(mContext, trainingItemBean!!)
            finish()
        }

        showLoadingDialog()
        // examId is converted to Int; the answer arrives through speechGetExamOverviewCallback,
        // whose observer hides this loading dialog.
        mSpeechViewModel.speechGetExamOverview(mSpeechStartExamBean!!.examId.toInt())

        binding.tvExit.clickNoRepeat {
            finish()
        }

    }

    /**
     * Lays the answer adapter out as a five-column grid over the question list from the Intent.
     */
    fun initview() {
        val manager = GridLayoutManager(mContext, 5)
        binding.rvList.layoutManager = manager
        answerAdapter = AnswerAdapter(mContext)
        answerAdapter?.setData(list)
        binding.rvList.adapter = answerAdapter
    }


    /**
     * Enlarges only the digits to 50 dp and leaves the percent sign at the view's own size, e.g.
     * 75 gives "75%" with the span over characters 0 to 2.
     */
    fun setScoreUI(score: Int) {
        val str = score.toString() + "%"
        val builder = SpannableStringBuilder(str)
        builder.setSpan(
            AbsoluteSizeSpan(50, true),
            0, str.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvScore.text = builder
    }

    /**
     * Percentage of questions whose isValidity is true, truncated, e.g. 7 correct out of 9 gives
     * 700 / 9 = 77.7, returned as 77; an empty or null list gives 0.
     */
    fun getScore(): Int {

        if (list == null || list!!.size == 0) {
            return 0
        }
        val len: Int = list!!.size

        var result = 0
        for (bean in list!!) {
            if (bean.isValidity == true) {//正确
                result++
            }
        }
        val sco = result * 100f / len
        return sco.toInt()
    }


    fun upDataUI() {
        lifecycleScope.launch(Dispatchers.Main) {
            finishExamBean?.apply {
                // Score is the share of items without error, e.g. totalAmount 20 and errorAmount 5
                // give 1500 / 20 = 75.
                val t5 = (totalAmount - errorAmount) * 100f
                val r = t5 / totalAmount

                var score = r.toInt()
                // Clamps the score to 0 to 100, so an error count above the total, or a non-finite
                // quotient that truncates to 0, still draws a valid ring.
                score = if (score <= 0) 0 else score
                score = if (score >= 100) 100 else score

                val isPass = if (hasPass == 1) true else false
                Logger.e("isPass", "hasPass = " + hasPass + " " + isPass)
                // Animates the ring from 0 to the score over 1000 ms; each progress step redraws
                // the percent text through setScoreUI on the main thread.
                binding.scoreProgressBar.showAnimation(
                    0,
                    score,
                    1000,
                    isPass,
                    object : ScoreProgress.AnimationListener {
                        override fun onAnimationUpdate(progress: Int) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                setScoreUI(progress)
                            }
                        }
                    })

                // A pass shows the next-step buttons and hides repeat; a fail does the reverse, so
                // only one of rlBottom and rlRepeat is ever visible.
                if (isPass) {
                    binding.rlBottom.visibility = View.VISIBLE
                    binding.rlRepeat.visibility = View.GONE

                    binding.hbCongratulations.text =
                        getString(R.string.congratulations1) + "${trainingItemBean?.name}"
                    // Items 0 to 2 name the following item as the next step; item 3 shows the
                    // finish text, hides the next-step line and relabels the OK button, matching
                    // the OK handler that opens the rehabilitation screen for id 3.
                    when (trainingItemBean!!.id) {
                        0 -> {
                            binding.hbCongratulationsNext.text =
                                getString(R.string.congratulations_next) + getString(R.string.training2)
                        }
                        1 -> {
                            binding.hbCongratulationsNext.text =
                                getString(R.string.congratulations_next) + getString(R.string.training3)
                        }
                        2 -> {
                            binding.hbCongratulationsNext.text =
                                getString(R.string.congratulations_next) + getString(R.string.training4)
                        }
                        3 -> {
                            binding.hbCongratulations.text =
                                getString(R.string.congratulations_finish)
                            binding.hbCongratulationsNext.visibility = View.INVISIBLE
                            binding.tvOk.text =
                                getString(R.string.training_homepage)
                        }
                    }

                } else {
                    binding.rlBottom.visibility = View.GONE
                    binding.rlRepeat.visibility = View.VISIBLE

                    binding.hbCongratulations.text =
                        getString(R.string.training_fail) + "${trainingItemBean?.name}！"
                    binding.hbCongratulationsNext.text = getString(R.string.repeat_training)
                }
            }


        }
    }


    override fun initViewModel() {
        super.initViewModel()
        mSpeechViewModel =
            getActivityViewModel(SpeechViewModel::class.java)
    }

    override fun observe() {

        // A null overview shows an error toast and leaves finishExamBean unset, so the result area
        // is never filled in.
        mSpeechViewModel.speechGetExamOverviewCallback.observe(this) {
            hideLoadingDialog()
            if (it == null) {
                showToast("服务器错误", true)
            } else {
                finishExamBean = it
                upDataUI()
            }
        }
        // This error path hides the loading dialog opened in init and shows the message.
        mSpeechViewModel.speechGetExamOverviewErrorCallback.observe(this) {
            hideLoadingDialog()
            showToast("网络错误，${it?.errorMessage}", true)
        }
    }
}
