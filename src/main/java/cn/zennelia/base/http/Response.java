/*
 * Read-only holder of a response's code, message and data; success means code is exactly zero.
 */
package cn.zennelia.base.http;

/**
 * Describe: 服务端统一返回结构 {"code":0,"message":"...","data":...}，code 为 0 表示成功
 */
public class Response<T> {

    private int code;

    private String message;

    private T data;

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public T data() {
        return data;
    }

    /**
     * Example: code 0 gives true, code 401 gives false.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
