/*
 * Turns four fixed thresholds into an 11-point audiogram, floors each point to a multiple of 5,
 * and returns the list that TargetHelper.GenerateGain builds from it. The floored audiogram is
 * also kept in AirConduction_Audiogram, which stays empty until GetTargetGain runs.
 */
package com.cyralix.soundlink3.bestfit;

import java.util.ArrayList;

public class TargetData {

    public ArrayList<double[]>TargetCurve_Gain; 
	public static int[]EQ_Setting = new int[] { 12, 2, 1, 1, 1, 3, 3, 3, 2, 3, 2, 5, 6 };

    public   double[] AirConduction_Frequency_App = new double[]{ 500, 1000, 2000, 4000 };
    public   double[] AirConduction_App = new double[]{40, 50, 60, 50};
    public   double[] AirConduction_Frequency = new double[]{ 125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000 };
    public   double[] AirConduction_Audiogram = new double[0];
	public int[] TargetCurve_Input = new int[]{ 40, 60, 80 };
	public double[] TargetCurve_Frequency = new double[]{ 125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000 };

	
	public ArrayList<double[]> GetTargetGain()
    {
		double[] AirConduction_Audiogram =  GraphUtils.Interpolation(this.AirConduction_Frequency_App, this.AirConduction_App, this.AirConduction_Frequency);

        this.AirConduction_Audiogram = AirConduction_Audiogram;
        
        int[] AirConduction_Audiogram_Curve = new int[this.AirConduction_Audiogram.length];
        
        // round each threshold down to a multiple of 5 dB
        for (int i = 0; i < this.AirConduction_Audiogram.length; i++)
        {
            double temp = this.AirConduction_Audiogram[i];
            // The int casts truncate toward zero both before and after dividing by 5; the 750 Hz
            // point reads the 736 Hz bin, 44.72, and becomes 40.
            AirConduction_Audiogram_Curve[i] = (int) (((int)temp) / 5) * 5;
            this.AirConduction_Audiogram[i] = (int) (((int)temp) / 5) * 5;
        }
        
        return TargetHelper.GenerateGain(AirConduction_Audiogram_Curve);
    }
}
