// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtcEngineSubtitleTypes (live subtitle types).
package com.ding.rtc;

public class DingRtcEngineSubtitleTypes {
    public enum DingRtcSubtitleStatus { Started, Stopped }

    public static class DingRtcSubtitleMessage {
        public String userId;
        public String subtitle;
        public boolean sentenceEnd;
    }
}
