package com.tellerex.skyworthsound.mine;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel;
import com.tellerex.skyworthsound.oss.OosConfig;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.mine.activity.FeedbackActivity;
import com.tellerex.skyworthsound.widget.FeedbackTipsPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.zennelia.base.utils.TokenUtils;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /** Tips accepted, issue typed, submit: the log folder zipped and uploaded to OSS, the feedback kept by the backend. */
    @Test
    public void feedbackWithLogZipReachesBackend() throws Exception {
        StandIns.startBackend();
        signIn("13900001913");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        FeedbackTipsPopup tips = Ui.popup(feedback, FeedbackTipsPopup.class);
        assertNotNull("feedback tips shown", tips);
        Ui.click(tips.findViewById(R.id.tv_confirm));
        Ui.waitFor("STS token", () -> !OosConfig.BUCKET_NAME.isEmpty());

        ((RadioButton) feedback.findViewById(R.id.rb_1)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("连接后偶尔没有声音");
        Ui.click(feedback.findViewById(R.id.tv_confirm));
        Ui.waitFor("feedback submitted", feedback::isFinishing);
        assertEquals("意见反馈信息提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject kept = JsonParser.parseString(BackendStandIn.lastFeedback()).getAsJsonObject();
        assertEquals("连接后偶尔没有声音", kept.get("issueContent").getAsString());
        assertEquals(1, kept.get("issueType").getAsInt());
        assertEquals("13900001913", kept.get("_owner").getAsString());
        String logUrl = kept.get("logUrl").getAsString();
        assertTrue(logUrl, logUrl.endsWith("_android_logs.zip"));
        String key = logUrl.substring(logUrl.indexOf('/', "https://".length()) + 1);
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "/" + OosConfig.BUCKET_NAME + "/" + key).openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry first = zip.getNextEntry();
            assertNotNull("log zip has entries", first);
            assertTrue(first.getName(), first.getName().startsWith("log_"));
        }
    }

    /** Submit is refused with a hint until an issue type and content are given. */
    @Test
    public void submitNeedsTypeThenContent() {
        StandIns.startBackend();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.click(feedback.findViewById(R.id.tv_confirm));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) feedback.findViewById(R.id.rb_3)).setChecked(true);
        Ui.click(feedback.findViewById(R.id.tv_confirm));
        assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in by SMS code through the app's own login view model, keeping the token as the login screen does. */
    static void signIn(String phone) {
        LoginViewModel login = new LoginViewModel();
        login.obtainVerificationCode(phone, "86", System.currentTimeMillis(), null);
        Ui.waitFor("SMS code", () -> BackendStandIn.lastSmsCode(phone) != null);
        String[] token = new String[1];
        login.login(phone, BackendStandIn.lastSmsCode(phone), "", "", "", "", "", "", "", null, t -> {
            token[0] = t;
            return Unit.INSTANCE;
        });
        Ui.waitFor("login", () -> token[0] != null);
        TokenUtils.saveToken(token[0]);
    }
}
