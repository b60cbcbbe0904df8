// Stand-in for the Umeng push SDK's com.umeng.message.UmengNotifyClick: the activity that a tapped
// (vendor-channel) notification opens hands its intent here, and a message in it goes to the
// app's onMessage. The message travels as JSON text in the intent's string extra "body".
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public static final String EXTRA_BODY = "body";

    public void onCreate(Context context, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra(EXTRA_BODY);
        if (body == null || body.isEmpty()) {
            return;
        }
        // The message is taken once, so a recreated activity does not handle it again.
        intent.removeExtra(EXTRA_BODY);
        try {
            // Delivered after the caller's onCreate has run, as a message the push service hands over.
            UMessage msg = new UMessage(new JSONObject(body));
            new Handler(Looper.getMainLooper()).post(() -> onMessage(msg));
        } catch (JSONException e) {
            Log.e("UmengNotifyClick", "message is not JSON: " + body);
        }
    }

    public abstract void onMessage(UMessage msg);
}
