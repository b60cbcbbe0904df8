/*
 * Holds eighteen integer values for one side, with static helpers that clamp a value to -10..10
 * and convert between a 0–100 progress scale and that range.
 */
package com.tellerex.skyworthsound.yuanxiang.bean;

public class UserEQItemBean {
    public boolean isLeft = true;
    public int item_0;
    public int item_250;
    public int item_500;
    public int item_750;
    public int item_1000;
    public int item_1500;
    public int item_2000;
    public int item_2500;
    public int item_3000;
    public int item_3500;
    public int item_4000;
    public int item_4500;
    public int item_5000;
    public int item_5500;
    public int item_6000;
    public int item_6500;
    public int item_7000;
    public int item_7500;

    /**
     * Clamps to -10..10: 15 becomes 10, -12 becomes -10, and 3 stays 3.
     */
    public static int forMatValue(int value){
        if (value <= -10){
            value = -10;
        }
        if (value >= 10){
            value = 10;
        }
        return value;
    }

    /**
     * Progress 0 gives -10, 50 gives 0 and 100 gives 10, while 25 gives (int)(-5.0) = -5;
     * fractions are cut toward zero.
     */
    public static int parseUserEQProgress(int value){
        return (int)(value/100.0f*20 - 10);
    }

    /**
     * Reverse mapping: -10 gives 0, 0 gives 50 and 10 gives 100.
     */
    public static int getUserEQProgress(int value){
        return (int)((value + 10)/20f * 100f);
    }
}
