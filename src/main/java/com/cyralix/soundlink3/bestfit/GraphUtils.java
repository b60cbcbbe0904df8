/*
 * Holds the numeric helpers behind the graphs: an input/output rule per channel, a channel-to-bin
 * spreader, and a two-stage resampler. Interpolation_Base fills the static Base_Frequency and
 * Base_dB arrays with 250 bins at 32 Hz steps (Fs/2/Density), and Interpolation then reads them.
 * Every Interpolation call therefore overwrites the bins left by the previous one.
 */
package com.cyralix.soundlink3.bestfit;

import com.cyralix.soundlink3.product.modules.memory.Memory;

import java.util.ArrayList;

public class GraphUtils 
{
	
	public static double[] Base_Frequency;
	public static double[] Base_dB;
	public static int Density = 32;
	public static int Fs = 16000;
	
	
	/**
	 * Computes an output level. Between LTH and MTH it lies on the straight line from (LTH,
	 * LTH+LLG) to (MTH, MTH+MLG). For example, with LTH 50, MTH 70, LLG 20, MLG 10 and input 60,
	 * LLG_out is 70, MLG_out is 80, and OUT is 10 / (20 / 10) + 70 = 75.
	 */
	public static double GetWDRCGain(Memory infoInput, int ChannelIndex, double InputLevel)
	{
	        double delta=0;
			double LLG_out;
			 LLG_out=0;
			 double HLG_out=0;
			 double MLG_out=0;
			 double OUT=0;
			 double LTH=infoInput.LTH.get(ChannelIndex).value;
			 double MTH=infoInput.MTH.get(ChannelIndex).value;
			 double HTH=infoInput.HTH.get(ChannelIndex).value;
			 double LLG=infoInput.LLG.get(ChannelIndex).value;
			 double MLG=infoInput.MLG.get(ChannelIndex).value;
			 double HLG=infoInput.HLG.get(ChannelIndex).value;
			 double MAXO_GAIN=infoInput.AGCO.get(ChannelIndex).value;
		
				if (InputLevel <= 35)
				{
					delta = Math.min((Math.min(35, LTH) - InputLevel) * 0, 6);
					OUT = InputLevel + LLG - delta;
				}
				else if ((InputLevel <= LTH) && (InputLevel > Math.min(35, LTH)))
				{
					OUT = LLG + InputLevel;
				}
				else if ((InputLevel <= MTH) && (InputLevel > LTH))
				{
					LLG_out = LLG + LTH;
					MLG_out = MLG + MTH;
					OUT = ((InputLevel - LTH) / ((MTH - LTH) / (MLG_out - LLG_out))) + LLG_out;
				}
				else
				{
					MLG_out = MLG + MTH;
					HLG_out = HLG + HTH;
					// Inputs above MTH, including those above HTH, follow the straight line
					// through (MTH, MTH+MLG) and (HTH, HTH+HLG).
					OUT = ((InputLevel - MTH) / ((HTH - MTH) / (HLG_out - MLG_out))) + MLG_out;
				}
			
			return OUT;
	}
	
