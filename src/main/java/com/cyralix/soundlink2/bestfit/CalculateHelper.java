/*
 * Fits the level, gain, output-limit and EQ parameters of ActivityMemory so that the curves from
 * frequencyResponseGraph match the target curves. InitParam resamples TargetGain onto the graph's
 * bin frequencies and resets all parameters to defaults. Calculate then alternates
 * CalculateWDRC_TwoKnee and CalculateEQPark, and after that iterates CalculateMPOPark against
 * limits that getMPOTarget builds from AC_Frequency and AC_Threshold. Each pass rebuilds
 * FrequencyResponseCurve, subtracts it from its target, averages the error per crossover band,
 * rounds the mean up, adds it to the matching parameter and clamps the result to that parameter's
 * min and max. All methods share the public fields, so those fields must be assigned before
 * Calculate.
 */
package com.cyralix.soundlink2.bestfit;

import com.cyralix.soundlink2.product.modules.memory.Memory;

import java.util.ArrayList;

public class CalculateHelper {

   
    /**
     * Frequencies at which each TargetGain curve is given, until UpdateTargetCurve resamples the
     * curves onto the bin list.
     */
    public double[] TargetFrequency;
    /**
     * One curve per input level, index-aligned with TargetInput and FrequencyResponseCurve; the
     * fitting passes read entries 0, 1 and 2, so at least three are needed.
     */
    public ArrayList<double[]> TargetGain;
	/**
	 * Bin frequencies shared by all band loops; they must ascend, since each loop stops at the
	 * first bin above a band's end, and have as many entries as the response curves.
	 */
	public double[] BinFrequencyList;

	/**
	 * Bands for the gain and MPO passes; band i maps to entry i of LLG, MLG, HLG and AGCO.
	 */
	public ArrayList<CrossFrequency> CrossFrequencyForWDRC;
	/**
	 * Bands for the EQ pass; band i drives EQ entries 2i and 2i+1. InitParam does not assign this
	 * list.
	 */
	public ArrayList<CrossFrequency> CrossFrequencyForEQ;
	
	public Memory ActivityMemory;
	public FrequencyResponseGraph frequencyResponseGraph;
	
	
	public double[] AC_Frequency;
	public double[] AC_Threshold;
	/**
	 * Input levels, one per target curve; entries 0 to 2 also seed the LTH, MTH and HTH
	 * thresholds.
	 */
	public int[] TargetInput=new int[0];
	
