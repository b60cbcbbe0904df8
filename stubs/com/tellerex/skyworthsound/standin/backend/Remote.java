/*
 * Stand-in for the backend's remote fitting endpoints (/v2/aid/..., part of BackendStandIn):
 * orders with their chat and fitting schemes. The audiologist's side replies to each question in
 * the chat a few seconds later and, for a new order, writes a scheme: the user's current gains
 * (or a half-gain prescription from the newest audiogram) corrected for the reported problems.
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tellerex.skyworthsound.standin.backend.Api.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.tellerex.skyworthsound.standin.backend.Api.intOf;
import static com.tellerex.skyworthsound.standin.backend.Api.pub;
import static com.tellerex.skyworthsound.standin.backend.Api.str;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.log;
import static com.tellerex.skyworthsound.standin.backend.BackendStandIn.now;

final class Remote {

    /** applyOrderStatus: waiting for the audiologist, answered, cancelled by the user. */
    static final int ORDER_PENDING = 1, ORDER_ANSWERED = 2, ORDER_CANCELLED = 3;
    /** showStatus: a scheme is in use, waiting, answered. */
    static final int SHOW_IN_USE = 0, SHOW_PENDING = 1, SHOW_ANSWERED = 2;
    /** chatType: the user's question, the audiologist's answer. */
    static final int CHAT_USER = 0, CHAT_AUDIOLOGIST = 1;

    private Remote() {
    }

    private static List<JsonObject> mine(Api api) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : api.state().orders.values()) {
            if (o.get("_owner").getAsString().equals(api.me().phone)) out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    private static JsonObject order(Api api, long id) {
        JsonObject o = api.state().orders.get(id);
        if (o == null || !o.get("_owner").getAsString().equals(api.me().phone)) throw new Fail(10801, "远程验配申请不存在");
        return o;
    }

    private static boolean open(JsonObject o) {
        int s = o.get("applyOrderStatus").getAsInt();
        return s == ORDER_PENDING || s == ORDER_ANSWERED;
    }

    static JsonElement canApply(Api api) {
        JsonObject r = new JsonObject();
        for (JsonObject o : mine(api)) {
            if (open(o)) {
                r.addProperty("canApply", false);
                r.addProperty("reason", "您已有一个进行中的远程验配申请");
                return r;
            }
        }
        r.addProperty("canApply", true);
        r.add("reason", JsonNull.INSTANCE);
        return r;
    }

    static JsonElement post(Api api) {
        if (!canApply(api).getAsJsonObject().get("canApply").getAsBoolean()) throw new Fail(10802, "您已有一个进行中的远程验配申请");
        JsonObject b = api.call().json();
        String desc = str(b, "issueDesc");
        JsonArray items = Api.strings(b, "issueItem");
        if ((desc == null || desc.trim().isEmpty()) && items.size() == 0) throw new Fail(400, "请描述您遇到的问题");
        BackendStandIn.State st = api.state();
        long id = st.nextOrderId++;
        String model = api.call().header("X-Device-Model");
        if (model == null || model.isEmpty()) model = "";
        JsonObject product = st.catalogue.product(model);
        JsonObject o = new JsonObject();
        o.addProperty("applyOrderId", id);
        o.addProperty("createdAt", now());
        o.add("issueItem", items);
        o.addProperty("model", model);
        o.addProperty("aliasName", product == null ? model : str(product, "aliasName"));
        o.addProperty("brandName", product == null ? "" : str(product, "brandName"));
        o.addProperty("showStatus", SHOW_PENDING);
        o.addProperty("hasMoreFittingOperate", false);
        o.add("currentFittingOperate", JsonNull.INSTANCE);
        o.addProperty("applyOrderStatus", ORDER_PENDING);
        o.addProperty("_owner", api.me().phone);
        o.addProperty("_mac", api.call().header("X-Device-Mac") == null ? "" : api.call().header("X-Device-Mac"));
        o.add("_firmwareRes", b.has("firmwareRes") ? b.get("firmwareRes").deepCopy() : JsonNull.INSTANCE);
        o.add("_chat", new JsonArray());
        o.add("_operates", new JsonArray());
        st.orders.put(id, o);
        String question = (items.size() > 0 ? join(items) + "。" : "") + (desc == null ? "" : desc);
        addChat(o, CHAT_USER, question, Api.strings(b, "issueImg"));
        log("remote fitting order #" + id + " from " + api.me().phone + ": " + question);
        List<JsonObject> recs = api.records(null);
        JsonObject newest = recs.isEmpty() ? null : recs.get(0);
        api.later(() -> answerOrder(st, o, newest));
        return JsonNull.INSTANCE;
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            if (sb.length() > 0) sb.append("、");
            sb.append(e.getAsString());
        }
        return sb.toString();
    }

    private static void addChat(JsonObject o, int type, String content, JsonArray images) {
        JsonObject c = new JsonObject();
        c.addProperty("applyOrderId", o.get("applyOrderId").getAsLong());
        c.addProperty("createdAt", now());
        c.addProperty("content", content);
        c.add("extraImg", images == null ? new JsonArray() : images);
        c.addProperty("chatType", type);
        o.getAsJsonArray("_chat").add(c);
    }

    /** The audiologist's first answer: a scheme and a message explaining it. */
    static void answerOrder(BackendStandIn.State st, JsonObject o, JsonObject newestRecord) {
        if (o.get("applyOrderStatus").getAsInt() != ORDER_PENDING) return;
        JsonObject gain = new JsonObject();
        JsonObject base = o.get("_firmwareRes").isJsonObject() ? o.getAsJsonObject("_firmwareRes") : null;
        if (base != null && base.has("leftEar") && base.get("leftEar").isJsonArray()) {
            gain.add("leftEar", base.getAsJsonArray("leftEar").deepCopy());
            gain.add("rightEar", base.has("rightEar") && base.get("rightEar").isJsonArray() ? base.getAsJsonArray("rightEar").deepCopy() : new JsonArray());
            gain.addProperty("leftLevel", intOf(base, "leftLevel", 0));
            gain.addProperty("rightLevel", intOf(base, "rightLevel", 0));
        } else if (newestRecord != null) {
            gain.add("leftEar", Fitting.halfGain(newestRecord.getAsJsonArray("left")));
            gain.add("rightEar", Fitting.halfGain(newestRecord.getAsJsonArray("right")));
            gain.addProperty("leftLevel", Fitting.lossLevel(newestRecord.getAsJsonArray("left")));
            gain.addProperty("rightLevel", Fitting.lossLevel(newestRecord.getAsJsonArray("right")));
        } else {
            gain.add("leftEar", new JsonArray());
            gain.add("rightEar", new JsonArray());
            gain.addProperty("leftLevel", 0);
            gain.addProperty("rightLevel", 0);
        }
        String problems = join(o.getAsJsonArray("issueItem")) + " " + o.getAsJsonArray("_chat").get(0).getAsJsonObject().get("content").getAsString();
        String note = correct(gain, problems);
        JsonObject op = new JsonObject();
        op.addProperty("operateId", st.nextOperateId++);
        op.addProperty("hasUsing", 0);
        op.addProperty("createdAt", now());
        op.addProperty("applyOrderId", o.get("applyOrderId").getAsLong());
        op.addProperty("operateSerial", String.format("V%d", o.getAsJsonArray("_operates").size() + 1));
        op.addProperty("adjustType", 0);
        op.add("eqAdjustGain", gain);
        op.add("wdrcAdjustGain", JsonNull.INSTANCE);
        op.addProperty("modelName", str(o, "model"));
        op.addProperty("model", str(o, "model"));
        op.addProperty("aliasName", str(o, "aliasName"));
        op.addProperty("operateName", "远程验配方案" + op.get("operateSerial").getAsString());
        op.addProperty("mac", str(o, "_mac"));
        o.getAsJsonArray("_operates").add(op);
        o.addProperty("applyOrderStatus", ORDER_ANSWERED);
        o.addProperty("showStatus", SHOW_ANSWERED);
        o.addProperty("currentFittingOperate", op.get("operateSerial").getAsString());
        // The app opens the scheme list only when this is set: any scheme is one to list.
        o.addProperty("hasMoreFittingOperate", true);
        addChat(o, CHAT_AUDIOLOGIST, "您好，我是您的验配师。" + note + "已为您生成调试方案"
                + op.get("operateSerial").getAsString() + "，请在调试方案中应用后佩戴体验。", null);
        log("audiologist answered remote fitting order #" + o.get("applyOrderId").getAsLong());
    }

    /**
     * Corrects the gains for the problems the user named: too quiet raises every band by 3 dB,
     * too loud lowers it by 3 dB, sharp or harsh sound lowers the bands from 2 kHz by 3 dB, muffled
     * sound raises them by 3 dB. Returns what was done, for the chat.
     */
    static String correct(JsonObject gain, String problems) {
        int all = 0, high = 0;
        StringBuilder note = new StringBuilder();
        if (problems.contains("小") || problems.contains("听不清")) {
            all += 3;
            note.append("针对声音偏小，整体增益提高3dB；");
        }
        if (problems.contains("大") || problems.contains("吵")) {
            all -= 3;
            note.append("针对声音偏大，整体增益降低3dB；");
        }
        if (problems.contains("尖") || problems.contains("刺耳")) {
            high -= 3;
            note.append("针对声音刺耳，高频增益降低3dB；");
        }
        if (problems.contains("闷")) {
            high += 3;
            note.append("针对声音发闷，高频增益提高3dB；");
        }
        for (String ear : new String[]{"leftEar", "rightEar"}) {
            JsonArray a = gain.getAsJsonArray(ear);
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).isJsonObject()) continue;
                JsonObject f = a.get(i).getAsJsonObject();
                int freq = intOf(f, "freqName", 0);
                int v = intOf(f, "freqVal", 0) + all + (freq >= 2000 ? high : 0);
                f.addProperty("freqVal", Math.max(0, Math.min(40, v)));
            }
        }
        if (note.length() == 0) note.append("已根据您的描述检查了当前设置；");
        return note.toString();
    }

    static JsonElement detail(Api api) {
        return pub(order(api, api.call().qLong("applyOrderId", -1)));
    }

    static JsonElement list(Api api) {
        BackendStandIn.Call c = api.call();
        List<JsonObject> all = mine(api);
        JsonObject r = new JsonObject();
        r.add("items", Api.page(all, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", all.size());
        return r;
    }

    private static List<JsonObject> operates(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("_operates")) out.add(e.getAsJsonObject());
        Collections.reverse(out);
        return out;
    }

    static JsonElement listOperate(Api api) {
        BackendStandIn.Call c = api.call();
        List<JsonObject> all = operates(order(api, c.qLong("applyOrderId", -1)));
        JsonObject r = new JsonObject();
        r.add("items", Api.page(all, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", all.size());
        return r;
    }

    private static JsonObject operate(JsonObject o, long operateId) {
        for (JsonObject op : operates(o)) if (op.get("operateId").getAsLong() == operateId) return op;
        throw new Fail(10803, "调试方案不存在");
    }

    static JsonElement fetchOperate(Api api) {
        BackendStandIn.Call c = api.call();
        return operate(order(api, c.qLong("applyOrderId", -1)), c.qLong("operateId", -1)).deepCopy();
    }

    static JsonElement listChat(Api api) {
        return order(api, api.call().qLong("applyOrderId", -1)).getAsJsonArray("_chat").deepCopy();
    }

    static JsonElement postChat(Api api) {
        JsonObject b = api.call().json();
        JsonObject o = order(api, b.get("applyOrderId").getAsLong());
        if (!open(o)) throw new Fail(10804, "远程验配已结束");
        String text = str(b, "issueDesc");
        if (text == null || text.trim().isEmpty()) throw new Fail(400, "请输入问题内容");
        addChat(o, CHAT_USER, text.trim(), Api.strings(b, "issueImg"));
        BackendStandIn.State st = api.state();
        api.later(() -> answerChat(st, o, text.trim()));
        return JsonNull.INSTANCE;
    }

    /** A follow-up question gets a new scheme from the newest one when it names a problem. */
    static void answerChat(BackendStandIn.State st, JsonObject o, String text) {
        if (!open(o)) return;
        List<JsonObject> ops = operates(o);
        if (ops.isEmpty()) {
            addChat(o, CHAT_AUDIOLOGIST, "已收到您的补充说明，验配师正在为您制作调试方案，请稍候。", null);
            return;
        }
        JsonObject gain = ops.get(0).getAsJsonObject("eqAdjustGain").deepCopy();
        String note = correct(gain, text);
        if (note.startsWith("已根据")) {
            addChat(o, CHAT_AUDIOLOGIST, "收到，" + note + "如仍有不适，请描述具体的声音问题（如声音偏小、刺耳、发闷）。", null);
            return;
        }
        JsonObject op = ops.get(0).deepCopy();
        op.addProperty("operateId", st.nextOperateId++);
        op.addProperty("hasUsing", 0);
        op.addProperty("createdAt", now());
        op.addProperty("operateSerial", String.format("V%d", ops.size() + 1));
        op.addProperty("operateName", "远程验配方案" + op.get("operateSerial").getAsString());
        op.add("eqAdjustGain", gain);
        o.getAsJsonArray("_operates").add(op);
        o.addProperty("currentFittingOperate", op.get("operateSerial").getAsString());
        o.addProperty("hasMoreFittingOperate", true);
        if (o.get("showStatus").getAsInt() != SHOW_IN_USE) o.addProperty("showStatus", SHOW_ANSWERED);
        addChat(o, CHAT_AUDIOLOGIST, "收到，" + note + "已为您生成新的调试方案" + op.get("operateSerial").getAsString() + "。", null);
        log("audiologist answered chat of order #" + o.get("applyOrderId").getAsLong());
    }

    static JsonElement applyOperate(Api api) {
        JsonObject b = api.call().json();
        JsonObject o = order(api, b.get("applyOrderId").getAsLong());
        JsonObject op = operate(o, b.get("operateId").getAsLong());
        for (JsonObject other : operates(o)) other.addProperty("hasUsing", 0);
        op.addProperty("hasUsing", 1);
        o.addProperty("showStatus", SHOW_IN_USE);
        o.addProperty("currentFittingOperate", op.get("operateSerial").getAsString());
        return JsonNull.INSTANCE;
    }

    /** Switching a scheme off: it stays in the order's schemes, no longer in use. */
    static JsonElement removeOperate(Api api) {
        JsonObject b = api.call().json();
        JsonObject o = order(api, b.get("applyOrderId").getAsLong());
        JsonObject op = operate(o, b.get("operateId").getAsLong());
        if (op.get("hasUsing").getAsInt() == 1) o.addProperty("showStatus", SHOW_ANSWERED);
        op.addProperty("hasUsing", 0);
        return JsonNull.INSTANCE;
    }

    /** The models of the user's remote fitting orders, each once. */
    static JsonElement models(Api api) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : mine(api)) {
            if (!seen.add(str(o, "model"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("modelName", str(o, "model"));
            m.addProperty("aliasName", str(o, "aliasName"));
            m.addProperty("brandName", str(o, "brandName"));
            out.add(m);
        }
        return out;
    }

    /** Schemes of every order, for one model ("" for all), in date order (sort "asc" or "desc"). */
    static JsonElement allOperates(Api api) {
        BackendStandIn.Call c = api.call();
        String model = c.q("model");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : mine(api)) {
            if (model != null && !model.isEmpty() && !model.equalsIgnoreCase(str(o, "model"))) continue;
            for (JsonObject op : operates(o)) {
                JsonObject x = op.deepCopy();
                x.addProperty("modelName", str(o, "model"));
                all.add(x);
            }
        }
        all.sort((a, b) -> Long.compare(b.get("operateId").getAsLong(), a.get("operateId").getAsLong()));
        if ("asc".equals(c.q("sort"))) Collections.reverse(all);
        JsonObject r = new JsonObject();
        r.add("items", Api.page(all, c.qInt("page", 1), c.qInt("pageSize", 10)));
        r.addProperty("total", all.size());
        return r;
    }

    static JsonElement cancel(Api api) {
        JsonObject o = order(api, api.call().json().get("applyOrderId").getAsLong());
        if (!open(o)) throw new Fail(10805, "该远程验配不可取消");
        o.addProperty("applyOrderStatus", ORDER_CANCELLED);
        o.addProperty("showStatus", -1);
        log("remote fitting order #" + o.get("applyOrderId").getAsLong() + " cancelled");
        return JsonNull.INSTANCE;
    }
}
