// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo. The QQ profile service can't be
// reached here, so getUserInfo answers the listener with onError, as the SDK does when the request
// fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final UiError error = (token == null || !token.isSessionValid())
                ? new UiError(-1, "no valid QQ session", null)
                : new UiError(-2, "QQ profile service unreachable", null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
