/*
 * Receives notification clicks from the Umeng push SDK and shows the raw message in a text view.
 * onResume hands the current intent to the UmengNotifyClick handler, and onNewIntent hands over
 * later intents. The handler parses them and calls onMessage with the result.
 */
package com.tellerex.skyworthsound.ui.test

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tellerex.skyworthsound.R
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

class MfrMessageActivity : AppCompatActivity() {
    private val TAG = "MfrMessageActivity";
    override fun onResume() {
        super.onResume()
        // Running this in onResume means the intent is handled again each time the activity
        // returns to the foreground.
        mNotificationClick.onCreate(this, intent);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mfr_message_layout)
        Log.d(TAG, "body: onCreate")

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "body: onNewIntent")
        mNotificationClick.onNewIntent(intent);
    }

    private val mNotificationClick: UmengNotifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val body = msg.raw.toString()
            Log.d(TAG, "body: $body")
            if (!TextUtils.isEmpty(body)) {
                // The view is set inside runOnUiThread because onMessage may be called off the UI
                // thread.
                runOnUiThread { findViewById<TextView>(R.id.tv_test).text = body }
            }
        }
    }
}
