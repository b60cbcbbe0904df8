/*
 * Computes a hearing-aid output curve in dB at a fixed set of display frequencies for a given
 * input level. It reads the speaker calibration and saturation curves from calibration, gets
 * per-channel WDRC gains and AGCO limits from ActivityMemory, and spreads them onto 32 bins using
 * the CrossFrequency band edges. It then resamples everything onto GetDefaultAbscissaList through
 * GraphUtils.Interpolation, adds the parts together and caps the result per point. ActivityMemory,
 * calibration and CrossFrequency must all be assigned before either response method is called.
 */
package com.cyralix.soundlink2.bestfit;

import com.cyralix.soundlink2.product.modules.memory.Memory;
import com.cyralix.soundlink2.product.modules.memory.Params;

import java.util.ArrayList;

public class FrequencyResponseGraph {
    public Memory ActivityMemory;
    public Calibration calibration;
    public ArrayList<CrossFrequency> CrossFrequency;

    /**
     * Added in dB to every calibration output value, so it shifts the whole speaker curve by the
     * same amount before any limiting is applied.
     */
    public int Volume = 0;



    /**
     * 返回bin gain算法书中的bin的频率值
     * @return 算法书中的BIN的频率值
     */
    public double[] GetBinGainAbscissaList()
    {
        // Thirty-two entries 250 Hz apart, one for each bin that ConvertWDRCGainToBinGain
        // produces; entry 0 is 0 Hz, although that method uses 125 Hz as bin 0's centre.
        double[] double_general = {0, 250, 500, 750, 1000, 1250, 1500, 1750,2000,2250,2500,2750,3000,3250,3500,3750,4000,4250,4500,4750,5000,5250,5500,5750,6000,6250,6500,6750,7000,7250,7500,7750};

        return double_general;

    }

    public double[] GetDefaultAbscissaList()
    {
        // Every curve is resampled onto these points, so the arrays built in GetFrequencyRespone
        // line up index by index; the last point, 8000 Hz, is the top of the GraphUtils base curve
        // (Fs / 2).
        double[] defaultList = {125, 130, 133, 137, 140, 145, 150, 155, 160, 165, 170, 175, 180, 185, 190, 195, 200, 206, 212, 218, 224, 230, 237, 244, 250, 257, 265, 272, 280, 290, 300, 307, 315, 325, 335, 345, 355, 365, 375, 387, 400, 412, 425, 437, 450, 462, 475, 487, 500, 515, 530, 545, 560, 580, 600, 615, 630, 650, 670, 690, 710, 730, 750, 775, 800, 825, 850, 875, 900, 925, 950, 975, 1000, 1030, 1060, 1090, 1120, 1150, 1180, 1210, 1250, 1300, 1330, 1370, 1400, 1450, 1500, 1550, 1600, 1650, 1700, 1750, 1800, 1850, 1900, 1950, 2000, 2060, 2120, 2180, 2240, 2300, 2370, 2440, 2500, 2570, 2650, 2720, 2800, 2900, 3000, 3070, 3150, 3250, 3350, 3450, 3550, 3650, 3750, 3870, 4000, 4120, 4250, 4370, 4500, 4620, 4750, 4870, 5000, 5150, 5300, 5450, 5600, 5800, 6000, 6150, 6300, 6500, 6700, 6900, 7100, 7300, 7500, 7750, 8000};

        return defaultList;

    }


