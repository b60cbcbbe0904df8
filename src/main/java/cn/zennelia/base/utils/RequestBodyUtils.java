/*
 * Serialises a parameter map to a JSON string with a fresh Gson and wraps it as a UTF-8 JSON
 * OkHttp request body.
 */
package cn.zennelia.base.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe: 把请求参数转成 JSON 请求体
 */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody convert(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
