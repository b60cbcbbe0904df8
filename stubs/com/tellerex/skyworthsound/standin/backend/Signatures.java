/*
 * Request signature check of the backend stand-in (part of BackendStandIn). The app signs the
 * method and path of every API request (X-Request-Timestamp, X-Request-Signature,
 * X-Request-Nonce, made by com.quasaria.signature.secureSign); the server verifies them with the
 * same library's verifySign and takes each nonce only once.
 */
package com.tellerex.skyworthsound.standin.backend;

import com.quasaria.signature.HttpMethod;
import com.quasaria.signature.QuasariaSignatureKt;

import java.util.Locale;

final class Signatures {

    private Signatures() {
    }

    static void check(BackendStandIn.Call call, BackendStandIn.State st) {
        String ts = call.header("X-Request-Timestamp");
        String sig = call.header("X-Request-Signature");
        String nonce = call.header("X-Request-Nonce");
        if (ts == null || sig == null || nonce == null) throw new Api.HttpFail(403, "请求未签名");
        boolean ok;
        try {
            ok = QuasariaSignatureKt.verifySign(HttpMethod.valueOf(call.method.toUpperCase(Locale.ROOT)),
                    call.rawPath, nonce, Long.parseLong(ts), sig);
        } catch (Throwable e) {
            BackendStandIn.log("signature check failed: " + e);
            ok = false;
        }
        if (!ok) throw new Api.HttpFail(403, "签名校验失败");
        if (!st.nonces.add(nonce)) throw new Api.HttpFail(403, "重复的请求");
    }
}
