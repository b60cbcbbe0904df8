/*
 * Models a device with four memories (one active at a time), calibration data and cross-frequency
 * bands, and builds the encoded DSP commands that read or change them. Setters on the active
 * memory return their encoded result with an execution-status query appended. Saving burns the
 * active memory to a space chosen by its index. Update methods take values read back from the
 * device and place them into the local model. BestFitting runs the fitting calculation on clones,
 * then copies the resulting gains and EQ into the active memory. activityMemory is shared state,
 * so SwitchMemory must come before any set, save or fit call aimed at another memory.
 */
package com.cyralix.soundlink3.product;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.bestfit.CalculateHelper;
import com.cyralix.soundlink3.bestfit.Calibration;
import com.cyralix.soundlink3.bestfit.CrossFrequency;
import com.cyralix.soundlink3.bestfit.FrequencyResponseGraph;
import com.cyralix.soundlink3.bestfit.TargetData;
import com.cyralix.soundlink3.data.enums.EnumBurnType;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumDSPCalibration;
import com.cyralix.soundlink3.data.enums.EnumErrorALG;
import com.cyralix.soundlink3.data.enums.EnumMemoryData;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.product.modules.memory.Memory;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

public class Product {

    private static final String TAG = Product.class.getSimpleName();

    /**
     * Filled once in the constructor with memoryCount entries whose indexes are 0 to
     * memoryCount-1; changing memoryCount later does not resize it.
     */
    private List<Memory> memoryList = new ArrayList<>();

    public int memoryCount = 4;
    /**
     * Always one of the memoryList entries, not a copy, so changes made through it persist in the
     * list after SwitchMemory.
     */
    public Memory activityMemory;
    public Calibration calibration;
    public ArrayList<CrossFrequency> crossFrequencyList;

    /**
     * Memory 0 starts active, and crossFrequencyList stays empty until UpdateCrossFrequency fills
     * it.
     */
    public Product() {
        for (int i = 0; i < memoryCount; i++) {
            memoryList.add(new Memory(i));
        }
        activityMemory = memoryList.get(0);
        calibration = new Calibration();
        crossFrequencyList = new ArrayList<>();
    }

    /**
     * tooLoudIndex becomes the graph's Volume. Memory and calibration are cloned so the
     * calculation never touches the live objects directly; only the final copy loops write into
     * activityMemory.
     */
    public Memory BestFitting(TargetData targetData, int tooLoudIndex) {
        FrequencyResponseGraph frequencyResponseGraph = new FrequencyResponseGraph();

        frequencyResponseGraph.Volume = tooLoudIndex;
        frequencyResponseGraph.ActivityMemory = activityMemory.Clone();// cloned so the calculation works on a copy of the active memory
        frequencyResponseGraph.calibration = calibration.Clone();

        frequencyResponseGraph.CrossFrequency = new ArrayList<>();
        for (int i = 0; i < crossFrequencyList.size(); i++) {
            frequencyResponseGraph.CrossFrequency.add(crossFrequencyList.get(i).Clone());
        }

        // The helper reads its targets from targetData and writes its result into
        // frequencyResponseGraph.ActivityMemory, which is read back below.
        CalculateHelper calculateHelper = new CalculateHelper();
        calculateHelper.CrossFrequencyForEQ = calculateHelper.UpdateCrossFrequencyData(TargetData.EQ_Setting);
        calculateHelper.frequencyResponseGraph = frequencyResponseGraph;
        //input parameter
        calculateHelper.TargetInput = targetData.TargetCurve_Input;
        calculateHelper.TargetFrequency = targetData.TargetCurve_Frequency;
        calculateHelper.TargetGain = targetData.TargetCurve_Gain;
        calculateHelper.ACAudiogramFrequency = targetData.AirConduction_Frequency;
        calculateHelper.ACAudiogram = targetData.AirConduction_Audiogram;
        try {
            // A failure here is printed and null is returned, leaving the active memory untouched.
            calculateHelper.Calculate();
        } catch (Exception ex) {
            System.out.println(TAG + " BestFitting: " + ex.getMessage());
            return null;
        }

        // The LLG, MLG and HLG lists are copied per index up to GainCount, and EQ up to EQCount,
        // each through SetValue on the live memory. The clone is returned to the caller.
        Memory bestFitMemory = frequencyResponseGraph.ActivityMemory.Clone();
        for (int i = 0; i < bestFitMemory.GainCount; i++) {
            activityMemory.LLG.get(i).SetValue(bestFitMemory.LLG.get(i).value);
            activityMemory.MLG.get(i).SetValue(bestFitMemory.MLG.get(i).value);
            activityMemory.HLG.get(i).SetValue(bestFitMemory.HLG.get(i).value);
        }
        for (int i = 0; i < bestFitMemory.EQCount; i++) {
            activityMemory.EQ.get(i).SetValue(bestFitMemory.EQ.get(i).value);
        }
        return bestFitMemory;
    }