	/**
	 * Builds an output limit for each of 19 fixed frequencies from the audiogram points; Calculate
	 * passes the result to CalculateMPOPark.
	 */
	public double[] getMPOTarget() {
		// Only the first 11 points are used, so AC_Frequency and AC_Threshold need at least 11
		// entries each.
		double[] payn_Audiogram_half = new double[11];
		double[] payn_Audiogram_half_dB = new double[11];
		for (int i = 0; i < 11; i++) {
			payn_Audiogram_half[i] = AC_Frequency[i];
			payn_Audiogram_half_dB[i] = AC_Threshold[i];
		}

		double[] audio_f_ori = new double[] { 125, 160, 200, 250, 315, 400, 500, 630,
				800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000 };
		double[] argb_ori = new double[19];

		double[] MPO_f_top = new double[] { 88.9, 88.9, 88.9, 88.9, 90.53, 92.17, 93.8,
				94.07, 94.41, 94.8, 95.75, 96.98, 98.4, 98.72, 99.1, 99.6, 99.6,
				99.6, 99.6 };
		double[] MPO_f_bottom = new double[] { 61.3, 61.3, 61.3, 61.3, 64.27, 67.23,
				70.2, 73.2, 76.87, 81.2, 81.91, 82.84, 83.9, 83.93, 83.95, 84.0,
				84.0, 84.0, 84.0 };
		double[] MPO_f_top_gain = new double[] { 0.25, 0.25, 0.25, 0.25, 0.258, 0.267,
				0.275, 0.28, 0.287, 0.295, 0.288, 0.28, 0.27, 0.262, 0.26, 0.24,
				0.24, 0.24, 0.24 };
		double[] MPO_f_bottom_gain = new double[] { 0.71, 0.71, 0.71, 0.71, 0.697,
				0.683, 0.67, 0.63, 0.582, 0.525, 0.522, 0.519, 0.515, 0.512,
				0.51, 0.505, 0.505, 0.505, 0.505 };

		// Resamples the thresholds at the 19 fixed frequencies, so MPO_fine lines up entry by
		// entry with the four coefficient tables.
		double[] MPO_fine = Liner_interp(payn_Audiogram_half, payn_Audiogram_half_dB,
				audio_f_ori);

		for (int i = 0; i < MPO_fine.length; i++) {
			argb_ori[i] = 0;
		}

		// c lowers every limit by the same amount, growing with GainCount: GainCount 10 gives (4 +
		// 23 * 1) * 0.25 = 6.75. ActivityMemory must already be assigned, as InitParam does.
		Double c = (4 + 23 * Math.log10(ActivityMemory.GainCount)) * 0.25;

		// Each limit is the higher of two straight lines in the threshold. For example, at 125 Hz
		// with a threshold of 40 the top line gives 88.9 + 40 * 0.25 = 98.9 and the bottom gives
		// 61.3 + 40 * 0.71 = 89.7, so the limit is 98.9 minus c.
		for (int a = 0; a < MPO_fine.length; a++) {
			double t1, t2;
			t1 = MPO_f_top[a] + MPO_fine[a] * MPO_f_top_gain[a];
			t2 = MPO_f_bottom[a] + MPO_fine[a] * MPO_f_bottom_gain[a];
			t1 = Math.max(t1, t2);
			t1 = t1 + 0.875 * argb_ori[a] - c;
			MPO_fine[a] = t1;
		}
		return MPO_fine;
	}
    
    /**
     * Replaces FrequencyResponseCurve with a fresh list, one response per TargetInput level in the
     * same order.
     */
    private void CalculateGraph()
    {
    	FrequencyResponseCurve = new  ArrayList<double[]>();
    	 for (int nIndex = 0; nIndex < TargetInput.length; ++nIndex)
         { 
    		 double[] ResponseCurve = frequencyResponseGraph.GetFrequencyRespone(TargetInput[nIndex]);
    		 FrequencyResponseCurve.add(ResponseCurve);
    	 }
    }
    
