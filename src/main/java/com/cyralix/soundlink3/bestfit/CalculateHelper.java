/*
 * Iteratively adjusts the threshold, level-gain, EQ and AGCO parameters of a Memory so that the
 * curves computed by a FrequencyResponseGraph come close to target curves. Calculate first runs
 * InitParam, which resamples the targets onto the graph's bins and resets every parameter. It then
 * runs at most two passes of band gain correction followed by EQ correction, and at most six
 * passes of AGCO correction against a target that getMPOTarget builds from the AC audiogram. Each
 * correction recomputes the curves with CalculateGraph, takes target minus response per bin,
 * averages the bins in each cross-frequency band (rounded up), and adds that mean to the band's
 * parameter, clamped to the parameter's min and max. The public fields are shared state: the
 * caller fills the audiogram, graph, EQ bands and targets before Calculate, and the results stay
 * in the graph's Memory and in FrequencyResponseCurve.
 */
package com.cyralix.soundlink3.bestfit;

import com.cyralix.soundlink3.product.modules.memory.Memory;

import java.util.ArrayList;

public class CalculateHelper {
    /**
     * Paired index by index with ACAudiogramFrequency; getMPOTarget reads only the first 11 of
     * each, so both need at least 11 entries, with frequencies ascending.
     */
    public double[] ACAudiogram;
    public double[] ACAudiogramFrequency;
    public FrequencyResponseGraph frequencyResponseGraph;
    /**
     * InitParam replaces this with the graph's own Memory reference, not a copy, so every
     * parameter written in this class changes the memory the graph holds.
     */
    public Memory ActivityMemory;
    /**
     * Filled from the graph in InitParam; band i drives LLG, MLG, HLG and AGCO entry i.
     */
    public ArrayList<CrossFrequency> CrossFrequencyForWDRC;
    /**
     * Never assigned in this class, so the caller must set it before Calculate; band i drives EQ
     * entries 2i and 2i+1.
     */
    public ArrayList<CrossFrequency> CrossFrequencyForEQ;
    /**
     * Starts empty, but InitParam reads indices 0 to 2, so at least three input levels must be set
     * before Calculate or an ArrayIndexOutOfBoundsException follows.
     */
    public int[] TargetInput = new int[0];
    public double[] TargetFrequency;
    /**
     * One curve per TargetInput level, in the same order, with indices 0, 1 and 2 used as low, mid
     * and high. It starts on TargetFrequency, and UpdateTargetCurve rewrites it onto the graph's
     * default abscissa with the level added.
     */
    public ArrayList<double[]> TargetGain;
    /**
     * Entry i is the graph's response for TargetInput[i], so it lines up with TargetGain entry i.
     */
    public ArrayList<double[]> FrequencyResponseCurve;
    /**
     * Abscissa for every per-bin array here; the band loops assume it ascends, because they stop
     * at the first bin above a band's end.
     */
    public double[] BinFrequencyList;

    /**
     * An empty array gives 0/0, which is NaN, not an exception.
     */
    public static double Average(double[] array) {
        double sum = 0;
        for (double element : array) {
            sum += element;
        }
        return 1.0 * sum / array.length;
    }

    /**
     * Callers always pass target first, so a positive value means the response lies below the
     * target. The length comes from array1, and a shorter array2 throws.
     */
    private double[] CalculateDiff(double[] array1, double[] array2) {
        double[] diff = new double[array1.length];
        for (int i = 0; i < array1.length; i++) {
            diff[i] = array1[i] - array2[i];
        }
        return diff;
    }

    /**
     * The curves are snapshots, so every correction step calls this first to see the parameters
     * written so far.
     */
    private void CalculateGraph() {
        FrequencyResponseCurve = new ArrayList<double[]>();
        for (int i = 0; i < TargetInput.length; i++) {
            double[] FrequencyResponse = this.frequencyResponseGraph.GetFrequencyRespone(TargetInput[i]);
            FrequencyResponseCurve.add(FrequencyResponse);
        }
    }

