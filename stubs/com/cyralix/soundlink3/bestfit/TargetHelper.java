// Stand-in for the Cyralix soundlink3 SDK's com.cyralix.soundlink3.bestfit.TargetHelper: target gains from
// an 11-point audiogram (125 .. 8000 Hz) for the input levels 40, 60 and 80 dB, by the same rule as
// soundlink2's stand-in, com.cyralix.soundlink2.bestfit.TargetHelper, whose GenerateGain it inherits.
package com.cyralix.soundlink3.bestfit;

public class TargetHelper extends com.cyralix.soundlink2.bestfit.TargetHelper {
}
