/*
 * Stand-in for the backend's audiometry and professional fitting endpoints (part of
 * BackendStandIn). The audiologist's side answers a professional fitting request a few seconds
 * after it arrives with gains prescribed from the user's audiogram by the half-gain rule.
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

import static com.tellerex.skyworthsound.standin.backend.Api.intOf;
import static com.tellerex.skyworthsound.standin.backend.Api.need;
import static com.tellerex.skyworthsound.standin.backend.Api.pub;
import static com.tellerex.skyworthsound.standin.backend.Api.str;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.log;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.now;

/**
 * Keeps each user's hearing-test records and professional fitting requests as Gson objects in the
 * shared state, with ids from one nextId counter and underscore fields (_owner, _metryId, _base,
 * _inUse) held back from the app. Lookups fail unless _owner matches the caller's phone. use first
 * stops every record of the same mac, then marks the chosen one in use. postProfessional marks the
 * record waiting and schedules answerProfessional through api.later. Unless the request was
 * cancelled meanwhile, the answer takes the device gains sent with the request and corrects them,
 * or else halves each audiogram threshold (capped at 40), then marks the request done so
 * applyProfessional can use it.
 */
final class Fitting {

    /**
     * useStatus of a record as the app reads it: no fitting in use, smart fitting in use, a professional
     * request waiting, its answer ready to use, professional fitting in use. hasUse is 1 while a
     * fitting of the record is in use on the aid.
     */
    static final int USE_NONE = -1, USE_SMART = 0, USE_APPLYING = 1, USE_ANSWERED = 2, USE_PROFESSIONAL = 3;
    /** fittingStatus of a professional request. */
    static final int PRO_CANCELLED = -1, PRO_PENDING = 0, PRO_DONE = 1;

    private Fitting() {
    }

    static JsonObject record(Api api, int id) {
        JsonObject r = api.state().audiometry.get(id);
        if (r == null || !r.get("_owner").getAsString().equals(api.me().phone)) throw new Fail(10601, "测听记录不存在");
        return r;
    }

