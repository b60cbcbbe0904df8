/*
 * Stand-in for the backend endpoints that only the screens of the app's other versions call (part
 * of BackendStandIn): entered audiograms and self-fitting schemes, the AI assistant's history and
 * reports, the speech-recognition token, listening notes and family care (relatives who see each
 * other's tests and fittings after an accepted invitation).
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tellerex.skyworthsound.standin.backend.Api.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.tellerex.skyworthsound.standin.backend.Api.intOf;
import static com.tellerex.skyworthsound.standin.backend.Api.need;
import static com.tellerex.skyworthsound.standin.backend.Api.str;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.log;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.now;

final class Extras {

    private Extras() {
    }

    /** Answers the path when it is one of these endpoints; null otherwise. */
    static JsonElement route(Api api, String m, String p) {
        boolean get = m.equals("GET");
        boolean post = m.equals("POST");
        if (post && p.equals("/aid/post-user-audiogram")) return postAudiogram(api);
        if (get && p.equals("/aid/list-user-audiogram")) return listAudiograms(api);
        if (post && p.equals("/aid/change-user-audiogram")) return rename(api, "_audiograms", "gramName");
        if (post && p.equals("/aid/remove-user-audiogram")) return remove(api, "_audiograms");
        if (post && p.equals("/aid/post-manual-fitting")) return postManual(api);
        if (get && p.equals("/aid/list-manual-fitting")) return listManual(api);
        if (get && p.equals("/aid/manual-fitting-models")) return manualModels(api);
        if (post && p.equals("/aid/toggle-manual-fitting-status")) return toggleManual(api);
        if (post && p.equals("/aid/change-manual-fitting")) return rename(api, "_manual", "operateName");
        if (post && p.equals("/aid/remove-manual-fitting")) return remove(api, "_manual");
        if (get && p.equals("/chat/history")) return Api.page(list(api, "_chat"), api.call().qInt("page", 1), api.call().qInt("pageSize", 20));
        if (post && p.equals("/chat/report")) return chatReport(api);
        if (get && p.equals("/speech/token")) return new JsonPrimitive(BackendStandIn.randomHex(16));
        if (get && p.equals("/service/list-listening-note")) return listeningNotes(api);
        if (p.startsWith("/family/")) return Family.route(api, m, p);
        return null;
    }

    /** A per-user list kept in the server's bookkeeping map under the user's phone. */
    static List<JsonObject> list(Api api, String kind) {
        Map<String, List<JsonObject>> lists = api.state().extra.computeIfAbsent(kind, k -> new java.util.LinkedHashMap<>());
        return lists.computeIfAbsent(api.me().phone, k -> new ArrayList<>());
    }

    private static JsonObject byId(List<JsonObject> l, long id) {
        for (JsonObject o : l) if (o.get("id").getAsLong() == id) return o;
        throw new Fail(10601, "记录不存在");
    }

    private static JsonElement rename(Api api, String kind, String field) {
        JsonObject b = api.call().json();
        byId(list(api, kind), b.get("id").getAsLong()).addProperty(field, need(b, "name"));
        return JsonNull.INSTANCE;
    }

    private static JsonElement remove(Api api, String kind) {
        List<JsonObject> l = list(api, kind);
        l.remove(byId(l, api.call().json().get("id").getAsLong()));
        return JsonNull.INSTANCE;
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String sort) {
        List<JsonObject> out = new ArrayList<>(l);
        if (!"asc".equals(sort)) Collections.reverse(out);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Entered audiograms

    private static JsonElement postAudiogram(Api api) {
        JsonArray rows = api.call().json().getAsJsonArray("audiogram");
        if (rows == null || rows.size() == 0) throw new Fail(400, "听力图为空");
        JsonArray airL = new JsonArray(), airR = new JsonArray(), boneL = new JsonArray(), boneR = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            int hz = Integer.parseInt(str(r, "HZ").replaceAll("[^0-9]", "").isEmpty() ? "0" : str(r, "HZ").replaceAll("[^0-9]", ""))
                    * (str(r, "HZ").toLowerCase().contains("k") ? 1000 : 1);
            add(airL, hz, intOf(r, "airLeftValue", -1), intOf(r, "airLeftType", -1));
            add(airR, hz, intOf(r, "airRightValue", -1), intOf(r, "airRightType", -1));
            add(boneL, hz, intOf(r, "boneLeftValue", -1), intOf(r, "boneLeftType", -1));
            add(boneR, hz, intOf(r, "boneRightValue", -1), intOf(r, "boneRightType", -1));
        }
        List<JsonObject> l = list(api, "_audiograms");
        for (JsonObject o : l) {
            if (o.get("airLeftRes").equals(airL) && o.get("airRightRes").equals(airR)) throw new Fail(10500, "该听力图已存在");
        }
        long id = api.state().nextId++;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("airLeftRes", airL);
        o.add("airRightRes", airR);
        o.add("boneLeftRes", boneL);
        o.add("boneRightRes", boneR);
        o.add("leftLoss", Fitting.grades(asValues(airL)));
        o.add("rightLoss", Fitting.grades(asValues(airR)));
        o.addProperty("createType", 1);
        o.addProperty("gramType", 0);
        o.addProperty("gramName", "听力图" + (l.size() + 1));
        o.addProperty("createdAt", now());
        l.add(o);
        return new JsonPrimitive(id);
    }

    private static void add(JsonArray a, int hz, int value, int type) {
        if (value < 0) return;
        JsonObject r = new JsonObject();
        r.addProperty("freqBand", hz);
        r.addProperty("volume", (float) value);
        r.addProperty("hasReact", type != 1);
        r.addProperty("hasScreen", type == 2);
        a.add(r);
    }

    private static JsonArray asValues(JsonArray res) {
        JsonArray out = new JsonArray();
        for (JsonElement e : res) {
            JsonObject v = new JsonObject();
            v.addProperty("freqBand", e.getAsJsonObject().get("freqBand").getAsInt());
            v.addProperty("value", e.getAsJsonObject().get("volume").getAsDouble());
            out.add(v);
        }
        return out;
    }

    private static JsonElement listAudiograms(Api api) {
        BackendStandIn.Call c = api.call();
        List<JsonObject> all = sorted(list(api, "_audiograms"), c.q("sort"));
        JsonObject r = new JsonObject();
        r.add("items", Api.page(all, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", all.size());
        return r;
    }

    // ------------------------------------------------------------------------------------------
    // Self-fitting schemes

    private static JsonElement postManual(Api api) {
        JsonObject b = api.call().json();
        List<JsonObject> l = list(api, "_manual");
        String model = str(b, "model");
        JsonObject product = model == null ? null : api.state().catalogue.product(model);
        JsonObject o = new JsonObject();
        o.addProperty("id", (long) api.state().nextId++);
        o.addProperty("audiogramId", intOf(b, "audiogramId", 0));
        o.addProperty("operateSerial", "M" + (l.size() + 1));
        o.addProperty("operateName", "自主验配" + (l.size() + 1));
        o.addProperty("adjustType", intOf(b, "adjustType", 0));
        o.add("eqAdjustGain", b.has("eqAdjustGain") ? b.get("eqAdjustGain") : JsonNull.INSTANCE);
        o.add("wdrcAdjustGain", b.has("wdrcAdjustGain") ? b.get("wdrcAdjustGain") : JsonNull.INSTANCE);
        o.addProperty("model", model);
        o.addProperty("modelName", model);
        o.addProperty("aliasName", product == null ? model : str(product, "aliasName"));
        o.addProperty("brandName", product == null ? "" : str(product, "brandName"));
        o.addProperty("mac", str(b, "mac"));
        o.addProperty("clientType", "android");
        o.addProperty("clientVersion", api.call().header("X-App-Version"));
        o.addProperty("firmwareVersion", api.call().header("X-Device-Version"));
        o.addProperty("hasUse", 0);
        o.addProperty("createdAt", now());
        l.add(o);
        return new JsonPrimitive(o.get("id").getAsLong());
    }

    private static JsonElement listManual(Api api) {
        BackendStandIn.Call c = api.call();
        String model = c.q("model");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : sorted(list(api, "_manual"), c.q("sort"))) {
            if (model == null || model.isEmpty() || model.equalsIgnoreCase(str(o, "model"))) all.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("items", Api.page(all, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", all.size());
        r.addProperty("audiogramId", all.isEmpty() ? 0 : all.get(0).get("audiogramId").getAsLong());
        return r;
    }

    private static JsonElement manualModels(Api api) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : list(api, "_manual")) {
            if (str(o, "model") == null || !seen.add(str(o, "model"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("modelName", str(o, "model"));
            m.addProperty("aliasName", str(o, "aliasName"));
            m.addProperty("brandName", str(o, "brandName"));
            out.add(m);
        }
        return out;
    }

    /** One scheme in use per hearing aid: turning one on turns the others of that aid off. */
    private static JsonElement toggleManual(Api api) {
        JsonObject b = api.call().json();
        List<JsonObject> l = list(api, "_manual");
        JsonObject o = byId(l, b.get("id").getAsLong());
        if (intOf(b, "status", 0) == 1) {
            for (JsonObject x : l) if (String.valueOf(str(x, "mac")).equals(String.valueOf(str(o, "mac")))) x.addProperty("hasUse", 0);
            o.addProperty("hasUse", 1);
        } else {
            o.addProperty("hasUse", 0);
        }
        return JsonNull.INSTANCE;
    }

    // ------------------------------------------------------------------------------------------
    // Assistant and notes

    private static JsonElement chatReport(Api api) {
        JsonObject b = api.call().json();
        log("AI answer #" + intOf(b, "id", -1) + " reported by " + api.me().phone + ": " + str(b, "content"));
        return JsonNull.INSTANCE;
    }

    private static JsonElement listeningNotes(Api api) {
        JsonArray articles = api.state().catalogue.help.getAsJsonArray("articles");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            JsonObject n = new JsonObject();
            n.addProperty("id", a.get("id").getAsInt());
            n.addProperty("title", str(a, "title"));
            n.addProperty("summary", str(a, "content").replaceAll("<[^>]+>", ""));
            n.addProperty("coverImg", BackendStandIn.baseUrl() + "/img/note-" + a.get("id").getAsInt() + ".png");
            n.addProperty("createdAt", str(a, "createdAt"));
            n.addProperty("content", str(a, "content"));
            notes.add(n);
        }
        BackendStandIn.Call c = api.call();
        JsonObject r = new JsonObject();
        r.add("items", Api.page(notes, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", notes.size());
        return r;
    }

    // ------------------------------------------------------------------------------------------
    // Family care

    static final class Family {
        private Family() {
        }

        static JsonElement route(Api api, String m, String p) {
            boolean get = m.equals("GET");
            switch (p) {
                case "/family/search-user": return get ? searchUser(api) : null;
                case "/family/send-invitation": return send(api);
                case "/family/has-invitation": return new JsonPrimitive(!pending(api).isEmpty());
                case "/family/list-invitation": return listInvitation(api);
                case "/family/accept-invitation": return answer(api, true);
                case "/family/refuse-invitation": return answer(api, false);
                case "/family/list-relatives": return relatives(api);
                case "/family/update-relatives": return updateRelative(api);
                case "/family/remove-relatives": return removeRelative(api);
                case "/family/smart-fitting-models": return models(api, false);
                case "/family/list-smart-fitting": return listSmart(api);
                case "/family/remote-fitting-models": return models(api, true);
                case "/family/list-remote-fitting": return listRemote(api);
                default: return null;
            }
        }

        private static BackendStandIn.State.Account byCode(Api api, long code) {
            for (BackendStandIn.State.Account a : api.state().accounts.values()) {
                if (a.uniqueCode.equals(String.valueOf(code))) return a;
            }
            return null;
        }

        private static JsonElement searchUser(Api api) {
            BackendStandIn.State.Account a = byCode(api, api.call().qLong("uniqueCode", -1));
            if (a == null) return JsonNull.INSTANCE;
            JsonObject o = new JsonObject();
            o.addProperty("uniqueCode", Long.parseLong(a.uniqueCode));
            o.addProperty("nickname", a.nickname);
            o.addProperty("phone", a.phone.replaceAll("(\\d{3})\\d+(\\d{4})", "$1****$2"));
            o.addProperty("avatar", a.avatar);
            return o;
        }

        private static List<JsonObject> invitations(Api api) {
            return api.state().extra.computeIfAbsent("_invitations", k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent("all", k -> new ArrayList<>());
        }

        private static List<JsonObject> pending(Api api) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : invitations(api)) {
                if (str(i, "_to").equals(api.me().phone) && i.get("processStatus").getAsInt() == 0) out.add(i);
            }
            return out;
        }

        private static JsonElement send(Api api) {
            JsonObject b = api.call().json();
            BackendStandIn.State.Account to = byCode(api, b.get("uniqueCode").getAsLong());
            if (to == null) throw new Fail(11001, "未找到该用户");
            if (to == api.me()) throw new Fail(11002, "不能邀请自己");
            JsonObject i = new JsonObject();
            i.addProperty("id", api.state().nextId++);
            i.addProperty("nickname", api.me().nickname);
            i.addProperty("phone", api.me().phone);
            i.addProperty("uniqueCode", Long.parseLong(api.me().uniqueCode));
            i.addProperty("remarkName", str(b, "remarkName"));
            i.addProperty("avatar", api.me().avatar);
            i.addProperty("processStatus", 0);
            i.addProperty("inviteType", 0);
            i.addProperty("createdAt", now());
            i.addProperty("_from", api.me().phone);
            i.addProperty("_to", to.phone);
            invitations(api).add(i);
            return JsonNull.INSTANCE;
        }

        private static JsonElement listInvitation(Api api) {
            JsonArray un = new JsonArray(), done = new JsonArray();
            for (JsonObject i : invitations(api)) {
                if (!str(i, "_to").equals(api.me().phone)) continue;
                (i.get("processStatus").getAsInt() == 0 ? un : done).add(Api.pub(i));
            }
            JsonObject o = new JsonObject();
            o.add("unProcessedList", un);
            o.add("processedList", done);
            return o;
        }

        private static JsonElement answer(Api api, boolean accept) {
            int id = api.call().json().get("id").getAsInt();
            for (JsonObject i : pending(api)) {
                if (i.get("id").getAsInt() != id) continue;
                i.addProperty("processStatus", accept ? 1 : 2);
                if (accept) {
                    link(api, str(i, "_from"), api.me().phone, str(i, "remarkName"));
                    link(api, api.me().phone, str(i, "_from"), null);
                }
                return JsonNull.INSTANCE;
            }
            throw new Fail(11003, "邀请不存在或已处理");
        }

        private static List<JsonObject> links(Api api, String phone) {
            return api.state().extra.computeIfAbsent("_relatives", k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(phone, k -> new ArrayList<>());
        }

        private static void link(Api api, String owner, String other, String remark) {
            BackendStandIn.State.Account a = api.state().accounts.get(other);
            JsonObject r = new JsonObject();
            r.addProperty("id", (long) api.state().nextId++);
            r.addProperty("nickname", a == null ? other : a.nickname);
            r.addProperty("remarkName", remark == null || remark.isEmpty() ? (a == null ? other : a.nickname) : remark);
            r.addProperty("avatar", a == null ? "" : a.avatar);
            r.addProperty("relateType", 0);
            r.addProperty("phone", other);
            links(api, owner).add(r);
        }

        private static JsonElement relatives(Api api) {
            JsonArray out = new JsonArray();
            for (JsonObject r : links(api, api.me().phone)) out.add(r.deepCopy());
            return out;
        }

        private static JsonObject relative(Api api, long id) {
            for (JsonObject r : links(api, api.me().phone)) if (r.get("id").getAsLong() == id) return r;
            throw new Fail(11004, "亲友不存在");
        }

        private static JsonElement updateRelative(Api api) {
            JsonObject b = api.call().json();
            relative(api, b.get("id").getAsLong()).addProperty("remarkName", need(b, "remarkName"));
            return JsonNull.INSTANCE;
        }

        private static JsonElement removeRelative(Api api) {
            JsonObject r = relative(api, api.call().json().get("id").getAsLong());
            links(api, api.me().phone).remove(r);
            links(api, str(r, "phone")).removeIf(x -> str(x, "phone").equals(api.me().phone));
            return JsonNull.INSTANCE;
        }

        /** The relative's records as seen by the user; an unrelated id sees nothing. */
        private static String relativePhone(Api api) {
            return str(relative(api, api.call().qLong("relativeId", -1)), "phone");
        }

        private static JsonElement models(Api api, boolean remote) {
            String phone = relativePhone(api);
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject o : remote ? api.state().orders.values() : api.state().audiometry.values()) {
                if (!o.get("_owner").getAsString().equals(phone) || !seen.add(str(o, "model"))) continue;
                JsonObject p = api.state().catalogue.product(str(o, "model"));
                JsonObject m = new JsonObject();
                m.addProperty("modelName", str(o, "model"));
                m.addProperty("aliasName", p == null ? str(o, "model") : str(p, "aliasName"));
                m.addProperty("brandName", p == null ? "" : str(p, "brandName"));
                out.add(m);
            }
            return out;
        }

        private static JsonElement listSmart(Api api) {
            String phone = relativePhone(api);
            String model = api.call().q("model");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : api.state().audiometry.values()) {
                if (r.get("_owner").getAsString().equals(phone)
                        && (model == null || model.isEmpty() || model.equalsIgnoreCase(str(r, "model")))) l.add(r);
            }
            return Api.page(sorted(l, api.call().q("sort")), 1, 0);
        }

        private static JsonElement listRemote(Api api) {
            String phone = relativePhone(api);
            String model = api.call().q("model");
            List<JsonObject> ops = new ArrayList<>();
            for (JsonObject o : api.state().orders.values()) {
                if (!o.get("_owner").getAsString().equals(phone)) continue;
                if (model != null && !model.isEmpty() && !model.equalsIgnoreCase(str(o, "model"))) continue;
                for (JsonElement e : o.getAsJsonArray("_operates")) ops.add(e.getAsJsonObject());
            }
            JsonObject d = new JsonObject();
            d.add("items", Api.page(sorted(ops, api.call().q("sort")), 1, 0));
            d.addProperty("total", ops.size());
            return d;
        }
    }
}