    public ResultInfo GetActivityMemoryData(EnumMemoryData data) {
        return activityMemory.GetData(data);
    }

    public ResultInfo GetCalibrationData(EnumDSPCalibration dspCalibration) {
        return calibration.GetCalibrationData(dspCalibration);
    }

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

    /**
     * Same pattern as the other DSP queries: a Local DSP transfer takes its command template from
     * the shared CommandTables. Encoding produces the result, and event is set to the command's
     * enum name so callers can tell the replies apart.
     */
    public ResultInfo GetCrossFrequency() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> dataTransferForDSPDictionary = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.Get_Cross_Frequency;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(enumCmdDsp, dataTransferForDSPDictionary);
        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = enumCmdDsp.name();
        return resultInfo;
    }

    public ResultInfo GetExecutionStatus() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> dataTransferForDSPDictionary = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.GetExecutionStatus;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(enumCmdDsp, dataTransferForDSPDictionary);

        System.out.println("GetExecutionStatus()");
        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = enumCmdDsp.name();
        return resultInfo;
    }

    /**
     * On success the encoded bytes are logged as hex before event is set.
     */
    public ResultInfo ReadSaveStatus() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> dataTransferForDSPDictionary = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.ReadSaveStatus;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(enumCmdDsp, dataTransferForDSPDictionary);
        ResultInfo resultInfo = dataTransfer.Encoding();
        if (resultInfo.isSuccess) {
            System.out.println(new StringBuilder().append("ReadEEPROMSaveStatus() ").append(ConvertUtil.bytesToHex(resultInfo.data, " ")).toString());
        }
        resultInfo.event = enumCmdDsp.name();
        return resultInfo;
    }


    public void ShowProductDetails() {
        for(int i =0; i < memoryList.size(); i++) {
            LogUtil.e(TAG,"memoryList === " + memoryList.get(i).toString());
        }
    }

    public void ResetActivityMemoryData() {
        activityMemory.reset();
    }

    /**
     * Returns two entries: first the save command merged with an execution-status query, then a
     * separate save-status read. Callers are expected to send them in that order.
     */
    public List<ResultInfo> SaveActivityMemoryData() {
        ArrayList<ResultInfo> dataList = new ArrayList<ResultInfo>();
        ResultInfo resultInfo = SaveData();
        resultInfo = resultInfo.AddInfo(GetExecutionStatus());
        dataList.add(resultInfo);
        resultInfo = ReadSaveStatus();
        dataList.add(resultInfo);
        return dataList;
    }

    private ResultInfo SaveData() {
        // Indexes 0 to 3 map to SpaceA to SpaceD. Any other index keeps the SpaceA default.
        EnumBurnType burnType = EnumBurnType.SpaceA;
        switch (activityMemory.index) {
            case 0:
                burnType = EnumBurnType.SpaceA;
                break;
            case 1:
                burnType = EnumBurnType.SpaceB;
                break;
            case 2:
                burnType = EnumBurnType.SpaceC;
                break;
            case 3:
                burnType = EnumBurnType.SpaceD;
                break;
        }
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> dataTransferForDSPDictionary = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.SaveData;
        dataTransfer.dataTransferForDSP = ((DataTransferForDSP) CommandLookup.find(enumCmdDsp, dataTransferForDSPDictionary));
        // The burn type value is split least significant byte first: bits 0-7, then 8-15, then
        // 16-23. For a value of 0x030201, the data section is {0x01, 0x02, 0x03}, despite the
        // variable names.
        int burnType_highByte = (0xFF & burnType.getValue());
        int burnType_middleByte = (0xFF00 & burnType.getValue()) >> 8;
        int burnType_lowByte = (0xFF0000 & burnType.getValue()) >> 16;
        int[] data = new int[]{burnType_highByte, burnType_middleByte, burnType_lowByte};
        dataTransfer.dataTransferForDSP.DataSection = data;
        ResultInfo resultInfo = dataTransfer.Encoding();
        resultInfo.event = enumCmdDsp.name();
        if (resultInfo.isSuccess) {
            System.out.println(new StringBuilder().append("SaveData() ").append(ConvertUtil.bytesToHex(resultInfo.data, " ")).toString());
        }
        return resultInfo;
    }

    /**
     * Each SetActivityMemoryData overload encodes the change on the active memory and appends an
     * execution-status query through AddInfo.
     */
    public ResultInfo SetActivityMemoryData(EnumMemoryData data) {
        return activityMemory.SetData(data)
                .AddInfo(GetExecutionStatus());
    }

    public ResultInfo SetActivityMemoryData(EnumMemoryData data, int value) {
        return activityMemory.SetData(data, value)
                .AddInfo(GetExecutionStatus());
    }

    /**
     * Tinnitus_Mic_Mix takes its own memory method; every other item goes through the generic
     * boolean SetData.
     */
    public ResultInfo SetActivityMemoryData(EnumMemoryData data, boolean value) {
        return
                (data == EnumMemoryData.Tinnitus_Mic_Mix
                        ? activityMemory.SetDataTinnitusMicMix(data, value)
                        : activityMemory.SetData(data, value))
                        .AddInfo(GetExecutionStatus());
    }

    public ResultInfo SetActivityMemoryData(EnumMemoryData data, int[] values) {
        return activityMemory.SetData(data, values)
                .AddInfo(GetExecutionStatus());
    }

    /**
     * Unlike the SetActivityMemoryData overloads, no execution-status query is appended here.
     */
    public ResultInfo SetActivityMemoryDataTinnitus(int index, int level, boolean isOn) {
        return activityMemory.setDataTinnitus(index, level, isOn);
    }


    /**
     * The memory first recomputes its gains. Then the LLG, MLG and HLG commands are built in that
     * order, each with its own status query.
     */
    public ArrayList<ResultInfo> SetGainSharp() {
        activityMemory.SetGainSharp();
        ArrayList<ResultInfo> dataList = new ArrayList<>();
        dataList.add(SetActivityMemoryData(EnumMemoryData.LLG));
        dataList.add(SetActivityMemoryData(EnumMemoryData.MLG));
        dataList.add(SetActivityMemoryData(EnumMemoryData.HLG));
        return dataList;
    }

    public ArrayList<ResultInfo> SetGainSoft() {
        activityMemory.SetGainSoft();
        ArrayList<ResultInfo> dataList = new ArrayList<>();
        dataList.add(SetActivityMemoryData(EnumMemoryData.LLG));
        dataList.add(SetActivityMemoryData(EnumMemoryData.MLG));
        dataList.add(SetActivityMemoryData(EnumMemoryData.HLG));
        return dataList;
    }

    /**
     * An index outside 0 to memoryList.size()-1 throws IndexOutOfBoundsException from List.get,
     * and activityMemory is left unchanged.
     */
    public void SwitchMemory(int index) {

        activityMemory =  memoryList.get(index);
    }

    public ResultInfo UpdateActivityMemoryData(EnumMemoryData data, int[] values) {
        return activityMemory.UpdateData(data, values);
    }

    public ResultInfo UpdateCalibrationData(EnumDSPCalibration enumDSPCalibration, int[] values) {
        return calibration.UpdateCalibrationData(enumDSPCalibration, values);
    }


    public ResultInfo UpdateCalibrationOFR1(int[] values) {
        return UpdateCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part1, values);
    }

    public ResultInfo UpdateCalibrationOFR2(int[] values) {
        return UpdateCalibrationData(EnumDSPCalibration.Output_Frequency_Response_Part2, values);
    }

    public ResultInfo UpdateCalibrationSST1(int[] values) {
        return UpdateCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part1, values);
    }

    public ResultInfo UpdateCalibrationSST2(int[] values) {
        return UpdateCalibrationData(EnumDSPCalibration.Speaker_Saturation_Threshold_Part2, values);
    }

    /**
     * values[0] is the band count and each following entry is that band's bin count. Bands are
     * contiguous: each band starts at the previous band's end bin. For {3, 4, 6, 10}, the bands
     * are bins 0-4 (200 Hz to bin 4), 4-10 and 10-20, with the last band ending at 8000 Hz.
     */
    public ResultInfo UpdateCrossFrequency(int[] values) {
        try {
            double[] binFrequencyList = CrossFrequency.GetBinFrequencyList();
            ArrayList<CrossFrequency> bands = new ArrayList<>();
            // values: band count followed by the bin count of each band
            int pointer = 0;
            int bandCount = values[pointer++];
            double startFrequency = 0;
            int startBin = 0;
            int binCount;
            int endBin;
            double endFrequency;
            for (int i = 0; i < bandCount; i++) {
                binCount = values[pointer++];
                if (i == 0) {
                    startFrequency = 200.0;
                    startBin = 0;
                } else {
                    // The first band always starts at 200 Hz and bin 0; later bands start at the
                    // frequency of their start bin.
                    startFrequency = binFrequencyList[startBin];
                }
                endBin = startBin + binCount;
                // This index is read even for the last band, before its end is forced to 8000 Hz.
                // An end bin past the table throws, which the catch below turns into a failed
                // ResultInfo.
                endFrequency = binFrequencyList[endBin];
                if (i == bandCount - 1) {
                    endFrequency = 8000.0;
                }
                CrossFrequency crossFrequency = new CrossFrequency(startBin, endBin, binCount, startFrequency, endFrequency);
                // Bands are collected first and replace the list only after every band is read.
                bands.add(crossFrequency);
                startBin = endBin;
            }
            crossFrequencyList.clear();
            crossFrequencyList.addAll(bands);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ResultInfo(false, ex.getMessage());
        }
        return new ResultInfo(true, "");
    }

    /**
     * Default, max and min limits apply to every memory, not only the active one.
     */
    public void UpdateDataDefault(EnumMemoryData enumMemoryData, int[] values) {
        for (int i = 0; i < memoryList.size(); i++) {
            memoryList.get(i).UpdateDataDefault(enumMemoryData, values);
        }
    }

    public void UpdateDataMax(EnumMemoryData enumMemoryData, int[] values) {
        for (int i = 0; i < memoryList.size(); i++) {
            memoryList.get(i).UpdateDataMax(enumMemoryData, values);
        }
    }

    public void UpdateDataMin(EnumMemoryData enumMemoryData, int[] values) {
        for (int i = 0; i < memoryList.size(); i++) {
            memoryList.get(i).UpdateDataMin(enumMemoryData, values);
        }
    }

    /**
     * Expects at least six values: two 24-bit numbers, each sent low byte first. A shorter array
     * throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public ResultInfo UpdateExecutionStatus(int[] values) {
        int pointer = 0;
        // Bit 7 of the third byte is always set in runningStatus. For {0x01, 0x02, 0x03, ...},
        // runningStatus is 0x830201.
        int runningStatus = (values[pointer + 2] | 0x80) << 16 | values[pointer + 1] << 8 | values[pointer];
        pointer += 3;
        int errorCode = values[pointer + 2] << 16 | values[pointer + 1] << 8 | values[pointer];
        // Any code other than OK gives a failed result. A code that maps to Unknown keeps its
        // number in the message; otherwise the message is the enum name. Only OK returns success
        // carrying runningStatus.
        EnumErrorALG errorALG = EnumErrorALG.get(errorCode);
        if (errorALG != EnumErrorALG.OK) {
            return errorALG == EnumErrorALG.Unknown
                    ? new ResultInfo(false, "Unknown Error: " + errorCode)
                    : new ResultInfo(false, errorALG.name());
        } else {
            return new ResultInfo(true, "", runningStatus);
        }
    }
}
