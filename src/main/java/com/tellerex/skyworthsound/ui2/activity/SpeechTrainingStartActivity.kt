/*
 * Runs a listening-quiz session. On creation it asks the view model to start an exam for the
 * passed training item, and the start result is rebuilt into questionList with already-answered
 * questions first, resuming at the first unanswered one. refresh shows the current question, its
 * counter and progress, and loads its audio into a looping ExoPlayer that starts playing after a
 * second. A correct submission is reported at once, while a wrong one allows up to repeatNum tries
 * before it is reported. next advances questionNum, and past the end it asks the view model to
 * quit the exam; the quit callback then opens the finish screen or simply closes.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySpeechTrainingStartBinding
import com.tellerex.skyworthsound.http.bean.SpeechStartExamBean
import com.tellerex.skyworthsound.http.viewmodel.SpeechViewModel
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean
import com.tellerex.skyworthsound.ui2.bean.TrainingQuestionBean
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.QuitExamPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeechTrainingStartActivity: BaseActivity<ActivitySpeechTrainingStartBinding>() {

    /**
     * Assigned in initViewModel, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSpeechViewModel: SpeechViewModel

    /**
     * Filled by speechStartExamCallback. Every report and quit call forces its examId with !!, so
     * those calls throw if the exam never started.
     */
    var mSpeechStartExamBean: SpeechStartExamBean? = null

    var trainingItemBean: TrainingItemBean? = null

    var frameAnimation: AnimationDrawable? = null
    /**
     * Tells the play button whether to call stop or play. play and stop set it, and initPlayer
     * resets it to false.
     */
    var isPlay = false

    /**
     * Built by updataUI and indexed by questionNum. Answered questions come first.
     */
    var questionList = ArrayList<TrainingQuestionBean>()
    /**
     * 当前第几题
     */
    var questionNum = 0

    var player: Player? = null

    /**
     * Counts wrong submissions on the current question. It is reset to 0 by next and by a
     * successful report of a correct answer.
     */
    var num = 0
    val repeatNum = 3

    /**
     * Shared by the Submit and Next handlers. A tap on either within 500 ms of the last accepted
     * tap on either one is ignored.
     */
    var timeSubmit = -1L

    companion object {

        @JvmStatic
        fun start(context: Context, trainingItemBean: TrainingItemBean) {
            // The key must match the getParcelableExtra read in init, so TrainingItemBean has to
            // be Parcelable.
            val intent = Intent(context, SpeechTrainingStartActivity::class.java).apply {
                putExtra("trainingItemBean", trainingItemBean)
            }
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        trainingItemBean = intent.getParcelableExtra("trainingItemBean")

        binding.titleBar.setTitle(trainingItemBean?.name)

        binding.progressBar.setProgress(6f)

        binding.imgPlay.clickNoRepeat {
            if (isPlay) {
                stop()
            } else {
                play()
            }
        }

        // Changing the selection hides any shown result and the Next button, so a changed choice
        // has to be submitted again before moving on.
        binding.asv.setSelectAnswer {
            binding.tvSubmit.isSelected = it
            binding.rlValidity.visibility = View.GONE
            binding.tvNext.visibility = View.GONE
        }

        binding.tvSubmit.clickNoRepeat {
            if (!binding.asv.isSelect) return@clickNoRepeat
            if (System.currentTimeMillis() - timeSubmit < 500) return@clickNoRepeat
            timeSubmit = System.currentTimeMillis()

            val questionBean = binding.asv.trainingQuestionBean

            Log.e("答案", "答案是否正确 ${questionBean.isValidity}")

            // The value reported to the server: 1 for a correct answer, 0 for a wrong one.
            val option = if (questionBean.isValidity) 1 else 0

            // Audio is paused before any result shows.
            stop()
            // A correct result appears only after the server accepts the report, in
            // speechReportExamResultCallback. A wrong result is shown here at once.
            if (questionBean.isValidity) {
                showLoadingDialog()
                mSpeechViewModel.speechReportExamResult(mSpeechStartExamBean?.examId!!.toInt(), questionBean.id, option)
            } else {
                binding.rlValidity.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE

                binding.imgValidity.setImageResource(R.mipmap.icon_invalidity)
                binding.tvValidity.text = getString(R.string.training_invalidity)

                // The wrong attempt is counted before the check. With repeatNum 3, attempts 1 and
                // 2 label Next as repeat and report nothing. Attempt 3 reports option 0 and labels
                // Next as next.
                if (++num >= repeatNum) {
                    binding.tvNext.text = getString(R.string.training_next)
                    showLoadingDialog()
                    mSpeechViewModel.speechReportExamResult(mSpeechStartExamBean?.examId!!.toInt(), questionBean.id, option)
                } else {
                    binding.tvNext.text = getString(R.string.training_repeat)
                }
            }
        }

        binding.tvNext.clickNoRepeat {
            if (System.currentTimeMillis() - timeSubmit < 500) return@clickNoRepeat
            timeSubmit = System.currentTimeMillis()

            val questionBean = binding.asv.trainingQuestionBean
            // A correct answer, or one whose tries are used up, moves on. Otherwise refresh
            // redraws the same question, because questionNum is unchanged, and num keeps its count
            // of tries.
            if (questionBean.isValidity) {
                next()
            } else if (num >= repeatNum){
                next()
            } else {
                refresh()
            }
        }

        // Without a training item no exam is started and no questions ever load.
        trainingItemBean?.let {
            mSpeechViewModel.speechStartExam(it.id)
        }

        binding.tvExit.clickNoRepeat {
            quitExam()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mSpeechViewModel = getActivityViewModel(SpeechViewModel::class.java)
    }

    override fun observe() {
        mSpeechViewModel.run {
            speechStartExamCallback.observe(this@SpeechTrainingStartActivity) {
                hideLoadingDialog()
                // A null start result only shows a toast. questionList stays empty, so nothing
                // further happens.
                if (it == null) {
                    showToast("网络出错，请稍后重试", true)
                } else {
                    mSpeechStartExamBean = it
                    Logger.e("examId = ${it.examId}")

                    updataUI()
                }
            }

            speechStartExamErrorCallback.observe(this@SpeechTrainingStartActivity) {
                hideLoadingDialog()
                showToast("${it?.errorMessage}", true)
            }

            speechQuitExamCallback.observe(this@SpeechTrainingStartActivity) {
                hideLoadingDialog()
                // A code of 0 counts as success. questionNum has reached the list size only when
                // next ran past the last question, so that case opens the finish screen; a quit
                // from the dialog partway through just closes.
                if (it.code() == 0) {
                    player?.stop()
                    player?.release()
                    player = null
                    if (questionNum >= questionList.size) {
                        SpeechTrainingFinishActivity.start(mContext, trainingItemBean!!, mSpeechStartExamBean!!, questionList)

                        finish()
                    } else {
                        finish()
                    }
                } else {
                    showToast("退出失败", true)
                }
            }

            speechQuitExamErrorCallback.observe(this@SpeechTrainingStartActivity) {
                // Hiding the dialog and showing the toast are posted to the main thread through
                // lifecycleScope.
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    showToast("退出失败", true)
                }
            }

            speechReportExamResultCallback.observe(this@SpeechTrainingStartActivity) {
                hideLoadingDialog()
                if (it.code() == 0) {
                    // The result panel and Next are revealed here. Only a correct answer gets its
                    // icon, text and next label set here; for a wrong answer the labels set in the
                    // submit handler stay.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val questionBean = binding.asv.trainingQuestionBean

                        binding.rlValidity.visibility = View.VISIBLE
                        binding.tvNext.visibility = View.VISIBLE

                        if (questionBean.isValidity) {
                            binding.imgValidity.setImageResource(R.mipmap.icon_validity)
                            binding.tvValidity.text = getString(R.string.training_validity)
                            binding.tvNext.text = getString(R.string.training_next)

                            num = 0
                        }
                    }
                } else {
                    showToast("提交失败,${it.message()}", true)
                    // A rejection whose message contains this text is treated as already recorded,
                    // so the result is shown as if the report had succeeded. For a wrong answer,
                    // num += 3 lifts num from 0 to 3, which reaches repeatNum, so Next moves on.
                    if ("${it.message()}".contains("请勿重复答题")) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            val questionBean = binding.asv.trainingQuestionBean

                            binding.rlValidity.visibility = View.VISIBLE
                            binding.tvNext.visibility = View.VISIBLE

                            if (questionBean.isValidity) {
                                binding.imgValidity.setImageResource(R.mipmap.icon_validity)
                                binding.tvValidity.text = getString(R.string.training_validity)
                                binding.tvNext.text = getString(R.string.training_next)

                                num = 0
                            } else {
                                binding.imgValidity.setImageResource(R.mipmap.icon_invalidity)
                                binding.tvValidity.text = getString(R.string.training_invalidity)
                                num += 3
                                if (num >= repeatNum) {
                                    binding.tvNext.text = getString(R.string.training_next)
                                } else {
                                    binding.tvNext.text = getString(R.string.training_repeat)
                                }
                            }
                        }
                    }
                }
            }

            // On error only the loading dialog and a toast are handled. The result panel stays
            // hidden, so the same answer can be submitted again after 500 ms.
            speechReportExamResultErrorCallback.observe(this@SpeechTrainingStartActivity) {
                Logger.e("提交失败", "speechReportExamResultErrorCallback")
                Logger.e("提交失败", "${it?.message}")
                Logger.e("提交失败", "${it?.errorMessage}")
                hideLoadingDialog()
                showToast("提交失败", true)
            }
        }
    }

    var cacheURL = ""

    private var delayedPlayJob: Job? = null
    /**
     * Builds a new player for the URL and releases any earlier one. The UI is reset to the stopped
     * state, and then play is called after one second. Only a player error writes cacheURL,
     * clearing it.
     */
    fun initPlayer(url_: String) {
        // A URL equal to cacheURL returns early and keeps the current player.
        if (cacheURL == url_) return
        if (player != null && cacheURL != url_) {
            // The old player is released before its reference is overwritten, so its resources are
            // not leaked.
            player?.release()
        }
        Logger.e("initPlayer", "URL=${url_}")
        player = SimpleExoPlayer.Builder(this).build()
        val item = MediaItem.fromUri(url_)
        player?.apply {
            setMediaItem(item)
            // REPEAT_MODE_ONE makes the clip loop until stop pauses it.
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
            volume = 1.0f
            addListener(object : Player.Listener{
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    Logger.e("playbackState =  $playbackState")
                }

                override fun onPlayWhenReadyChanged(
                    playWhenReady: Boolean,
                    reason: Int
                ) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    Logger.e("onPlayWhenReadyChanged =  $playWhenReady reason=$reason isPlaying=${this@SpeechTrainingStartActivity.player?.isPlaying}")
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(mContext, "playbackState  ${error.message}", Toast.LENGTH_LONG).show()
                    }
                    Logger.e("onPlayerError ${error.message}")
                    cacheURL = ""
                }
            })
        }

        isPlay = false
        frameAnimation?.stop()

        binding.imgPlay.setImageResource(R.mipmap.icon_training_play)
        binding.rlPlayBg.setBackgroundResource(R.mipmap.frame0)

        // The delayed start runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed within that second.
        delayedPlayJob?.cancel()
        delayedPlayJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)

            play()
        }
    }

    /**
     * Does nothing unless questionNum is a valid index. This is the case after the last question,
     * or when every question was already answered.
     */
    fun refresh(){
        if (questionList.size > questionNum) {
            val currentQuestion = questionList[questionNum]

            binding.asv.setQuestion(currentQuestion)

            binding.rlValidity.visibility = View.GONE
            binding.tvNext.visibility = View.GONE

            val numStr = "${questionNum + 1}/${questionList.size}"
            var spannableStringBuilder = SpannableStringBuilder(numStr)
            val styleSpan = StyleSpan(Typeface.BOLD)
            val styleSpan2 = StyleSpan(Typeface.BOLD)

            var index = 1
            // Number of digits of the current question number to highlight
            index = when ( (questionNum + 1) ) {
                in 0..9 -> {
                    1
                }
                in 10..99 -> {
                    2
                }
                else -> {
                    3
                }
            }
            // Example: question 12 of 30 gives "12/30" with index 2, so "12" is styled as bold,
            // blue and 22dp while "/30" stays plain.
            spannableStringBuilder.setSpan(
                styleSpan,
                0,
                index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(mContext.getColor(R.color.color_007AFF)),
                0,
                index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(22, true), 0,
                index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvNum.text = spannableStringBuilder

            // Progress is 1-based. updataUI sets max to the list size, so the last question fills
            // the bar.
            binding.progressBar.setProgress( (questionNum +0f) + 1)

            binding.tvQuestion.text = "${currentQuestion.question}"

            initPlayer(currentQuestion.mediaUrl)
        }
    }

    /**
     * 下一题
     */
    fun next() {
        num = 0
        questionNum++

        if (questionNum >= questionList.size) {
            // The end of the list is reached here. speechQuitExamCallback will then find
            // questionNum at or past the list size and open the finish screen.
            mSpeechViewModel.speechQuitExam(mSpeechStartExamBean?.examId!!.toInt())
        } else {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun play() {
        isPlay = true
        binding.imgPlay.setImageResource(R.mipmap.icon_training_stop)
        binding.rlPlayBg.setBackgroundResource(R.drawable.play_animation)
        // The cast needs play_animation to inflate as an AnimationDrawable, or it throws
        // ClassCastException.
        frameAnimation = binding.rlPlayBg.background as AnimationDrawable
        frameAnimation?.start()

        // If no player exists yet, only a log is written, while the button and animation still
        // show the playing state.
        player?.let {
            it.playWhenReady = true
            it.play()
        } ?: run {
            Log.e("player", "player==null")
        }
    }

    /**
     * Pauses the player without releasing it, so play resumes from the same position.
     */
    fun stop(){
        delayedPlayJob?.cancel()
        delayedPlayJob = null
        isPlay = false
        frameAnimation?.stop()

        binding.imgPlay.setImageResource(R.mipmap.icon_training_play)
        binding.rlPlayBg.setBackgroundResource(R.mipmap.frame0)

        player?.pause()

        player ?: let {
            Log.e("player", "player==null")
        }
    }

    /**
     * Rebuilds questionList from the start result. For each question it collects the answer texts,
     * keeps the last correct one, and passes hasCorrect == 1 and questionType == 0 as boolean
     * flags. Clearing first means a repeated start result replaces the list instead of adding to
     * it.
     */
    fun updataUI() {
        questionList.clear()
        val questionList1 = ArrayList<TrainingQuestionBean>()
        val questionList2 = ArrayList<TrainingQuestionBean>()

        mSpeechStartExamBean?.questions?.forEach {
            Log.e("updataUI", "${it.logId} ${it.topic} ${it.questionType}")
            Log.e("updataUI", "${it.hasAnswered} ${it.hasCorrect}")
            Log.e("updataUI", "---------------")

            val answerList = ArrayList<String>()
            var answer = ""
            it.answers.forEachIndexed { index, answerBean ->
                answerList.add(answerBean.answer)
                if (answerBean.correct) {
                    answer = answerBean.answer
                    Log.e("答案", "--id = ${index + 1}")
                }
            }
            Math.random()
            val questionBean = TrainingQuestionBean(it.logId.toInt(), it.topic, answerList, answer, it.hasCorrect == 1, 0, it.questionType == 0,
            it.mediaUrl)

            // Already answered questions come first
            if (it.hasAnswered == 1) {
                questionList1.add(questionBean)
            } else {
                questionList2.add(questionBean)
            }
        }

        questionList.addAll(questionList1)
        questionList.addAll(questionList2)
        // Resumes at the first unanswered question. For example, with 3 of 10 questions answered,
        // questionNum is 3 and the counter shows "4/10".
        this.questionNum = questionList1.size

        binding.progressBar.setMax(questionList.size)
        refresh()
    }

    /**
     * Back always goes through the quit confirmation instead of closing at once.
     */
    override fun onBackPressed() {
        quitExam()

    }

    /**
     * After the user confirms, a started exam is quit through the server, and the quit callback
     * closes the screen. Without a start result the screen closes directly.
     */
    fun quitExam() {
        QuitExamPopup.show(mContext) {
            if (it) {
                if (mSpeechStartExamBean != null) {
                    mSpeechViewModel.speechQuitExam(mSpeechStartExamBean?.examId!!.toInt())
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * The player is stopped and released before super.onDestroy.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null

        super.onDestroy()
    }
}
