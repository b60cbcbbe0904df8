// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtcEngineEventListener (engine callbacks; the
// app's missing DingEngineCallback extends it).
package com.ding.rtc;

public abstract class DingRtcEngineEventListener {
}
