/*
 * Generic one-method callback through which a caller receives a single result of type T.
 */
package com.tellerex.skyworthsound.yuanxiang.callback;

/**
 * Description：通用的回调接口
 */
public interface ComBaseCallBack<T> {
    void onResult(T result);
}
