/*
 * Drives the real settings screens under Robolectric. Each test signs in with its own phone number
 * through Accounts and opens SettingActivity from the Mine tab through Ui. It then clicks through
 * one flow, and BackendStandIn supplies the SMS codes. Results are checked on screen through
 * toasts and finishing activities, and on the account itself through Accounts.login and
 * Accounts.profile. After each test, close() calls Ui.closeScreens.
 */
package com.tellerex.skyworthsound.account;

import static com.tellerex.skyworthsound.account.Accounts.await;
import static com.tellerex.skyworthsound.account.Accounts.click;
import static com.tellerex.skyworthsound.account.Accounts.open;
import static com.tellerex.skyworthsound.account.Accounts.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.utils.AccountUtil;
import cn.zennelia.base.utils.TokenUtils;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.event.LogoutEvent;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.mine.activity.CancelAccountActivity;
import com.tellerex.skyworthsound.ui.mine.activity.ModifyPhoneActivity;
import com.tellerex.skyworthsound.ui.mine.activity.SMSVerificationActivity;
import com.tellerex.skyworthsound.ui.mine.activity.SetPasswordActivity;
import com.tellerex.skyworthsound.ui.mine.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's account settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    public static class LogoutCatcher {
        int count;

        @Subscribe
        public void onLogout(LogoutEvent event) {
            count++;
        }
    }

    /**
     * Clicking tv_getCode makes the app ask for a code. await polls until BackendStandIn has
     * recorded one for that number, and that code is typed into the given field, so no test
     * hard-codes a code.
     */
    private static void typeCode(Activity screen, String phone, int codeField) {
        click(screen.findViewById(R.id.tv_getCode));
        await("SMS code for " + phone, () -> BackendStandIn.lastSmsCode(phone) != null);
        ((EditText) screen.findViewById(codeField)).setText(BackendStandIn.lastSmsCode(phone));
    }

    @After
    public void close() {
        Ui.closeScreens();
    }

    @Test
    public void setPasswordThenLogOut() {
        String phone = "13800007001";
        Accounts.signIn(phone);
        SettingActivity setting = Ui.open(Ui.mineTab().findViewById(R.id.ll_setting), SettingActivity.class);
        assertEquals(phone, ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());

        click(setting.findViewById(R.id.ll_modifyPassword));
        SetPasswordActivity setPassword = open(SetPasswordActivity.class);
        ((EditText) setPassword.findViewById(R.id.et_password)).setText("abc12");
        click(setPassword.findViewById(R.id.tv_confirmChange));
        assertEquals(setPassword.getString(R.string.reset_pass_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) setPassword.findViewById(R.id.et_password)).setText("abc123");
        typeCode(setPassword, phone, R.id.et_changePasswordCode);
        click(setPassword.findViewById(R.id.tv_confirmChange));
        await("password set", setPassword::isFinishing);
        // The test treats a non-empty login result as accepted and an empty one as refused. The
        // new password works, and one that differs in its last character does not.
        assertNotEquals("", Accounts.login(phone, "abc123"));
        assertEquals("", Accounts.login(phone, "abc124"));

        LogoutCatcher catcher = new LogoutCatcher();
        // The catcher is registered only around the logout clicks, so exactly one event must come
        // from the confirm click.
        EventBus.getDefault().register(catcher);
        click(setting.findViewById(R.id.tv_logout));
        // Logout asks for confirmation in a popup. The event, the cleared token and account, and
        // the finishing screen must all follow this click.
        click(popupView(setting, R.id.tv_confirm));
        EventBus.getDefault().unregister(catcher);
        assertEquals(1, catcher.count);
        assertFalse(TokenUtils.isLogin());
        assertEquals("", AccountUtil.getInstance().getAccount());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changePhone() {
        Accounts.signIn("13800007002");
        SettingActivity setting = Ui.open(Ui.mineTab().findViewById(R.id.ll_setting), SettingActivity.class);
        click(setting.findViewById(R.id.ll_modifyPhone));
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class);
        ((EditText) modify.findViewById(R.id.et_phone)).setText("13800007002");
        click(modify.findViewById(R.id.tv_getCode));
        assertEquals("当前手机号已绑定该账号", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_phone)).setText("13800007003");
        // The new number's code is looked up under the new number, not the one already on the
        // account.
        typeCode(modify, "13800007003", R.id.et_code);
        click(modify.findViewById(R.id.tv_confirmChange));
        await("phone changed", modify::isFinishing);
        assertEquals("13800007003", Accounts.profile().getPhone());
        // The region label's +86 went with the code.
        assertEquals("86", Accounts.profile().getNationCode());
    }

    @Test
    public void deleteAccount() {
        String phone = "13800007004";
        Accounts.signIn(phone);
        // The unique code is kept so the test can show later that signing in again gives a
        // different account.
        Long oldId = Accounts.profile().getUniqueCode();
        SettingActivity setting = Ui.open(Ui.mineTab().findViewById(R.id.ll_setting), SettingActivity.class);
        click(setting.findViewById(R.id.ll_deleteAccount));
        CancelAccountActivity cancel = open(CancelAccountActivity.class);
        // Pressing next with no reason selected only shows a toast and starts no activity.
        click(cancel.findViewById(R.id.tv_nextStep));
        assertEquals("请选择一个注销原因", ShadowToast.getTextOfLatestToast());
        assertNull(Accounts.nextStarted());
        RecyclerView reasons = cancel.findViewById(R.id.rv_reasonList);
        // Row index 3 is the fourth reason. Its text must arrive on the SMS screen as
        // getMReason().
        click(reasons.getChildAt(3).findViewById(R.id.iv_selected));
        click(cancel.findViewById(R.id.tv_nextStep));
        SMSVerificationActivity sms = open(SMSVerificationActivity.class);
        assertEquals("账号重复", sms.getMReason());
        typeCode(sms, phone, R.id.et_verificationCode);
        click(sms.findViewById(R.id.tv_confirmChange));
        click(popupView(sms, R.id.tv_confirm));
        Intent[] next = {null};
        // The one-slot array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable. MainActivity starts only some time after the confirm click, so
        // await polls for it.
        await("main screen", () -> (next[0] = Accounts.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(TokenUtils.isLogin());
        // Signing in with the same phone must produce a new unique code. This shows the old
        // account was deleted, not just logged out.
        Accounts.signIn(phone);
        assertNotEquals(oldId, Accounts.profile().getUniqueCode());
    }
}
