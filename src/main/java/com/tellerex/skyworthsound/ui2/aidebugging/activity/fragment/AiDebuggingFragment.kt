/*
 * Shows a two-panel screen for manual fitting: a question list first, then an answer list after
 * the user submits text. initView sets up the tip text, fills the question panel and attaches
 * listeners, in that order, because the listeners use views and the host activity reference
 * prepared before them. Submitting a question swaps the visible panel to the answer list. EventBus
 * registration starts on first visibility and ends in onDestroy. Two private helpers gate
 * navigation behind a login prompt or the microphone permission.
 */
package com.tellerex.skyworthsound.ui2.aidebugging.activity.fragment

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.common.hideSoftKeyboard
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.FragmentAiDebuggingBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.aidebugging.activity.AiDebuggingActivity
import com.tellerex.skyworthsound.ui2.aidebugging.adapter.ManualAnswerAdapter
import com.tellerex.skyworthsound.ui2.aidebugging.adapter.ManualQuestionAdapter
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiDebuggingFragment : BaseLazyFragment<FragmentAiDebuggingBinding>() {

    companion object {
        private const val TAG = "AiDebuggingFragment-----"

        fun newInstance(): AiDebuggingFragment {
            return AiDebuggingFragment()
        }
    }

    /**
     * Set in initView from the host activity; null until then, so the tab-switch click does
     * nothing if it fires earlier.
     */
    var aiDebuggingActivity: AiDebuggingActivity? = null
    private var mMineViewModel: MineViewModel? = null
    private var mViewModel: HomeViewModel? = null
    /**
     * Both adapters are replaced by a new instance on every panel refresh, so references held
     * elsewhere go stale after each call.
     */
    var manualAnswerAdapter: ManualAnswerAdapter? = null
    var manualQuestionAdapter: ManualQuestionAdapter? = null
    var userInfoBean: UserInfoBean? = null
    /**
     * Registration happens once, on first visibility, and is paired with the unregister in
     * onDestroy.
     */
    override fun onFirstUserVisible() {
        EventBus.getDefault().register(this)
    }

    fun setListener() {
        binding.tvManual.clickNoRepeat {
            // 跳转到第二个tab（index为1）
            aiDebuggingActivity?.switchTab(1)
        }
        // Clears the input, restores the hint and shows the answer panel, then hides the keyboard.
        binding.ivSend.clickNoRepeat {
            // Emptying the text also triggers afterTextChanged, which hides the send icon as well.
            binding.etQuestion.setText("")
            binding.ivSend.setVisibility(View.GONE)
            binding.etQuestion.setHint(getString(R.string.welcome_to_use))
            updataUI()
            binding.etQuestion.hideSoftKeyboard()
        }
        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The send icon is shown only while the input holds at least one character, for
            // example "a" shows it and deleting it hides it again.
            override fun afterTextChanged(p0: Editable?) {
                if (p0!!.isEmpty()) {
                    // The visibility change is launched on the main dispatcher within the
                    // fragment's lifecycle scope, so it is dropped if that scope is already
                    // cancelled.
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ivSend.setVisibility(View.GONE)
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ivSend.setVisibility(View.VISIBLE)
                    }
                }

            }
        })
    }

    /**
     * Shows the question panel and hides the answer panel, with a single-column grid listing every
     * entry of the manual_questions array in resource order.
     */
    fun updataQuestionUI() {
        //rvManualQuestion
        val gridLayoutManager = GridLayoutManager(mContext, 1)
        binding.rvManualQuestion.layoutManager = gridLayoutManager
        manualQuestionAdapter = ManualQuestionAdapter(mContext)
        binding.rvManualQuestion.adapter = manualQuestionAdapter
        // Copies the array into an ArrayList because the adapter's datas property is set from a
        // list.
        val stringArray = resources.getStringArray(R.array.manual_questions)
        val data = ArrayList<String>()
        for (item in stringArray) {
            data.add(item)
        }
        manualQuestionAdapter?.datas = data
        binding.rlQuestion.setVisibility(View.VISIBLE)
        binding.rlAnswer.setVisibility(View.GONE)
    }

    /**
     * Shows the answer panel and hides the question panel, rebuilding its adapter each time.
     */
    fun updataUI() {
        //rvManualAnswer
        val gridLayoutManager = GridLayoutManager(mContext, 1)
        binding.rvManualAnswer.layoutManager = gridLayoutManager
        manualAnswerAdapter = ManualAnswerAdapter(mContext)
        binding.rvManualAnswer.adapter = manualAnswerAdapter
        // The answer list always holds these five item types in this fixed order, regardless of
        // what was typed.
        val data = mutableListOf<ManualAnswerAdapter.ListItem>()
        data.add(ManualAnswerAdapter.QuestionItem())
        data.add(ManualAnswerAdapter.LoadingItem())
        data.add(ManualAnswerAdapter.FittingCompletedItem())
        data.add(ManualAnswerAdapter.ParameterItem())
        data.add(ManualAnswerAdapter.ModItem())
        manualAnswerAdapter?.setData(data)
        binding.rlQuestion.setVisibility(View.GONE)
        binding.rlAnswer.setVisibility(View.VISIBLE)
    }

    /**
     * Order matters: the host reference and question panel must exist before setListener wires
     * clicks that use them.
     */
    override fun initView() {
        super.initView()
        // The fragment must be hosted by AiDebuggingActivity; the cast throws otherwise.
        aiDebuggingActivity = activity as AiDebuggingActivity
        val content = SpannableStringBuilder(mContext.getString(R.string.manual_debugging_tip))
        // Colors the characters at index 12 up to but not including 16 of the tip; the string must
        // be at least 16 characters long or setSpan throws.
        content.setSpan(ForegroundColorSpan(Color.parseColor("#1882F7")), 12, 16, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvInfo.setText(content)
        updataQuestionUI()
        setListener()
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    /**
     * Both view models are scoped to this fragment, not shared with the activity.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getFragmentViewModel(HomeViewModel::class.java)
        mMineViewModel = getFragmentViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
    }

    /**
     * A negative answer from the popup does nothing; a positive one opens the login screen.
     */
    private fun showAskLoginDialog() {

        AskForLoginPopup.show(mContext) {
            if (!it) {
                return@show
            }
            // 跳转到登录页
            LoginActivity.start(mContext)
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Unregisters from EventBus, matching the registration made in onFirstUserVisible.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Requests the microphone permission and, once every requested permission is granted, opens
     * the quiet test screen.
     */
    private fun showNoticeDialog() {
        // When the cached flag is false, a notice popup is shown first and the request runs only
        // if the user accepts it.
        if (!YxDeviceCache.getRecordAudioPermission()) {
            NoticeInAdvancePopup.show(mContext) {
                if (it) {
                    YxDeviceCache.isRecordAudioPermission(true)
                    // Accepting stores true, so later calls skip the notice and go straight to the
                    // request branch below.
                    XXPermissions.with(mContext)
                        .permission(arrayOf(Permission.RECORD_AUDIO))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String?>,
                                all: Boolean
                            ) {
                                // A partial grant returns without navigating, so the quiet test
                                // starts only when all permissions are held.
                                if (!all) {
                                    return
                                }
                                QuietTestActivity.start(mContext)
                            }

                            override fun onDenied(
                                permissions: MutableList<String?>,
                                never: Boolean
                            ) {
                                // When the denial is permanent, the app's permission settings page
                                // is opened instead, since the system dialog would no longer
                                // appear.
                                if (never) {
                                    XXPermissions.startPermissionActivity(
                                        mContext, permissions
                                    )
                                }
                            }
                        })
                } else {
                    // Declining stores false, so the notice will be shown again on the next call.
                    YxDeviceCache.isRecordAudioPermission(false)
                }
            }
        } else {
            // Same request and handling as above, without the notice popup.
            XXPermissions.with(mContext)
                .permission(arrayOf(Permission.RECORD_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String?>,
                        all: Boolean
                    ) {
                        if (!all) {
                            return
                        }
                        QuietTestActivity.start(mContext)
                    }

                    override fun onDenied(
                        permissions: MutableList<String?>,
                        never: Boolean
                    ) {
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                mContext, permissions
                            )
                        }
                    }
                })
        }
    }

    /**
     * Receives connection status events on the main thread while registered; the handler body is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
    }

}
