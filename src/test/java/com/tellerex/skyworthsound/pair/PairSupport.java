package com.tellerex.skyworthsound.pair;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.StandIns;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.ui.MainActivity;
import com.tellerex.skyworthsound.ui.home.activity.ChooseDeviceModelActivity;
import com.tellerex.skyworthsound.widget.HomeNoticeInAdvancePopup;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn;

import cn.zennelia.base.utils.TokenUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import cn.zennelia.base.http.RetrofitFactory2;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the pairing tests: sign-in as the login screen stores it, radios on, polling. */
final class PairSupport {
    private PairSupport() {
    }

    /** Signs in by SMS code at the backend stand-in and stores the token as LoginActivity does. */
    static void signIn(String phone) throws Exception {
        StandIns.startBackend();
        http("/send-code", "{\"phone\":\"" + phone + "\"}");
        String code = BackendStandIn.lastSmsCode(phone);
        String token = http("/user/login", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\",\"type\":\"phone\"}")
                .getAsJsonObject("data").get("token").getAsString();
        TokenUtils.saveToken(token);
    }

    /** The app's endpoints as plain calls, sent through the app's own (signing, token-adding) Retrofit. */
    interface Endpoints {
        @POST
        Call<ResponseBody> post(@Url String path, @Body RequestBody body);

        @GET
        Call<ResponseBody> get(@Url String path);
    }

    static JsonObject http(String path, String json) throws Exception {
        Endpoints api = RetrofitFactory2.INSTANCE.factory(BackendStandIn.baseUrl() + "/").create(Endpoints.class);
        Call<ResponseBody> call = json == null ? api.get(path)
                : api.post(path, RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
        retrofit2.Response<ResponseBody> r = call.execute();
        ResponseBody body = r.isSuccessful() ? r.body() : r.errorBody();
        return JsonParser.parseString(body.string()).getAsJsonObject();
    }

    /** Bluetooth on, the scan permissions granted and location on, as the model list checks them. */
    static void radiosOn() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** From the main screen's home tab: 连接设备, the notice confirmed, then the model list. */
    static Activity chooseModelFromHome(ActivityController<MainActivity> mainHost) throws InterruptedException {
        Activity main = mainHost.get();
        Ui.tap(main.findViewById(R.id.tv_connectDevice));
        ViewGroup content = main.findViewById(android.R.id.content);
        View notice = content.getChildAt(content.getChildCount() - 1);
        assertTrue(notice instanceof HomeNoticeInAdvancePopup && Ui.word(notice).contains("使用前须知"));
        Ui.tap(notice.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseDeviceModelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseDeviceModelActivity.class, next).setup().get();
    }

    /** Idles the main looper until the condition holds (up to 10 s). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 10);
    }

    /** Idles the main looper until the condition holds (up to the given seconds). */
    static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
