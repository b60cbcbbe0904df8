/*
 * Runs a satisfaction survey that is opened with a ticket and sends a score, the chosen reason
 * tags and free text to NPSViewModel. Moving the seekbar redraws the score and level icon while
 * dragging, and fills the four reason labels for the score's band once the thumb is released. The
 * selects map holds each reason view's on/off state, which setBtn and the text watcher use to arm
 * the submit button. Submitting needs a non-empty ticket, and the result arrives through the view
 * model's LiveData in observe, which shows the finish panel or closes the screen.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mm.opensdk.utils.Log
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityUserSurveyBinding
import com.tellerex.skyworthsound.event.HXDeviceTNSEvent
import com.tellerex.skyworthsound.http.bean.NotificationBean
import com.tellerex.skyworthsound.http.viewmodel.NPSViewModel
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.TextView
import java.util.ArrayList

/**
 * 用户满意度调查
 */
class UserSurveyActivity : BaseActivity<ActivityUserSurveyBinding>() {

    private lateinit var mHearingAidApplication: HearingAidApplication

    /**
     * Toggle state per reason view; setListener seeds all five with false, and only entries mapped
     * to true become tags in getTags.
     */
    var selects = HashMap<TextView, Boolean>()

    private lateinit var mNPSViewModel: NPSViewModel


    private var bizType: String? = ""

    private var ticket: String? = ""

    /**
     * Registration here is paired with the unregister in onDestroy; bizType is only logged, while
     * ticket decides whether submit can send anything.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        mHearingAidApplication = application as HearingAidApplication

        bizType = intent.getStringExtra("bizType")

        ticket = intent.getStringExtra("ticket")
        Log.e("UserSurveyActivity", "bizType=$bizType")
        Log.e("UserSurveyActivity", "ticket=$ticket")
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        // refresh runs on every progress change, but the reason labels are swapped only when isUp
        // is true, so they follow the released position rather than each step of a drag.
        binding.surveySeekbar.setOnProgressChangedListener { progress, isUp ->
            Log.e("Changed", "progress=$progress isUp=$isUp")
            isSetProgress = true
            refresh()
            if (isUp)
                refreshReason()
        }

        var inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.showSoftInput(binding.etReason, InputMethodManager.SHOW_IMPLICIT)

        // 监听软键盘出现和消失
        // 注册软键盘弹出监听器
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every layout pass; a gap above 100 between the root view's height and the
            // visible frame counts as the keyboard being open, and the scroll is posted so it runs
            // after the layout that triggered it.
            override fun onGlobalLayout() {
                val r = Rect()
                binding.root.getWindowVisibleDisplayFrame(r)
                val heightDiff: Int = binding.root.rootView.height - (r.bottom - r.top)
                Log.e("键盘", "heightDiff = $heightDiff")
                if (heightDiff > 100) {
                    // 软键盘弹出的逻辑。。。
                    Log.e("键盘", "键盘弹出逻辑")
                    binding.myScrollView.post {
                        binding.myScrollView.scrollTo(
                            0, binding.tvSubmit.bottom
                        )
                    }
                } else {
                    // 软键盘收起的逻辑...
                    Log.e("键盘", "键盘收起逻辑")

                }
            }
        })

        // The free-text box stays hidden until tvReason5 is toggled on in setBtn.
        binding.etReason.visibility = View.INVISIBLE
        setListener()
    }

    var isSetProgress = false

    var num = 0

    /**
     * Flips the view's state and background; a view not yet in selects is added as off rather than
     * toggled. Submit is armed when any entry is true, so turning off the last selected reason
     * disarms it.
     */
    fun setBtn(mView: TextView) {
        if (selects.containsKey(mView)) {
            var boolean = selects[mView]
            boolean = (boolean != true)
            if (boolean == true) {
                mView.setBackgroundResource(R.drawable.bg_fillet_10_light_blue)
            } else {
                mView.setBackgroundResource(R.drawable.bg_fillet_10_gray)
            }
            selects[mView] = (boolean == true)

        } else {
            selects[mView] = false
            mView.setBackgroundResource(R.drawable.bg_fillet_10_gray)
        }

        var isTrue: Boolean = false
        for (boolean in selects.values) {
            if (boolean == true) {
                isTrue = true
            }
        }
        binding.tvSubmit.isSelected = isTrue

        // The text box is tied to tvReason5 alone; for example, with reason 2 and reason 5 on,
        // turning reason 5 off hides the box while submit stays armed by reason 2.
        if (selects.containsKey(binding.tvReason5)) {
            if (selects[binding.tvReason5] == (true)) {
                binding.etReason.visibility = View.VISIBLE
            } else
                binding.etReason.visibility = View.INVISIBLE

        } else {
            binding.etReason.visibility = View.INVISIBLE
        }
    }

