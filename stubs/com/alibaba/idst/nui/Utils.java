// Stand-in for the Aliyun NUI demo's Utils helper (sample code; only the speech-to-text screen of
// another version uses it): makes the SDK's debug directory and turns an SDK result code into a message.
package com.alibaba.idst.nui;

import java.io.File;

public class Utils {
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getMsgWithErrorCode(int code, String status) {
        String reason = code == NativeNui.ERROR_SERVICE_UNREACHABLE ? "speech service unreachable" : "SDK error";
        return status + " failed: " + reason + " (code " + code + ")";
    }
}
