/*
 * Predicts the output level of the active memory across frequency for one input level.
 * GetFrequencyRespone builds its inputs on three frequency grids. The calibrated output response,
 * shifted by Volume, and the speaker saturation threshold each use frequencies parsed from text.
 * The per-channel gains from ActivityMemory are spread onto 32 bins. GraphUtils.Interpolation
 * resamples all of them onto the default abscissa, where they are summed and capped point by
 * point. The calibration, CrossFrequency and ActivityMemory fields must be set before either
 * method runs.
 */
package com.cyralix.soundlink3.bestfit;

import com.cyralix.soundlink3.product.modules.memory.Memory;
import com.cyralix.soundlink3.product.modules.memory.Params;

import java.util.ArrayList;

public class FrequencyResponseGraph
{
      public Calibration calibration;
  	public ArrayList<CrossFrequency>CrossFrequency;
  	public Memory ActivityMemory;
  	/**
  	 * Volume in dB is added to every calibrated response point in GetFrequencyRespone and has no
  	 * effect on GetFrequencyResponeForAGCO.
  	 */
  	public int Volume = 0;
  	
    /**
     * These are the frequencies assumed for the 32 bins that ConvertWDRCGainToBinGain produces,
     * spaced 250 Hz apart; each call returns a new array.
     */
    public double[] GetBinGainAbscissaList()
    {
     		return new double[]{ 0, 250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 2750, 3000, 3250, 3500, 3750, 4000, 4250, 4500, 4750, 5000, 5250, 5500, 5750, 6000, 6250, 6500, 6750, 7000, 7250, 7500, 7750 };	
	}
    
    public double[] GetDefaultAbscissaList()
	{
		 
	     // This is the output grid for every resampled curve, running unevenly from 125 Hz to 8000
	     // Hz; its length sets the length of every interpolated array and of the returned result.
	     return new double[]{125, 130, 133, 137, 140, 145, 150, 155, 160, 165, 170, 175, 180, 185, 190, 195, 200, 206, 
				    212, 218, 224, 230, 237, 244, 250, 257, 265, 272, 280, 290, 300, 307, 315, 325, 335, 345, 355, 
				    365, 375, 387, 400, 412, 425, 437, 450, 462, 475, 487, 500, 515, 530, 545, 560, 580, 600, 615, 630, 
				    650, 670, 690, 710, 730, 750, 775, 800, 825, 850, 875, 900, 925, 950, 975, 1000, 1030, 1060, 1090, 
				    1120, 1150, 1180, 1210, 1250, 1300, 1330, 1370, 1400, 1450, 1500, 1550, 1600, 1650, 1700, 1750, 
				    1800, 1850, 1900, 1950, 2000, 2060, 2120, 2180, 2240, 2300, 2370, 2440, 2500, 2570, 2650, 2720, 
				    2800, 2900, 3000, 3070, 3150, 3250, 3350, 3450, 3550, 3650, 3750, 3870, 4000, 4120, 4250, 4370, 
				    4500, 4620, 4750, 4870, 5000, 5150, 5300, 5450, 5600, 5800, 6000, 6150, 6300, 6500, 6700, 6900, 
				    7100, 7300, 7500, 7750, 8000 };
	    }
	    
