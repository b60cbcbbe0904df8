/*
 * Robolectric tests that drive the help screens against the backend started by
 * StandIns.startBackend, from the help home through a device's article list and tabs to an
 * article's WebView, a video article's player address and the list's search. Screens opened with
 * Ui.open are recorded and destroyed after each test, while screens built with
 * Robolectric.buildActivity go straight to a chosen screen with a hand-made intent. Lists and
 * texts fill in after network answers, so each check first waits with Ui.waitFor, which runs the
 * main looper in 50 ms steps.
 */
package com.tellerex.skyworthsound.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.ui.mine.activity.HelpActivity;
import com.tellerex.skyworthsound.ui.mine.activity.HelpDetailsActivity;
import com.tellerex.skyworthsound.ui.mine.activity.HelpListActivity;
import com.tellerex.skyworthsound.ui.mine.activity.HelpVideoDetailsActivity;

import xyz.doikki.videoplayer.player.BaseVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /** Top column and devices; a device's help by its device columns; an article's HTML in the WebView. */
    @Test
    public void deviceHelpArticleShowsItsHtml() {
        // Started before any screen is built, so the screens' requests reach the backend.
        StandIns.startBackend();
        // Ui.open taps the Mine tab's help row and checks that the next started activity is
        // HelpActivity. It then builds that activity from the same intent, so any extras the app
        // put on it reach the screen.
        Activity help = Ui.open(Ui.mineTab().findViewById(R.id.ll_help), HelpActivity.class);
        RecyclerView devices = help.findViewById(R.id.rv_deviceList);
        // The adapter fills only after the answer arrives, so the count is polled; four is the
        // number of devices the backend serves.
        Ui.waitFor("device list", () -> devices.getAdapter().getItemCount() == 4);
        assertEquals("新手指南", ((TextView) help.findViewById(R.id.tv_topTitle)).getText().toString());

        Activity list = Ui.open(Ui.item(devices, 0), HelpListActivity.class);
        // A default of 0 makes a missing extra fail, since the first device must pass 1.
        assertEquals(1, list.getIntent().getIntExtra("deviceId", 0));
        RecyclerView articles = list.findViewById(R.id.rv_helpList);
        // First tab (快速上手): only the usage article for this device.
        Ui.waitFor("first tab", () -> articles.getAdapter().getItemCount() > 0);
        // Waiting for more than zero and then asserting exactly one checks that the tab holds only
        // this device's article.
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("DAN001 开关机与音量调节", title(Ui.item(articles, 0)));

        Ui.tap(list.findViewById(R.id.ll_functionSettings));
        // The list already has items from the first tab, so the wait keys on the first title
        // changing rather than on the count.
        Ui.waitFor("second tab", () -> "助听器没有声音怎么办？".equals(title(Ui.item(articles, 0))));
        Activity article = Ui.open(Ui.item(articles, 0), HelpDetailsActivity.class);
        TextView title = article.findViewById(R.id.tv_title);
        // The title is set from the detail answer, so it is polled before the WebView is read.
        Ui.waitFor("article", () -> "助听器没有声音怎么办？".equals(title.getText().toString()));
        WebView web = article.findViewById(R.id.wv_webView);
        // The article goes in through loadDataWithBaseURL, so the shadow's last data is compared
        // with the exact HTML body.
        assertEquals("<p>检查电池电量与耳塞是否堵塞，必要时更换耳塞滤网。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** A video article: its address goes to the player and serves an MP4 video. */
    @Test
    public void videoArticlePlaysItsAddress() throws Exception {
        StandIns.startBackend();
        // Built directly with deviceId 4, which skips the device list.
        Activity list = Robolectric.buildActivity(HelpListActivity.class, new Intent().putExtra("deviceId", 4)).setup().get();
        RecyclerView articles = list.findViewById(R.id.rv_helpList);
        // The tabs' column keys come with the first tab's list (none for this device: the empty view).
        Ui.waitFor("first tab", () -> list.findViewById(R.id.tv_emptyContent).getVisibility() == View.VISIBLE);
        Ui.tap(list.findViewById(R.id.ll_hearingTestFitting));
        Ui.waitFor("video tab", () -> articles.getAdapter().getItemCount() > 0 && "G03 骨传导佩戴视频教程".equals(title(Ui.item(articles, 0))));
        // Ui.click is used because the next activity is taken from this list's shadow and built by
        // hand below.
        Ui.click(Ui.item(articles, 0));
        // getNextStartedActivity consumes the intent, so it is read once and reused.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HelpVideoDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(HelpVideoDetailsActivity.class, open).setup().get();
        // The player keeps its address in the private field mUrl of BaseVideoView, so it is read
        // by reflection.
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // getUrl stays null until the screen hands the address to the player.
        Ui.waitFor("video address", () -> getUrl(url, video) != null);
        // A real connection to the address checks both the Content-Type header and the bytes
        // served.
        URLConnection c = new URL(getUrl(url, video)).openConnection();
        assertEquals("video/mp4", c.getContentType());
        // An MP4 file starts with a 4-byte box size followed by the box type ftyp, so substring(4)
        // drops the size.
        assertEquals("ftyp", new String(c.getInputStream().readNBytes(8), StandardCharsets.US_ASCII).substring(4));
    }

    /**
     * Wraps the checked IllegalAccessException so the call can sit inside a BooleanSupplier
     * lambda.
     */
    private static String getUrl(Field url, Activity video) {
        try {
            return (String) url.get(video.findViewById(R.id.vv_video));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Search: blank keyword sends nothing; a keyword only another device's article has shows the empty view. */
    @Test
    public void searchWithoutResultShowsEmptyView() {
        StandIns.startBackend();
        Activity list = Robolectric.buildActivity(HelpListActivity.class,
                new Intent().putExtra("deviceId", 1)).setup().get();
        RecyclerView articles = list.findViewById(R.id.rv_helpList);
        // Waiting for the first tab keeps its load from overwriting the search result.
        Ui.waitFor("first tab", () -> articles.getAdapter().getItemCount() > 0);
        EditText keyword = list.findViewById(R.id.et_keyWord);
        // Whitespace only counts as blank; the toast is asserted without waiting because Ui.click
        // idles the main looper.
        keyword.setText("  ");
        Ui.tap(list.findViewById(R.id.tv_search));
        assertEquals("请输入关键词搜索问题", ShadowToast.getTextOfLatestToast());

        keyword.setText("充电");
        Ui.tap(list.findViewById(R.id.tv_search));
        // An empty answer hides the list, so GONE marks the moment the search has been handled.
        Ui.waitFor("search answer", () -> articles.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_emptyContent).getVisibility());
        assertEquals("暂无充电搜索结果", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs after every test, including a failed one, so the screens it opened do not reach the
     * next test.
     */
    @After
    public void close() {
        Ui.closeScreens();
    }

    /**
     * Reads an item's tv_title; a row without that TextView fails here with an exception.
     */
    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }
}
