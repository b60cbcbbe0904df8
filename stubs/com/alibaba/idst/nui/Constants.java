// Stand-in for the Aliyun NUI speech SDK's com.alibaba.idst.nui.Constants (event, state and mode
// enums).
package com.alibaba.idst.nui;

public class Constants {
    /**
     * Only some NuiEvent values are here; the SDK's enum has more, such as EVENT_VAD_START.
     */
    public enum NuiEvent {
        EVENT_TRANSCRIBER_STARTED,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_COMPLETE,
        EVENT_ASR_ERROR,
        EVENT_MIC_ERROR,
        EVENT_DIALOG_EX
    }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }

    public enum VadMode { TYPE_P2T, TYPE_VAD, TYPE_KWS }

    public enum NuiVprEvent { VPR_REGISTER_SUCCESS, VPR_REGISTER_FAILED }
}
