/*
 * Receives an upload's success flag, the caller's index and the uploaded object's URL.
 */
package com.tellerex.skyworthsound.oss;

public interface OssServiceCallBack {

    void onResult(boolean result, int index, String url);

}
