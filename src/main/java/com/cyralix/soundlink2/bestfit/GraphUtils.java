/*
 * Helper routines shared by the fitting graphs. ConvertWDRCGainToBinGain maps per-band values onto
 * 32 bins, and GetWDRCGain evaluates a channel's three-segment input/output curve. Interpolation
 * resamples a curve in two steps. First, Interpolation_Base fills the static Base_dB array with
 * 250 points spaced 32 Hz apart. Then each output frequency is read from, or averaged over, those
 * base points. Because this base curve is static, every Interpolation call overwrites it.
 */
package com.cyralix.soundlink2.bestfit;

import com.cyralix.soundlink2.product.modules.memory.Memory;

import java.util.ArrayList;

/// Includes various operations commonly used by the WDRC graph.
public class GraphUtils
{
    /**
     * These arrays are filled by Interpolation_Base and read by Interpolation. They stay null
     * until the first call.
     */
    public static double[] Base_Frequency = null;
    public static double[] Base_dB = null;
    /**
     * The base curve has Fs / 2 / Density = 16000 / 2 / 32 = 250 points, at 32, 64, … 8000 Hz.
     */
    public static int Density = 32;
    public static int Fs = 16000;

    /**
     * Converts the gain value in AGC domain to a gain value in BIN domain.
     * @param crossFrequency the AGC bands with their end frequencies
     * @param gain the gain of each AGC band
     * @return the gain of each of the 32 bins
     */
    public static double[] ConvertWDRCGainToBinGain(ArrayList<CrossFrequency> crossFrequency,double[] gain)
    {
        int binCount = 32;

        // Convert AGC band to BIN domain
        double[] conved = new double[binCount];
        int counter = 0;
        // The walk needs at least one band and bands in ascending order of FrequencyEnd; it moves
        // forward at most one band per bin.
        double temp_AGC = crossFrequency.get(0).FrequencyEnd;
        for (int i = 0; i < binCount; i++)
        {
            double centerBin = i == 0 ? 125 : i*250;
            // A bin stays in the current band while its centre is at or below the band end. For
            // example, with band ends of 1000 and 2000, bin 4 (1000 Hz) uses band 0 and bin 5
            // (1250 Hz) uses band 1.
            if (centerBin > temp_AGC)
            {
                temp_AGC = crossFrequency.get(counter + 1).FrequencyEnd;
                counter = counter + 1;
            }
            // gain must have an entry for every band index reached here.
            conved[i] = gain[counter];
        }

        return conved;
    }

    /// Computes the WDRC output level of a channel of the specified memory.
    ///
    /// <param name="Memory">The memory.</param>
    /// <param name="index">The channel.</param>
    /// <param name="input">The input level.</param>
    /// <returns>The output level.</returns>
    public static double GetWDRCGain(Memory Memory,int index, double input)
    {
        double LTH = Memory.LTH.get(index).value;
        double MTH = Memory.MTH.get(index).value;
        double HTH = Memory.HTH.get(index).value;
        double LLG = Memory.LLG.get(index).value;
        double MLG = Memory.MLG.get(index).value;
        double HLG = Memory.HLG.get(index).value;
        double PO = Memory.AGCO.get(index).value;
        double outPut;
        // The curve runs through the points (LTH, LTH+LLG), (MTH, MTH+MLG) and (HTH, HTH+HLG). For
        // example, with LTH=50, LLG=20, MTH=70 and MLG=10, an input of 60 gives 10 / (20 / 10) +
        // 70 = 75. The last segment also continues past HTH, and it needs MTH > LTH and HTH > MTH.
        double TL65 = LTH;
        double extS = Math.min(35, TL65);
        if (input <= 35)
        {
            // The 0.0 factor makes the min term 0, so this branch gives the same input + LLG as
            // the next one.
            outPut = LLG - Math.min((extS - input) * 0.0, 6) + input;
        }
        else if (input <= TL65)
        {
            // linear gain below the low threshold
            outPut = input + LLG;
        }
        else if (input <= MTH)
        {
            // line from the low threshold point to the middle threshold point
            outPut = (input - TL65) / ((MTH - TL65) / (MLG + MTH - (LLG + TL65))) + (LLG + TL65);
        }
        else
        {
            // line from the middle threshold point to the high threshold point
            outPut = (input - MTH) / ((HTH - MTH) / (HLG + HTH - (MLG + MTH))) + (MLG + MTH);
        }
        return outPut;
    }

