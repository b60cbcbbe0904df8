// Stand-in for the Umeng push SDK's com.umeng.message.UmengNotificationClickHandler: the app's
// handler for a tapped notification. PushAgent.handleNotificationClick hands a message to it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** The app overrides this and calls super; the base has nothing of its own to open. */
    public void openActivity(Context context, UMessage msg) {
    }
}
