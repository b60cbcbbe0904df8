// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtmClient (real-time messaging). No RTM server
// can be reached, so joining a session does nothing.
package com.ding.rtc;

public class DingRtmClient {
    public enum DingRtmServerState { Unavailable, Available }

    private DingRtmEventListener listener;

    public void setListener(DingRtmEventListener listener) {
        this.listener = listener;
    }

    public int joinSession(String sessionId) {
        return 0;
    }
}
