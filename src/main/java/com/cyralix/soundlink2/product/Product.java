/*
 * Models one device with four memories, one of them active, plus calibration and crossover band
 * data, and turns changes to them into encoded DSP frames. Save and write methods look up a
 * command template, fill its data section and encode it, then append a GetExecutionStatus frame so
 * the device can report the outcome of each write. UpdateExecutionStatus decodes a status reply
 * into success or a named error. BestFitting computes gains on copies of the active memory and
 * calibration and copies the result back. SwitchMemory selects which memory every later read,
 * write and save uses.
 */
package com.cyralix.soundlink2.product;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.CommandLookup;
import com.cyralix.soundlink2.MessageBuilder;
import com.cyralix.soundlink2.bestfit.CalculateHelper;
import com.cyralix.soundlink2.bestfit.Calibration;
import com.cyralix.soundlink2.bestfit.CrossFrequency;
import com.cyralix.soundlink2.bestfit.FrequencyResponseGraph;
import com.cyralix.soundlink2.bestfit.TargetData;
import com.cyralix.soundlink2.data.enums.EnumBurnType;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumDSPCalibration;
import com.cyralix.soundlink2.data.enums.EnumErrorALG;
import com.cyralix.soundlink2.data.enums.EnumMemoryData;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.ResultInfo;
import com.cyralix.soundlink2.product.modules.memory.Memory;

import java.util.ArrayList;
import java.util.List;

public class Product {
    private final static String TAG = "Product";

    /**
     * Read only by the constructor; changing it afterwards does not resize memoryList.
     */
    public int memoryCount = 4;
    public Memory activityMemory;
    public Calibration calibration;
    public ArrayList<CrossFrequency> crossFrequencyList;
    private List<Memory> memoryList = new ArrayList<>();

    /**
     * Stores the active memory in one of four spaces: index 0 to 3 selects SpaceA to SpaceD, and
     * any other index keeps SpaceA.
     */
    private ResultInfo SaveData() {
        EnumBurnType enumBurnType = EnumBurnType.SpaceA;
        switch (activityMemory.index) {
            case 0:
                enumBurnType = EnumBurnType.SpaceA;
                break;
            case 1:
                enumBurnType = EnumBurnType.SpaceB;
                break;
            case 2:
                enumBurnType = EnumBurnType.SpaceC;
                break;
            case 3:
                enumBurnType = EnumBurnType.SpaceD;
                break;
        }

        int command = enumBurnType.getValue();
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.SaveData, CommandDetails.GetInstance().CommandTables);
        // The burn value is split low byte first, so a value of 0x123456 gives {0x56, 0x34, 0x12}.
        dataTransfer.dataTransferForDSP.DataSection = new int[]{(command & 0xFF), (command & 0xFF00) >> 8, (command & 0xFF0000) >> 16};

        ResultInfo result = dataTransfer.Encoding();
        // Tagging the result with the command name identifies which request the frame is; the tag
        // is set even when encoding fails.
        result.event = EnumCmdDsp.SaveData.name();

        if (result.isSuccess) {
            System.out.println(MessageBuilder.start("SaveData() ").append(ConvertUtil.bytesToHex(result.data, " ")).toString());
        }

