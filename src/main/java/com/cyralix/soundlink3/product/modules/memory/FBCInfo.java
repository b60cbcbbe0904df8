/*
 * Holds a group of settings as plain public fields with no range checks, so callers set and read
 * them directly; toString prints only the five numeric fields and leaves out the three boolean
 * flags.
 */
package com.cyralix.soundlink3.product.modules.memory;

public class FBCInfo {

    public boolean FBS_Enabled;
    public boolean adaptEnabled;
    public boolean fixEnabled;
    public int level;
    public double step;
    public double decay;
    public double clamp;
    public int delay;

    @Override
    public String toString() {
        return "FBCInfo{" +
                "level=" + level +
                ", step=" + step +
                ", decay=" + decay +
                ", clamp=" + clamp +
                ", delay=" + delay +
                '}';
    }
}
