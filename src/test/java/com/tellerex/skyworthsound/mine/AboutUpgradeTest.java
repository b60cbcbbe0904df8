/*
 * Robolectric tests of two screens reached from the Mine tab. On About, the contact and website
 * taps are read back as the Intents the application started, and the privacy item loads a WebView.
 * Upgrade offers a release published on BackendStandIn, starts UpdateService with the package URL,
 * and ends at the install prompt. Each test starts the backend itself, and Ui.closeScreens runs
 * after each one.
 */
package com.tellerex.skyworthsound.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.service.UpdateService;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;
import com.tellerex.skyworthsound.ui.mine.activity.AboutActivity;
import com.tellerex.skyworthsound.ui.mine.activity.UpgradeActivity;
import com.tellerex.skyworthsound.ui.web.PrivacyWebViewActivity;
import com.tellerex.skyworthsound.widget.AskForInstallApkPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUpgradeTest {

    /** Mine tab -> About: the service number and web address it shows are the ones dialled and opened; the privacy policy loads. */
    @Test
    public void aboutOpensPrivacyPolicy() {
        StandIns.startBackend();
        Activity about = Ui.open(Ui.mineTab().findViewById(R.id.ll_about), AboutActivity.class);
        Ui.tap(about.findViewById(R.id.tv_contactUs));
        // Each tap is checked right after it by taking the next started Intent, so the website
        // check sees only the Intent from the second tap.
        assertEquals("tel:400-000-0000", shadowOf(about.getApplication()).getNextStartedActivity().getDataString());
        Ui.tap(about.findViewById(R.id.tv_visitOfficialWebsite));
        assertEquals("http://www.sound.example", shadowOf(about.getApplication()).getNextStartedActivity().getDataString());
        Activity web = Ui.open(about.findViewById(R.id.tv_privacyPolicy), PrivacyWebViewActivity.class);
        WebView view = web.findViewById(R.id.wv_webView);
        assertEquals("https://files.example/agreement/ws/privacy.html", shadowOf(view).getLastLoadedUrl());
    }

    /** Version shown, newer release offered, the package downloaded by the service, the install prompt reached. */
    @Test
    public void upgradeDownloadsPackageAndPromptsInstall() {
        StandIns.startBackend();
        BackendStandIn.publishRelease("2.2.0"); // newer than the installed 2.1.0
        StandIns.serveFileDownloader();
        Activity upgrade = Ui.open(Ui.mineTab().findViewById(R.id.ll_update), UpgradeActivity.class);
        assertEquals("v2.1.0", text(upgrade, R.id.tv_versionName)); // the manifest's versionName
        // The wait is on tv_update becoming selected, which happens once the release check has
        // returned, rather than on a fixed delay.
        Ui.waitFor("release offered", () -> upgrade.findViewById(R.id.tv_update).isSelected());
        assertEquals("新版本2.2.0-更新内容", text(upgrade, R.id.tv_updateTitle));

        Ui.tap(upgrade.findViewById(R.id.tv_update));
        assertEquals(View.GONE, upgrade.findViewById(R.id.tv_update).getVisibility());
        // Under Robolectric startService only records the Intent. The test builds UpdateService
        // from it and calls startCommand itself, with flags 0 and start id 1, to run the download.
        Intent download = shadowOf(upgrade).getNextStartedService();
        assertTrue(download.getStringExtra(UpdateService.APK_DOWNLOAD_URL).endsWith("/download/app/app-2.2.0.apk"));
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Ui.waitFor("download done", () -> "下载完成".equals(text(upgrade, R.id.tv_progress)));
        // UpdateService.Companion.getPath names the downloaded file; a length above zero shows
        // bytes were written there.
        assertTrue(new File(UpdateService.Companion.getPath()).length() > 0);
        // MainActivity answers the finished download with the install prompt over the top screen.
        Ui.waitFor("install prompt", () -> Ui.popup(upgrade, AskForInstallApkPopup.class) != null);
    }

    @After
    public void close() {
        Ui.closeScreens();
    }

    /**
     * Returns a TextView's current text as a String. The cast fails the test if the id names some
     * other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
