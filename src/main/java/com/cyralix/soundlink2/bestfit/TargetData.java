/*
 * Holds an air-conduction audiogram and turns it into target gains. GetTargetGain puts the
 * thresholds onto eleven standard frequencies, either by copying them or by interpolating them
 * through GraphUtils.Interpolation. It then rounds them down to steps of 5 dB and hands the
 * integers to TargetHelper.GenerateGain.
 */
package com.cyralix.soundlink2.bestfit;

import java.util.ArrayList;
import java.util.Arrays;

public class TargetData
{
    /**
     * These are the measured thresholds, paired by index; by default there are four frequencies.
     */
    public double[] AirConduction_Frequency_App = new double[]{500, 1000, 2000, 4000};
    public double[] AirConduction_Threshold_App = new double[]{40, 50, 60, 50};

    public double[] AirConduction_Frequency = new double[]{125, 250, 500, 750, 1000, 1500,2000, 3000, 4000, 6000, 8000};
    public double[] AirConduction_Threshold = new double[] { };

    public int[] TargetCurve_Input = new int[] {40, 60, 80};
    public double[] TargetCurve_Frequency = new double[] { 125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000 };
    public static int Frequency_Count = 11;
    public ArrayList<double[]> TargetCurve_Gain;
    public static int[] EQ_Setting = new int[] { 12, 2, 1, 1, 1, 3, 3, 3, 2,3,2,5,6};

    public  TargetData()
    {
    }


    public ArrayList<double[]> GetTargetGain()
    {
        //get thresholds at 125 ... 8000 Hz
        if (AirConduction_Frequency_App.length == Frequency_Count)
        {
            AirConduction_Threshold = Arrays.copyOf(AirConduction_Threshold_App, Frequency_Count);
        }
        else
        {
            AirConduction_Threshold = GraphUtils.Interpolation(AirConduction_Frequency_App, AirConduction_Threshold_App, AirConduction_Frequency);
        }
        //Round the thresholds down to multiples of 5.
        int[] AirConductionThreshold = new int[AirConduction_Threshold.length];
        for (int i = 0; i<AirConductionThreshold.length;i++)
        {
            // The cast and the integer division both truncate toward zero. For example, 47.8
            // becomes 47 and then 45, while -3.2 becomes 0. The field is updated too, so it keeps
            // the rounded values.
            AirConductionThreshold[i] = ((int) AirConduction_Threshold[i] / 5) * 5;
            AirConduction_Threshold[i] = ((int) AirConduction_Threshold[i] / 5) * 5;
        }
        //生成gain的数据
        return TargetHelper.GenerateGain(AirConductionThreshold);
    }
}
