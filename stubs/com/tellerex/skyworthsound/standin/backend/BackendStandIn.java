/*
 * Stand-in for the app's HTTP backend (the account, device, audiometry, fitting, help, store and
 * feedback API under RetrofitFactory2's base URL), for its Aliyun OSS bucket with the STS token
 * service, and for the app and firmware package downloads. It is a small server on 127.0.0.1 that
 * keeps its state in memory and reads its catalogue (products, releases, firmware, help, store)
 * from the JSON files in data/ next to this class.
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (0 picks a free port) and point the app's base URL at
 * {@link #baseUrl()}; {@link #stop()} ends it. {@code main} starts it on the port given as the
 * first argument (default 8090) and keeps running.
 */
public final class BackendStandIn {

    /** Business code of a successful answer, as the app's Response reads it. */
    static final int OK = 0;
    /** Answer code for a third-party sign-in whose openid no account is bound to yet. */
    static final int NEED_BIND_PHONE = 10311;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static ScheduledExecutorService audiologist;
    private static State state;
    private static int port;

    private BackendStandIn() {
    }

    public static synchronized int start(int wantedPort) throws IOException {
        if (server != null) return port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        port = server.getAddress().getPort();
        state = new State(Catalogue.load());
        server.createContext("/", BackendStandIn::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        audiologist = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-audiologist");
            t.setDaemon(true);
            return t;
        });
        server.start();
        log("listening on " + baseUrl());
        return port;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        audiologist.shutdownNow();
        server = null;
        log("stopped");
    }

    public static synchronized int port() {
        return port;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** The SMS code last sent to a phone number (what the log shows), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (state) {
            State.Sms sms = state.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** The push device token last reported by a phone's account, or null. */
    public static String deviceToken(String phone) {
        synchronized (state) {
            State.Account a = state.accounts.get(phone);
            return a == null ? null : a.deviceToken;
        }
    }

    /** The hearing aid a phone's account reported (/user/report-device) for a mac, as JSON, or null. */
    public static String reportedDevice(String phone, String mac) {
        synchronized (state) {
            State.Account a = state.accounts.get(phone);
            JsonObject d = a == null ? null : a.devices.get(mac.toUpperCase());
            return d == null || !d.has("reportedAt") ? null : GSON.toJson(d);
        }
    }

    /** The feedback last posted (its JSON body plus _owner and createdAt), or null. */
    public static String lastFeedback() {
        synchronized (state) {
            return state.feedback.isEmpty() ? null : GSON.toJson(state.feedback.get(state.feedback.size() - 1));
        }
    }

    /** Lets every issued session token run out now, as if a long time had passed. */
    public static void expireTokens() {
        synchronized (state) {
            for (State.Session s : state.sessions.values()) s.expiresAt = 0;
        }
    }

    /** Lists the given version as the newest app release, as another releases.json would. */
    public static void publishRelease(String version) {
        synchronized (state) {
            state.catalogue.releases.addProperty("version", version);
        }
    }

    public static void main(String[] args) throws Exception {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in at http://127.0.0.1:" + p);
        Thread.currentThread().join();
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    // ------------------------------------------------------------------------------------------
    // Dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex);
            String path = call.path;
            if (path.endsWith("/license.txt")) {
                // The hearing-aid fitting library's licence is never handed out.
                log("refused licence request " + path);
                call.sendRaw(403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8), null);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                call.sendRaw(200, "image/png", placeholderPng(path), null);
            } else if (path.startsWith("/page/product/") && path.endsWith(".html")) {
                productPage(call, state.catalogue, path.substring(14, path.length() - 5));
            } else if (path.matches("/media/[\\w-]+\\.mp4")) {
                // A help video: a small H.264 clip in data/media (a 2-second placeholder of four solid frames).
                call.sendRaw(200, "video/mp4", Catalogue.bytes(path.substring(1)), null);
            } else if (path.startsWith("/sns/")) {
                WeChat.serve(call);
            } else if (path.startsWith("/download/")) {
                Downloads.serve(call, state);
            } else if (Oss.owns(call, state)) {
                Oss.serve(call, state);
            } else {
                Api.serve(call, state, audiologist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] b = envelope(500, "server error: " + e, JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** A store product's web page, from its entry in the store data. */
    private static void productPage(Call call, Catalogue c, String model) throws IOException {
        for (JsonElement e : c.store.getAsJsonArray("product")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("model").getAsString().equals(model)) continue;
            String html = "<html><body><h1>" + p.get("brand").getAsString() + " " + model + "</h1><img src=\""
                    + p.get("img").getAsString() + "\"><p>" + p.get("brief").getAsString() + "</p></body></html>";
            call.sendRaw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        call.sendRaw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
    }

    /** The answer envelope that cn.zennelia.base.http.Response reads. */
    static String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers shared by the parts

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] b) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long longProp(String name, long def) {
        String v = System.getProperty(name);
        return v == null ? def : Long.parseLong(v);
    }

    /** A zip holding the given entries, each filled with bytes derived from its name. */
    static byte[] zip(Map<String, Integer> entries) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            for (Map.Entry<String, Integer> e : entries.entrySet()) {
                zos.putNextEntry(new ZipEntry(e.getKey()));
                zos.write(image(e.getKey(), e.getValue()));
                zos.closeEntry();
            }
        }
        return bos.toByteArray();
    }

    /** Deterministic image bytes: a header naming the image, then a counter pattern. */
    static byte[] image(String name, int size) {
        if (name.endsWith(".img")) return otaImage(name, size);
        byte[] head = ("IMG:" + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(size, head.length)];
        System.arraycopy(head, 0, out, 0, head.length);
        int seed = name.hashCode();
        for (int i = head.length; i < out.length; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }

    /**
     * A YX (jalbetix) OTA image file as com.jalbetix.ota.ReadImageFile parses it, for an image named
     * PREFIX_VERSION_EAR.img (EAR R = right ear): the "AWIF" header, one file-system entry, and the
     * MCU code image (48-byte header with the version and the CRC32 of what follows, then the optional
     * data naming the customer version, then the code).
     */
    public static byte[] otaImage(String name, int size) {
        String[] parts = name.substring(0, name.length() - 4).split("_");
        byte[] code = image(name + ".code", size - 24);
        byte[] optional = ("CUSTOMER_VERSION=" + parts[1] + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(optional, 0, code, 48, optional.length);
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(code, 0, 48).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.putInt(0x4D435530).putInt(code.length).putInt(optional.length);
        String[] v = parts[1].split("\\.");
        for (int i = 0; i < 6; i++) h.put((byte) (i < v.length ? Integer.parseInt(v[i]) : 0));
        h.put(new byte[26]);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(code, 48, code.length - 48);
        h.putInt((int) crc.getValue());
        crc.reset();
        crc.update(code);
        java.nio.ByteBuffer f = java.nio.ByteBuffer.allocate(24 + code.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        f.put(new byte[]{'A', 'W', 'I', 'F', 1, (byte) (parts[2].equals("R") ? 1 : 0)}).putShort((short) 1);
        f.put(new byte[]{1, 1, 0, 0}).putInt(24).putInt(code.length).putInt((int) crc.getValue());
        f.put(code);
        return f.array();
    }

    /** The catalogue's pictures: one solid colour per name, so different pictures look different. */
    static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------------------------------
    // One request

    static final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        /** The path as sent (percent-encoded), which is what the app signs. */
        final String rawPath;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.rawPath = ex.getRequestURI().getRawPath() == null ? "/" : ex.getRequestURI().getRawPath();
            this.path = decode(rawPath);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    if (i < 0) query.put(decode(kv), "");
                    else query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
            this.body = readAll(ex.getRequestBody());
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        Headers headers() {
            return ex.getRequestHeaders();
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int def) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long qLong(String name, long def) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        void sendJson(int status, int code, String msg, JsonElement data) throws IOException {
            sendRaw(status, "application/json; charset=utf-8",
                    envelope(code, msg, data).getBytes(StandardCharsets.UTF_8), null);
        }

        void sendRaw(int status, String contentType, byte[] b, Map<String, String> extra) throws IOException {
            Headers h = ex.getResponseHeaders();
            if (contentType != null) h.set("Content-Type", contentType);
            if (extra != null) for (Map.Entry<String, String> e : extra.entrySet()) h.set(e.getKey(), e.getValue());
            if ("HEAD".equals(method)) {
                h.set("Content-Length", String.valueOf(b.length));
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            if (b.length > 0) {
                OutputStream os = ex.getResponseBody();
                os.write(b);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Catalogue: the data files

    static final class Catalogue {
        JsonArray products;
        JsonObject releases;
        JsonArray firmware;
        JsonObject help;
        JsonObject store;

        static Catalogue load() throws IOException {
            Catalogue c = new Catalogue();
            c.products = read("products.json").getAsJsonArray();
            c.releases = read("releases.json").getAsJsonObject();
            c.firmware = read("firmware.json").getAsJsonArray();
            c.help = read("help.json").getAsJsonObject();
            c.store = read("store.json").getAsJsonObject();
            return c;
        }

        /**
         * Reads data/NAME from the class path when it is there, otherwise from the folder named by
         * the system property standin.backend.data, otherwise from stubs/ under the working
         * directory.
         */
        static JsonElement read(String name) throws IOException {
            // Addresses in the data files start with {base}: this server's own address.
            return JsonParser.parseString(new String(bytes(name), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        }

        static byte[] bytes(String name) throws IOException {
            InputStream in = BackendStandIn.class.getResourceAsStream("data/" + name);
            byte[] b;
            if (in != null) {
                try (InputStream i = in) {
                    b = Call.readAll(i);
                }
            } else {
                String dir = System.getProperty("standin.backend.data",
                        "stubs/com/tellerex/skyworthsound/standin/backend/data");
                File f = new File(dir, name);
                if (!f.isFile()) throw new IOException("backend stand-in data file missing: " + f.getAbsolutePath());
                b = Files.readAllBytes(f.toPath());
            }
            return b;
        }

        JsonObject product(String model) {
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("modelName") && p.get("modelName").getAsString().equalsIgnoreCase(model)) return p;
            }
            return null;
        }

        JsonObject latestFirmware(String model) {
            for (JsonElement e : firmware) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("model").getAsString().equalsIgnoreCase(model)) return f;
            }
            return null;
        }
    }

    /** Compares dotted version strings ("v1.2.10" > "1.2.9"); digits only, anything else skipped. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ------------------------------------------------------------------------------------------
    // Package downloads

    static final class Downloads {
        static void serve(Call call, State st) throws IOException {
            String name = call.path.substring("/download/".length());
            byte[] b = build(name, st.catalogue);
            if (b == null) {
                call.sendRaw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            log("download " + name + " (" + b.length + " bytes)");
            String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip";
            call.sendRaw(200, type, b, null);
        }

        /** app/NAME-VERSION.apk or firmware/MODEL-VERSION.zip, built from the catalogue entry. */
        static byte[] build(String name, Catalogue c) throws IOException {
            if (name.startsWith("app/")) {
                JsonObject r = c.releases;
                if (!name.equals("app/" + apkName(r))) return null;
                // Unlike a real release APK, this package is only a zip of two entries filled with
                // generated bytes. It has no signature, and its manifest and dex are not valid
                // Android formats, so Android would refuse to install it. It can stand in for the
                // download and its size, not for the app.
                Map<String, Integer> entries = new LinkedHashMap<>();
                entries.put("AndroidManifest.xml", 512);
                entries.put("classes.dex", r.get("apkSize").getAsInt());
                return zip(entries);
            }
            if (name.startsWith("firmware/")) {
                for (JsonElement e : c.firmware) {
                    JsonObject f = e.getAsJsonObject();
                    if (name.equals("firmware/" + firmwareName(f))) return firmwarePackage(f);
                }
            }
            return null;
        }

        static String apkName(JsonObject release) {
            return "app-" + release.get("version").getAsString() + ".apk";
        }

        static String firmwareName(JsonObject f) {
            return f.get("model").getAsString() + "-" + f.get("version").getAsString() + ".zip";
        }

        static byte[] firmwarePackage(JsonObject f) throws IOException {
            Map<String, Integer> entries = new LinkedHashMap<>();
            for (JsonElement img : f.getAsJsonArray("images")) {
                JsonObject i = img.getAsJsonObject();
                entries.put(i.get("name").getAsString(), i.get("size").getAsInt());
            }
            return zip(entries);
        }
    }

    // ------------------------------------------------------------------------------------------
    // In-memory state

    static final class State {
        final Catalogue catalogue;
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, Session> sessions = new LinkedHashMap<>();
        final Map<String, Sms> sms = new LinkedHashMap<>();
        final Set<String> nonces = new HashSet<>();
        final Map<Integer, JsonObject> audiometry = new LinkedHashMap<>();
        final Map<Integer, JsonObject> professional = new LinkedHashMap<>();
        final Map<Long, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, JsonObject> firmwareData = new LinkedHashMap<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> nps = new ArrayList<>();
        final Map<String, Oss.StsToken> sts = new LinkedHashMap<>();
        final Map<String, Oss.StoredObject> objects = new LinkedHashMap<>();
        int nextId = 1;
        long nextOrderId = 10001;
        long nextOperateId = 1;

        State(Catalogue catalogue) {
            this.catalogue = catalogue;
        }

        static final class Account {
            String phone;
            String nationCode = "86";
            String passwordHash;
            String salt = randomHex(8);
            String nickname;
            String avatar = "";
            String birthday;
            Integer gender;
            String wxOpenid;
            String qqOpenid;
            String uniqueCode = (1 + RANDOM.nextInt(9)) + randomDigits(7);
            String deviceToken;
            boolean professionalFitting = true;
            final Map<String, JsonObject> devices = new LinkedHashMap<>();
        }

        static final class Session {
            String phone;
            long expiresAt;
        }

        static final class Sms {
            String code;
            long expiresAt;
        }
    }
}
