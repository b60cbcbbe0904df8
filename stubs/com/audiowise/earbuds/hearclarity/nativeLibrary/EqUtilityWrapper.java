// Stand-in for the Audiowise hearing-clarity EQ utility
// (com.audiowise.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper, a native library). It
// computes from its inputs:
//  - target gain per audiogram frequency by the half-gain rule (half the threshold, dB, not below 0);
//  - the 16 user-EQ bands sit at 250, 500, ..., 4000 Hz; each band's target is interpolated
//    linearly over log-frequency between the audiogram points (held flat outside them);
//  - the level is the index (0-based) of the level full-on gain ("fog") nearest to the mean band
//    target (the lower level on a tie);
//  - each user gain is the band target minus that level's full-on gain, rounded.
// The result is {level, gain0, ..., gain15}.
package com.audiowise.earbuds.hearclarity.nativeLibrary;

public class EqUtilityWrapper {
    private static final int BAND_COUNT = 16;
    private static final int BAND_STEP_HZ = 250;

    public int[] equtils_awHaCalculateLevelAndUserGains(int[] levelFogs, int levelCount, int[] freqs, int freqCount,
                                                        float[] thresholds, int thresholdCount) {
        int n = Math.min(freqCount, thresholdCount);
        double[] targets = new double[BAND_COUNT];
        double sum = 0;
        for (int b = 0; b < BAND_COUNT; b++) {
            targets[b] = n == 0 ? 0 : interpolate(freqs, thresholds, n, (b + 1) * BAND_STEP_HZ) / 2.0;
            sum += targets[b];
        }
        double mean = sum / BAND_COUNT;

        int level = 0;
        for (int i = 1; i < levelCount; i++) {
            if (Math.abs(levelFogs[i] - mean) < Math.abs(levelFogs[level] - mean)) {
                level = i;
            }
        }
        int fog = levelCount > 0 ? levelFogs[level] : 0;

        int[] result = new int[1 + BAND_COUNT];
        result[0] = level;
        for (int b = 0; b < BAND_COUNT; b++) {
            result[1 + b] = (int) Math.round(targets[b] - fog);
        }
        return result;
    }

    /** The threshold at f Hz (not below 0), interpolated linearly over log-frequency. */
    private static double interpolate(int[] freqs, float[] thresholds, int n, int f) {
        if (f <= freqs[0]) {
            return Math.max(0, thresholds[0]);
        }
        for (int i = 1; i < n; i++) {
            if (f <= freqs[i]) {
                double t = Math.log((double) f / freqs[i - 1]) / Math.log((double) freqs[i] / freqs[i - 1]);
                return Math.max(0, thresholds[i - 1] + t * (thresholds[i] - thresholds[i - 1]));
            }
        }
        return Math.max(0, thresholds[n - 1]);
    }
}
