/*
 * Stand-in for the backend's help centre endpoints (/service/..., part of BackendStandIn): device
 * list, columns and articles, read from data/help.json. An article names the devices it is for
 * (deviceIds; none means every device).
 */
package com.tellerex.skyworthsound.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellerex.skyworthsound.standin.backend.Api.Fail;

import java.util.ArrayList;
import java.util.List;

import static com.tellerex.skyworthsound.standin.backend.Api.str;

final class Help {

    private Help() {
    }

    private static List<JsonObject> all(BackendStandIn.Catalogue c, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.help.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject paged(List<JsonObject> items, BackendStandIn.Call call) {
        JsonObject r = new JsonObject();
        r.add("items", Api.page(items, call.qInt("page", 1), call.qInt("pageSize", 10)));
        r.addProperty("total", items.size());
        return r;
    }

    static JsonElement listDevice(BackendStandIn.Catalogue c, BackendStandIn.Call call) {
        return paged(all(c, "devices"), call);
    }

    static JsonElement listColumn(BackendStandIn.Catalogue c, BackendStandIn.Call call) {
        String type = call.q("type");
        JsonArray out = new JsonArray();
        for (JsonObject col : all(c, "columns")) {
            if (type == null || type.isEmpty() || type.equals(str(col, "colType"))) out.add(col.deepCopy());
        }
        return out;
    }

    private static boolean forDevice(JsonObject article, int deviceId) {
        JsonElement ids = article.get("_deviceIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0 || deviceId <= 0) return true;
        for (JsonElement e : ids.getAsJsonArray()) if (e.getAsInt() == deviceId) return true;
        return false;
    }

    static JsonElement listArticle(BackendStandIn.Catalogue c, BackendStandIn.Call call) {
        String colKey = call.q("colKey");
        int deviceId = call.qInt("deviceId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all(c, "articles")) {
            if ((colKey == null || colKey.isEmpty() || colKey.equals(str(a, "_colKey"))) && forDevice(a, deviceId)) out.add(a);
        }
        return paged(out, call);
    }

    static JsonElement searchArticle(BackendStandIn.Catalogue c, BackendStandIn.Call call) {
        String title = call.q("title") == null ? "" : call.q("title").trim().toLowerCase();
        int deviceId = call.qInt("deviceId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all(c, "articles")) {
            String t = str(a, "title") == null ? "" : str(a, "title").toLowerCase();
            String body = str(a, "content") == null ? "" : str(a, "content").toLowerCase();
            if ((t.contains(title) || body.contains(title)) && forDevice(a, deviceId)) out.add(a);
        }
        return paged(out, call);
    }

    static JsonElement detailArticle(BackendStandIn.Catalogue c, BackendStandIn.Call call) {
        int id = call.qInt("id", -1);
        for (JsonObject a : all(c, "articles")) {
            if (a.get("id").getAsInt() == id) {
                JsonObject d = Api.pub(a);
                d.remove("video");
                return d;
            }
        }
        throw new Fail(10901, "文章不存在");
    }
}
