/*
 * Holds two per-channel increment lists, soft and sharp, filled from fixed 11- or 16-entry tables
 * picked by the gain count. Each soft table starts at +1 and falls to -1, and the matching sharp
 * table is its exact negation, channel by channel.
 */
package com.cyralix.soundlink.aul.infos;

import java.util.ArrayList;

public class SoundQuality {

    //音质设置数组：11通道和16通道
    public double[] lowInc11 = {1, 1, 1, 1, 0.8D, 0.6D, -0.6D, -0.8D, -1D, -1D, -1D};
    public double[] highInc11 = {-1D, -1D, -1D, -1D, -0.8D, -0.6D, 0.6D, 0.8D, 1D, 1D, 1D};
    public double[] lowInc16 = {1, 1, 1, 1, 1, 1, 0.8D, 0.6D, -0.6D, -0.8D, -1D, -1D, -1D, -1D, -1D, -1D};
    public double[] highInc16 = {-1D, -1D, -1D, -1D, -1D, -1D, -0.8D, -0.6D, 0.6D, 0.8D, 1D, 1D, 1D, 1D, 1D, 1D};

    /**
     * Kept as boxed Double lists separate from the public arrays, so later changes to the arrays
     * do not affect lists that are already built.
     */
    private ArrayList<Double> softIncrement = new ArrayList<>();//柔和音质
    private ArrayList<Double> sharpIncrement = new ArrayList<>();//尖锐音质

    /**
     * gainCount picks the table and also bounds the copy loop, so 16 copies all sixteen entries of
     * lowInc16 and highInc16, while any other count, such as 12, throws IllegalArgumentException.
     */
    public SoundQuality(int gainCount) {
        if (gainCount == 11) {
            for (int i = 0; i < gainCount; ++i) {
                softIncrement.add(lowInc11[i]);
                sharpIncrement.add(highInc11[i]);
            }
        } else if (gainCount == 16) {
            for (int i = 0; i < gainCount; ++i) {
                softIncrement.add(lowInc16[i]);
                sharpIncrement.add(highInc16[i]);
            }
        } else {
            throw new IllegalArgumentException("gainCount must be 11 or 16");
        }
    }

    /**
     * Returns the live list, so a caller that changes it changes this object's state.
     */
    public ArrayList<Double> getSharpIncrement() {
        return sharpIncrement;
    }

    public ArrayList<Double> getSoftIncrement() {
        return softIncrement;
    }

    /**
     * Stores the given list as it is, and its length does not have to match the gain count used in
     * the constructor.
     */
    public void setSharpIncrement(ArrayList<Double> sharpIncrement) {
        this.sharpIncrement = sharpIncrement;
    }

    public void setSoftIncrement(ArrayList<Double> softIncrement) {
        this.softIncrement = softIncrement;
    }

    @Override
    public String toString() {
        return "SoundQuality{" +
                "softIncrement=" + softIncrement +
                ", sharpIncrement=" + sharpIncrement +
                '}';
    }

}
