/*
 * Stand-in for Aliyun OSS and its STS token service (part of BackendStandIn). /sts-token issues
 * short-lived credentials; the bucket takes PUT uploads signed with them (the OSS header
 * signature: HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, x-oss-* headers and
 * /bucket/key) and serves the stored objects back on GET. The OSS SDK reaches an IP endpoint
 * path-style (/bucket/key); a request without the bucket in its path is read as key-only, as are
 * requests to the bucket's own host name (BUCKET.endpoint, the links the app keeps).
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.log;

final class Oss {

    static final String BUCKET = "hearing-standin";
    static final String RESOURCE_DIR = "app/upload";
    private static final long STS_TTL_MS = 60 * 60 * 1000L;

    static final class StsToken {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        long expiresAt;
    }

    static final class StoredObject {
        byte[] bytes;
        String contentType;
        String etag;
    }

    private Oss() {
    }

    static JsonElement issueToken(BackendStandIn.State st) {
        StsToken t = new StsToken();
        t.accessKeyId = "STS." + BackendStandIn.randomHex(10);
        t.accessKeySecret = BackendStandIn.randomHex(16);
        t.securityToken = BackendStandIn.randomHex(32);
        t.expiresAt = System.currentTimeMillis() + STS_TTL_MS;
        st.sts.put(t.accessKeyId, t);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", t.accessKeyId);
        o.addProperty("accessKeySecret", t.accessKeySecret);
        o.addProperty("securityToken", t.securityToken);
        o.addProperty("expiration", iso.format(new Date(t.expiresAt)));
        o.addProperty("bucketName", BUCKET);
        o.addProperty("endPoint", BackendStandIn.baseUrl());
        o.addProperty("bucketUrl", BackendStandIn.baseUrl() + "/" + BUCKET);
        o.addProperty("resourceDir", RESOURCE_DIR);
        return o;
    }

    /** Requests for the bucket: its path prefix, its host name (BUCKET.endpoint), or any request signed the OSS way. */
    static boolean owns(BackendStandIn.Call call, BackendStandIn.State st) {
        String auth = call.header("Authorization");
        String host = call.header("Host");
        return call.path.startsWith("/" + BUCKET + "/") || (host != null && host.startsWith(BUCKET + "."))
                || (auth != null && auth.startsWith("OSS "));
    }

    static void serve(BackendStandIn.Call call, BackendStandIn.State st) throws IOException {
        String key = call.path.startsWith("/" + BUCKET + "/") ? call.path.substring(BUCKET.length() + 2) : call.path.substring(1);
        synchronized (st) {
            switch (call.method) {
                case "PUT":
                    put(call, st, key);
                    return;
                // GET and HEAD are served without any signature or token check, while OSS refuses
                // unsigned reads on a bucket that is not public-read.
                case "GET":
                case "HEAD": {
                    StoredObject o = st.objects.get(key);
                    if (o == null) {
                        error(call, 404, "NoSuchKey", "The specified key does not exist.");
                        return;
                    }
                    Map<String, String> h = new LinkedHashMap<>();
                    h.put("ETag", o.etag);
                    call.sendRaw(200, o.contentType, o.bytes, h);
                    return;
                }
                // Any other method, DELETE included, gets 405 here; OSS itself deletes objects on
                // DELETE.
                default:
                    error(call, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        }
    }

    private static void put(BackendStandIn.Call call, BackendStandIn.State st, String key) throws IOException {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            error(call, 403, "AccessDenied", "Anonymous access is forbidden for this operation.");
            return;
        }
        String ak = auth.substring(4, auth.lastIndexOf(':'));
        String sig = auth.substring(auth.lastIndexOf(':') + 1);
        StsToken t = st.sts.get(ak);
        if (t == null) {
            error(call, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        if (t.expiresAt < System.currentTimeMillis()) {
            error(call, 403, "SecurityTokenExpired", "The security token you provided has expired.");
            return;
        }
        if (!t.securityToken.equals(call.header("x-oss-security-token"))) {
            error(call, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
            return;
        }
        String toSign = stringToSign(call, key);
        String expected = hmacSha1(t.accessKeySecret, toSign);
        if (!expected.equals(sig)) {
            log("OSS signature mismatch, string to sign was: " + toSign.replace("\n", "\\n"));
            error(call, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            return;
        }
        StoredObject o = new StoredObject();
        // The body is stored without checking it against Content-MD5, which OSS does, answering a
        // mismatch with InvalidDigest.
        o.bytes = call.body;
        o.contentType = call.header("Content-Type") == null ? "application/octet-stream" : call.header("Content-Type");
        o.etag = "\"" + BackendStandIn.md5(call.body).toUpperCase(Locale.ROOT) + "\"";
        st.objects.put(key, o);
        log("OSS stored " + BUCKET + "/" + key + " (" + o.bytes.length + " bytes)");
        Map<String, String> h = new LinkedHashMap<>();
        h.put("ETag", o.etag);
        h.put("x-oss-request-id", BackendStandIn.randomHex(12).toUpperCase(Locale.ROOT));
        call.sendRaw(200, null, new byte[0], h);
    }

    static String stringToSign(BackendStandIn.Call call, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(call.method).append('\n');
        sb.append(nz(call.header("Content-MD5"))).append('\n');
        sb.append(nz(call.header("Content-Type"))).append('\n');
        // The Date value is only signed, never compared with the clock; OSS rejects a request
        // whose Date is more than 15 minutes off.
        sb.append(nz(call.header("Date"))).append('\n');
        TreeMap<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : call.headers().entrySet()) {
            String name = e.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) oss.put(name, String.join(",", e.getValue()).trim());
        }
        for (Map.Entry<String, String> e : oss.entrySet()) sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        // The query string is left out, so sub-resources such as ?acl, which OSS adds to the
        // signed resource, go unsigned here.
        sb.append('/').append(BUCKET).append('/').append(key);
        return sb.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    static String hmacSha1(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(BackendStandIn.Call call, int status, String code, String msg) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + msg
                + "</Message>\n  <RequestId>" + BackendStandIn.randomHex(12).toUpperCase(Locale.ROOT)
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        Map<String, String> h = new LinkedHashMap<>();
        h.put("x-oss-request-id", BackendStandIn.randomHex(12).toUpperCase(Locale.ROOT));
        call.sendRaw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), h);
    }
}
