/*
 * Robolectric tests of the feedback screen. The first test signs in through LoginViewModel,
 * accepts the tips popup and waits for the OSS settings. It hands a generated PNG straight to the
 * result listener the app registered with PictureSelector, then submits. Finally it reads the
 * feedback BackendStandIn kept and downloads the uploaded picture and log zip to compare them.
 * signIn saves the token before the screen opens, and the kept feedback's _owner names that phone.
 * The second test checks the order of the two input refusals. Ui.closeScreens runs after each
 * test.
 */
package com.tellerex.skyworthsound.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.http.viewmodel.LoginViewModel;
import com.tellerex.skyworthsound.oss.OosConfig;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.mine.activity.FeedbackActivity;
import com.tellerex.skyworthsound.widget.FeedbackTipsPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.zennelia.base.utils.TokenUtils;
import kotlin.Unit;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Tips accepted, a picture picked (the gallery's choice handed to the listener the app gave PictureSelector),
     * issue typed, submit: picture and zipped log folder uploaded to OSS, the feedback kept by the backend lists both.
     */
    @Test
    public void feedbackWithLogZipReachesBackend() throws Exception {
        StandIns.startBackend();
        signIn("13900001913");
        Activity feedback = Ui.open(Ui.mineTab().findViewById(R.id.ll_feedback), FeedbackActivity.class);
        // Moves the main looper's clock forward 400 ms before looking up the tips popup. The popup
        // must be present after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        FeedbackTipsPopup tips = Ui.popup(feedback, FeedbackTipsPopup.class);
        assertNotNull("feedback tips shown", tips);
        Ui.tap(tips.findViewById(R.id.tv_confirm));
        // OosConfig.BUCKET_NAME stays empty until the STS token reply fills it. The log link
        // checked later names this bucket, so the picture is not picked before then.
        Ui.waitFor("STS token", () -> !OosConfig.BUCKET_NAME.isEmpty());

        // The library's gallery can't run here: the user's pick goes to the listener the app handed PictureSelector.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        // Zeroing the static lastClickTime makes the tap on iv_add count as a fresh click,
        // whatever click time an earlier tap left there.
        lastOpen.setLong(null, 0);
        RecyclerView images = feedback.findViewById(R.id.rv_imageList);
        Ui.tap(Ui.item(images, 0).findViewById(R.id.iv_add));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // A 4 by 4 PNG written to the cache directory gives a real file whose bytes can later be
        // compared with the stored object.
        File picture = new File(feedback.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Path, real path and compressed path all point to the same file, so whichever one the app
        // reads finds it.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // Calling the listener the app handed PictureSelector directly takes the place of the
        // gallery returning its choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // After one pick the list holds two items, and item 0 shows the picture with its close
        // icon, as the next check confirms.
        Ui.waitFor("picture uploaded", () -> images.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, Ui.item(images, 0).findViewById(R.id.iv_close).getVisibility());

        // rb_1 chooses issue type 1, which the kept feedback's issueType must then match.
        Ui.tap(feedback.findViewById(R.id.rb_1));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("连接后偶尔没有声音");
        Ui.tap(feedback.findViewById(R.id.tv_confirm));
        Ui.waitFor("feedback submitted", feedback::isFinishing);
        assertEquals("意见反馈信息提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject kept = JsonParser.parseString(BackendStandIn.lastFeedback()).getAsJsonObject();
        assertEquals("连接后偶尔没有声音", kept.get("issueContent").getAsString());
        assertEquals(1, kept.get("issueType").getAsInt());
        assertEquals("13900001913", kept.get("_owner").getAsString());
        String imageUrl = kept.get("issueImages").getAsJsonArray().get(0).getAsString();
        assertTrue(imageUrl, imageUrl.endsWith(".png"));
        // read downloads the stored object from imageUrl. Matching the file's bytes exactly shows
        // the picture arrived unchanged.
        assertArrayEquals("picture stored in OSS", Files.readAllBytes(picture.toPath()), read(imageUrl));
        String logUrl = kept.get("logUrl").getAsString();
        assertTrue(logUrl, logUrl.endsWith("_android_logs.zip"));
        // The kept link names the bucket on the stand-in's endpoint; it is followed there (over plain HTTP).
        HttpUrl link = HttpUrl.get(logUrl);
        assertEquals(OosConfig.BUCKET_NAME + "." + HttpUrl.get(BackendStandIn.baseUrl()).host(), link.host());
        byte[] logZip = new OkHttpClient.Builder().dns(host -> Dns.SYSTEM.lookup("127.0.0.1")).build().newCall(new Request.Builder()
                .url(link.newBuilder().scheme("http").build()).build()).execute().body().bytes();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(logZip))) {
            ZipEntry first = zip.getNextEntry();
            assertNotNull("log zip has entries", first);
            // Only the first zip entry is checked: it must exist and its name must start with
            // log_.
            assertTrue(first.getName(), first.getName().startsWith("log_"));
        }
    }

    /** The object the OSS stand-in serves at a URL. */
    private static byte[] read(String url) throws Exception {
        // Reads the whole response body. try-with-resources closes the stream even if reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Submit is refused with a hint until an issue type and content are given. */
    @Test
    public void submitNeedsTypeThenContent() {
        StandIns.startBackend();
        // The toasts are checked straight after each tap without waiting, so both refusals must be
        // raised by the tap itself, with no sign-in or Mine tab needed.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.tap(feedback.findViewById(R.id.tv_confirm));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        Ui.tap(feedback.findViewById(R.id.rb_3));
        Ui.tap(feedback.findViewById(R.id.tv_confirm));
        assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void close() {
        Ui.closeScreens();
    }

    /** Signs in by SMS code through the app's own login view model, keeping the token as the login screen does. */
    static void signIn(String phone) {
        LoginViewModel login = new LoginViewModel();
        login.obtainVerificationCode(phone, "86", System.currentTimeMillis(), null);
        Ui.waitFor("SMS code", () -> BackendStandIn.lastSmsCode(phone) != null);
        // A one-element array lets the callback store the token, since a Java lambda can capture
        // only effectively final locals.
        String[] token = new String[1];
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        login.login(phone, BackendStandIn.lastSmsCode(phone), "", "", "", "", "", "", "", null, t -> {
            token[0] = t;
            return Unit.INSTANCE;
        });
        // token[0] stays null until the login callback has run, so this waits for the backend's
        // answer.
        Ui.waitFor("login", () -> token[0] != null);
        TokenUtils.saveToken(token[0]);
    }
}