    /// <summary>
    /// Gets the frequency response.
    /// </summary>
    /// <param name="level">The input level.</param>
    /// <returns>The output level for each default abscissa frequency.</returns>
    public double[] GetFrequencyRespone(int level)
    {
        // speaker output curve (shifted by the volume) and its frequencies
        ArrayList<Params> outputFrequencyResponse = calibration.OutputFrequencyResponse;
        double[] outDBSTemp = new double[outputFrequencyResponse.size()];
        double[] inputxTemp = new double[outputFrequencyResponse.size()];

        for (int i = 0; i < outputFrequencyResponse.size(); i++)
        {
            outDBSTemp[i] = outputFrequencyResponse.get(i).value + Volume;
            // The frequency is stored as text in description, so parseDouble throws if it is not
            // numeric; Interpolation_Base also needs these frequencies in ascending order.
            inputxTemp[i] = Double.parseDouble(outputFrequencyResponse.get(i).description);
        }

        ArrayList<Params> speakerSaturationThreshold = calibration.SpeakerSaturationThreshold;
        double[] saturation_dBSPL = new double[speakerSaturationThreshold.size()];

        double[] saturation_Freq = new double[speakerSaturationThreshold.size()];
        for (int i = 0;i<speakerSaturationThreshold.size();i++)
        {
            saturation_dBSPL[i] = speakerSaturationThreshold.get(i).value;
            saturation_Freq[i] = Double.parseDouble(speakerSaturationThreshold.get(i).description);
        }

        // 补齐计算
        double[] wdrcGain = new double[ActivityMemory.GainCount];
        double[] wdrcGainDelta = new double[ActivityMemory.GainCount];
        double[] AGCO = new double[ActivityMemory.GainCount];
        for (int i = 0; i < ActivityMemory.GainCount; ++i)
        {
            // GetWDRCGain returns an output level, so subtracting the input level leaves the
            // channel gain in dB; for example, an output of 75 at level 60 gives 15.
            wdrcGain[i] = GraphUtils.GetWDRCGain(ActivityMemory, i, level);
            wdrcGainDelta[i] = wdrcGain[i] - level;
            AGCO[i] = ActivityMemory.AGCO.get(i).value;
        }
        double[] binGains = GraphUtils.ConvertWDRCGainToBinGain(CrossFrequency, wdrcGainDelta);
        //add eq to bin gain
        for (int i = 0; i < binGains.length; i++)
        {
            // EQ is indexed by bin, so it needs at least 32 entries, or get throws.
            binGains[i] = binGains[i] + ActivityMemory.EQ.get(i).value;
        }
        // AGCO values are output limits, not gains, but they are spread onto bins the same way so
        // that they can be compared point by point with the output curve.
        double[] agco_binGains = GraphUtils.ConvertWDRCGainToBinGain(CrossFrequency, AGCO);

        // Each Interpolation call rebuilds GraphUtils' static base curve, so these four calls only
        // give correct results when they run one after another with no other caller in between.
        double[] calibrationCurve = GraphUtils.Interpolation(inputxTemp, outDBSTemp, GetDefaultAbscissaList());

        double[] saturation_thresholdTemp = GraphUtils.Interpolation(saturation_Freq, saturation_dBSPL, GetDefaultAbscissaList());

        double[] binGainTemp = GraphUtils.Interpolation(GetBinGainAbscissaList(), binGains, GetDefaultAbscissaList());
        double[] binGainAgcoTemp = GraphUtils.Interpolation(GetBinGainAbscissaList(), agco_binGains, GetDefaultAbscissaList());
        double[] saturation_threshold_agco = new double[binGainAgcoTemp.length];
        double[] finalBinGainTemp = new double[binGainTemp.length];

        for (int g = 0; g < finalBinGainTemp.length;g++)
        {
            //test
            if(g == 83)
            {
                System.out.println("GetFrequencyRespone: ");
            }

            // The output level is the speaker response, plus the fitted gain, plus the input
            // level; for example, 40 + 15 + 60 = 115 dB.
            finalBinGainTemp[g] = calibrationCurve[g] + binGainTemp[g] + level;

            // limit by the lower of speaker saturation and AGCO, rounded to two decimals
            saturation_threshold_agco[g] = Math.min(saturation_thresholdTemp[g], binGainAgcoTemp[g]);
            // The output is capped by the lower of speaker saturation and AGCO, then rounded to
            // two decimals: 103.456 becomes 10345.6, which rounds to 10346 and gives 103.46.
            finalBinGainTemp[g] = Math.round(Math.min(finalBinGainTemp[g], saturation_threshold_agco[g])*100)/100.0;
        }

        return finalBinGainTemp;


    }



    public double[] GetFrequencyResponeForAGCO()
    {


        double[] AGCO = new double[ActivityMemory.GainCount];
        for (int i = 0; i < ActivityMemory.GainCount; ++i)
        {
            AGCO[i] = ActivityMemory.AGCO.get(i).value;
        }

        // Returns only the AGCO limit curve, built the same way as the limit used inside
        // GetFrequencyRespone, with no calibration, gain or saturation included.
        double[] binGains_Full = GraphUtils.ConvertWDRCGainToBinGain(CrossFrequency, AGCO);

        double[] agcoBinGainTemp = GraphUtils.Interpolation(GetBinGainAbscissaList(), binGains_Full, GetDefaultAbscissaList());

        return agcoBinGainTemp;
    }
}
