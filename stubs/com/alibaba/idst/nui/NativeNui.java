// Stand-in for the Aliyun NUI speech SDK's com.alibaba.idst.nui.NativeNui (only a class from
// another version, the speech-to-text screen, uses it). The speech cloud can't be reached here:
// initialising keeps the callback, and a dialog ends at once with EVENT_ASR_ERROR.
package com.alibaba.idst.nui;

public class NativeNui {
    /** The result code given with EVENT_ASR_ERROR when the speech service can't be reached. */
    public static final int ERROR_SERVICE_UNREACHABLE = 240999;

    private INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        final INativeNuiCallback cb = callback;
        if (cb == null) {
            return -1;
        }
        new Thread(() -> {
            AsrResult result = new AsrResult();
            result.resultCode = ERROR_SERVICE_UNREACHABLE;
            result.asrResult = "speech service unreachable";
            result.finish = true;
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_SERVICE_UNREACHABLE, 0, null, result);
        }).start();
        return 0;
    }

    public int stopDialog() {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
