// Stand-in for the Tencent hearing-aid fitting SDK's com.tencent.hearingaid.HearingAid. The SDK
// takes a licence file; this stand-in accepts no licence: every licence check refuses, and an
// unlicensed instance hands out fitting data whose gain curve is empty, which is how the callers
// see a failed fitting.
package com.tencent.hearingaid;

import android.content.Context;
import android.util.Log;

public class HearingAid {
    private static final String TAG = "HearingAid";

    private final boolean licensed;

    public HearingAid(Context context, String licencePath) {
        licensed = checkLicence(licencePath);
        if (!licensed) {
            Log.e(TAG, "licence refused: " + licencePath);
        }
    }

    /** No licence is valid for the stand-in. */
    private static boolean checkLicence(String licencePath) {
        return false;
    }

    public HearingAidData hearingAidDataOpen(int[] audiogramFreqs, float[] thresholds, int[] targetFreqs,
                                             int ageGroup, int gender, int[] restrain, int mode) {
        // Unlicensed (always, here): data without a gain curve.
        return new HearingAidData();
    }

    public void selfFittingLingsOpen(HearingAidData data) {
    }

    public SelfFittingSpeech selfFittingSpeechOpen(HearingAidData data) {
        return new SelfFittingSpeech();
    }
}