        return result;
    }


    public ResultInfo GetCrossFrequency() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        // No data section is set here, so the frame carries whatever the looked-up entry already
        // holds.
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.Get_Cross_Frequency, CommandDetails.GetInstance().CommandTables);

        ResultInfo result = dataTransfer.Encoding();
        result.event = EnumCmdDsp.Get_Cross_Frequency.name();
        return result;
    }

    public ResultInfo GetExecutionStatus() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        // Uses the same pattern; this frame is appended after writes and saves so the device's
        // execution status can be read back.
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.GetExecutionStatus, CommandDetails.GetInstance().CommandTables);

        System.out.println("GetExecutionStatus()");

        ResultInfo result = dataTransfer.Encoding();
        result.event = EnumCmdDsp.GetExecutionStatus.name();
        return result;
    }


    public ResultInfo ReadSaveStatus() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(EnumCmdDsp.ReadSaveStatus, CommandDetails.GetInstance().CommandTables);

        ResultInfo result = dataTransfer.Encoding();
        if (result.isSuccess) {
            System.out.println(MessageBuilder.start("ReadEEPROMSaveStatus() ").append(ConvertUtil.bytesToHex(result.data, " ")).toString());
        }
        result.event = EnumCmdDsp.ReadSaveStatus.name();

        return result;
    }


    public void ShowProductDetails() {
        // Logs every memory, not only the active one, at error level.
        for (int i = 0; i < memoryList.size(); i++) {
            LogUtil.e(TAG, MessageBuilder.start("memoryList === ").append(memoryList.get(i).toString()).toString());
        }
    }

    public Product() {
        // Memories are numbered 0 to memoryCount - 1, and the first one becomes active.
        for (int i = 0; i < memoryCount; i++) memoryList.add(new Memory(i));
        activityMemory = memoryList.get(0);
        calibration = new Calibration();
        crossFrequencyList = new ArrayList<>();
    }

    public Memory BestFitting(TargetData targetData, int volumeLevel) {
        // Input levels and gain curves must pair one to one; otherwise the fit is refused before
        // any state is touched.
        if (targetData.TargetCurve_Input.length != targetData.TargetCurve_Gain.size())
            throw new IllegalArgumentException("TargetCurve_Input.length != TargetCurve_Gain.size()");
        FrequencyResponseGraph frequencyResponseGraph = new FrequencyResponseGraph();
        frequencyResponseGraph.Volume = volumeLevel;
        // The calculation works on clones, so activityMemory and calibration stay unchanged until
        // the copy-back below.
        frequencyResponseGraph.ActivityMemory = activityMemory.Clone();
        frequencyResponseGraph.calibration = calibration.Clone();
        frequencyResponseGraph.CrossFrequency = new ArrayList<>();
        for (int i = 0; i < crossFrequencyList.size(); i++)
            frequencyResponseGraph.CrossFrequency.add(crossFrequencyList.get(i).Clone());

        CalculateHelper calculateHelper = new CalculateHelper();
        calculateHelper.CrossFrequencyForEQ = calculateHelper.UpdateCrossFrequencyData(TargetData.EQ_Setting);
        calculateHelper.frequencyResponseGraph = frequencyResponseGraph;

        calculateHelper.TargetInput = targetData.TargetCurve_Input;
        calculateHelper.TargetFrequency = targetData.TargetCurve_Frequency;
        calculateHelper.TargetGain = targetData.TargetCurve_Gain;
        calculateHelper.AC_Frequency = targetData.AirConduction_Frequency;
        calculateHelper.AC_Threshold = targetData.AirConduction_Threshold;

        try {
            // A failing calculation is printed and rethrown, so nothing is copied back into the
            // active memory.
            calculateHelper.Calculate();
        } catch (Exception e) {
            System.out.println(TAG + " BestFitting: " + e.getMessage());
            throw new IllegalStateException("BestFitting calculation failed", e);
        }

        // Prints one row per point, with three target gain curves and three response curves side
        // by side, so both lists need at least three entries of equal length.
        for (int i = 0; i < calculateHelper.TargetGain.get(0).length; i++)
            System.out.println(i + "    " + calculateHelper.TargetGain.get(0)[i] + "    " + calculateHelper.TargetGain.get(1)[i] + "    " + calculateHelper.TargetGain.get(2)[i] + "    " + calculateHelper.FrequencyResponseCurve.get(0)[i] + "    " + calculateHelper.FrequencyResponseCurve.get(1)[i] + "    " + calculateHelper.FrequencyResponseCurve.get(2)[i]);

        // Copies the fitted LLG, MLG and HLG gains for each of GainCount positions, and the
        // EQCount EQ values, into the active memory through SetValue. Returns a separate clone
        // rather than activityMemory itself.
        Memory output = frequencyResponseGraph.ActivityMemory.Clone();
        for (int i = 0; i < output.GainCount; i++) {
            activityMemory.LLG.get(i).SetValue(output.LLG.get(i).value);
            activityMemory.MLG.get(i).SetValue(output.MLG.get(i).value);
            activityMemory.HLG.get(i).SetValue(output.HLG.get(i).value);
        }
        for (int i = 0; i < output.EQCount; i++)
            activityMemory.EQ.get(i).SetValue(output.EQ.get(i).value);
        return output;
    }

    public ResultInfo GetActivityMemoryData(EnumMemoryData enumMemoryData) {
        return activityMemory.GetData(enumMemoryData);
    }

    public ResultInfo GetCalibrationData(EnumDSPCalibration enumDSPCalibration) {
        return calibration.GetCalibrationData(enumDSPCalibration);
    }

    /**
     * Each shorthand passes one fixed EnumDSPCalibration part to GetCalibrationData; the matching
     * Update shorthands below do the same for writes.
     */
    public ResultInfo GetCalibrationOFR1() {
        return GetCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part1);
    }

    public ResultInfo GetCalibrationOFR2() {
        return GetCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part2);
    }

    public ResultInfo GetCalibrationSST1() {
        return GetCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part1);
    }

    public ResultInfo GetCalibrationSST2() {
        return GetCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part2);
    }

    public void ResetActivityMemoryData() {
        activityMemory.reset();
    }

    public List<ResultInfo> SaveActivityMemoryData() {
        // Order matters: the first result holds the save frame followed by an execution-status
        // frame in its dataList, and the second reads the save status afterwards.
        List<ResultInfo> result = new ArrayList<>();
        result.add(SaveData().AddInfo(GetExecutionStatus()));
        result.add(ReadSaveStatus());
        return result;
    }

    public ResultInfo SetActivityMemoryData(EnumMemoryData enumMemoryData) {
        // Each write returns the memory's frame with an execution-status request appended to its
        // dataList.
        return activityMemory.SetData(enumMemoryData).AddInfo(GetExecutionStatus());
    }

    public ResultInfo SetActivityMemoryData(EnumMemoryData enumMemoryData, boolean isLeft) {
        return activityMemory.SetData(enumMemoryData, isLeft).AddInfo(GetExecutionStatus());
    }

    public ResultInfo SetActivityMemoryData(EnumMemoryData enumMemoryData, int[] position) {
        return activityMemory.SetData(enumMemoryData, position).AddInfo(GetExecutionStatus());
    }

    public ArrayList<ResultInfo> SetGainSharp() {
        // Changes the gains in the active memory first, then emits one write per gain set (LLG,
        // MLG and HLG), each followed by a status request.
        activityMemory.SetGainSharp();
        ArrayList<ResultInfo> result = new ArrayList<>();
        result.add(SetActivityMemoryData(EnumMemoryData.LLG));
        result.add(SetActivityMemoryData(EnumMemoryData.MLG));
        result.add(SetActivityMemoryData(EnumMemoryData.HLG));
        return result;
    }

    public ArrayList<ResultInfo> SetGainSoft() {
        // Follows the same sequence as SetGainSharp after the soft gain change.
        activityMemory.SetGainSoft();
        ArrayList<ResultInfo> result = new ArrayList<>();
        result.add(SetActivityMemoryData(EnumMemoryData.LLG));
        result.add(SetActivityMemoryData(EnumMemoryData.MLG));
        result.add(SetActivityMemoryData(EnumMemoryData.HLG));
        return result;
    }

    public void SwitchMemory(int index) {
        // Only changes which memory later calls use, without sending anything; index must be 0 to
        // memoryCount - 1, or get throws IndexOutOfBoundsException.
        activityMemory = memoryList.get(index);
    }

    public ResultInfo UpdateActivityMemoryData(EnumMemoryData enumMemoryData, int[] data) {
        return activityMemory.UpdateData(enumMemoryData, data);
    }

    public ResultInfo UpdateCalibrationData(EnumDSPCalibration enumDSPCalibration, int[] data) {
        return calibration.UpdateCalibrationData(enumDSPCalibration, data);
    }

    public ResultInfo UpdateCalibrationOFR1(int[] data) {
        return UpdateCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part1, data);
    }

    public ResultInfo UpdateCalibrationOFR2(int[] data) {
        return UpdateCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part2, data);
    }

    public ResultInfo UpdateCalibrationSST1(int[] data) {
        return UpdateCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part1, data);
    }

    public ResultInfo UpdateCalibrationSST2(int[] data) {
        return UpdateCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part2, data);
    }

    public ResultInfo UpdateCrossFrequency(int[] data) {
        // data[0] is the band count and data[1..count] is the number of bins in each band, and the
        // band ends accumulate. With {3, 4, 5, 6}, band 0 spans bins 0 to 4 from 200 to
        // frequency[4], band 1 spans 4 to 9, and band 2 spans 9 to 15 and ends at 8000.
        try {
            final double frequency[] = CrossFrequency.GetBinFrequencyList();
            int count = data[0];
            int end = 0;
            int front = 1;
            ArrayList<CrossFrequency> bands = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int n = (i + 1);
                int current = data[n];
                double startF;
                // The first band always starts at bin 0, with a start frequency of 200 instead of
                // a table value.
                if (i == 0) {
                    front = 0;
                    startF = 200.0f;
                } else {
                    startF = frequency[front];
                }
                end += current;
                // frequency[end] is read even for the last band, so the bin table must reach the
                // total bin count before the 8000 override applies.
                double endF = frequency[end];
                if (i == count - 1) {
                    endF = 8000.0f;
                }
                CrossFrequency crossFrequency = new CrossFrequency(front, end, current, startF, endF);
                // Bands are collected first and replace the earlier bands only once all of them
                // have been built.
                bands.add(crossFrequency);
                front = end;
            }
            crossFrequencyList.clear();
            crossFrequencyList.addAll(bands);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ResultInfo(false, ex.getMessage());
        }
        return new ResultInfo(true, "");
    }


    public void UpdateDataDefault(EnumMemoryData enumMemoryData, int[] data) {
        // Applies to every memory, not only the active one; UpdateDataMax and UpdateDataMin below
        // do the same.
        for (int i = 0; i < memoryList.size(); i++) memoryList.get(i).UpdateDataDefault(enumMemoryData, data);
    }

    public void UpdateDataMax(EnumMemoryData enumMemoryData, int[] data) {
        for (int i = 0; i < memoryList.size(); i++) memoryList.get(i).UpdateDataMax(enumMemoryData, data);
    }

    public void UpdateDataMin(EnumMemoryData enumMemoryData, int[] data) {
        for (int i = 0; i < memoryList.size(); i++) memoryList.get(i).UpdateDataMin(enumMemoryData, data);
    }

    public ResultInfo UpdateExecutionStatus(int[] data) {
        // Rebuilds the command key low byte first with 0x80 forced onto the top byte, as
        // GetInstance does: {0x01, 0x02, 0x05} gives 0x850201.
        int command = (data[2] | 0x80) << 16 | data[1] << 8 | data[0];

        // Entries 3 to 5 form the error code, low byte first, so data needs at least six entries.
        int e1 = data[5] << 16 | data[4] << 8 | data[3];
        EnumErrorALG error = EnumErrorALG.get(e1);
        // OK returns success with the command in lastCommand; Unknown reports the raw code, and
        // any other error reports its enum name.
        if (error != EnumErrorALG.OK) {
            if (error == EnumErrorALG.Unknown) {
                return new ResultInfo(false, "Unknown Error: " + e1);
            }
            return new ResultInfo(false, error.name());
        }
        return new ResultInfo(true, "", command);
    }
}