    static JsonElement postAudiometry(Api api) {
        JsonObject b = api.call().json();
        JsonArray left = b.has("left") && b.get("left").isJsonArray() ? b.getAsJsonArray("left") : new JsonArray();
        JsonArray right = b.has("right") && b.get("right").isJsonArray() ? b.getAsJsonArray("right") : new JsonArray();
        if (left.size() == 0 && right.size() == 0) throw new Fail(400, "测听数据为空");
        BackendStandIn.State st = api.state();
        int id = st.nextId++;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.add("left", left.deepCopy());
        r.add("right", right.deepCopy());
        r.addProperty("mac", str(b, "mac"));
        r.addProperty("model", str(b, "model"));
        r.addProperty("hasUse", 0);
        r.addProperty("hasRead", 0);
        r.addProperty("useStatus", USE_NONE);
        r.addProperty("createdTime", now());
        r.addProperty("metryType", intOf(b, "metryType", 0));
        r.addProperty("metryName", str(b, "metryName"));
        JsonObject product = str(b, "model") == null ? null : api.state().catalogue.product(str(b, "model"));
        r.addProperty("aliasName", product == null ? str(b, "model") : str(product, "aliasName"));
        r.add("_leftFreq", b.has("leftFreq") ? b.get("leftFreq").deepCopy() : grades(left));
        r.add("_rightFreq", b.has("rightFreq") ? b.get("rightFreq").deepCopy() : grades(right));
        r.addProperty("_owner", api.me().phone);
        st.audiometry.put(id, r);
        log("audiometry #" + id + " saved for " + api.me().phone + " (" + str(b, "model") + ")");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** By hearing aid (mac), or by model ("" for all) in date order (sort "asc" or "desc"). */
    static JsonElement listAudiometry(Api api) {
        BackendStandIn.Call c = api.call();
        List<JsonObject> list = api.records(c.q("mac"));
        String model = c.q("model");
        if (model != null && !model.isEmpty()) list.removeIf(r -> !model.equalsIgnoreCase(str(r, "model")));
        if ("asc".equals(c.q("sort"))) Collections.reverse(list);
        return Api.page(list, c.qInt("page", 1), c.qInt("pageSize", 10));
    }

    /** The models of the user's hearing tests, each once. */
    static JsonElement audiometryModels(Api api) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject r : api.records(null)) {
            String m = str(r, "model");
            if (m == null || !seen.add(m)) continue;
            JsonObject p = api.state().catalogue.product(m);
            JsonObject o = new JsonObject();
            o.addProperty("modelName", m);
            o.addProperty("aliasName", p == null ? m : str(p, "aliasName"));
            o.addProperty("brandName", p == null ? "" : str(p, "brandName"));
            out.add(o);
        }
        return out;
    }

    /** Turns one record's fitting on (status 1) or off (0) on its hearing aid. */
    static JsonElement toggleStatus(Api api) {
        JsonObject b = api.call().json();
        JsonObject r = record(api, intOf(b, "id", -1));
        if (intOf(b, "status", 0) == 1) {
            use(api, r, USE_SMART);
        } else {
            stop(r);
        }
        return JsonNull.INSTANCE;
    }

    static JsonElement rename(Api api) {
        JsonObject b = api.call().json();
        JsonObject r = record(api, intOf(b, "id", -1));
        r.addProperty("metryName", need(b, "name"));
        return JsonNull.INSTANCE;
    }

    /** A factory reset ends every fitting in use on the hearing aid. */
    static JsonElement resetDevice(Api api) {
        return cancelFitting(api);
    }

    static JsonElement showAudiometry(Api api) {
        JsonObject r = record(api, api.call().qInt("id", -1));
        r.addProperty("hasRead", 1);
        List<JsonObject> pros = professionalOf(api, r.get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", r.get("id").getAsInt());
        o.addProperty("mac", str(r, "mac"));
        o.addProperty("model", str(r, "model"));
        o.addProperty("useStatus", r.get("useStatus").getAsInt());
        o.addProperty("hasUse", r.get("hasUse").getAsInt());
        o.add("leftFreq", r.get("_leftFreq").deepCopy());
        o.add("rightFreq", r.get("_rightFreq").deepCopy());
        o.add("leftRes", r.get("left").deepCopy());
        o.add("rightRes", r.get("right").deepCopy());
        o.addProperty("applyNum", pros.size());
        o.addProperty("canApply", pros.isEmpty() || pros.get(0).get("fittingStatus").getAsInt() != PRO_PENDING);
        o.add("professionFitting", pros.isEmpty() ? JsonNull.INSTANCE : pub(pros.get(0)));
        return o;
    }

    static JsonElement removeAudiometry(Api api) {
        JsonObject b = api.call().json();
        JsonElement ids = b.get("ids");
        if (ids == null || !ids.isJsonArray()) throw new Fail(400, "缺少参数 ids");
        int n = 0;
        for (JsonElement e : ids.getAsJsonArray()) {
            int id = e.getAsInt();
            JsonObject r = api.state().audiometry.get(id);
            if (r != null && r.get("_owner").getAsString().equals(api.me().phone)) {
                api.state().audiometry.remove(id);
                api.state().professional.values().removeIf(p -> p.get("_metryId").getAsInt() == id);
                n++;
            }
        }
        log(n + " audiometry record(s) removed for " + api.me().phone);
        return JsonNull.INSTANCE;
    }

    /** Marks one record's fitting as the one in use on its hearing aid; the others of that aid stop. */
    private static void use(Api api, JsonObject r, int useStatus) {
        for (JsonObject o : api.records(str(r, "mac"))) stop(o);
        r.addProperty("hasUse", 1);
        r.addProperty("useStatus", useStatus);
        r.addProperty("_inUse", useStatus);
    }

    /** The record's fitting is no longer in use; a waiting or answered request keeps its status. */
    private static void stop(JsonObject r) {
        r.addProperty("hasUse", 0);
        int s = r.get("useStatus").getAsInt();
        if (s == USE_SMART || s == USE_PROFESSIONAL) r.addProperty("useStatus", USE_NONE);
    }

    static JsonElement applySmartFitting(Api api) {
        JsonObject r = record(api, intOf(api.call().json(), "id", -1));
        use(api, r, USE_SMART);
        return JsonNull.INSTANCE;
    }

    static JsonElement cancelFitting(Api api) {
        String mac = need(api.call().json(), "mac");
        for (JsonObject o : api.records(mac)) stop(o);
        return JsonNull.INSTANCE;
    }

    static List<JsonObject> professionalOf(Api api, int metryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : api.state().professional.values()) {
            if (p.get("_metryId").getAsInt() == metryId && p.get("_owner").getAsString().equals(api.me().phone)) out.add(p);
        }
        Collections.reverse(out);
        return out;
    }

    /** The user's permission to use professional fitting; whether a record takes a new request is its canApply. */
    static JsonElement professionalAvailable(Api api) {
        return new JsonPrimitive(api.me().professionalFitting);
    }

    static JsonElement listProfessional(Api api) {
        BackendStandIn.Call c = api.call();
        return Api.page(professionalOf(api, c.qInt("metryId", -1)), c.qInt("page", 1), c.qInt("pageSize", 10));
    }

    static JsonElement postProfessional(Api api) {
        JsonObject b = api.call().json();
        JsonObject r = record(api, intOf(b, "metryId", -1));
        int metryId = r.get("id").getAsInt();
        for (JsonObject p : professionalOf(api, metryId)) {
            if (p.get("fittingStatus").getAsInt() == PRO_PENDING) throw new Fail(10701, "已有验配申请正在处理中");
        }
        BackendStandIn.State st = api.state();
        int applyId = st.nextId++;
        JsonObject p = new JsonObject();
        p.addProperty("applyId", applyId);
        p.addProperty("applyTime", now());
        p.addProperty("fittingStatus", PRO_PENDING);
        p.addProperty("issueDesc", str(b, "issueDesc"));
        p.add("issueItem", Api.strings(b, "issueItem"));
        p.add("issueImg", Api.strings(b, "issueImg"));
        p.add("currentGain", JsonNull.INSTANCE);
        p.add("replyText", JsonNull.INSTANCE);
        p.add("replyTime", JsonNull.INSTANCE);
        p.addProperty("_metryId", metryId);
        p.addProperty("_owner", api.me().phone);
        // The device's own band layout: the smart fitting the app proposed, else its current gains.
        JsonElement base = b.has("smartValues") && b.get("smartValues").isJsonObject() ? b.get("smartValues")
                : b.has("firmwareValues") && b.get("firmwareValues").isJsonObject() ? b.get("firmwareValues") : JsonNull.INSTANCE;
        p.add("_base", base.deepCopy());
        st.professional.put(applyId, p);
        r.addProperty("useStatus", USE_APPLYING);
        log("professional fitting request #" + applyId + " for audiometry #" + metryId);
        api.later(() -> answerProfessional(p, r));
        return JsonNull.INSTANCE;
    }

    /** The audiologist's answer: half-gain prescription from the audiogram, with a short note. */
    static void answerProfessional(JsonObject p, JsonObject r) {
        if (p.get("fittingStatus").getAsInt() != PRO_PENDING) return;
        JsonObject gain;
        String note = "";
        if (p.get("_base").isJsonObject() && p.getAsJsonObject("_base").has("leftEar")) {
            // Keep the device's bands and correct them for the problems the user described.
            gain = p.getAsJsonObject("_base").deepCopy();
            if (!gain.has("rightEar") || !gain.get("rightEar").isJsonArray()) gain.add("rightEar", new JsonArray());
            note = Remote.correct(gain, String.valueOf(p.get("issueItem")) + " " + str(p, "issueDesc"));
        } else {
            gain = new JsonObject();
            gain.add("leftEar", halfGain(r.getAsJsonArray("left")));
            gain.add("rightEar", halfGain(r.getAsJsonArray("right")));
        }
        if (!gain.has("leftLevel") || gain.get("leftLevel").isJsonNull()) gain.addProperty("leftLevel", lossLevel(r.getAsJsonArray("left")));
        if (!gain.has("rightLevel") || gain.get("rightLevel").isJsonNull()) gain.addProperty("rightLevel", lossLevel(r.getAsJsonArray("right")));
        p.add("currentGain", gain);
        p.addProperty("replyText", "您好，已根据您的听力图（左耳平均" + Math.round(average(r.getAsJsonArray("left")))
                + "dB，右耳平均" + Math.round(average(r.getAsJsonArray("right")))
                + "dB）为您调整了各频段增益。" + note + "请应用后佩戴体验。");
        p.addProperty("replyTime", now());
        p.addProperty("fittingStatus", PRO_DONE);
        if (r.get("useStatus").getAsInt() == USE_APPLYING) r.addProperty("useStatus", USE_ANSWERED);
        log("audiologist answered professional fitting #" + p.get("applyId").getAsInt());
    }

    static JsonElement cancelProfessional(Api api) {
        int metryId = intOf(api.call().json(), "metryId", -1);
        boolean any = false;
        for (JsonObject p : professionalOf(api, metryId)) {
            if (p.get("fittingStatus").getAsInt() == PRO_PENDING) {
                p.addProperty("fittingStatus", PRO_CANCELLED);
                any = true;
            }
        }
        if (!any) throw new Fail(10702, "没有可取消的验配申请");
        JsonObject r = record(api, metryId);
        if (r.get("useStatus").getAsInt() == USE_APPLYING) {
            r.addProperty("useStatus", r.get("hasUse").getAsInt() == 1 ? r.get("_inUse").getAsInt() : USE_NONE);
        }
        return JsonNull.INSTANCE;
    }

    static JsonElement applyProfessional(Api api) {
        JsonObject b = api.call().json();
        JsonObject r = record(api, intOf(b, "metryId", -1));
        JsonObject p = api.state().professional.get(intOf(b, "applyId", -1));
        if (p == null || p.get("_metryId").getAsInt() != r.get("id").getAsInt()) throw new Fail(10703, "验配方案不存在");
        if (p.get("fittingStatus").getAsInt() != PRO_DONE) throw new Fail(10704, "验配方案尚未处理完成");
        use(api, r, USE_PROFESSIONAL);
        return JsonNull.INSTANCE;
    }

    // ------------------------------------------------------------------------------------------
    // Audiogram arithmetic

    static double average(JsonArray ear) {
        double sum = 0;
        int n = 0;
        if (ear == null) return 0;
        for (JsonElement e : ear) {
            if (!e.isJsonObject()) continue;
            JsonElement v = e.getAsJsonObject().get("value");
            if (v == null || v.isJsonNull()) continue;
            sum += v.getAsDouble();
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /** 0 normal (<=25 dB), 1 mild, 2 moderate, 3 moderately severe, 4 severe (>70 dB). */
    static int lossLevel(JsonArray ear) {
        double a = average(ear);
        return a <= 25 ? 0 : a <= 40 ? 1 : a <= 55 ? 2 : a <= 70 ? 3 : 4;
    }

    static JsonArray halfGain(JsonArray ear) {
        JsonArray out = new JsonArray();
        if (ear == null) return out;
        for (JsonElement e : ear) {
            if (!e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty("freqName", intOf(f, "freqBand", 0));
            double v = f.has("value") && !f.get("value").isJsonNull() ? f.get("value").getAsDouble() : 0;
            g.addProperty("freqVal", (int) Math.max(0, Math.min(40, Math.round(v / 2))));
            out.add(g);
        }
        return out;
    }

    /** Grade texts for an ear when the app sent none: overall, high, middle and low bands. */
    static JsonObject grades(JsonArray ear) {
        String[] names = {"正常", "轻度", "中度", "中重度", "重度"};
        JsonObject o = new JsonObject();
        o.addProperty("summaryGrade", names[lossLevel(ear)]);
        o.addProperty("highFreqGrade", names[lossLevel(band(ear, 2000, 100000))]);
        o.addProperty("midFreqGrade", names[lossLevel(band(ear, 1000, 2000))]);
        o.addProperty("lowFreqGrade", names[lossLevel(band(ear, 0, 1000))]);
        return o;
    }

    private static JsonArray band(JsonArray ear, int from, int to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ear) {
            if (!e.isJsonObject()) continue;
            int f = intOf(e.getAsJsonObject(), "freqBand", -1);
            if (f >= from && f < to) out.add(e);
        }
        return out;
    }
}
