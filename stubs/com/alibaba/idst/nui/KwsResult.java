// Stand-in for the Aliyun NUI speech SDK's com.alibaba.idst.nui.KwsResult (a keyword-spotting
// result; the stand-in never produces one).
package com.alibaba.idst.nui;

public class KwsResult {
}
