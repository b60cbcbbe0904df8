/*
 * Holds ten integer band values for one side, with static helpers that convert between a 0–100
 * progress scale and signed ranges.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class MusicEQItemBean {
    public boolean isLeft = true;
    public int item_32;
    public int item_64;
    public int item_128;
    public int item_250;
    public int item_500;
    public int item_1000;
    public int item_2000;
    public int item_4000;
    public int item_8000;
    public int item_16000;
    /**
     * Maps progress 0–100 linearly onto -6..6 and truncates toward zero: 50 gives 0, 100 gives 6,
     * and 10 gives (int)(-4.8) = -4.
     */
    public static int parseUserOverallProgress(int value){
        return (int)(value/100.0f*12 - 6);
    }
    /**
     * Reverse mapping: -6 gives 0, 0 gives 50 and 6 gives 100.
     */
    public static int getMusicOverallProgress(int value){
        return (int)((value + 6)/12f * 100f);
    }
    /**
     * Same mapping over -12..12: 0 gives -12, 25 gives -6 and 100 gives 12.
     */
    public static int parseUserBandProgress(int value){
        return (int)(value/100.0f*24 - 12);
    }
    public static int getMusicBandProgress(int value){
        return (int)((value + 12)/24f * 100f);
    }
}
