/*
 * Walks the app's first start: the splash hands over to the welcome screen, each of its two policy
 * links opens the web page screen with the matching page and title, reject quits, and agree opens
 * the main screen. The consent is only seen on a later splash run, so the test runs the splash
 * three times, twice reaching the welcome screen and once going straight to MainActivity. The
 * shared cache keeps the consent across tests, which is why the @After step sets the first-run
 * flag back.
 */
package com.tellerex.skyworthsound.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.splash.SplashActivity;
import com.tellerex.skyworthsound.ui.splash.WelcomeActivity;
import com.tellerex.skyworthsound.ui.web.PrivacyWebViewActivity;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Splash, welcome with its two links, reject quits, agree goes on and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Builds the splash, idles two seconds of main-looper time so its delayed hand-over runs, and
     * returns the intent it started; the splash must have finished itself by then.
     */
    private static Intent runSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Activity openWelcome() {
        Intent next = runSplash();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    /** Clicks the link span over the given text and checks the policy page it opens. */
    private static void openLink(Activity welcome, String linkText, int title, String page) {
        TextView privacy = welcome.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        // Looks at every ClickableSpan on the privacy text and picks the one whose covered text is
        // exactly linkText; calling onClick directly needs no layout or touch position.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(privacy);
                Intent web = shadowOf(welcome).getNextStartedActivity();
                assertEquals(PrivacyWebViewActivity.class.getName(), web.getComponent().getClassName());
                // Only the page name at the end of the URL is checked, so the base address does
                // not matter here.
                assertTrue(web.getStringExtra("url").endsWith(page));
                Activity screen = Robolectric.buildActivity(PrivacyWebViewActivity.class, web).setup().get();
                TitleBar bar = screen.findViewById(R.id.titleBar);
                // title is a string resource id, and the title bar must show that string.
                assertEquals(welcome.getString(title), bar.getTitle().toString());
                return;
            }
        }
        // Reached when no span covers exactly linkText, for example when the link wording on the
        // welcome screen changes.
        throw new AssertionError("no link over " + linkText);
    }

    /** The consent is kept in a cache that outlives the test: leave the next test a first run. */
    @After
    public void forget() {
        YxDeviceCache.INSTANCE.isFirstInstalled(true);
    }

    @Test
    public void firstRunConsent() throws Exception {
        Activity welcome = openWelcome();
        openLink(welcome, "《用户服务协议条款》", R.string.agreement, "policy.html");
        openLink(welcome, "《隐私政策保护指引》", R.string.policy, "privacy.html");

        // Reject quits and leaves the consent open: the next start shows the welcome again.
        Ui.tap(welcome.findViewById(R.id.tv_reject));
        // Reject finishes the welcome screen without starting anything, so no consent is stored
        // and the following openWelcome still reaches WelcomeActivity.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome = openWelcome();
        Ui.tap(welcome.findViewById(R.id.tv_agree));
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Remembered: the next start goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
    }
}