	/**
	 * Gives each of 32 bins the gain of the channel whose range holds its center: 125 Hz for bin
	 * 0, otherwise i × 250 Hz. The channel advances by at most one per bin once the center passes
	 * FrequencyEnd. With channel 0 ending at 500 Hz, the bins at 125, 250 and 500 take
	 * WDRCGain[0], and the 750 Hz bin takes WDRCGain[1].
	 */
	public static  double[] ConvertWDRCGainToBinGain(ArrayList<CrossFrequency> CrossFre, double[] WDRCGain)
	{
		double[] BinGain = new double[32];


		double Frequency_End = CrossFre.get(0).FrequencyEnd;
		int CurrentChannel = 0;
		for(int i=0; i<32; i++)
		{
			 double CenterFre =   i==0 ? 125 : i * 250;
			 if(CenterFre > Frequency_End)
			 {
				 Frequency_End = CrossFre.get(++CurrentChannel).FrequencyEnd;
			 }
			
			 BinGain[i] = WDRCGain[CurrentChannel];
			
		}


		return BinGain;
	}
	
public static double[] Interpolation(double[] x0, double[] y0, double[] x1)
	{
		
		  Interpolation_Base(x0, y0);
		    double[] m_outputAudiogram = new double[x1.length];

		    // the first four points are read directly from the nearest base bin
		    m_outputAudiogram[0] = Base_dB[(int) Math.max(Math.round(x1[0] / Density) - 1, 0)];
		    // round(x / 32) - 1 picks the nearest bin; for 125 Hz, round(3.906) - 1 = 3, which is
		    // the 128 Hz bin.
		    m_outputAudiogram[1] = Base_dB[(int) (Math.round(x1[1] / Density) - 1)];
		    m_outputAudiogram[2] = Base_dB[(int) (Math.round(x1[2] / Density) - 1)];
		    m_outputAudiogram[3] = Base_dB[(int) (Math.round(x1[3] / Density) - 1)];

		    double sum;

		    int pos1 = 0;
		    int pos2 = 0;
		    for (int i = 4; i < m_outputAudiogram.length-1; i++)
		    {
		        // Each later point averages the base bins lying between the midpoints to its
		        // neighbours. At 140 Hz, with neighbours 137 and 145, both midpoints floor to 4,
		        // so only Base_dB[3] is used.
		        pos1 = (int) Math.floor((x1[i-1] + x1[i]) / 2 / Density );
		        pos2 = (int) Math.floor((x1[i] + x1[i+1]) / 2 / Density);
		        sum = 0;

		        int tag = 0;
		        for (int k = pos1 - 1; k <= (pos2 - 1); k++ )
		        {
		            sum += Base_dB[k];
		            tag += 1;
		        }
		        m_outputAudiogram[i] = sum / tag;
		    }

		    // The last point averages from its lower midpoint up to bin 250 (Fs/2/Density), which
		    // is the 8000 Hz bin.
		    int pos3 = Fs / 2 / Density;
		    sum = 0;
		    int tag1 = 0;
		    for (int i = pos2 - 1; i <= (pos3 - 1); i++)
		    {
		        sum += Base_dB[i];
		        tag1 += 1;
		    }
		    m_outputAudiogram[m_outputAudiogram.length-1] = sum / tag1;
		    
		    return m_outputAudiogram;

	}

	/**
	 * Linearly interpolates y0 over an ascending x0 of at least two points onto every 32 Hz bin,
	 * extending the first and last segments outside the x0 range. With x0 = 500, 1000 and y0 = 40,
	 * 50, the 512 Hz bin gets 50 × 12/500 + 40 × 488/500 = 40.24. Any exception is printed and
	 * returns false.
	 */
	public static Boolean Interpolation_Base(double[] x0, double[] y0)
	{
	    double curFre = x0[0];

	    Base_Frequency = new double[Fs/2/Density];
	    Base_dB = new double[Fs/2/Density];
	    
	    try
	    {
	    	 int tag = 0;
	    	 double leftFre = 0;
	     for (int i = 0; i < Fs/2/Density; i++)
	        {

	            Base_Frequency[i] = (i + 1) * Density;
	            
	            if (Base_Frequency[i] <= x0[0])
	            {
	                Base_dB[i] = y0[0] - (x0[0] - Base_Frequency[i]) * ((y0[1] - y0[0]) / (x0[1] - x0[0]));
	            }
	            else if (Base_Frequency[i] >= x0[x0.length - 1])
	            {
	                Base_dB[i] = y0[x0.length - 1] - (x0[x0.length - 1] - Base_Frequency[i]) * ((y0[x0.length - 1] - y0[x0.length - 2]) / (x0[x0.length - 1] - x0[x0.length - 2]));
	            }
	            else
	            {
	                if (Base_Frequency[i] > curFre)
	                {
	                    // advance to the input segment that contains this frequency
	                    while (Base_Frequency[i] > curFre)
	                    {
	                        tag += 1;
	                        leftFre  = curFre;
	                        curFre = x0[tag];

	                    }
	                }

	                Base_dB[i] = (y0[tag]) * ((Base_Frequency[i] - leftFre) / (curFre - leftFre)) + (y0[tag - 1]) * ((curFre - Base_Frequency[i]) / (curFre - leftFre));

	            }
	           
	        }
	    }
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    	return false;
	    }

	    return true;

		}
}