    /**
     * True means the fit still misses the tolerance and Calculate should run another pass; false
     * means the fit is accepted.
     */
    private Boolean IsOK() {
        CalculateGraph();
        double[] target_ldiff = CalculateDiff(TargetGain.get(0), FrequencyResponseCurve.get(0));
        double[] target_mdiff = CalculateDiff(TargetGain.get(1), FrequencyResponseCurve.get(1));
        double[] target_hdiff = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));
        double[] diff_all = new double[target_ldiff.length];
        for (int i = 0; i < target_ldiff.length; i++) {
            // Each level is weighted 0.33, so the weights sum to 0.99: bin errors of 3, -3 and 0
            // give 1.98.
            diff_all[i] = Math.abs(target_ldiff[i]) * 0.33 + Math.abs(target_mdiff[i]) * 0.33 + Math.abs(target_hdiff[i]) * 0.33;
        }

        double diff_avg = Average(diff_all);
        double diff_max = Max(diff_all);
        // Both limits must hold: the mean error is under 1 and the worst bin is under 3.
        if (diff_avg < 1 && diff_max < 3) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Builds a dense table with Matlab_Interp at every integer position 1 to 12125, then reads
     * entry floor(f - 1) for each requested f. For example, f = 1000 reads index 999, which holds
     * the value at 1000, and 1000.7 reads the same entry. Mismatched input lengths return null.
     */
    public static double[] Liner_interp(double[] abs_list, double[] ord_list, double[] abs_select) {
        if (abs_list.length != ord_list.length) {
            return null;
        } else {
            double[] s = new double[abs_select.length];
            double[] c = Matlab_Interp(abs_list, ord_list, 12125, 1);
            for (int j = 0; j < abs_select.length; j++) {
                // The cast truncates, and the two clamps map anything below 1 to the first entry
                // and anything above 12125 to the last.
                int index = (int) (abs_select[j] - 1);
                if (index < 0)
                    index = 0;
                if (index > c.length - 1)
                    index = c.length - 1;
                s[j] = c[index];
            }
            return s;
        }
    }

    
    /**
     * Linear interpolation of the points (x, Y) at integer positions 1 to x1, where y[i] holds the
     * value at position i + 1. Example: for x = {125, 250}, Y = {10, 20} and x1 = 12125, position
     * 200 gives 10 + 10/125*75 = 16, position 100 gives 8 (the first segment's slope continues
     * below x[0]), and positions from 251 upward stay at 20. x must ascend with neighbours at
     * least 1 apart, because N moves by at most one segment per step.
     */
    public static double[] Matlab_Interp(double[] x, double[] Y, int x1, int space) {
        int m1 = (int) ((x1) / space);
        double[] y = new double[m1];
        double[] X = new double[x.length + 1];
        double[] YY = new double[Y.length + 1];
        int j = 0, M = 0, N = 1;
        for (int i = 0; i < x.length; i++) {
            X[j] = x[i];
            j++;
        }
        // Appending x1, with the last Y repeated below, makes a flat final segment out to x1.
        X[X.length - 1] = x1;

        for (int i = 0; i < Y.length; i++) {
            YY[M] = Y[i];
            M++;
        }
        YY[YY.length - 1] = Y[Y.length - 1];
        for (int i = 0; i < x1; i++) {
            // While the position is within the current segment's end X[N], the segment N-1..N is
            // used. The first position past X[N] is computed on the next segment, and N then
            // advances.
            if ((i + 1) <= X[N]) {
                y[i] = YY[N - 1] + (YY[N] - YY[N - 1]) / (X[N] - X[N - 1]) * ((i + 1) - X[N - 1]);
            } else {
                y[i] = YY[N] + (YY[N + 1] - YY[N]) / (X[N + 1] - X[N]) * ((i + 1) - X[N]);
                N = N + 1;
            }
        }
        return y;
    }

    /**
     * Starts at 0 rather than at the first element, so the result is never below 0 and an
     * all-negative array returns 0; the callers pass absolute values.
     */
    public static double Max(double[] array) {
        double max_value = 0;
        for (double element : array) {
            if (max_value <= element)
                max_value = element;
        }
        return max_value;
    }

    /**
     * Returns the mean rounded up with Math.ceil: {1.2, 2.5} gives 2, and {-1.5, -1.2} has mean
     * -1.35, which gives -1. An empty list, meaning a band with no bins, gives NaN.
     */
    private double Mean_weight(ArrayList<Double> arrayList) {
        double sum_value = 0;
        double ave_value = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            sum_value += arrayList.get(i);
        }
        ave_value = sum_value / arrayList.size();
        return Math.ceil(ave_value);
    }

    /**
     * Resamples each target curve from TargetFrequency onto the graph's default abscissa and adds
     * that curve's own level to every point: a value of 20 at level 65 becomes 85. The work is
     * done in place, so the method expects curves that are still untransformed; a second run would
     * treat the resampled curves as lying on TargetFrequency and add the level again.
     */
    private void UpdateTargetCurve() {
        double[] AbscissaList = this.frequencyResponseGraph.GetDefaultAbscissaList();
        for (int i = 0; i < TargetGain.size(); i++) {
            double[] ordinate_list = TargetGain.get(i);
            double[] targetLillyAbcissaList = GraphUtils.Interpolation(TargetFrequency, ordinate_list, AbscissaList);
            for (int j =0;j<targetLillyAbcissaList.length;j++){
                targetLillyAbcissaList[j] = targetLillyAbcissaList[j] +TargetInput[i];
            }
            // Removing and then inserting at i keeps entry i paired with TargetInput[i].
            TargetGain.remove(i);
            TargetGain.add(i,targetLillyAbcissaList);

        }
    }

    public void Calculate() {
        // Must run first, because it fills BinFrequencyList, CrossFrequencyForWDRC and
        // ActivityMemory, which all the later steps read.
        InitParam();
        Boolean Lily_flag;
        // The first pass leaves z at 0 and repeats only if IsOK returns true; the second pass
        // reaches -1 and forces a stop, so there are at most two passes. Gains are corrected
        // before EQ, so EQ works on the error left after the gains.
        int z = 1;
        do {
            CalculateWDRC_TwoKnee();
            CalculateEQPark();
            Lily_flag = IsOK();
            z--;
            if (z==-1)
                Lily_flag = false;
            System.out.println("****** WDRC & EQ: [ "+z+" ]********");
        } while (Lily_flag);
        // Computed once from the audiogram; the AGCO loop below does not change it.
        double[] target_audiogram = getMPOTarget();
        // Counting down from 5 and stopping at -1 allows at most six AGCO passes, and fewer if
        // CalculateMPOPark returns false.
        int n = 5;
        do {
            Lily_flag = CalculateMPOPark(target_audiogram);
            n--;
            if (n==-1)
                Lily_flag = false;
            System.out.println("****** MPO : [ "+n+" ]********");
        } while (Lily_flag);
        // Refreshes the curves so FrequencyResponseCurve reflects the final AGCO values.
        CalculateGraph();
    }

    public void CalculateEQPark() {
        CalculateGraph();
        double[] lbandGain = CalculateDiff(TargetGain.get(0), FrequencyResponseCurve.get(0));
        double[] mbandGain = CalculateDiff(TargetGain.get(1), FrequencyResponseCurve.get(1));
        double[] hbandGain = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));
        double[] all_Gain = new double[lbandGain.length];
        for (int i = 0; i < lbandGain.length; i++) {
            // The EQ error per bin is half the low-level error plus half the mid-level error; the
            // high level is weighted 0.
            all_Gain[i] = lbandGain[i] * 0.5 + mbandGain[i] * 0.5 + hbandGain[i] * 0;
        }
        for (int i = 0; i < this.CrossFrequencyForEQ.size(); i++) {
            CrossFrequency crossFrequency = CrossFrequencyForEQ.get(i);
            double fstart = crossFrequency.FrequencyStart;
            double fend = crossFrequency.FrequencyEnd;
            ArrayList<Double> all_gain_MeanArray = new ArrayList<>();
            // The last band uses only bins from fstart up to its midpoint (fstart + fend)/2: a
            // band from 4000 to 8000 averages the bins from 4000 to 6000.
            if (i == CrossFrequencyForEQ.size() - 1) {
                for (int j = 0; j < all_Gain.length; j++) {
                    if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend - (fend - fstart) / 2)
                        all_gain_MeanArray.add(all_Gain[j]);
                    if (BinFrequencyList[j] > fend)
                        break;
                }
            } else {
                // The first band counts from 0 regardless of fstart. A bin exactly on a shared
                // boundary is counted in both neighbouring bands.
                if (i == 0) {
                    for (int j = 0; j < all_Gain.length; j++) {
                        if (BinFrequencyList[j] >= 0 && BinFrequencyList[j] <= fend)
                            all_gain_MeanArray.add(all_Gain[j]);
                        if (BinFrequencyList[j] > fend)
                            break;
                    }
                } else {
                    for (int j = 0; j < all_Gain.length; j++) {
                        if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend)
                            all_gain_MeanArray.add(all_Gain[j]);
                        if (BinFrequencyList[j] > fend)
                            break;
                    }
                }
            }

            double all_gain_Mean = Mean_weight(all_gain_MeanArray);
            crossFrequency.VariationEQ = all_gain_Mean;
            // The correction adds to the current value, so it builds up across passes. The clamp
            // uses entry 2i's limits, and the same value goes to 2i and 2i+1, so EQ needs at least
            // twice as many entries as there are bands.
            double eq_value = ActivityMemory.EQ.get(i * 2).value + crossFrequency.VariationEQ;
            eq_value = Math.max(Math.min(eq_value, ActivityMemory.EQ.get(i * 2).max), ActivityMemory.EQ.get(i * 2).min);
            ActivityMemory.EQ.get(i * 2).SetValue(eq_value);
            ActivityMemory.EQ.get(i * 2 + 1).SetValue(eq_value);
        }
    }

    /**
     * target_audiogram must hold 19 values lined up with freq. Returns true while another pass is
     * needed.
     */
    public Boolean CalculateMPOPark(double[] target_audiogram) {
        double[] freq = new double[]{125, 160, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000};
        CalculateGraph();
        // Below 125 the first segment's slope continues, and above 8000 the last value is held.
        double[] new_target_aduiogram = Liner_interp(freq,target_audiogram,BinFrequencyList);
        double[] frequency = new_target_aduiogram;
        double[] gain_esperadom_original = frequencyResponseGraph.GetFrequencyResponeForAGCO();
        double[] target_mpo_esperadom_audiogram = CalculateDiff(frequency, gain_esperadom_original);
        for (int i = 0; i < CrossFrequencyForWDRC.size(); i++) {
            CrossFrequency crossFrequency = CrossFrequencyForWDRC.get(i);
            double fstart = crossFrequency.FrequencyStart;
            double fend = crossFrequency.FrequencyEnd;
            ArrayList<Double> mpo_gain_MeanArray = new ArrayList<>();
            if (i == CrossFrequencyForWDRC.size() - 1) {
                for (int j = 0; j < target_mpo_esperadom_audiogram.length; j++) {
                    if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend - (fend - fstart) / 2) {
                        mpo_gain_MeanArray.add(target_mpo_esperadom_audiogram[j]);
                    }
                    if (BinFrequencyList[j] > fend)
                        break;
                }
            } else {
                if (i == 0) {
                    for (int j = 0; j < target_mpo_esperadom_audiogram.length; j++) {
                        if (BinFrequencyList[j] >= 0 && BinFrequencyList[j] <= fend)
                            mpo_gain_MeanArray.add(target_mpo_esperadom_audiogram[j]);
                        if (BinFrequencyList[j] > fend)
                            break;
                    }
                } else {
                    for (int j = 0; j < target_mpo_esperadom_audiogram.length; j++) {
                        if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend)
                            mpo_gain_MeanArray.add(target_mpo_esperadom_audiogram[j]);
                        if (BinFrequencyList[j] > fend)
                            break;
                    }
                }
            }
            double mpo_gain_Mean = Mean_weight(mpo_gain_MeanArray);
            // The mean error is added to AGCO entry i, clamped, and stored in the value field
            // directly.
            double mpo_value = ActivityMemory.AGCO.get(i).value + mpo_gain_Mean;
            mpo_value = Math.max(Math.min(mpo_value, ActivityMemory.AGCO.get(i).max), ActivityMemory.AGCO.get(i).min);
            ActivityMemory.AGCO.get(i).value  = mpo_value;
        }
        // Recomputes after the writes to judge this pass, using the same limits as IsOK: a mean
        // absolute error under 1 and a maximum under 3 end the loop.
        CalculateGraph();
        frequency = new_target_aduiogram;
        gain_esperadom_original = frequencyResponseGraph.GetFrequencyResponeForAGCO();
        target_mpo_esperadom_audiogram = CalculateDiff(frequency, gain_esperadom_original);
        for (int k = 0; k < target_mpo_esperadom_audiogram.length; k++) {
            target_mpo_esperadom_audiogram[k] = Math.abs(target_mpo_esperadom_audiogram[k]);
        }
        double mpo_esperadom_diff_avg = Average(target_mpo_esperadom_audiogram);
        double mpo_esperadom_diff_max = Max(target_mpo_esperadom_audiogram);
        if (mpo_esperadom_diff_avg < 1 && mpo_esperadom_diff_max < 3)
            return false;
        else
            return true;
    }

    /**
     * For each WDRC band, corrects LLG, MLG and HLG separately, each by the mean error of its own
     * level's target curve.
     */
    public void CalculateWDRC_TwoKnee() {
        CalculateGraph();
        double[] lbandGain = CalculateDiff(TargetGain.get(0), FrequencyResponseCurve.get(0));
        double[] mbandGain = CalculateDiff(TargetGain.get(1), FrequencyResponseCurve.get(1));
        double[] hbandGain = CalculateDiff(TargetGain.get(2), FrequencyResponseCurve.get(2));
        for (int i = 0; i < this.CrossFrequencyForWDRC.size(); i++) {
            CrossFrequency crossFrequency = CrossFrequencyForWDRC.get(i);
            double fstart = crossFrequency.FrequencyStart;
            double fend = crossFrequency.FrequencyEnd;

            ArrayList<Double> lband_Gain_MeanArray = new ArrayList<>();
            ArrayList<Double> mband_Gain_MeanArray = new ArrayList<>();
            ArrayList<Double> hband_Gain_MeanArray = new ArrayList<>();

            // The last band is cut at its midpoint, as in the EQ and AGCO steps.
            if (i == CrossFrequencyForWDRC.size() - 1) {
                for (int j = 0; j < lbandGain.length; j++) {
                    if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend - (fend - fstart) / 2) {
                        lband_Gain_MeanArray.add(lbandGain[j]);
                        mband_Gain_MeanArray.add(mbandGain[j]);
                        hband_Gain_MeanArray.add(hbandGain[j]);
                    }
                    if (BinFrequencyList[j] > fend)
                        break;
                }
            } else {
                // Unlike the EQ step, the first band starts at fstart, which
                // UpdateCrossFrequencyData sets to 10. The break comes before the add, so the
                // result is the same as in the other branches.
                if (i == 0) {
                    for (int j = 0; j < lbandGain.length; j++) {
                        if (BinFrequencyList[j] > fend)
                            break;
                        if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend) {
                            lband_Gain_MeanArray.add(lbandGain[j]);
                            mband_Gain_MeanArray.add(mbandGain[j]);
                            hband_Gain_MeanArray.add(hbandGain[j]);
                        }
                    }
                } else {
                    if (i==2)
                        System.out.println("******");
                    if (i==3)
                        System.out.println("******");
                    if (i==4)
                        System.out.println("******");
                    for (int j = 0; j < lbandGain.length; j++) {
                        if (BinFrequencyList[j] >= fstart && BinFrequencyList[j] <= fend) {
                            lband_Gain_MeanArray.add(lbandGain[j]);
                            mband_Gain_MeanArray.add(mbandGain[j]);
                            hband_Gain_MeanArray.add(hbandGain[j]);
                        }
                        if (BinFrequencyList[j] > fend)
                            break;
                    }
                }
            }

            double lband_Gain_Mean = Mean_weight(lband_Gain_MeanArray);
            double mband_Gain_Mean = Mean_weight(mband_Gain_MeanArray);
            double hband_Gain_Mean = Mean_weight(hband_Gain_MeanArray);


            crossFrequency.VariationL = lband_Gain_Mean;
            crossFrequency.VariationM = mband_Gain_Mean;
            crossFrequency.VariationH = hband_Gain_Mean;
            if (i==1)
                System.out.println("******");
            // Each gain builds up across passes from the clamped 0 set by InitParam.
            double LLG_value = ActivityMemory.LLG.get(i).value + crossFrequency.VariationL;
            double MLG_value = ActivityMemory.MLG.get(i).value + crossFrequency.VariationM;
            double HLG_value = ActivityMemory.HLG.get(i).value + crossFrequency.VariationH;

            LLG_value = Math.max(Math.min(LLG_value, ActivityMemory.LLG.get(i).max), ActivityMemory.LLG.get(i).min);
            MLG_value = Math.max(Math.min(MLG_value, ActivityMemory.MLG.get(i).max), ActivityMemory.MLG.get(i).min);
            HLG_value = Math.max(Math.min(HLG_value, ActivityMemory.HLG.get(i).max), ActivityMemory.HLG.get(i).min);

            // After clamping, the mid gain is capped at the low gain, then the high gain at the
            // new mid gain: L = 20, M = 25, H = 22 becomes 20, 20, 20. Gain therefore never rises
            // with level.
            if (MLG_value > LLG_value)
                MLG_value = LLG_value;
            if (HLG_value > MLG_value)
                HLG_value = MLG_value;
            ActivityMemory.LLG.get(i).SetValue(LLG_value);
            ActivityMemory.MLG.get(i).SetValue(MLG_value);
            ActivityMemory.HLG.get(i).SetValue(HLG_value);
        }
    }

    public void InitParam() {
        UpdateTargetCurve();
        BinFrequencyList = this.frequencyResponseGraph.GetDefaultAbscissaList();
        CrossFrequencyForWDRC = this.frequencyResponseGraph.CrossFrequency;
        ActivityMemory = this.frequencyResponseGraph.ActivityMemory;
        for (int i = 0; i < ActivityMemory.GainCount; i++) {
            // Thresholds take the three target levels and gains take 0, each pinned to [min, max]
            // by min(max(v, min), max): a level of 50 with a range of 20 to 45 becomes 45. AGCO
            // starts at 160, pinned the same way.
            ActivityMemory.LTH.get(i).SetValue(Math.min(Math.max(TargetInput[0], ActivityMemory.LTH.get(i).min), ActivityMemory.LTH.get(i).max));
            ActivityMemory.LLG.get(i).SetValue(Math.min(Math.max(0.0, ActivityMemory.LLG.get(i).min), ActivityMemory.LLG.get(i).max));
            ActivityMemory.MTH.get(i).SetValue(Math.min(Math.max(TargetInput[1], ActivityMemory.MTH.get(i).min), ActivityMemory.MTH.get(i).max));
            ActivityMemory.MLG.get(i).SetValue(Math.min(Math.max(0.0, ActivityMemory.MLG.get(i).min), ActivityMemory.MLG.get(i).max));
            ActivityMemory.HTH.get(i).SetValue(Math.min(Math.max(TargetInput[2], ActivityMemory.HTH.get(i).min), ActivityMemory.HTH.get(i).max));
            ActivityMemory.HLG.get(i).SetValue(Math.min(Math.max(0.0, ActivityMemory.HLG.get(i).min), ActivityMemory.HLG.get(i).max));

            ActivityMemory.AGCO.get(i).SetValue(Math.min(Math.max(160.0, ActivityMemory.AGCO.get(i).min), ActivityMemory.AGCO.get(i).max));

        }

        for (int i = 0; i < ActivityMemory.EQCount; i++) {
            // EQ entries are zeroed without a clamp.
            ActivityMemory.EQ.get(i).SetValue(0.0);
        }

    }


    /**
     * CrossCount[0] is the number of bands and CrossCount[i+1] is the number of bins in band i.
     * Example {3, 4, 3, 5}: band 0 runs from 10 to F[3] over bins 0 to 3, band 1 from F[3] to F[6]
     * over bins 4 to 6, and band 2 from F[6] to F[11] over bins 7 to 11. The list is returned, not
     * stored in a field.
     */
    public ArrayList<CrossFrequency> UpdateCrossFrequencyData(int[] CrossCount) {
        ArrayList<CrossFrequency> crossFrequencyArrayList = new ArrayList<CrossFrequency>();
        try {

            double[] FrequList = CrossFrequency.GetBinFrequencyList();
            int CrossCount_Origin = CrossCount[0];
            int LastIndex = 1;
            CrossFrequency crossFrequency = null;

            for (int i = 0; i < CrossCount_Origin; i++) {
                double FrequencyStart = 0;
                double FrequencyEnd = 0;
                int bandCount = 0;
                int StartIndex = 0;
                int EndIndex = 0;
                if (i == 0) {
                    // the first band starts before bin 0 at a fixed 10 Hz
                    StartIndex = -1;
                    FrequencyStart = 10;
                } else {
                    // A band starts at the previous band's end frequency, while its first bin
                    // index is one past the previous end.
                    StartIndex = LastIndex;
                    FrequencyStart = FrequList[StartIndex];
                }
                EndIndex = StartIndex + CrossCount[i + 1];
                FrequencyEnd = FrequList[EndIndex];

                double d = (FrequencyStart);
                double v = FrequencyEnd;
                LastIndex = EndIndex;
                bandCount = CrossCount[i + 1];
                crossFrequency = new CrossFrequency(StartIndex + 1, EndIndex, bandCount, d, v);
                crossFrequencyArrayList.add(crossFrequency);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return crossFrequencyArrayList;

    }
    /**
     * For each of the 19 frequencies, takes the larger of two linear functions of the audiogram
     * value, then subtracts RF.
     */
    public double[] getMPOTarget(){
        // The best  audiogram frequency distribution
        double[] freq = new double[]{125, 160, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150,
                4000, 5000, 6300, 8000};
        double[] AC_frequency = new double[11];
        double[] AC_val = new double[11];

        for (int i=0;i<11;i++){
            AC_frequency[i] = ACAudiogramFrequency[i];
            AC_val[i] = ACAudiogram[i];
        }


        double[] best_mpo = new double[freq.length];
        double[] best_mpo_a1 = new double[freq.length];
        best_mpo_a1[0] = 88.9;
        best_mpo_a1[1] = 88.9;
        best_mpo_a1[2] = 88.9;
        best_mpo_a1[3] = 88.9;
        best_mpo_a1[4] = 90.53;
        best_mpo_a1[5] = 92.17;
        best_mpo_a1[6] = 93.8;
        best_mpo_a1[7] = 94.07;
        best_mpo_a1[8] = 94.41;
        best_mpo_a1[9] = 94.80;
        best_mpo_a1[10] = 95.75;
        best_mpo_a1[11] =96.98;
        best_mpo_a1[12] =98.40;
        best_mpo_a1[13] =98.72;
        best_mpo_a1[14] =99.10;
        best_mpo_a1[15] =99.6;
        best_mpo_a1[16] =99.6;
        best_mpo_a1[17] =99.6;
        best_mpo_a1[18] =99.6;


        double[] best_mpo_a2 = new double[freq.length];
        best_mpo_a2[0] = 61.3;
        best_mpo_a2[1] = 61.3;
        best_mpo_a2[2] = 61.3;
        best_mpo_a2[3] = 61.3;
        best_mpo_a2[4] = 64.27;
        best_mpo_a2[5] = 67.23;
        best_mpo_a2[6] = 70.2;
        best_mpo_a2[7] = 73.2;
        best_mpo_a2[8] = 76.87;
        best_mpo_a2[9] = 81.2;
        best_mpo_a2[10] = 81.91;
        best_mpo_a2[11] = 82.84;
        best_mpo_a2[12] =83.9;
        best_mpo_a2[13] =83.93;
        best_mpo_a2[14] =83.95;
        best_mpo_a2[15] =84.0;
        best_mpo_a2[16] =84.0;
        best_mpo_a2[17] =84.0;
        best_mpo_a2[18] =84.0;

        double[] best_mpo_b1 = new double[freq.length];
        best_mpo_b1[0] = 0.25;
        best_mpo_b1[1] = 0.25;
        best_mpo_b1[2] = 0.25;
        best_mpo_b1[3] = 0.25;
        best_mpo_b1[4] = 0.258;
        best_mpo_b1[5] = 0.267;
        best_mpo_b1[6] = 0.275;
        best_mpo_b1[7] = 0.28;
        best_mpo_b1[8] =  0.287;
        best_mpo_b1[9] = 0.295;
        best_mpo_b1[10] = 0.288;
        best_mpo_b1[11] = 0.28;
        best_mpo_b1[12] =0.27;
        best_mpo_b1[13] =0.262;
        best_mpo_b1[14] =0.26;
        best_mpo_b1[15] =0.24;
        best_mpo_b1[16] =0.24;
        best_mpo_b1[17] =0.24;
        best_mpo_b1[18] =0.24;

        double[] best_mpo_b2 = new double[freq.length];
        best_mpo_b2[0] = 0.71;
        best_mpo_b2[1] = 0.71;
        best_mpo_b2[2] = 0.71;
        best_mpo_b2[3] = 0.71;
        best_mpo_b2[4] = 0.697;
        best_mpo_b2[5] = 0.683;
        best_mpo_b2[6] = 0.67;
        best_mpo_b2[7] = 0.63;
        best_mpo_b2[8] =  0.582;
        best_mpo_b2[9] = 0.525;
        best_mpo_b2[10] = 0.522;
        best_mpo_b2[11] = 0.519;
        best_mpo_b2[12] =0.515;
        best_mpo_b2[13] =0.512;
        best_mpo_b2[14] =0.51;
        best_mpo_b2[15] =0.505;
        best_mpo_b2[16] =0.505;
        best_mpo_b2[17] =0.505;
        best_mpo_b2[18] =0.505;



        // Audiogram values below the first audiogram frequency follow the first segment's slope,
        // and those above the last are held flat.
        double[] best_mpo_audiogram = CalculateHelper.Liner_interp(AC_frequency,AC_val,freq);
        // All zeros, so the 0.875 term below adds nothing.
        double[] best_mpo_input = new double[freq.length];
        for (int i = 0; i < freq.length; i++) {
            best_mpo_input[i] = 0;
        }
        // Estimate the origin MPO for adjusting
        double RF = (4+23*Math.log10(ActivityMemory.GainCount))/4.00;
        for (int i = 0; i < freq.length; i++) {
            double best_mpo_a = best_mpo_a1[i] + best_mpo_b1[i] * best_mpo_audiogram[i];
            double best_mpo_b = best_mpo_a2[i] + best_mpo_b2[i] * best_mpo_audiogram[i];
            // At 125 with an audiogram value of 40, the candidates are 98.9 and 89.7, so 98.9 is
            // kept; with 100 they are 113.9 and 132.3. The two lines cross at 27.6/0.46 = 60.
            best_mpo_b = Math.max(best_mpo_a,best_mpo_b);
            best_mpo[i] = best_mpo_b + 0.875*best_mpo_input[i] - RF;
        }
        return best_mpo;
    }

}
