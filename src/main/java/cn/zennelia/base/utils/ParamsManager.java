/*
 * Collects request parameters in a HashMap through chained addParams calls, where a repeated key
 * overwrites the earlier value. create returns that same map, and convert2RequestBody builds an
 * OkHttp RequestBody from it.
 */
package cn.zennelia.base.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Describe:
 * 参数管理器
 */
public class ParamsManager {

    private Map<String, Object> params = new HashMap<>();

    public ParamsManager addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> create() {
        return params;
    }

    public RequestBody convert2RequestBody() {
        return RequestBodyUtils.convert(params);
    }
}
