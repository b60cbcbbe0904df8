// Stand-in for the Cyralix soundlink2 SDK's com.cyralix.soundlink2.bestfit.CrossFrequency: one WDRC channel
// as a range of DSP frequency bins, with the gain changes (Variation*) a best fit computes for it.
package com.cyralix.soundlink2.bestfit;

public class CrossFrequency implements Cloneable {

    /** Centre frequencies of the DSP bins: 0, 250, ..., 8000 Hz. */
    private static final double[] BIN_FREQUENCIES = new double[33];

    static {
        for (int i = 0; i < BIN_FREQUENCIES.length; i++) {
            BIN_FREQUENCIES[i] = 250.0 * i;
        }
    }

    public int StartBin;
    public int EndBin;
    public int BinCount;
    public double FrequencyStart;
    public double FrequencyEnd;
    public double VariationL;
    public double VariationM;
    public double VariationH;
    public double VariationEQ;

    public CrossFrequency(int startBin, int endBin, int binCount, double frequencyStart, double frequencyEnd) {
        StartBin = startBin;
        EndBin = endBin;
        BinCount = binCount;
        FrequencyStart = frequencyStart;
        FrequencyEnd = frequencyEnd;
    }

    public static double[] GetBinFrequencyList() {
        return BIN_FREQUENCIES.clone();
    }

    /** A copy of every field, of this object's own class (soundlink3's stand-in extends this one). */
    public CrossFrequency Clone() {
        try {
            return (CrossFrequency) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
