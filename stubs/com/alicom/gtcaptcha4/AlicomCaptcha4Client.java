// Stand-in for the Alicom captcha4 SDK's com.alicom.gtcaptcha4.AlicomCaptcha4Client (only a class
// from another version, the Flutter bridge, uses it). The captcha service can't be reached here,
// so verifying answers the failure listener with {"code":-1,"msg":...}.
package com.alicom.gtcaptcha4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AlicomCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    private AlicomCaptcha4Client() {
    }

    public static AlicomCaptcha4Client getClient(Context context) {
        return new AlicomCaptcha4Client();
    }

    public AlicomCaptcha4Client init(String captchaId) {
        return this;
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public AlicomCaptcha4Client verifyWithCaptcha() {
        final OnFailureListener listener = failureListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onFailure("{\"code\":-1,\"msg\":\"captcha service unreachable\"}"));
        }
        return this;
    }
}
