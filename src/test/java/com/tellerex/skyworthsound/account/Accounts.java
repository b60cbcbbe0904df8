package com.tellerex.skyworthsound.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.zennelia.base.utils.AccountUtil;
import cn.zennelia.base.utils.TokenUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.http.bean.UserInfoBean;
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel;
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Shared steps of the account tests: sign-in as LoginActivity does it, waiting, popups, screens. */
final class Accounts {
    private Accounts() {
    }

    static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Logs in by SMS code (type "password" with a password) and returns the token ("" when refused). */
    static String login(String phone, String password) {
        StandIns.startBackend();
        LoginViewModel vm = new LoginViewModel();
        String code = "";
        if (password.isEmpty()) {
            vm.obtainVerificationCode(phone, "86", System.currentTimeMillis(), null);
            await("SMS code", () -> BackendStandIn.lastSmsCode(phone) != null);
            code = BackendStandIn.lastSmsCode(phone);
        }
        String[] token = {null};
        vm.login(phone, code, password, "", "", "", "", "", password.isEmpty() ? "phone" : "password", null,
                t -> {
                    token[0] = t;
                    return Unit.INSTANCE;
                });
        await("login", () -> token[0] != null);
        return token[0];
    }

    /** Signs in by SMS code and stores token and account as LoginActivity.handleLogin does. */
    static String signIn(String phone) {
        String token = login(phone, "");
        AccountUtil.getInstance().saveAccount(phone, "登录");
        TokenUtils.saveToken(token);
        return token;
    }

    /** The signed-in user's profile as the backend holds it, fetched by the app's MineViewModel. */
    static UserInfoBean profile() {
        MineViewModel vm = new MineViewModel();
        UserInfoBean[] out = {null};
        vm.getGetUserInfoCallback().observeForever(b -> out[0] = b);
        vm.getUserInfo(null);
        await("profile", () -> out[0] != null);
        return out[0];
    }

    /** A view of the popup shown over the activity. */
    static View popupView(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof BasePopupView && child.findViewById(id) != null) return child.findViewById(id);
        }
        throw new AssertionError("no popup shows view " + activity.getResources().getResourceEntryName(id));
    }

    /** Taps a view that a user can see, with its word (see Ui.tap). */
    static void click(View view) {
        Ui.tap(view);
    }

    static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the last click opened, checking it is the expected one. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return activity;
    }
}
