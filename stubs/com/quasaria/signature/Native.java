// Stand-in for the native (JNI/FFI) core behind the com.quasaria.signature bindings, whose library
// is missing. It answers in the bindings' wire format (little-endian; a string is an i32 byte
// count then UTF-8; a result starts with a status byte, 0 = ok, 1 = SignError as i32 tag + reason).
//
// Signature: lowercase hex of HMAC-SHA256(SECRET, METHOD + "\n" + uri + "\n" + timestamp + "\n" + nonce),
// where METHOD is the HttpMethod name for the value passed (0 GET, 1 POST, 2 PUT, 3 DELETE,
// 4 PATCH), uri is the string the caller signs, timestamp is milliseconds since the epoch
// (decimal) and nonce is 32 lowercase hex characters (16 random bytes). The app sends them as
// X-Request-Signature, X-Request-Timestamp and X-Request-Nonce.
package com.quasaria.signature;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Native {
    /** The secret shared by this stand-in and the backend stand-in. */
    static final String SECRET = "quasaria-signature-standin";
    private static final String VERSION = "quasaria-signature-standin 1.0";
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "PATCH"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private static volatile String lastError = "";

    private Native() {
    }

    public static byte[] boltffi_secure_sign(int method, byte[] uri) {
        if (method < 0 || method >= METHODS.length) {
            return signError("unknown HTTP method value: " + method);
        }
        byte[] nonceBytes = new byte[16];
        RANDOM.nextBytes(nonceBytes);
        String nonce = hex(nonceBytes);
        long timestamp = System.currentTimeMillis();
        String signature;
        try {
            signature = sign(method, new String(uri, StandardCharsets.UTF_8), timestamp, nonce);
        } catch (GeneralSecurityException e) {
            return signError(String.valueOf(e.getMessage()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        writeString(out, signature);
        writeString(out, nonce);
        writeI64(out, timestamp);
        return out.toByteArray();
    }

    public static byte[] boltffi_verify_sign(int method, byte[] uri, byte[] nonce, long timestamp, byte[] signatureToVerify) {
        if (method < 0 || method >= METHODS.length) {
            return signError("unknown HTTP method value: " + method);
        }
        String expected;
        try {
            expected = sign(method, new String(uri, StandardCharsets.UTF_8), timestamp,
                    new String(nonce, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            return signError(String.valueOf(e.getMessage()));
        }
        boolean ok = MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), signatureToVerify);
        return new byte[]{0, (byte) (ok ? 1 : 0)};
    }

    public static byte[] boltffi_version() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, VERSION);
        return out.toByteArray();
    }

    public static byte[] boltffi_last_error_message() {
        return lastError.getBytes(StandardCharsets.UTF_8);
    }

    private static String sign(int method, String uri, long timestamp, String nonce) throws GeneralSecurityException {
        String canonical = METHODS[method] + "\n" + uri + "\n" + timestamp + "\n" + nonce;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
    }

    /** Status 1, then SignError.SignFailed (tag 1) with its reason. */
    private static byte[] signError(String reason) {
        lastError = reason;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        writeI32(out, 1);
        writeString(out, reason);
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void writeI32(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) {
            out.write(v >>> (8 * i));
        }
    }

    private static void writeI64(ByteArrayOutputStream out, long v) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (v >>> (8 * i)));
        }
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeI32(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
