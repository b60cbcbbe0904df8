// Stand-in for the Tencent hearing-aid fitting SDK's com.tencent.hearingaid.SelfFittingSpeech
// (speech-based self fitting). Without a licence it does nothing.
package com.tencent.hearingaid;

public class SelfFittingSpeech {
    SelfFittingSpeech() {
    }

    public void setLoudnessID(int id) {
    }

    public void setGainCurve(HearingAidData data) {
    }

    public void adjustGainCurve(int step) {
    }
}
