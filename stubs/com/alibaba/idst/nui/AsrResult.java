// Stand-in for the Aliyun NUI speech SDK's com.alibaba.idst.nui.AsrResult (a recognition result).
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
    public String allResponse;
    public boolean finish;
    public int resultCode;
}