	 public double[] GetFrequencyRespone(int InputLevel)
		{
			 ArrayList<Params>FrequencyResponse = calibration.OutputFrequencyResponse;
			double[] FreOut = new double[FrequencyResponse.size()];
			double[] Fre_Fre = new double[FrequencyResponse.size()];
		    for(int i=0; i<FrequencyResponse.size(); i++)
		    {
		     	FreOut[i] =  FrequencyResponse.get(i).value + this.Volume;
		    	// Each calibration point keeps its frequency as text in description, so a
		    	// non-numeric value makes parseDouble throw NumberFormatException.
		    	Fre_Fre[i] = Double.parseDouble( FrequencyResponse.get(i).description);
		    }
		    
		     ArrayList<Params>FrequencyResponseForThreshold = calibration.SpeakerSaturationThreshold;
			double[] ThresholdOut = new double[FrequencyResponseForThreshold.size()];
			double[] Threshold_Fre = new double[FrequencyResponseForThreshold.size()];
		    for(int i=0; i<FrequencyResponseForThreshold.size(); i++)
		    {
		    	ThresholdOut[i] =  FrequencyResponseForThreshold.get(i).value;
		    	Threshold_Fre[i] = Double.parseDouble( FrequencyResponseForThreshold.get(i).description);
		    }
		    
		    double[] ModulesGain_WDRC = new double[this.ActivityMemory.GainCount];
		    double[] ModulesGain_WDRC_Delta = new double[this.ActivityMemory.GainCount];
		    double[] ModulesMaxGain = new double[this.ActivityMemory.GainCount];
		    
		  for(int i=0; i<this.ActivityMemory.GainCount; i++)
		  {
			  ModulesGain_WDRC[i] = GraphUtils.GetWDRCGain(this.ActivityMemory, i, InputLevel);
			  // GetWDRCGain returns an output level, so subtracting the input leaves the channel
			  // gain; for example, an output of 75 at input 60 gives 15.
			  ModulesGain_WDRC_Delta[i] =  ModulesGain_WDRC[i] - InputLevel; 
			  ModulesMaxGain[i] = this.ActivityMemory.AGCO.get(i).value;	
		  }
		 
		  double[] ModulesGain_BIN =  GraphUtils.ConvertWDRCGainToBinGain(this.CrossFrequency, ModulesGain_WDRC_Delta);
		  for(int i=0; i<ModulesGain_BIN.length; i++)
		  {
			  // EQ is indexed by bin rather than by channel, so ActivityMemory.EQ needs at least
			  // 32 entries.
			  ModulesGain_BIN[i] +=  this.ActivityMemory.EQ.get(i).value;
		  }
		  
		  double[] ModulesMaxGain_BIN =  GraphUtils.ConvertWDRCGainToBinGain(this.CrossFrequency, ModulesMaxGain);
		  
		  double[] InterpolationGain_Out = GraphUtils.Interpolation(Fre_Fre,  FreOut, GetDefaultAbscissaList());
		  double[] InterpolationGain_Threshold = GraphUtils.Interpolation(Threshold_Fre,  ThresholdOut, GetDefaultAbscissaList());
			double[] InterpolationGain_WDRC = GraphUtils.Interpolation(GetBinGainAbscissaList(),  ModulesGain_BIN, GetDefaultAbscissaList());
			
			double[] InterpolationGain_Max = GraphUtils.Interpolation(GetBinGainAbscissaList(),  ModulesMaxGain_BIN, GetDefaultAbscissaList());
			
			double[] FrequencyResponeGain = new double[InterpolationGain_WDRC.length];
			
			for(int i=0; i<FrequencyResponeGain.length; i++)
			{
				if(i==83)
				{
					System.out.println("GetFrequencyRespone: ");
				}
				// The predicted output is the calibrated response plus the bin gain plus the input
				// level. For example, 30 + 25.456 + 60 = 115.456, which rounds to 115.46 when the
				// cap is higher, or becomes 110.0 when the smaller of threshold and AGCO is 110.
				FrequencyResponeGain[i] = InterpolationGain_Out[i] + InterpolationGain_WDRC[i] + InputLevel;
				// output is capped by the lower of the speaker saturation threshold and the AGCO limit
				InterpolationGain_Max[i] = Math.min(InterpolationGain_Threshold[i], InterpolationGain_Max[i]);
				// Rounding to two decimals multiplies by 100, rounds to the nearest long and
				// divides back by 100.0.
				FrequencyResponeGain[i] = Math.round(Math.min( FrequencyResponeGain[i], InterpolationGain_Max[i]) * 100) / 100.0;
			}
			
			return FrequencyResponeGain;
		}
	 
	 
	 /**
	  * Returns only the AGCO limit per point, resampled to the default abscissa, without the
	  * saturation threshold that GetFrequencyRespone also applies.
	  */
	 public double[] GetFrequencyResponeForAGCO()
		{
		    double[] ModulesMaxGain = new double[this.ActivityMemory.GainCount];
		    
		  for(int i=0; i<this.ActivityMemory.GainCount; i++)
		  {
			  ModulesMaxGain[i] = this.ActivityMemory.AGCO.get(i).value;	
		  }
		  
		  double[] ModulesMaxGain_BIN =  GraphUtils.ConvertWDRCGainToBinGain(this.CrossFrequency, ModulesMaxGain);
			
		  double[] InterpolationGain_Max = GraphUtils.Interpolation(GetBinGainAbscissaList(),  ModulesMaxGain_BIN, GetDefaultAbscissaList());
		  
		  return InterpolationGain_Max;
		}
}
