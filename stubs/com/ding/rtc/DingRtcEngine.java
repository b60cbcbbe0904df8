// Stand-in for the DingRTC SDK's com.ding.rtc.DingRtcEngine (only classes from another version,
// the video-call screens, use it). There is no RTC service here: the engine keeps the settings it
// is given and joins nothing.
package com.ding.rtc;

import android.content.Context;
import android.view.SurfaceView;

public class DingRtcEngine {
    public enum DingRtcRenderMode { DingRtcRenderModeAuto }

    public enum DingRtcVideoStreamType { DingRtcVideoStreamTypeLD }

    public enum DingRtcVideoTrack { DingRtcVideoTrackCamera, DingRtcVideoTrackScreen }

    public static class DingRtcVideoCanvas {
        public Object view;
        public DingRtcRenderMode renderMode = DingRtcRenderMode.DingRtcRenderModeAuto;
    }

    private final DingRtmClient rtmClient = new DingRtmClient();
    private DingRtcEngineEventListener listener;

    private DingRtcEngine() {
    }

    public static DingRtcEngine create(Context context, String extras) {
        return new DingRtcEngine();
    }

    public static SurfaceView createRenderSurfaceView(Context context) {
        return new SurfaceView(context);
    }

    public int setLocalViewConfig(DingRtcVideoCanvas canvas, DingRtcVideoTrack track) {
        return 0;
    }

    /**
     * Returns 0 without opening the camera, whereas the SDK's engine starts the local video
     * preview.
     */
    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int publishLocalVideoStream(boolean enable) {
        return 0;
    }

    public int publishLocalAudioStream(boolean enable) {
        return 0;
    }

    public int subscribeAllRemoteAudioStreams(boolean sub) {
        return 0;
    }

    public int subscribeAllRemoteVideoStreams(boolean sub) {
        return 0;
    }

    public int setRemoteDefaultVideoStreamType(DingRtcVideoStreamType type) {
        return 0;
    }

    public void setRtcEngineEventListener(DingRtcEngineEventListener listener) {
        this.listener = listener;
    }

    public DingRtmClient getRtmClient() {
        return rtmClient;
    }

    /**
     * Only drops the listener, whereas the SDK's destroy also releases the engine's resources.
     */
    public void destroy() {
        listener = null;
    }
}
