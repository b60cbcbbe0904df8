// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtcEngineSubtitleManagerListener (live subtitle
// callbacks).
package com.ding.rtc;

public interface DingRtcEngineSubtitleManagerListener {
    void onSubtitleServiceStatusChanged(DingRtcEngineSubtitleTypes.DingRtcSubtitleStatus status);

    void onSubtitleMessage(DingRtcEngineSubtitleTypes.DingRtcSubtitleMessage message);

    void onLanguageListsUpdated();
}