    fun setListener() {
        selects[binding.tvReason1] = false
        selects[binding.tvReason2] = false
        selects[binding.tvReason3] = false
        selects[binding.tvReason4] = false
        selects[binding.tvReason5] = false
        binding.tvReason1.clickNoRepeat {
            setBtn(binding.tvReason1)
        }
        binding.tvReason2.clickNoRepeat {
            setBtn(binding.tvReason2)
        }
        binding.tvReason3.clickNoRepeat {
            setBtn(binding.tvReason3)
        }
        binding.tvReason4.clickNoRepeat {
            setBtn(binding.tvReason4)
        }
        binding.tvReason5.clickNoRepeat {
            setBtn(binding.tvReason5)
        }

        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Typing sets submit's armed state from whether the box has text, replacing the state
            // setBtn left; clearing the box leaves submit armed only while a tag is selected.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etReason.text == null || binding.etReason.text.length == 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.tvSubmit.isSelected = selects.containsValue(true)
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.tvSubmit.isSelected = true
                    }
                }
            }
        })

        // The isSelected check comes after the logging, so a tap on a disarmed button still logs
        // but sends nothing. The score sent is progress + 1, so progress 0 is sent as 1.
        binding.tvSubmit.clickNoRepeat {

            Logger.e("getContextStr=${getContextStr()}")
            Logger.e("getContextStr=${binding.surveySeekbar.progress+1}")
            Logger.e("getContextStr=${ticket}")
            if (!binding.tvSubmit.isSelected) return@clickNoRepeat
            showLoadingDialog()
            // A null or empty ticket hides the loading dialog again and shows a failure toast
            // instead of calling npsSubmit.
            if (!ticket.isNullOrEmpty()) {
                mNPSViewModel.npsSubmit(
                    binding.surveySeekbar.progress + 1,
                    getContextStr(),
                    ticket!!,
                    getTags()
                )
            }else {
                hideLoadingDialog()
                Logger.e("提交失败 ticket ==null")
                showToast("提交失败 ticket ==null",true)
            }
        }

        binding.tvGohome.clickNoRepeat{
            finish()
        }
    }

    /**
     * Shows the score panel, hides the info and arrow views, and picks the level icon by band:
     * progress 0–2, 3–5, 6–7, and anything else. For example, progress 7 shows score 8 with the
     * third icon.
     */
    fun refresh() {
        binding.rlSurvey.visibility = (View.VISIBLE)
        binding.rlInfo.visibility = (View.GONE)
        binding.tvSurveyLevel1.text = (binding.surveySeekbar.progress + 1).toString()
        binding.rlArrow.visibility = (View.GONE)
        // setmax(10) and setDrawProgress(true) are reapplied on every progress change, since
        // refresh is called from the seekbar listener.
        binding.surveySeekbar.setmax(10)
        binding.surveySeekbar.setDrawProgress(true)
        val progress = binding.surveySeekbar.progress
        if (0 <= progress && progress < 3) {
            binding.ivSurveyLevel.setImageResource(R.mipmap.icon_survey_level1)

        } else if (3 <= progress && progress < 6) {
            binding.ivSurveyLevel.setImageResource(R.mipmap.icon_survey_level2)
        } else if (6 <= progress && progress < 8) {
            binding.ivSurveyLevel.setImageResource(R.mipmap.icon_survey_level3)
        } else
            binding.ivSurveyLevel.setImageResource(R.mipmap.icon_survey_level4)
    }

    /**
     * Uses the same bands as refresh. The first two bands share the user_reason labels and differ
     * only in their heading, while the upper two use the good and very_good labels. tvReason5's
     * text is never changed here.
     */
    fun refreshReason() {
        binding.rlReason.visibility = (View.VISIBLE)
        val progress = binding.surveySeekbar.progress

        if (0 <= progress && progress < 3) {
            binding.tvUserSurveyReason.text = (getString(R.string.user_survey_reason1))
            binding.tvReason1.text = (getString(R.string.user_reason1))
            binding.tvReason2.text = (getString(R.string.user_reason2))
            binding.tvReason3.text = (getString(R.string.user_reason3))
            binding.tvReason4.text = (getString(R.string.user_reason4))

        } else if (3 <= progress && progress < 6) {

            binding.tvUserSurveyReason.text = (getString(R.string.user_survey_reason2))
            binding.tvReason1.text = (getString(R.string.user_reason1))
            binding.tvReason2.text = (getString(R.string.user_reason2))
            binding.tvReason3.text = (getString(R.string.user_reason3))
            binding.tvReason4.text = (getString(R.string.user_reason4))

        } else if (6 <= progress && progress < 8) {

            binding.tvUserSurveyReason.text = (getString(R.string.user_survey_reason3))
            binding.tvReason1.text = (getString(R.string.good_reason1))
            binding.tvReason2.text = (getString(R.string.good_reason2))
            binding.tvReason3.text = (getString(R.string.good_reason3))
            binding.tvReason4.text = (getString(R.string.good_reason4))

        } else {
            binding.tvUserSurveyReason.text = (getString(R.string.user_survey_reason4))
            binding.tvReason1.text = (getString(R.string.very_good_reason1))
            binding.tvReason2.text = (getString(R.string.very_good_reason2))
            binding.tvReason3.text = (getString(R.string.very_good_reason3))
            binding.tvReason4.text = (getString(R.string.very_good_reason4))
        }
    }

    /**
     * The free text is sent as-is and may be empty when only tags are selected.
     */
    fun getContextStr(): String {
        return binding.etReason.text.toString()
    }

    /**
     * Tags are the labels the views show at submit time, so they depend on the band last applied
     * by refreshReason. Their order follows HashMap iteration, not the on-screen order.
     */
    fun getTags(): Array<String> {
        val list = ArrayList<String>()
        for (set in selects.keys) {
            if (selects[set] == true) {
                list.add(set.text.toString())
            }
        }
        return list.toTypedArray()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * mNPSViewModel is lateinit, so observe and the submit click depend on this having run first.
     */
    override fun initViewModel() {
        super.initViewModel()
        mNPSViewModel = getActivityViewModel(NPSViewModel::class.java)
    }

    override fun observe() {
        super.observe()

        // On success the dialog closes after 100 ms, and 300 ms later the toast appears and the
        // finish panel replaces the scroll view. On failure the server message is toasted, and
        // after 1 s the dialog closes and the activity finishes.
        mNPSViewModel.npsSubmitCallback.observe(this) { it ->
            if (it.isSuccess) {
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    hideLoadingDialog()
                    delay(300)
                    showToast("提交成功", true)
                    binding.rlFinish.visibility = View.VISIBLE
                    binding.myScrollView.visibility = View.GONE
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("${it.message()}", true)
                    delay(1000)
                    hideLoadingDialog()
                    finish()

                }
            }
        }
        // A request error only logs and closes the loading dialog, leaving the form open so the
        // user can submit again.
        mNPSViewModel.npsSubmitErrorCallback.observe(this) {
            Logger.e("npsSubmitErrorCallback = $it")
            hideLoadingDialog()
        }
    }

    /**
     * Gives the register call in init a subscriber method; EventBus rejects registering a class
     * that has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceTNSEvent(event: HXDeviceTNSEvent) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, bean: NotificationBean) {

            // The bizType and ticket extras come from bean.extra through safe calls, so a missing
            // extra stores null, and submission then takes the failure branch.
            val intent = Intent(context, UserSurveyActivity::class.java)
            intent.putExtra("bizType", bean.extra?.bizType)
            intent.putExtra("ticket", bean.extra?.ticket)
            startActivity(intent)
        }

        fun start(context: Context) {

            // Stores an empty ticket, so submit from a screen opened this way always shows the
            // failure toast.
            val intent = Intent(context, UserSurveyActivity::class.java)
            intent.putExtra("bizType", "")
            intent.putExtra("ticket", "")
            startActivity(intent)
        }

        fun start(context: Context, ticket: String) {

            val intent = Intent(context, UserSurveyActivity::class.java)
            intent.putExtra("bizType", "")
            intent.putExtra("ticket", ticket)
            startActivity(intent)
        }
    }


}