    /// <summary>
    /// Interpolates the curve given by inputx and inputy at the frequencies of outputx.
    /// </summary>
    /// <param name="inputx">The inputx.</param>
    /// <param name="inputy">The inputy.</param>
    /// <param name="outputx">The outputx.</param>
    /// <returns>The interpolated values.</returns>
    public static double[] Interpolation(double[] inputx, double[] inputy, double[] outputx)
    {
        Interpolation_Base(inputx, inputy);
        // The first four outputs read the single base point nearest to them. For example, 125 / 32
        // = 3.9, which rounds to 4, giving index 3 (128 Hz); the max guards index 0 for very low
        // frequencies.
        double[] outputy = new double[outputx.length];
        // the first four points are read directly from the base curve
        outputy[0] = Base_dB[(int) Math.max(Math.round(outputx[0] / Density) - 1, 0)];
        outputy[1] = Base_dB[(int) (Math.round(outputx[1] / Density) - 1)];
        outputy[2] = Base_dB[(int) (Math.round(outputx[2] / Density) - 1)];
        outputy[3] = Base_dB[(int) (Math.round(outputx[3] / Density) - 1)];

        // the others are averaged over the base points between the neighbouring midpoints
        int tmpfreqEnd = 0;
        // Each middle point averages the base points between the midpoints to its neighbours. For
        // 137, 140 and 145 Hz, the midpoints 138.5 and 142.5 both floor to 4 after dividing by 32,
        // so only Base_dB[3] is used.
        for (int f = 4; f < outputx.length - 1; f++)
        {
            int tmpfreqStart = (int) Math.floor((outputx[f - 1] + outputx[f]) / 2 / Density);
            tmpfreqEnd = (int) Math
                    .floor((outputx[f] + outputx[f + 1]) / 2 / Density);
            double ySum = 0;
            int count = 0;
            for (int k = tmpfreqStart - 1; k <= tmpfreqEnd - 1; k++)
            {
                ySum += Base_dB[k];
                count++;
            }
            outputy[f] = ySum / count;
        }

        // The last point averages from the last middle point's end up to base index 249. For
        // example, 7750 and 8000 give floor(7875 / 32) = 246, so indices 245 to 249 are used. With
        // fewer than six outputs the loop never runs, so tmpfreqEnd stays 0 and index -1 throws.
        int tmpFn = Fs / 2 / Density;
        double outputySum = 0;
        int outputCount = 0;
        for (int k = tmpfreqEnd - 1; k <= tmpFn - 1; k++)
        {
            outputySum += Base_dB[k];
            outputCount++;
        }

        outputy[outputx.length - 1] = outputySum / outputCount;

        return outputy;
    }

    public static Boolean Interpolation_Base(double[] inputx, double[] inputy)
    {
        double y0 = 0;
        int jj = 0;
        int Fn = Fs / 2 / Density;
        double x1 = inputx[0];
        int inputLenth = inputx.length;
        Base_Frequency = new double[Fn];
        Base_dB = new double[Fn];
        for (int i = 0; i < Fn; i++)
        {
            try
            {
                Base_Frequency[i] = Density * (i+1);
                if (Base_Frequency[i] <= inputx[0])
                {
                    // Points at or below the first input frequency are extended along the slope of
                    // the first input segment.
                    Base_dB[i] = inputy[0] - (inputx[0] - Base_Frequency[i]) * ((inputy[1] - inputy[0]) / (inputx[1] - inputx[0]));
                    continue;
                }
                if (Base_Frequency[i] >= inputx[inputLenth - 1])
                {
                    // Points at or above the last input frequency are extended along the slope of
                    // the last input segment.
                    Base_dB[i] = inputy[inputLenth - 1] - (inputx[inputLenth - 1] - Base_Frequency[i]) * ((inputy[inputLenth -1] - inputy[inputLenth-2]) / (inputx[inputLenth - 1] - inputx[inputLenth-2]));
                    continue;
                }
                //到了这里，说明Freq[i]必定落在首尾坐标之间。
                if (Base_Frequency[i] > x1)
                {
                    // This moves jj up to the first input point beyond this frequency; y0 holds
                    // the input frequency before it, so jj-1 and jj bracket the base point.
                    while (Density * (i + 1) > x1)
                    {
                        jj++;
                        y0 = x1;
                        x1 = inputx[jj];
                    }
                }
                // This is a linear blend weighted by distance. For example, 320 Hz between 250 Hz
                // (y=10) and 500 Hz (y=20) gives 70 / 250 * 20 + 180 / 250 * 10 = 12.8.
                Base_dB[i] = (Density * (i + 1) - y0) / (x1 - y0) * inputy[jj] + (x1 - Density * (i + 1)) / (x1 - y0) * inputy[jj - 1];
            }
            catch (Exception e)
            {
                // Any indexing failure, such as fewer than two input points, stops the fill here;
                // the remaining Base_dB entries stay 0.
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
