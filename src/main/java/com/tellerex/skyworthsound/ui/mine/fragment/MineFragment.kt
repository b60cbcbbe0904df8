/*
 * Builds the account page: it shows the user's name and avatar, shows or hides rows by login
 * state, and sends each row's tap to its screen or popup. On each visit it re-reads the login
 * state, asks MineViewModel for the profile when logged in, and refreshes the update marker. The
 * profile returns through getUserInfoCallback in observe, which fills the header, keeps it in
 * mUserInfoBean for the edit row, saves the account and region if none are stored, and may ask for
 * a missing gender or birthday.
 */
package com.tellerex.skyworthsound.ui.mine.fragment

import android.view.View
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.utils.AccountUtil
import cn.zennelia.base.utils.TokenUtils
import com.bumptech.glide.Glide
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.FragmentMineBinding
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui.mine.activity.AboutActivity
import com.tellerex.skyworthsound.ui.mine.activity.CompleteUserInfoActivity
import com.tellerex.skyworthsound.ui.mine.activity.FeedbackActivity
import com.tellerex.skyworthsound.ui.mine.activity.HelpActivity
import com.tellerex.skyworthsound.ui.mine.activity.RemoteFittingPromptActivity
import com.tellerex.skyworthsound.ui.mine.activity.SettingActivity
import com.tellerex.skyworthsound.ui.mine.activity.StoreActivity
import com.tellerex.skyworthsound.ui.mine.activity.UpgradeActivity
import com.tellerex.skyworthsound.ui2.activity.UserInformationActivity
import com.tellerex.skyworthsound.utils.ContactTechnicianUtils
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.MapUtils
import com.tellerex.skyworthsound.widget.AskForCompleteInfoPopup
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.GPSStorePopup
import com.tellerex.skyworthsound.widget.StoreLocationPopup
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils
import com.tellerex.skyworthsound.yuanxiang.callback.RequestCallBack

class MineFragment : BaseLazyFragment<FragmentMineBinding>() {

    /**
     * Created on first use; observe subscribes to its getUserInfoCallback, which carries the
     * results of the getUserInfo calls made on each visit.
     */
    private val mViewModel: MineViewModel by lazy {
        getFragmentViewModel(MineViewModel::class.java)
    }

    /**
     * Latest profile from getUserInfoCallback; it is null until the first one arrives, and nothing
     * in this class sets it back to null on logout.
     */
    private var mUserInfoBean: UserInfoBean? = null

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * The first visit does the same work as onUserVisible, except that getUserInfo also receives
     * mGlobalLoadingViewModel; later visits call it without one.
     */
    override fun onFirstUserVisible() {
        setLoginStatus()
        if (TokenUtils.isLogin()) {
            mViewModel.getUserInfo(mGlobalLoadingViewModel)
        }
        setUpdateIcon()
    }

