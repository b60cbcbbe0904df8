// Stand-in for the Tencent hearing-aid fitting SDK's com.tencent.hearingaid.HearingAidData (the
// fitting data of one ear). Without a licence it holds no gain curve: getGainCurve is empty and
// the adjustments change nothing.
package com.tencent.hearingaid;

public class HearingAidData {
    HearingAidData() {
    }

    public void respondButton(SelfFittingSpeech speech, int button) {
    }

    public void respondReturn(SelfFittingSpeech speech) {
    }

    public void setGainCurve(SelfFittingSpeech speech) {
    }

    public void setMainGain(SelfFittingSpeech speech, int gain) {
    }

    public float[][] getGainCurve() {
        return new float[0][];
    }
}