    /**
     * Returns true when the fit still needs another pass (mean absolute error at least 1 or
     * largest at least 3), and Calculate uses it that way; false means the fit is close enough.
     */
    private Boolean IsOK()
    {
        CalculateGraph();
        double[] minus0= CalculateDiff(TargetGain.get(0),FrequencyResponseCurve.get(0));
        double[] minus1 = CalculateDiff(TargetGain.get(1),FrequencyResponseCurve.get(1));
        double[] minus2 = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));
     
        double[] minus=new double[minus0.length];
        double maxdiff=0;
        for (int i=0;i< minus0.length;i++)
        {
            // Three equal weights of 0.33, so errors of 2, -1 and 0 give (2 + 1 + 0) * 0.33 =
            // 0.99.
            minus[i] = Math.abs( minus0[i])*0.33 + Math.abs( minus1[i])*0.33 +Math.abs( minus2[i])*0.33;
        }
        double minusAverage=Average(minus);
        maxdiff=Max(minus);
        Boolean saveOK;
        if(minusAverage<1&&maxdiff<3)
        {
        	saveOK=false;
        }
        else
        {
        	saveOK=true;
        }
        return saveOK;
    }
    
    /**
     * Arithmetic mean; an empty array gives 0.0 / 0, which is NaN.
     */
    public static double Average(double[] d)
    {
    	double temp;
        double sum = 0;
        for (double data : d)
        {
            sum += data;
        }
        temp=sum*1.0/d.length;
        return temp;
    }
    /**
     * Starts from 0, so the result is never negative: an all-negative or empty array returns 0.
     * Callers pass absolute values, where this makes no difference.
     */
    public static double Max(double[] d)
    {
        double tempMax = 0;
        for (double data : d)
        {
            if (tempMax <= data)
            { tempMax = data; }
        }
        return tempMax;
    }

    /**
     * Element-wise a minus b over the length of a; b must be at least as long as a.
     */
    private double[] CalculateDiff(double[] a,double[] b)
    {
    	double[] temp=new double[a.length];
    	for (int i = 0; i < a.length; ++i)
        {
            temp[i] = a[i] - b[i];
        }
    	return temp;
    }

    /**
     * Mean rounded up toward positive infinity: 1.2 and 2.5 give 1.85, which becomes 2, while -1.5
     * and -0.4 give -0.95, which becomes -0.0. An empty list gives NaN.
     */
    private double Mean_weight(ArrayList<Double> value)
    {
        double total=0;
        for(int i=0;i<value.size();i++)
        {
            total+=value.get(i);
        }
        total=Math.ceil(total/value.size());
        return total;
    }
    /**
     * Resamples each target curve onto the graph's default bin frequencies and adds its input
     * level, turning gain into output level per bin. TargetGain is overwritten in place, so
     * afterwards its curves are in bin form and no longer line up with TargetFrequency.
     */
    private void UpdateTargetCurve()
    {
    	double[] BinFrequencyList = frequencyResponseGraph.GetDefaultAbscissaList();
    	for (int i = 0; i < TargetGain.size(); ++i)
        {
            double[] temp= GraphUtils.Interpolation(TargetFrequency, TargetGain.get(i), BinFrequencyList);
            for(int j=0;j<temp.length;j++)
            {
                // For example, a gain of 20 at an input level of 50 becomes 70.
                temp[j]+=TargetInput[i];
            }
            // Removing and reinserting at i keeps each curve at its original index.
            TargetGain.remove(i);
            TargetGain.add(i, temp);
        }
    }

     /**
      * One EQ pass: the per-bin error between targets and current responses is averaged over each
      * EQ band, rounded up and added to that band's EQ value. CrossFrequencyForEQ and
      * BinFrequencyList must be set, and TargetGain must already be in bin form.
      */
     public void CalculateEQPark()
    {
        CalculateGraph();

        double[] minus0 = CalculateDiff(TargetGain.get(0), FrequencyResponseCurve.get(0));
        double[] minus1 = CalculateDiff(TargetGain.get(1), FrequencyResponseCurve.get(1));
        double[] minus2 = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));

        double[] minus = new double[minus0.length];
        for (int i = 0; i < minus0.length; i++)
        {
            // EQ follows the low and mid curves equally; the high-level error has weight 0 and so
            // has no effect.
            minus[i] = minus0[i] * 0.50  + minus1[i] * 0.50+ minus2[i] * 0.0;
        }
    	//计算Paynd
        for (int i = 0; i < CrossFrequencyForEQ.size(); ++i)
        {
            CrossFrequency item = CrossFrequencyForEQ.get(i);

            double lowfre = item.FrequencyStart;
            double highfre=item.FrequencyEnd;
            ArrayList<Double> value = new ArrayList<Double>();
            // Band selection, shared with the other passes: the last band takes bins only from its
            // start up to its midpoint (4000 to 8000 gives 4000 to 6000). The first band takes
            // every bin from 0 up to its end, and the other bands take start to end inclusive. A
            // bin lying exactly on a shared boundary therefore counts for both neighbours.
            if (i == CrossFrequencyForEQ.size() - 1)
            {
                for (int j = 0; j < minus.length; ++j)
                {
                    if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= (highfre - (highfre - lowfre) / 2))
                    {
                        value.add(minus[j]);
                    }
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                }
            }
            else if (i == 0)
            {
                for (int j = 0; j < minus.length; ++j)
                {
                    if (BinFrequencyList[j] >= 0 && BinFrequencyList[j] <= highfre)
                    {
                        value.add(minus[j]);
                    }
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                }
            }
            else
            {
                for (int j = 0; j < minus.length; ++j)
                {
                    if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= highfre)
                    {
                        value.add(minus[j]);
                    }
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                }
            }
            // The rounded-up mean error is added to the current value of EQ entry 2i and clamped
            // to that entry's limits. Entry 2i+1 receives the same value, so the EQ list needs two
            // entries per band.
            item.VariationEQ = Mean_weight(value);
            double tmpValue = Math.min(ActivityMemory.EQ.get(2 * i).value + item.VariationEQ, ActivityMemory.EQ.get(2 * i).max);
            tmpValue = Math.max(tmpValue, ActivityMemory.EQ.get(2 * i).min);
            ActivityMemory.EQ.get(2 * i).SetValue(tmpValue);
            ActivityMemory.EQ.get(2 * i + 1).SetValue(tmpValue);
        }
    }

     /**
      * One MPO pass: compares the limit argb with the graph's AGCO response and shifts each WDRC
      * band's AGCO by its rounded-up mean error. It then re-checks the fit and returns true when
      * another pass is needed.
      */
     public Boolean CalculateMPOPark(double[] argb)
     {
         double[] audio_f = new double[] { 125, 160, 200, 250, 315, 400, 500, 630,
									800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300,
									8000 };
    	 Boolean bool = false;
         CalculateGraph();
         // argb is given at the 19 frequencies of audio_f, so it must have 19 entries; it is
         // resampled onto the bin list here.
         double[] argb_ori = Liner_interp(audio_f, argb, BinFrequencyList);		 
         //加上单独的MPO后
         double[] minus0 = CalculateDiff(argb_ori, frequencyResponseGraph.GetFrequencyResponeForAGCO());

         //计算Paynd
         for (int i = 0; i < CrossFrequencyForWDRC.size(); ++i)
         {
             CrossFrequency item = CrossFrequencyForWDRC.get(i);

             double lowfre = item.FrequencyStart;
             double highfre = item.FrequencyEnd;

             ArrayList<Double> value = new ArrayList<Double>();

             if (i == CrossFrequencyForWDRC.size() - 1)
             {
                 for (int j = 0; j < minus0.length; ++j)
                 {
                     if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= (highfre - (highfre - lowfre) / 2))
                     {
                         value.add(minus0[j]);
                     }
                     if (BinFrequencyList[j] > highfre)
                     {
                         break;
                     }
                 }
             }
             else if (i == 0)
             {
                 for (int j = 0; j < minus0.length; ++j)
                 {
                     if (BinFrequencyList[j] >= 0 && BinFrequencyList[j] <= highfre)
                     {
                         value.add(minus0[j]);
                     }
                     if (BinFrequencyList[j] > highfre)
                     {
                         break;
                     }
                 }
             }
             else
             {
                 for (int j = 0; j < minus0.length; ++j)
                 {
                     if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= highfre)
                     {
                         value.add(minus0[j]);
                     }
                     if (BinFrequencyList[j] > highfre)
                     {
                         break;
                     }
                 }
             }
             //更换MPO
             double TempMPO = Mean_weight(value);
             // Adds the rounded-up mean error to AGCO i and clamps the result to that entry's min
             // and max.
             double newGrow = Math.min(ActivityMemory.AGCO.get(i).value + TempMPO, ActivityMemory.AGCO.get(i).max);
             newGrow = Math.max(newGrow, ActivityMemory.AGCO.get(i).min);
             ActivityMemory.AGCO.get(i).value = newGrow;
         }
         // Rebuilt after all AGCO updates, so the error check below runs on the new values.
         CalculateGraph();
         double[] minus = CalculateDiff(argb_ori, frequencyResponseGraph.GetFrequencyResponeForAGCO());
         for (int i = 0; i < minus.length; i++)
         {
             minus[i] = Math.abs(minus[i]);
         }
         double minusAverage = Average(minus);
         double maxdiff = Max(minus);
         if (minusAverage < 1 && maxdiff < 3)
         {
             bool = false;
         }
         else
         {
             bool = true;
         }
         return bool;
     }
     
	
	/**
	 * Linear interpolation of y over x, read at each bin frequency; returns null when x and y
	 * differ in length.
	 */
	public static double[] Liner_interp(double[] x_freq, double[] y_value,double[] bin_fre) {
		// 线性插值
		if (x_freq.length != y_value.length) {
			return null;
		}


		double[] final_bin = new double[bin_fre.length];

		// Dense table at integer positions 1 to 12125, where entry m holds the value at position m
		// + 1.
		double[] bin = Matlab_Interp(x_freq, y_value, 12125, 1);
		for (int i = 0; i < bin_fre.length; i++) {
		
			// Maps each bin frequency to table index frequency - 1, truncated and clamped to
			// 0..12124. For example, 1000 Hz reads index 999 (position 1000), and 1000.7 Hz also
			// reads index 999.
			int m = (int) (bin_fre[i] - 1);
			if (m < 0) {
				m = 0;
			}
			if (m > bin.length - 1) {
				m = bin.length - 1;
			}
			final_bin[i] = bin[m];

		}

		return final_bin;
	}

	/**
	 * Linearly interpolates y over x at integer positions 1 to xi / sampling_value; result[k]
	 * holds the value at position k + 1.
	 */
	public static double[] Matlab_Interp(double[] x_value, double[] y_value,
			int xi, int sampling_value) {
		int num = xi / sampling_value;// 内差点数

		double[] result = new double[num];// 内插值

		// 补点
		double[] d_xvale = new double[x_value.length + 1];
		for (int i = 0; i < x_value.length; i++) {
			d_xvale[i] = x_value[i];
		}
		// Appends a knot at xi that repeats the last y value, so positions beyond the last given x
		// stay flat at that value.
		d_xvale[d_xvale.length - 1] = xi;

		double[] d_yvalue = new double[y_value.length + 1];
		for (int i = 0; i < y_value.length; i++) {
			d_yvalue[i] = y_value[i];
		}
		d_yvalue[d_yvalue.length - 1] = y_value[y_value.length - 1];

		// mmc is the right knot of the current segment. It advances by at most one per position,
		// so the x values must ascend and lie at least 1 apart. Positions before the first x are
		// extrapolated along the first segment: x of 125 and 160 with y of 40 and 50 give 40 + (10
		// / 35) * (1 - 125), about 4.57, at position 1.
		int mmc = 1;
		for (int x = 0; x < num; x++) {
			if ((x + 1) <= d_xvale[mmc]) {// 判断第几段
				result[x] = (d_yvalue[mmc - 1] + (((d_yvalue[mmc] - d_yvalue[mmc - 1]) / (d_xvale[mmc] - d_xvale[mmc - 1])) * ((x + 1) - d_xvale[mmc - 1])));
			} else {
				mmc++;
				result[x] = (d_yvalue[mmc - 1] + (((d_yvalue[mmc] - d_yvalue[mmc - 1]) / (d_xvale[mmc] - d_xvale[mmc - 1])) * ((x + 1) - d_xvale[mmc - 1])));
			}

		}

		return result;
	}


    /**
     * One gain pass over the WDRC bands: for each band, the rounded-up mean errors of the low, mid
     * and high target curves are added to LLG, MLG and HLG, and each result is clamped to its
     * limits.
     */
    public void CalculateWDRC_TwoKnee()
    {
        CalculateGraph();

        double[] minus0 = CalculateDiff(TargetGain.get(0), FrequencyResponseCurve.get(0));
        double[] minus1 = CalculateDiff(TargetGain.get(1), FrequencyResponseCurve.get(1));
        double[] minus2 = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));

        //计算Paynd
        for (int i = 0; i < CrossFrequencyForWDRC.size(); ++i)
        {
            CrossFrequency item = CrossFrequencyForWDRC.get(i);

            double lowfre = item.FrequencyStart;
            double highfre = item.FrequencyEnd;
            ArrayList<Double> value0 = new ArrayList<Double>();
            ArrayList<Double> value1 = new ArrayList<Double>();
            ArrayList<Double> value2 = new ArrayList<Double>();
            if (i == CrossFrequencyForWDRC.size() - 1)
            {
                for (int j = 0; j < minus0.length; ++j)
                {
                    if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= (highfre - (highfre - lowfre) / 2))
                    {
                        value0.add(minus0[j]);
                        value1.add(minus1[j]);
                        value2.add(minus2[j]);
                    }
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                }
            }
            else if (i == 0)
            {
                // This first band starts at its own start rather than at 0, and the past-the-end
                // check comes first; that order does not change which bins are collected.
                for (int j = 0; j < minus0.length; ++j)
                {
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                    if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= highfre)
                    {
                        value0.add(minus0[j]);
                        value1.add(minus1[j]);
                        value2.add(minus2[j]);
                    }
                }
            }
            else
            {
            	if(i==2)
            	{
            		System.out.println("******");
            	}
            	if(i==3)
            	{
            		System.out.println("******");
            	}
            	if(i==4)
            	{
            		System.out.println("******");
            	}
                for (int j = 0; j < minus0.length; ++j)
                {
                    if (BinFrequencyList[j] >= lowfre && BinFrequencyList[j] <= highfre)
                    {
                        value0.add(minus0[j]);
                        value1.add(minus1[j]);
                        value2.add(minus2[j]);
                    }
                    if (BinFrequencyList[j] > highfre)
                    {
                        break;
                    }
                }
            }
            // One rounded-up mean per input level: the low, mid and high curves drive LLG, MLG and
            // HLG respectively.
            item.VariationL = Mean_weight(value0);
            item.VariationM = Mean_weight(value1);
            item.VariationH = Mean_weight(value2);
            if(i==1)
            {
            	System.out.println("******");
            }
            double newValue0 = Math.min(ActivityMemory.LLG.get(i).value + item.VariationL, ActivityMemory.LLG.get(i).max);
            newValue0 = Math.max(newValue0, ActivityMemory.LLG.get(i).min);
            double newValue1 = Math.min(ActivityMemory.MLG.get(i).value + item.VariationM, ActivityMemory.MLG.get(i).max);
            newValue1 = Math.max(newValue1, ActivityMemory.MLG.get(i).min);
            double newValue2 = Math.min(ActivityMemory.HLG.get(i).value + item.VariationH, ActivityMemory.HLG.get(i).max);
            newValue2 = Math.max(newValue2, ActivityMemory.HLG.get(i).min);
            //限幅
            if (newValue1 > newValue0)
            {
                // Keeps the gains non-increasing from low to high input: 10, 12, 8 becomes 10, 10,
                // 8, and 10, 7, 9 becomes 10, 7, 7.
                newValue1 = newValue0;
            }
            if (newValue2 > newValue1)
            {
                newValue2 = newValue1;
            }
            ActivityMemory.LLG.get(i).SetValue(newValue0);
            ActivityMemory.MLG.get(i).SetValue(newValue1);
            ActivityMemory.HLG.get(i).SetValue(newValue2);
        }
    }
	
	/**
	 * Prepares the shared state: resamples the targets and copies the bin frequencies, WDRC bands
	 * and ActivityMemory from frequencyResponseGraph. It then resets the parameters to defaults
	 * and must run before any pass.
	 */
	public void InitParam()
	{		
		UpdateTargetCurve();		
		BinFrequencyList = frequencyResponseGraph.GetDefaultAbscissaList();		
		CrossFrequencyForWDRC = frequencyResponseGraph.CrossFrequency;
		ActivityMemory = frequencyResponseGraph.ActivityMemory;
		
		 //默认参数
		for (int i=0;i< ActivityMemory.GainCount;++i)
		{
			// Each value is clamped with min(max(v, min), max), so a TargetInput[0] of 50 with
			// limits 20 to 45 gives 45. Thresholds start at the input levels, gains at 0 and AGCO
			// at 160, so TargetInput needs at least three entries.
			ActivityMemory.LTH.get(i).SetValue(Math.min(Math.max(TargetInput[0], ActivityMemory.LTH.get(i).min), ActivityMemory.LTH.get(i).max));
			ActivityMemory.LLG.get(i).SetValue(Math.min(Math.max(0, ActivityMemory.LLG.get(i).min), ActivityMemory.LLG.get(i).max));
			ActivityMemory.MTH.get(i).SetValue(Math.min(Math.max(TargetInput[1], ActivityMemory.MTH.get(i).min), ActivityMemory.MTH.get(i).max));
			ActivityMemory.MLG.get(i).SetValue(Math.min(Math.max(0, ActivityMemory.MLG.get(i).min), ActivityMemory.MLG.get(i).max));
			ActivityMemory.HTH.get(i).SetValue(Math.min(Math.max(TargetInput[2], ActivityMemory.HTH.get(i).min), ActivityMemory.HTH.get(i).max));
			ActivityMemory.HLG.get(i).SetValue(Math.min(Math.max(0, ActivityMemory.HLG.get(i).min), ActivityMemory.HLG.get(i).max));
			ActivityMemory.AGCO.get(i).SetValue(Math.min(Math.max(160, ActivityMemory.AGCO.get(i).min), ActivityMemory.AGCO.get(i).max));
		}
		// EQ entries are reset to 0 without clamping.
		for (int i = 0; i < ActivityMemory.EQCount; ++i)
        {
            ActivityMemory.EQ.get(i).SetValue(0);           
        }
		
	}
	
	
	
	/**
	 * Full fit: defaults first, then the gain and EQ loop, then the MPO loop, then a final rebuild
	 * of the curves.
	 */
	public void Calculate()
	{
		InitParam();
		
		// Because cnt starts at 1, the first loop runs at most twice: the second pass brings cnt
		// to -1, which forces the exit.
		int cnt=1;
        Boolean NOTOK;
        do
        { 
            CalculateWDRC_TwoKnee();
            CalculateEQPark();
            --cnt;
            NOTOK = IsOK();
            if (cnt == -1)
            {
                NOTOK = false;
            }
            System.out.println("****** WDRC & EQ: [ " + cnt + " ]********");
        } while (NOTOK==true);
        // The limits are built after the gain passes and read GainCount from the ActivityMemory
        // that InitParam assigned.
        double[] tmpArgb = getMPOTarget();
        // Starting at 5, the MPO loop runs at most six passes, with cnt going from 4 down to -1.
        cnt = 5;
        do
        {
            NOTOK = CalculateMPOPark(tmpArgb);
            --cnt;
            if (cnt == -1)
            {
                NOTOK = false;
            }
            System.out.println("****** MPO : [ " + cnt + " ]********");
        } while (NOTOK==true);
		// Final rebuild so that FrequencyResponseCurve reflects the parameters left by the last
		// pass.
		CalculateGraph();
	}

	/**
	 * Response curves from the most recent CalculateGraph, index-aligned with TargetInput and
	 * TargetGain.
	 */
	public ArrayList<double[]> FrequencyResponseCurve;
	
	/**
	 * Builds contiguous bands over the bin list from an array whose first entry is the band count,
	 * followed by one bin count per band.
	 */
	public ArrayList<CrossFrequency> UpdateCrossFrequencyData(int[] value)
    {
        ArrayList<CrossFrequency> myData = new ArrayList<CrossFrequency>();
        try
        {
        	double[] TmpBinFrequencyList = CrossFrequency.GetBinFrequencyList();
        	
        	// value needs one entry more than the band count.
        	int berry = value[0];
        	// index of the last bin of the previous band; the first band starts at bin 0
        	int temp_end = -1;
        	for (int j = 0; j < berry; j++)
        	{	
        		double start, end;
        		int channel = value[j+1];
        		// The first band starts at 10; each later band starts at the frequency of the
        		// previous band's last bin, so neighbouring bands share that boundary frequency.
        		if(j==0){start=10;}
        	    else {start=TmpBinFrequencyList[temp_end];}
        		// For example, value {3, 4, 6, 5} gives bands over bins 0 to 3, 4 to 9 and 10 to
        		// 14, each ending at the frequency of its last bin.
        		int new_end = temp_end + channel;
        		end = TmpBinFrequencyList[new_end];
        		myData.add(new CrossFrequency(temp_end + 1, new_end, channel, start, end));
        	    temp_end = new_end;
        	}
        }
        catch (Exception ex)
        {
        	// Any exception, such as an index past the end of the bin list, is printed, and the
        	// bands built so far are returned.
        	ex.printStackTrace();
        }
        return myData;
    }
	
}
