// Stand-in for the Cyralix soundlink2 SDK's com.cyralix.soundlink2.bestfit.TargetHelper: target gains from
// an 11-point audiogram (125 .. 8000 Hz) for the input levels 40, 60 and 80 dB. This stand-in uses a plain
// compressive half-gain rule: 0.5, 0.4 and 0.3 times the hearing loss, never below 0 dB.
package com.cyralix.soundlink2.bestfit;

import java.util.ArrayList;

public class TargetHelper {

    private static final double[] FACTORS = {0.5, 0.4, 0.3};

    public static ArrayList<double[]> GenerateGain(int[] audiogram) {
        ArrayList<double[]> gains = new ArrayList<>();
        for (double factor : FACTORS) {
            double[] g = new double[audiogram.length];
            for (int i = 0; i < audiogram.length; i++) {
                g[i] = Math.max(0, audiogram[i] * factor);
            }
            gains.add(g);
        }
        return gains;
    }

    public static ArrayList<double[]> GenerateGain(double[] audiogram) {
        int[] a = new int[audiogram.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = (int) audiogram[i];
        }
        return GenerateGain(a);
    }
}