    /**
     * Login state is read again on every visit, so a login or logout made on another screen
     * changes the rows and header when the user comes back.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        setLoginStatus()
        if (TokenUtils.isLogin()) {
            mViewModel.getUserInfo()
        }
        setUpdateIcon()
    }

    override fun initView() {
        super.initView()
        binding.llEditProfile.clickNoRepeat {
            // This row is only visible when logged in (see setLoginStatus); the profile fetched in
            // observe is passed on, and a tap before it arrives does nothing.
            mUserInfoBean?.let { UserInformationActivity.start(mContext, it) }
        }

        binding.llContactMatchingTechnician.clickNoRepeat {
            ContactTechnicianUtils.contactMT(mContext)
        }

        binding.llRemoteFitting.clickNoRepeat {
            RemoteFittingPromptActivity.start(mContext)
        }

        binding.llAbout.clickNoRepeat {
            AboutActivity.start(mContext)
        }

        binding.llUpdate.clickNoRepeat {
            UpgradeActivity.start(mContext)
        }

        binding.llSetting.clickNoRepeat {
            SettingActivity.start(mContext)
        }

        // Acts only when logged out: the popup's callback gets true on confirm, and only then does
        // the login screen open; when logged in the tap does nothing.
        binding.relUserName.clickNoRepeat {
            if (!TokenUtils.isLogin()) {
                AskForLoginPopup.show(mContext) {
                    if (it) {
                        LoginActivity.start(mContext)
                    }
                }
            }
        }

        binding.llFeedback.clickNoRepeat {
            FeedbackActivity.start(mContext)
        }

        binding.llHelp.clickNoRepeat {
            HelpActivity.start(mContext)
        }

        binding.llStore.clickNoRepeat {
            // If location permission is already granted, the store screen is reached through
            // StoreLocationPopup, a permission check and a location-service check; without it, the
            // store screen opens at once.
            if (MapUtils.isGrantedLocationPermission(mContext)) {
                StoreLocationPopup.show(mContext) {
                    if (it) {
                        MapUtils.checkLocationPermission(mContext, object :
                            RequestCallBack<Boolean>() {
                            override fun onResponse(response: Boolean?) {
                                // Only an exact true goes on; a null or false response ends the
                                // flow without further action.
                                if (response == true) {
                                    val ifLocServiceOpen =
                                        YxBLEUtils.isLocServiceEnable(mContext)
                                    // With location service off, the store screen is not opened;
                                    // the GPS popup is shown instead, and confirming it calls
                                    // YxBLEUtils.goToGpsSetting.
                                    if (ifLocServiceOpen) {
                                        StoreActivity.start(mContext)
                                    } else {
                                        Logger.i("MineFragment", "定位开关没打开")
                                        GPSStorePopup.show(mContext) {
                                            if (it) {
                                                YxBLEUtils.goToGpsSetting(mContext)
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onFail(response: Boolean?) {
                                Logger.i("MineFragment", "定位相关权限授权失败")
                            }
                        })
                    } else {
                        Logger.i("MineFragment", "用户点了拒绝")
                    }
                }
            } else {
                StoreActivity.start(mContext)
            }
        }
    }

    override fun observe() {
        super.observe()
        // Null values are ignored, which leaves the previous header and mUserInfoBean unchanged.
        mViewModel.getUserInfoCallback.observe(this) {
            it?.let {
                mUserInfoBean = it
                binding.tvUserName.text = "${it.nickname}"
                Glide.with(mContext).load("${it.avatar}")
                    .into(binding.rivUserAvatar)

                // The phone is saved only when no account is stored yet, so a stored value is
                // never overwritten here; an empty or null phone is skipped, and the region below
                // follows the same rule.
                if (AccountUtil.instance.account.isEmpty()) {
                    if (!it.phone.isNullOrEmpty()) {
                        AccountUtil.instance.saveAccount(it.phone, "Mine observe phone")
                    }
                }

                if (AccountUtil.instance.accountRegion.isEmpty()) {
                    if (!it.nationCode.isNullOrEmpty()) {
                        AccountUtil.instance.saveAccountRegion(
                            it.nationCode,
                            "Mine observe nationCode"
                        )
                    }
                }

                // The profile counts as incomplete when gender is null or birthday is null or
                // empty; for example, a set gender with birthday "" still counts.
                if (it.gender == null || it.birthday.isNullOrEmpty()) {

                    // The popup state is updated before the popup appears, so it is recorded
                    // whether the user confirms or declines.
                    if (AccountUtil.instance.needCompleteInfoPopup()) {
                        AccountUtil.instance.updateCompleteInfoPopupState()
                        AskForCompleteInfoPopup.show(mContext) { confirm ->
                            if (confirm) {
                                // Passes the current token, the converted gender and the birthday
                                // (empty if null); the trailing callback is empty, so nothing here
                                // reacts to the result.
                                CompleteUserInfoActivity.start(
                                    mContext,
                                    TokenUtils.getTokenWithTokenType(),
                                    it.convertGender(it.gender),
                                    it.birthday.orEmpty()
                                ) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When logged in, this only shows the three account rows and leaves the name and avatar to
     * observe. When logged out, it resets the header to a fixed label and the default avatar and
     * hides the edit, settings and feedback rows.
     */
    private fun setLoginStatus() {
        if (TokenUtils.isLogin()) {
            binding.llEditProfile.visibility = View.VISIBLE
            binding.llSetting.visibility = View.VISIBLE
            binding.llFeedback.visibility = View.VISIBLE
        } else {
            binding.tvUserName.text = "未登录"
            Glide.with(mContext).load(R.drawable.icon_logout_header)
                .into(binding.rivUserAvatar)

            binding.llEditProfile.visibility = View.GONE
            binding.llSetting.visibility = View.GONE
            binding.llFeedback.visibility = View.GONE
        }
    }

    private fun setUpdateIcon() {
        // Runs on every visit, so the update marker follows the current MainActivity.isUpdate
        // value.
        binding.ivUpdate.isSelected = MainActivity.isUpdate
    }
}
