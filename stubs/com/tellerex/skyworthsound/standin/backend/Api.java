/*
 * Stand-in for the app backend's JSON API (part of BackendStandIn): accounts and SMS codes,
 * sessions, profile, devices, firmware data, audiometry records, professional and remote fitting
 * with the audiologist's side, help, store, feedback, NPS and the OSS STS token.
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn.Call;
import com.tellerex.skyworthsound.standin.backend.BackendStandIn.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.GSON;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.NEED_BIND_PHONE;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.OK;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.log;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.now;

final class Api {

    /** A business error: answered with HTTP 200 and this code and message in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Answered with this HTTP status (401 for a missing or expired session, 403 for a bad signature). */
    static final class HttpFail extends RuntimeException {
        final int status;

        HttpFail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static final long SMS_TTL_MS = 5 * 60 * 1000L;

    private final Call call;
    private final State st;
    private final ScheduledExecutorService audiologist;
    private State.Account me;

    private Api(Call call, State st, ScheduledExecutorService audiologist) {
        this.call = call;
        this.st = st;
        this.audiologist = audiologist;
    }

    static void serve(Call call, State st, ScheduledExecutorService audiologist) throws IOException {
        Api api = new Api(call, st, audiologist);
        try {
            JsonElement data;
            synchronized (st) {
                Signatures.check(call, st);
                data = api.route();
            }
            call.sendJson(200, OK, "ok", data);
        } catch (Fail f) {
            log(call.method + " " + call.path + " -> " + f.code + " " + f.getMessage());
            call.sendJson(200, f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (HttpFail f) {
            log(call.method + " " + call.path + " -> HTTP " + f.status + " " + f.getMessage());
            call.sendJson(f.status, f.status, f.getMessage(), JsonNull.INSTANCE);
        }
    }

    private JsonElement route() {
        String m = call.method;
        String p = call.path;
        boolean get = m.equals("GET");
        boolean post = m.equals("POST");
        // Open to everyone
        if (post && p.equals("/send-code")) return sendCode();
        if (post && p.equals("/user/login")) return login();
        if (post && p.equals("/user/modify-pwd")) return modifyPassword();
        if (get && p.equals("/check-update")) return checkUpdate();
        if (get && p.equals("/product/show-list")) return st.catalogue.products.deepCopy();
        if (get && p.equals("/check-profile")) return checkProfile(sessionByToken(call.q("token")));
        if (post && p.equals("/complete-profile")) return completeProfile();
        if (get && p.equals("/service/list-device")) return Help.listDevice(st.catalogue, call);
        if (get && p.equals("/service/list-column")) return Help.listColumn(st.catalogue, call);
        if (get && p.equals("/service/list-article")) return Help.listArticle(st.catalogue, call);
        if (get && p.equals("/service/search-article")) return Help.searchArticle(st.catalogue, call);
        if (get && p.equals("/service/detail-article")) return Help.detailArticle(st.catalogue, call);
        if (get && p.equals("/singleton-store")) return st.catalogue.store.deepCopy();

        // Everything below needs a signed-in user
        me = sessionByToken(call.header("X-Request-Token"));
        if (me == null) throw new HttpFail(401, "登录已失效，请重新登录");

        if (post && p.equals("/user/logoff")) return logoff();
        if (get && p.equals("/user/profile")) return profile();
        if (post && p.equals("/user/update-info")) return updateInfo();
        if (post && p.equals("/user/modify-phone")) return modifyPhone();
        if (post && p.equals("/user/feedback")) return feedback();
        if (post && p.equals("/user/report-token")) return reportToken();
        if (post && p.equals("/user/report-device")) return reportDevice();
        if (get && p.equals("/user/fetch-firmware-data")) return fetchFirmwareData();
        if (post && p.equals("/user/report-firmware-data")) return reportFirmwareData();
        if (post && p.equals("/user/confirm-firmware-upgrade")) return confirmFirmwareData();
        if (get && p.equals("/aid/firmware-upgrade")) return firmwareUpgrade();
        if (get && p.equals("/aid/can-adjust-gain")) return new JsonPrimitive(!records(null).isEmpty());
        if (get && p.equals("/aid/hearing-effect-status")) return hearingEffectStatus();
        if (get && p.equals("/sts-token")) return Oss.issueToken(st);
        if (post && p.equals("/nps/submit")) return npsSubmit();

        if (post && p.equals("/aid/post-audiometry")) return Fitting.postAudiometry(this);
        if (get && p.equals("/aid/list-audiometry")) return Fitting.listAudiometry(this);
        if (get && p.equals("/aid/show-audiometry")) return Fitting.showAudiometry(this);
        if (post && p.equals("/aid/remove-audiometry")) return Fitting.removeAudiometry(this);
        if (post && p.equals("/aid/apply-smart-fitting")) return Fitting.applySmartFitting(this);
        if (post && p.equals("/aid/cancel-fitting")) return Fitting.cancelFitting(this);
        if (get && p.equals("/aid/available-profession-fitting")) return Fitting.professionalAvailable(this);
        if (get && p.equals("/aid/list-profession-fitting")) return Fitting.listProfessional(this);
        if (post && p.equals("/aid/post-profession-fitting")) return Fitting.postProfessional(this);
        if (post && p.equals("/aid/cancel-profession-fitting")) return Fitting.cancelProfessional(this);
        if (post && p.equals("/aid/apply-profession-fitting")) return Fitting.applyProfessional(this);
        if (get && p.equals("/aid/audiometry-models")) return Fitting.audiometryModels(this);
        if (post && p.equals("/aid/toggle-audiometry-status")) return Fitting.toggleStatus(this);
        if (post && p.equals("/aid/change-audiometry")) return Fitting.rename(this);
        if (post && p.equals("/aid/reset-device")) return Fitting.resetDevice(this);
        if (post && p.equals("/user/bind-device")) return bindDevice();
        if (post && p.equals("/user/remove-bind-device")) return removeBindDevice();

        if (get && p.equals("/v2/aid/can-remote-fitting")) return Remote.canApply(this);
        if (post && p.equals("/v2/aid/post-remote-fitting")) return Remote.post(this);
        if (get && p.equals("/v2/aid/show-fitting-detail")) return Remote.detail(this);
        if (get && p.equals("/v2/aid/list-remote-fitting")) return Remote.list(this);
        if (get && p.equals("/v2/aid/list-fitting-operate")) return Remote.listOperate(this);
        if (get && p.equals("/v2/aid/fetch-fitting-operate")) return Remote.fetchOperate(this);
        if (get && p.equals("/v2/aid/list-fitting-chat")) return Remote.listChat(this);
        if (post && p.equals("/v2/aid/post-fitting-chat")) return Remote.postChat(this);
        if (post && p.equals("/v2/aid/apply-fitting-operate")) return Remote.applyOperate(this);
        if (post && p.equals("/v2/aid/remove-fitting-operate")) return Remote.removeOperate(this);
        if (post && p.equals("/v2/aid/cancel-remote-fitting")) return Remote.cancel(this);
        if (get && p.equals("/v2/aid/remote-fitting-models")) return Remote.models(this);
        if (get && p.equals("/v2/aid/list-all-fitting-operate")) return Remote.allOperates(this);

        throw new HttpFail(404, "no such endpoint: " + m + " " + p);
    }

    // ------------------------------------------------------------------------------------------
    // Accessors for the parts

    Call call() {
        return call;
    }

    State state() {
        return st;
    }

    State.Account me() {
        return me;
    }

    void later(Runnable r) {
        long delay = BackendStandIn.longProp("standin.backend.audiologistDelayMs", 3000);
        audiologist.schedule(() -> {
            synchronized (st) {
                r.run();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /** The user's audiometry records for one hearing aid (mac) or all of them, newest first. */
    List<JsonObject> records(String mac) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.audiometry.values()) {
            if (!r.get("_owner").getAsString().equals(me.phone)) continue;
            if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(str(r, "mac"))) continue;
            out.add(r);
        }
        Collections.reverse(out);
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String need(JsonObject o, String k) {
        String v = str(o, k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + k);
        return v.trim();
    }

    static int intOf(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** Strips the server's own bookkeeping keys (those starting with "_") from a copy. */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray a = new JsonArray();
        if (size <= 0) size = all.size();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(pub(all.get(i)));
        return a;
    }

    // ------------------------------------------------------------------------------------------
    // Accounts

    private State.Account sessionByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        State.Session s = st.sessions.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            st.sessions.remove(token);
            return null;
        }
        return st.accounts.get(s.phone);
    }

    private String issueToken(State.Account a) {
        String token = BackendStandIn.randomHex(24);
        State.Session s = new State.Session();
        s.phone = a.phone;
        s.expiresAt = System.currentTimeMillis()
                + BackendStandIn.longProp("standin.backend.tokenTtlSeconds", 7 * 24 * 3600L) * 1000L;
        st.sessions.put(token, s);
        return token;
    }

    private void useCode(String phone, String code) {
        State.Sms s = st.sms.get(phone);
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw new Fail(10201, "验证码已过期，请重新获取");
        if (!s.code.equals(code)) throw new Fail(10202, "验证码错误");
        st.sms.remove(phone);
    }

    private State.Account newAccount(String phone) {
        State.Account a = new State.Account();
        a.phone = phone;
        a.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        st.accounts.put(phone, a);
        log("new account " + phone);
        return a;
    }

    private JsonElement sendCode() {
        JsonObject b = call.json();
        String phone = need(b, "phone");
        if (!phone.matches("\\d{5,15}")) throw new Fail(10101, "手机号格式不正确");
        String nation = str(b, "nationCode") == null ? "86" : str(b, "nationCode");
        State.Sms s = new State.Sms();
        s.code = BackendStandIn.randomDigits(4);
        s.expiresAt = System.currentTimeMillis() + SMS_TTL_MS;
        st.sms.put(phone, s);
        log("SMS to +" + nation + " " + phone + ": 您的验证码是 " + s.code + "，5分钟内有效");
        return JsonNull.INSTANCE;
    }

    private JsonElement login() {
        JsonObject b = call.json();
        String type = str(b, "type") == null ? "" : str(b, "type");
        String phone = str(b, "phone") == null ? "" : str(b, "phone").trim();
        String wx = str(b, "wxOpenid");
        String qq = str(b, "qqOpenid");
        State.Account a;
        switch (type) {
            case "password": {
                a = st.accounts.get(phone);
                String pw = need(b, "password");
                if (a == null || a.passwordHash == null) throw new Fail(10301, "账号未设置密码，请使用验证码登录");
                if (!a.passwordHash.equals(BackendStandIn.sha256(a.salt + pw))) throw new Fail(10302, "账号或密码错误");
                break;
            }
            case "weixin":
            case "qq": {
                String openId = type.equals("weixin") ? wx : qq;
                if (openId == null || openId.isEmpty()) throw new Fail(400, "缺少参数 openid");
                a = byOpenId(type, openId);
                if (a == null) {
                    if (phone.isEmpty()) throw new Fail(NEED_BIND_PHONE, "请绑定手机号");
                    // Binding: the phone is proven by its SMS code.
                    useCode(phone, need(b, "code"));
                    a = st.accounts.get(phone);
                    if (a == null) a = newAccount(phone);
                    if (type.equals("weixin")) a.wxOpenid = openId; else a.qqOpenid = openId;
                    String nick = str(b, "nickname");
                    if (nick != null && !nick.isEmpty()) a.nickname = nick;
                    String avatar = str(b, "avatar");
                    if (avatar != null && !avatar.isEmpty()) a.avatar = avatar;
                }
                break;
            }
            default: {
                useCode(phone, need(b, "code"));
                a = st.accounts.get(phone);
                if (a == null) a = newAccount(phone);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", issueToken(a));
        log("login " + a.phone + " by " + (type.isEmpty() ? "code" : type));
        return data;
    }

    private State.Account byOpenId(String type, String openId) {
        for (State.Account a : st.accounts.values()) {
            if (openId.equals(type.equals("weixin") ? a.wxOpenid : a.qqOpenid)) return a;
        }
        return null;
    }

    private JsonElement modifyPassword() {
        JsonObject b = call.json();
        String phone = need(b, "phone");
        String pw = need(b, "password");
        if (pw.length() < 6) throw new Fail(10303, "密码长度不能少于6位");
        useCode(phone, need(b, "code"));
        State.Account a = st.accounts.get(phone);
        if (a == null) throw new Fail(10304, "该手机号未注册");
        a.salt = BackendStandIn.randomHex(8);
        a.passwordHash = BackendStandIn.sha256(a.salt + pw);
        log("password set for " + phone);
        return JsonNull.INSTANCE;
    }

    private JsonElement logoff() {
        JsonObject b = call.json();
        String phone = need(b, "phone");
        if (!phone.equals(me.phone)) throw new Fail(10305, "手机号与当前账号不一致");
        useCode(phone, need(b, "code"));
        st.accounts.remove(phone);
        st.sessions.values().removeIf(s -> s.phone.equals(phone));
        log("account " + phone + " deleted, reason: " + str(b, "reason"));
        return JsonNull.INSTANCE;
    }

    private JsonElement profile() {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", me.nickname);
        o.addProperty("avatar", me.avatar);
        o.addProperty("phone", me.phone);
        o.addProperty("birthday", me.birthday);
        o.addProperty("gender", me.gender);
        o.addProperty("nationCode", me.nationCode);
        o.addProperty("uniqueCode", Long.parseLong(me.uniqueCode));
        boolean tested = !records(null).isEmpty();
        JsonObject state = new JsonObject();
        state.addProperty("canAdjustAppGain", tested);
        state.addProperty("canUseSmartFitting", tested);
        state.addProperty("showRemoteFittingPrompt", tested && Remote.canApply(this).getAsJsonObject().get("canApply").getAsBoolean());
        o.add("state", state);
        return o;
    }

    private JsonElement checkProfile(State.Account a) {
        if (a == null) throw new HttpFail(401, "登录已失效，请重新登录");
        JsonObject o = new JsonObject();
        o.addProperty("needComplete", a.birthday == null || a.gender == null);
        o.addProperty("gender", a.gender == null ? -1 : a.gender);
        // The complete-profile screen shows this text as it is: empty while unset.
        o.addProperty("birthday", a.birthday == null ? "" : a.birthday);
        return o;
    }

    private JsonElement completeProfile() {
        State.Account a = sessionByToken(call.q("token"));
        if (a == null) throw new HttpFail(401, "登录已失效，请重新登录");
        JsonObject b = call.json();
        a.birthday = date(need(b, "birthday"));
        int g = intOf(b, "gender", -1);
        if (g != 0 && g != 1) throw new Fail(400, "性别参数错误");
        a.gender = g;
        return checkProfile(a);
    }

    private JsonElement updateInfo() {
        JsonObject b = call.json();
        String nick = str(b, "nickname");
        if (nick != null) {
            if (nick.trim().isEmpty() || nick.length() > 20) throw new Fail(10401, "昵称长度应为1-20个字符");
            me.nickname = nick.trim();
        }
        if (str(b, "avatar") != null) me.avatar = str(b, "avatar");
        if (str(b, "birthday") != null && !str(b, "birthday").isEmpty()) me.birthday = date(str(b, "birthday"));
        int g = intOf(b, "gender", -1);
        if (g == 0 || g == 1) me.gender = g;
        return JsonNull.INSTANCE;
    }

    /** A birthday as yyyy-MM-dd; anything else is refused. */
    private static String date(String birthday) {
        try {
            return java.time.LocalDate.parse(birthday).toString();
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail(400, "生日格式错误");
        }
    }

    private JsonElement modifyPhone() {
        JsonObject b = call.json();
        String phone = need(b, "phone");
        if (st.accounts.containsKey(phone)) throw new Fail(10402, "该手机号已被注册");
        useCode(phone, need(b, "code"));
        String old = me.phone;
        st.accounts.remove(old);
        me.phone = phone;
        if (str(b, "nationCode") != null) me.nationCode = str(b, "nationCode");
        st.accounts.put(phone, me);
        for (State.Session s : st.sessions.values()) if (s.phone.equals(old)) s.phone = phone;
        for (JsonObject r : st.audiometry.values()) if (r.get("_owner").getAsString().equals(old)) r.addProperty("_owner", phone);
        for (JsonObject r : st.professional.values()) if (r.get("_owner").getAsString().equals(old)) r.addProperty("_owner", phone);
        for (JsonObject r : st.orders.values()) if (r.get("_owner").getAsString().equals(old)) r.addProperty("_owner", phone);
        log("phone of " + old + " changed to " + phone);
        return JsonNull.INSTANCE;
    }

    private JsonElement feedback() {
        JsonObject b = call.json();
        String content = need(b, "issueContent");
        JsonObject f = b.deepCopy();
        f.addProperty("_owner", me.phone);
        f.addProperty("issueContent", content);
        f.addProperty("createdAt", now());
        st.feedback.add(f);
        log("feedback #" + st.feedback.size() + " from " + me.phone + ": " + content
                + " images=" + (b.has("issueImages") ? b.get("issueImages") : "[]") + " log=" + str(b, "logUrl"));
        return JsonNull.INSTANCE;
    }

    private JsonElement npsSubmit() {
        JsonObject b = call.json();
        int score = intOf(b, "score", -1);
        if (score < 0 || score > 10) throw new Fail(400, "评分应为0-10");
        JsonObject n = b.deepCopy();
        n.addProperty("_owner", me.phone);
        st.nps.add(n);
        log("NPS " + score + " from " + me.phone);
        return JsonNull.INSTANCE;
    }

    private JsonElement reportToken() {
        me.deviceToken = need(call.json(), "deviceToken");
        return JsonNull.INSTANCE;
    }

    private JsonElement reportDevice() {
        JsonObject b = call.json();
        String mac = need(b, "mac");
        JsonObject d = me.devices.remove(mac.toUpperCase());
        if (d == null) d = new JsonObject();
        me.devices.put(mac.toUpperCase(), d);
        d.addProperty("mac", mac);
        d.addProperty("model", str(b, "model"));
        d.addProperty("version", str(b, "version"));
        d.addProperty("reportedAt", now());
        return JsonNull.INSTANCE;
    }

    /** Binding a hearing aid (one entry per mac; the newest binding becomes the current one). */
    private JsonElement bindDevice() {
        JsonObject b = call.json();
        String mac = need(b, "mac");
        String model = need(b, "model");
        JsonObject product = st.catalogue.product(model);
        JsonObject d = me.devices.computeIfAbsent(mac.toUpperCase(), k -> new JsonObject());
        if (!d.has("id")) d.addProperty("id", (long) st.nextId++);
        d.addProperty("mac", mac);
        d.addProperty("modelName", model);
        d.addProperty("aliasName", product == null ? model : str(product, "aliasName"));
        d.addProperty("brandName", product == null ? "" : str(product, "brandName"));
        d.addProperty("draftImg", product == null ? "" : str(product, "draftImg"));
        d.addProperty("coverImg", product == null ? "" : str(product, "coverImg"));
        d.addProperty("version", str(b, "version"));
        d.addProperty("sn", str(b, "sn"));
        for (JsonObject o : me.devices.values()) o.addProperty("hasMaster", 0);
        d.addProperty("hasMaster", 1);
        log(me.phone + " bound " + model + " " + mac);
        return JsonNull.INSTANCE;
    }

    private JsonObject deviceById(long id) {
        for (JsonObject d : me.devices.values()) if (d.has("id") && d.get("id").getAsLong() == id) return d;
        throw new Fail(10502, "设备不存在");
    }

    private JsonElement removeBindDevice() {
        JsonObject d = deviceById(call.json().get("id").getAsLong());
        me.devices.values().remove(d);
        return JsonNull.INSTANCE;
    }

    private String firmwareKey(String mac) {
        return me.phone + "|" + mac.toUpperCase();
    }

    private JsonElement reportFirmwareData() {
        JsonObject b = call.json();
        String mac = need(b, "mac");
        st.firmwareData.put(firmwareKey(mac), b.deepCopy());
        return JsonNull.INSTANCE;
    }

    /** The settings saved before a firmware upgrade, until the app confirms it has restored them. */
    private JsonElement fetchFirmwareData() {
        String mac = call.q("mac");
        if (mac == null || mac.isEmpty()) return JsonNull.INSTANCE;
        JsonObject d = st.firmwareData.get(firmwareKey(mac));
        return d == null ? JsonNull.INSTANCE : d.deepCopy();
    }

    private JsonElement confirmFirmwareData() {
        String mac = need(call.json(), "mac");
        if (st.firmwareData.remove(firmwareKey(mac)) == null) throw new Fail(10501, "没有待恢复的固件数据");
        return JsonNull.INSTANCE;
    }

    /** The newer firmware for the device named in the request headers, or null when it is current. */
    private JsonElement firmwareUpgrade() {
        String model = call.header("X-Device-Model");
        String version = call.header("X-Device-Version");
        if (model == null || model.isEmpty()) {
            // Without device headers: the hearing aid the app reported last (/user/report-device).
            JsonObject last = null;
            for (JsonObject d : me.devices.values()) if (d.has("reportedAt")) last = d;
            if (last == null || str(last, "model") == null) return JsonNull.INSTANCE;
            model = str(last, "model");
            version = str(last, "version");
        }
        JsonObject f = st.catalogue.latestFirmware(model);
        if (f == null) return JsonNull.INSTANCE;
        if (version != null && !version.isEmpty()
                && BackendStandIn.compareVersions(f.get("version").getAsString(), version) <= 0) {
            return JsonNull.INSTANCE;
        }
        try {
            byte[] pkg = BackendStandIn.Downloads.firmwarePackage(f);
            JsonObject o = new JsonObject();
            o.addProperty("version", f.get("version").getAsString());
            o.addProperty("changeList", f.get("changeList").getAsString());
            o.addProperty("downloadUrl", BackendStandIn.baseUrl() + "/download/firmware/" + BackendStandIn.Downloads.firmwareName(f));
            o.addProperty("fileSize", pkg.length);
            return o;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newer app release, or null when the X-App-Version of the request is current. */
    private JsonElement checkUpdate() {
        JsonObject r = st.catalogue.releases;
        String current = call.header("X-App-Version");
        if (current != null && !current.isEmpty()
                && BackendStandIn.compareVersions(r.get("version").getAsString(), current) <= 0) {
            return JsonNull.INSTANCE;
        }
        try {
            String name = BackendStandIn.Downloads.apkName(r);
            byte[] apk = BackendStandIn.Downloads.build("app/" + name, st.catalogue);
            JsonObject o = new JsonObject();
            o.addProperty("version", r.get("version").getAsString());
            o.addProperty("downloadUrl", BackendStandIn.baseUrl() + "/download/app/" + name);
            o.addProperty("changeList", r.get("changeList").getAsString());
            o.addProperty("fileMd5", BackendStandIn.md5(apk));
            o.addProperty("hasForce", r.get("hasForce").getAsBoolean());
            return o;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The hearing-effect feature is enabled once the user has a hearing test; its value is the
     * loss level of the newest test (0 none .. 3 severe).
     */
    private JsonElement hearingEffectStatus() {
        List<JsonObject> recs = records(null);
        JsonObject o = new JsonObject();
        o.addProperty("switch", false);
        o.addProperty("enabled", !recs.isEmpty());
        o.addProperty("value", recs.isEmpty() ? 0 : Math.min(3,
                Math.max(Fitting.lossLevel(recs.get(0).getAsJsonArray("left")),
                        Fitting.lossLevel(recs.get(0).getAsJsonArray("right")))));
        return o;
    }

    static JsonArray strings(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static JsonObject obj(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }
}
