// Stand-in for the Cyralix soundlink3 SDK's com.cyralix.soundlink3.bestfit.CrossFrequency: one WDRC channel
// as a range of DSP frequency bins, with the gain changes (Variation*) a best fit computes for it. The bins,
// fields and copying are those of soundlink2's stand-in, com.cyralix.soundlink2.bestfit.CrossFrequency.
package com.cyralix.soundlink3.bestfit;

public class CrossFrequency extends com.cyralix.soundlink2.bestfit.CrossFrequency {

    public CrossFrequency(int startBin, int endBin, int binCount, double frequencyStart, double frequencyEnd) {
        super(startBin, endBin, binCount, frequencyStart, frequencyEnd);
    }

    @Override
    public CrossFrequency Clone() {
        return (CrossFrequency) super.Clone();
    }
}
