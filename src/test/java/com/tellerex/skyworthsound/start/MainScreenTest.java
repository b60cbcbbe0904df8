package com.tellerex.skyworthsound.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.viewpager2.widget.ViewPager2;

import cn.zennelia.base.utils.DeviceInfoUtil;
import cn.zennelia.base.utils.TokenUtils;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.service.UpdateService;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingResultsActivity;
import com.tellerex.skyworthsound.ui.home.activity.HxFirmwareUpgradeActivity;
import com.tellerex.skyworthsound.ui.login.LoginActivity;
import com.tellerex.skyworthsound.ui.test.MfrMessageActivity;
import com.tellerex.skyworthsound.widget.AppUpdateTipsPopup;
import com.tellerex.skyworthsound.widget.AskForInstallApkPopup;
import com.tellerex.skyworthsound.widget.DisconnectionPopup;
import com.tellerex.skyworthsound.widget.OTAUpgradeTipsPopup;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** The main screen's tabs, push clicks, session expiry, the app update. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by startMain and read by forget; null if a test never started the main screen, in which
     * case forget skips the teardown.
     */
    private ActivityController<MainActivity> controller;

    private Activity startMain(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** The app's caches and event bus outlive a test in the same sandbox: leave them as found. */
    @After
    public void forget() {
        // The screen goes through pause, stop and destroy first, so its own teardown runs before
        // the shared state below is reset.
        if (controller != null) controller.pause().stop().destroy();
        BackendStandIn.publishRelease("2.1.0"); // back to the release data's own newest
        TokenUtils.clearToken();
        YxDeviceCache.INSTANCE.clearLocalData();
        // Ends with the connection reported failed, so a test that called sendConnectSuccess does
        // not leave the next one connected.
        YxDeviceCache.INSTANCE.sendConnectFail();
    }

    /**
     * Checks the condition up to 200 times, idling 50 ms of main-looper time and sleeping 50 ms of
     * real time between checks, about 10 s in all; the last assert reports a timeout. Callable
     * lets the lambdas throw checked exceptions.
     */
    static void poll(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /** Signs in by SMS code through the backend stand-in as LoginActivity does. */
    static void signIn(String phone) throws Exception {
        StandIns.startBackend();
        LoginViewModel vm = new LoginViewModel();
        vm.obtainVerificationCode(phone, "86", System.currentTimeMillis(), null);
        poll(() -> BackendStandIn.lastSmsCode(phone) != null);
        // A one-element array holds the token because a Java lambda can only capture effectively
        // final locals; it stays null until the login callback runs.
        String[] token = new String[1];
        vm.login(phone, BackendStandIn.lastSmsCode(phone), "", "", "", "", "", "", "phone", null, t -> {
            token[0] = t;
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        poll(() -> token[0] != null);
        // Kept the way the login keeps it, so TokenUtils reports a signed-in user until the token
        // is cleared.
        TokenUtils.saveToken(token[0]);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a view shown with its word (see Ui.tap). */
    static void click(View view) {
        Ui.tap(view);
    }

    /**
     * Robolectric's getNextStartedActivity consumes the intent it returns, so each call sees the
     * next start; null means nothing more was started.
     */
    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsShowTheirContent() throws Exception {
        signIn("13800000201");
        Activity main = startMain(null);
        Banner banner = main.findViewById(R.id.banner);
        // The adapter appears once the home data arrives, and a real count above zero means at
        // least one banner item was loaded.
        poll(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() > 0);

        click(main.findViewById(R.id.nb2));
        // One second of looper time lets the tab switch settle before page 1 of the ViewPager2 is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_noListLayout).getVisibility());

        click(main.findViewById(R.id.nb3));
        TextView name = main.findViewById(R.id.tv_userName);
        // contentEquals compares against whatever CharSequence the TextView holds, which need not
        // be a String.
        poll(() -> "用户0201".contentEquals(name.getText()));
    }

    @Test
    public void pushClickOpensTheResultAndTheLandingPageShowsIt() throws Exception {
        signIn("13800000202");
        YxDeviceCache.INSTANCE.isBind(true);
        // bizType picks where the click leads, and audiometryId 7 becomes the id extra checked
        // below.
        String body = "{\"extra\":{\"bizType\":\"audiometryNotice\",\"audiometryId\":7}}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(UmengNotifyClick.EXTRA_BODY, body);
        Activity main = startMain(push);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HearingResultsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());

        // A remote fitting notice (through the push SDK's handler) first asks for the aid to be connected.
        PushAgent.getInstance(main).handleNotificationClick(new UMessage(new JSONObject(
                "{\"extra\":{\"bizType\":\"remoteFittingNotice\",\"applyOrderId\":\"3\",\"operateId\":\"4\"}}")));
        ShadowLooper.idleMainLooper();
        // The remote fitting notice shows DisconnectionPopup inside the content view and, as the
        // next check proves, starts no screen.
        assertNotNull(find(main.findViewById(android.R.id.content), DisconnectionPopup.class));
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent landing = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra(UmengNotifyClick.EXTRA_BODY, body);
        // The landing page gets the same body and shows it in tv_test, which is checked only for
        // the bizType text.
        Activity page = Robolectric.buildActivity(MfrMessageActivity.class, landing).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) page.findViewById(R.id.tv_test)).getText().toString().contains("audiometryNotice"));
    }

    @Test
    public void expiredSessionLeadsToSignIn() throws Exception {
        signIn("13800000203");
        // Tokens issued so far stop being accepted, so opening the third tab leads to a rejection
        // that signs the user out and starts LoginActivity.
        BackendStandIn.expireTokens();
        Activity main = startMain(null);
        click(main.findViewById(R.id.nb3));
        poll(() -> !TokenUtils.isLogin());
        assertEquals(LoginActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void appUpdateIsDownloadedAndOffered() throws Exception {
        signIn("13800000204");
        BackendStandIn.publishRelease("2.2.0"); // newer than the installed 2.1.0
        Activity main = startMain(null);
        YxDeviceCache.INSTANCE.sendConnectSuccess();
        ViewGroup content = main.findViewById(android.R.id.content);
        poll(() -> find(content, AppUpdateTipsPopup.class) != null);
        AppUpdateTipsPopup tips = find(content, AppUpdateTipsPopup.class);
        assertEquals("版本号：2.2.0", ((TextView) tips.findViewById(R.id.tv_version)).getText().toString());
        click(tips.findViewById(R.id.tv_update));

        // The download service is looked up on the application's shadow, where the start from the
        // popup is recorded.
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra(UpdateService.APK_DOWNLOAD_URL).startsWith(BackendStandIn.baseUrl()));
        StandIns.serveFileDownloader();
        // Robolectric records started services without running them, so the service is built and
        // given one start command by hand.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        poll(() -> find(content, AskForInstallApkPopup.class) != null);
        // The file at UpdateService's path must hold the downloaded bytes before installing is
        // offered.
        assertTrue(new java.io.File(UpdateService.Companion.getPath()).length() > 0);

        // 确定 hands the downloaded package to the installer through utilcode's file provider.
        click(find(content, AskForInstallApkPopup.class).findViewById(R.id.tv_confirm));
        // The installer intent is also recorded on the application's shadow, and the checks below
        // pin its action, MIME type and content URI authority.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.tellerex.skyworthsound.utilcode.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void currentAppOffersTheFirmwareUpgrade() throws Exception {
        signIn("13800000205");
        // A DAN001 paired as HXDevicePairActivity records it, its firmware version not read yet.
        YxDeviceCache.INSTANCE.saveDeviceType("DAN001-B-S");
        YxDeviceCache.INSTANCE.saveDeviceMacAddress("C0:11:22:33:44:01");
        DeviceInfoUtil.getInstance().saveDeviceModel("DAN001-B-S");
        DeviceInfoUtil.getInstance().saveDeviceMac("C0:11:22:33:44:01");
        Activity main = startMain(null);
        YxDeviceCache.INSTANCE.sendConnectSuccess();
        ViewGroup content = main.findViewById(android.R.id.content);
        poll(() -> find(content, OTAUpgradeTipsPopup.class) != null);
        // Only the firmware offer shows: the release stays at the installed 2.1.0 here, so no app
        // update popup may appear.
        assertNull(find(content, AppUpdateTipsPopup.class));
        OTAUpgradeTipsPopup tips = find(content, OTAUpgradeTipsPopup.class);
        assertTrue(((TextView) tips.findViewById(R.id.tv_content)).getText().toString().contains("有新的版本可更新"));
        click(tips.findViewById(R.id.tv_confirm));
        assertEquals(HxFirmwareUpgradeActivity.class.getName(), nextActivity(main));
    }
}
