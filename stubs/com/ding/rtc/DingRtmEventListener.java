// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtmEventListener (RTM callbacks).
package com.ding.rtc;

public abstract class DingRtmEventListener {
    public void onRtmServerStateChanged(DingRtmClient.DingRtmServerState state, int reason) {
    }

    public void onSessionCreate(String sessionId) {
    }

    public void onMessage(String sessionId, String fromUid, boolean broadcast, byte[] data) {
    }
}
