/*
 * A Robolectric test of the store screen, opened from the Mine tab with location permission
 * granted but the location service switched off. It checks the store details from the backend,
 * that the distance row is hidden and that the opening status follows the clock. It then follows
 * the navigation choice to an installed map app, loads a recommended product's page and runs the
 * share-poster service until the screen stops it. The package manager and location shadows must be
 * set before the screen opens, because the screen reads them when it starts.
 */
package com.tellerex.skyworthsound.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.service.StoreShareService;
import com.tellerex.skyworthsound.ui.mine.activity.StoreActivity;
import com.tellerex.skyworthsound.ui.mine.activity.StoreProductsRecommendedActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Store details from the backend, navigation to the store by its own name, and the share poster download. */
    @Test
    public void storeDetailsNavigationAndPoster() throws Exception {
        StandIns.startBackend();
        // The poster download in the share service needs this file server as well as the backend.
        StandIns.serveFileDownloader();
        // Installing a PackageInfo under this package name makes the map app count as installed,
        // so the navigation intent can target it.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        // Location granted before, the location service off: the Mine tab's store row opens the store at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        Activity store = Ui.open(Ui.mineTab().findViewById(R.id.ll_store), StoreActivity.class);
        TextView name = store.findViewById(R.id.tv_storeName);
        // Polled with contains because the text arrives asynchronously; the exact full name is
        // asserted on the next line.
        Ui.waitFor("store details", () -> name.getText().toString().contains("深圳南山店"));
        assertEquals("直营店创维听力中心（深圳南山店）", name.getText().toString());
        assertEquals("0755-26010000", ((StoreActivity) store).getStorePhone());
        // No location service: no Amap distance query, the distance row stays hidden.
        assertEquals(View.GONE, store.findViewById(R.id.ll_distanceLayout).getVisibility());
        // The 精选 gallery feeds the banner; the opening hours read as open or closed by the clock.
        assertEquals(2, ((Banner<?, ?>) store.findViewById(R.id.banner)).getRealCount());
        // Computed from the test's own clock; at exactly 09:00 or 18:00 neither isAfter nor
        // isBefore holds, so closed is expected. At 12:00 the result is open, and at 08:30 it is
        // closed.
        boolean open = LocalTime.now().isAfter(LocalTime.of(9, 0)) && LocalTime.now().isBefore(LocalTime.of(18, 0));
        assertEquals(open ? "营业中" : "已打烊", ((TextView) store.findViewById(R.id.tv_businessStatus)).getText().toString());

        Ui.tap(store.findViewById(R.id.ll_navigationLayout));
        Ui.tap(store.findViewById(R.id.tv_gaodeMap));
        // The map choice starts an activity aimed at the installed package rather than a chooser.
        Intent nav = shadowOf(store).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // startsWith leaves any parameters after the longitude free; the message prints the real
        // URI on failure.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith(
                "amapuri://route/plan/?dname=创维听力中心（深圳南山店）&dlat=22.539&dlon=113.953"));

        // A recommended product opens its web page, served for its model.
        Ui.tap(store.findViewById(R.id.tv_storeProduct));
        Ui.tap(Ui.item(store.findViewById(R.id.rv_equipmentProductList), 0));
        // Built from the intent that the product item started.
        Activity product = Robolectric.buildActivity(StoreProductsRecommendedActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        String page = shadowOf((WebView) product.findViewById(R.id.wv_webView)).getLastLoadedUrl();
        // The loaded URL is fetched over plain HTTP to check that the served page names the model.
        assertTrue(page, new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("SKYWORTH DAN001-B-S"));

        Ui.tap(store.findViewById(R.id.tv_recommend));
        Ui.tap(store.findViewById(R.id.ll_wechat));
        // Choosing the share row starts a service, not an activity, so the service queue is read.
        Intent share = shadowOf(store).getNextStartedService();
        // Only the suffix is checked, because host and port come from the backend.
        assertTrue(share.getStringExtra(StoreShareService.STORE_SHARE_FILE_DOWNLOAD_URL).endsWith("/img/store-poster.png"));
        // The started service does not run by itself under Robolectric, so it is built and given
        // onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(StoreShareService.class, share).create().startCommand(0, 1);
        File poster = new File(StoreShareService.Companion.getPath());
        // The service's download completes, the activity takes the event and stops the service.
        boolean[] stopped = {false};
        Ui.waitFor("poster downloaded and share handled", () -> {
            Intent stop = shadowOf(store).getNextStoppedService();
            stopped[0] |= stop != null && stop.getComponent().getClassName().equals(StoreShareService.class.getName());
            return stopped[0];
        });
        // The download must have written a non-empty file at the service's path.
        assertTrue(poster.length() > 0);
    }

    @After
    public void close() {
        // Destroys the screens that Ui opened in this test.
        Ui.closeScreens();
    }
}
