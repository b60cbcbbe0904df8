/*
 * Keeps one numbered memory's DSP parameters as lists of Params and turns them into DSP command
 * frames: three gain curves, three threshold curves, ANR, AGCO (read and written as MPO), a
 * 32-band EQ and a 24-entry module switch array. GetData and SetData look up a command in
 * CommandDetails' tables through CommandLookup and encode it as a local DSP DataTransfer; SetData
 * puts the current local values into the data section. Values from the device come back through
 * UpdateData, and UpdateDataMax, UpdateDataMin and UpdateDataDefault load bounds and defaults.
 * SetGainSharp and SetGainSoft shift all three gain curves by SoundQuality increments, keeping
 * unrounded running totals next to the rounded values. Only the indexed constructor fills the
 * lists; the no-argument one creates empty containers, which Clone then fills.
 */
package com.cyralix.soundlink2.product.modules.memory;

import com.cyralix.soundlink.aul.infos.SoundQuality;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.CommandLookup;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumMemoryData;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.ResultInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Memory {

    /**
     * Positions of each module's on/off flag within moduleSwitch; only the ANR and EQ positions
     * are read or written in this class.
     */
    public static final int Index_AGCI_Enabled = 0;
    public static final int Index_EXP_Enabled = 1;
    public static final int Index_AGCO_Enabled = 2;
    public static final int Index_ANR_Enabled = 3;
    public static final int Index_MPO_Enabled = 4;
    public static final int Index_FBC_Enabled = 5;
    public static final int Index_INS_Enabled = 6;
    public static final int Index_WNC_Enabled = 7;
    public static final int Index_ADM_Enabled = 8;
    public static final int Index_EQ_Enabled = 9;
    public static final int Index_AFS_Enabled = 10;

    private static final String TAG = "Memory";
    public boolean enabled = true;

    /**
     * Shared bounds for every band of the three gain lists built by the indexed constructor.
     */
    private final static int GainMin = 0, GainMax = 60;
    /**
     * Band counts that the constructor, Clone, reset and the getters loop over; they must not
     * exceed the matching list sizes, or get() throws.
     */
    public int GainCount = 11;
    public int ANRCount = 11;
    public int AGCOCount = 11;
    public int EQCount = 32;
    /**
     * Memory number, copied by Clone and printed in log lines and toString.
     */
    public int index;

    public List<Params> LLG;
    public List<Params> MLG;
    public List<Params> HLG;
    /**
     * Unrounded running gain totals kept by levelGainAddAGA, one per gain band, so repeated
     * increments accumulate without rounding loss.
     */
    public ArrayList<Double> resultLLG;
    public ArrayList<Double> resultMLG;
    public ArrayList<Double> resultHLG;

    public List<Params> LTH;
    public List<Params> MTH;
    public List<Params> HTH;
    public List<Params> ANR;
    public List<Params> AGCO;
    public List<Params> EQ;
    /**
     * One flag per module, 1 meaning on, at the positions given by the Index_ constants; sent and
     * received as a whole through ConvertUtil.
     */
    public int[] moduleSwitch;
    private final int moduleSwitchLength = 24;
    /**
     * Source of the per-band increments for SetGainSharp and SetGainSoft, created with GainCount
     * at construction.
     */
    private SoundQuality soundQuality;

    /**
     * Builds a read request: the type only chooses a Get command, no data section is filled, and
     * the encoded result is tagged with the command's name. Any type without a case here returns a
     * failed ResultInfo, and nothing is encoded.
     */
    public ResultInfo GetData(EnumMemoryData type) {
        EnumCmdDsp dspEnum;
        switch (type) {
            case LLG:
                dspEnum = EnumCmdDsp.Get_WDRC_LLG;
                break;
            case MLG:
                dspEnum = EnumCmdDsp.Get_WDRC_MLG;
                break;
            case HLG:
                dspEnum = EnumCmdDsp.Get_WDRC_HLG;
                break;
            case LTH:
                dspEnum = EnumCmdDsp.Get_AGCI_LTH;
                break;
            case MTH:
                dspEnum = EnumCmdDsp.Get_AGCI_MTH;
                break;
            case HTH:
                dspEnum = EnumCmdDsp.Get_AGCI_HTH;
                break;
            case ANR:
                dspEnum = EnumCmdDsp.Get_ANR;
                break;
            case MPO:
                dspEnum = EnumCmdDsp.Get_MPO;
                break;
            case EQ:
                dspEnum = EnumCmdDsp.Get_EQ;
                break;
            case Module_Switch:
                dspEnum = EnumCmdDsp.Get_Module_Switch;
                break;
            default:
                String failMessage = "GetData: Parameter Error!";
                LogUtil.e(TAG, failMessage);
                return new ResultInfo(false, failMessage);
        }
        // Every request goes out as a DSP-protocol frame to the local address.
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        CommandDetails commandDetails = CommandDetails.GetInstance();
        // The command entry comes from the shared CommandDetails instance's tables; the cast
        // requires the entry found to be a DataTransferForDSP.
        DataTransferForDSP dspData = (DataTransferForDSP) CommandLookup.find(dspEnum, commandDetails.CommandTables);
        dataTransfer.dataTransferForDSP = dspData;

        ResultInfo result = dataTransfer.Encoding();
        result.event = dspEnum.name();
        return result;
    }

    /**
     * Builds a write request from the current local values. Only LLG, MLG, HLG, ANR, EQ and
     * Module_Switch are accepted; the threshold and MPO types fall to the error branch. Each value
     * is cast to byte and stored in an int, so values above 127 wrap (200 becomes -56), while the
     * stock ranges 0..60, 0..10 and -10..0 (negated to 0..10) pass unchanged.
     */
    public ResultInfo SetData(EnumMemoryData type) {
        EnumCmdDsp dspEnum;
        int[] data = null;
        switch (type) {
            case LLG:
                data = new int[LLG.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) LLG.get(i).value;
                }
                dspEnum = EnumCmdDsp.Set_WDRC_LLG;
                break;
            case MLG:
                data = new int[MLG.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) MLG.get(i).value;
                }
                dspEnum = EnumCmdDsp.Set_WDRC_MLG;
                break;
            case HLG:
                data = new int[HLG.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) HLG.get(i).value;
                }
                dspEnum = EnumCmdDsp.Set_WDRC_HLG;
                break;
            case ANR:
                data = new int[ANR.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) ANR.get(i).value;
                }
                dspEnum = EnumCmdDsp.Set_ANR;
                break;
            case EQ:
                // EQ values are sent to the device negated
                data = new int[EQ.size()];
                for (int i = 0; i < data.length; i++) {
                    // Example: a stored EQ value of -4 goes out as 4; UpdateData applies the
                    // reverse sign when the device answers.
                    data[i] = (byte) -EQ.get(i).value;
                }
                dspEnum = EnumCmdDsp.Set_EQ;
                break;
            case Module_Switch:
                LogUtil.e(TAG, "SetData: Module_Switch === " + Arrays.toString(moduleSwitch));
                // The flag array is converted by ConvertUtil into the data section; UpdateData
                // converts back with dataArrayToBinaryArray.
                data = ConvertUtil.binaryArrayToDataArray(moduleSwitch);
                LogUtil.e(TAG, "SetData: Module_Switch data === " + ConvertUtil.bytesToHex(data, " "));
                dspEnum = EnumCmdDsp.Set_Module_Switch;
                break;
            default:
                String failMessage = "SetData: Parameter Error!";
                LogUtil.e(TAG, failMessage);
                return new ResultInfo(false, failMessage);
        }

        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        CommandDetails commandDetails = CommandDetails.GetInstance();
        DataTransferForDSP dspData = (DataTransferForDSP) CommandLookup.find(dspEnum, commandDetails.CommandTables);
        // The local values become the data section of the looked-up command before encoding.
        dspData.DataSection = data;
        dataTransfer.dataTransferForDSP = dspData;

        ResultInfo result = dataTransfer.Encoding();
        result.event = dspEnum.name();
        LogUtil.e(TAG, "SetData: " + index + " ==> " + type.name() + " ==> " + ConvertUtil.bytesToHex(data, " "));
        return result;
    }

    /**
     * Writes values received from the device into the local lists, element by element up to each
     * list's size, so data must be at least that long or an ArrayIndexOutOfBoundsException is
     * thrown. Unlike SetData it also accepts the threshold types, and the MPO type writes into
     * AGCO. Values are stored without checking them against min and max.
     */
    public ResultInfo UpdateData(EnumMemoryData type, int[] data) {
        System.out.println(TAG + " UpdateData: " + index + " ==> " + type.name());
        switch (type) {
            case LLG:
                for (int i = 0; i < LLG.size(); i++) {
                    LLG.get(i).value = data[i];
                }
                break;
            case MLG:
                for (int i = 0; i < MLG.size(); i++) {
                    MLG.get(i).value = data[i];
                }
                break;
            case HLG:
                for (int i = 0; i < HLG.size(); i++) {
                    HLG.get(i).value = data[i];
                }
                break;
            case LTH:
                for (int i = 0; i < LTH.size(); i++) {
                    LTH.get(i).value = data[i];
                }
                break;
            case MTH:
                for (int i = 0; i < MTH.size(); i++) {
                    MTH.get(i).value = data[i];
                }
                break;
            case HTH:
                for (int i = 0; i < HTH.size(); i++) {
                    HTH.get(i).value = data[i];
                }
                break;
            case ANR:
                for (int i = 0; i < ANR.size(); i++) {
                    ANR.get(i).value = data[i];
                }
                break;
            case MPO:
                for (int i = 0; i < AGCO.size(); i++) {
                    AGCO.get(i).value = data[i];
                }
                break;
            case EQ:
                for (int i = 0; i < EQ.size(); i++) {
                    // Reverses the sign flip applied on send: a device value of 4 is stored as -4.
                    EQ.get(i).value = -data[i];
                }
                break;
            case Module_Switch:
                LogUtil.e(TAG, "UpdateData: Module_Switch data === " + ConvertUtil.bytesToHex(data, " "));
                // The switch array is replaced rather than filled in, so its length follows
                // whatever the conversion returns.
                moduleSwitch = ConvertUtil.dataArrayToBinaryArray(data);
                LogUtil.e(TAG, "UpdateData: Module_Switch === " + Arrays.toString(moduleSwitch));

                break;
            default:
                String ms = "UpdateData: Parameter Error!";
                LogUtil.e(TAG, ms);
                return new ResultInfo(false, ms);
        }
        return new ResultInfo(true, "");
    }

    /**
     * Loads per-band upper bounds for the gain, ANR and EQ lists; the threshold and MPO types are
     * rejected. EQ bounds are stored as given, without the sign flip applied to EQ values.
     */
    public ResultInfo UpdateDataMax(EnumMemoryData type, int[] data) {
        LogUtil.e(TAG, "UpdateDataMax: " + index + " ==> " + type.name());
        switch (type) {
            case LLG:
                for (int i = 0; i < LLG.size(); i++) {
                    LLG.get(i).max = data[i];
                }
                break;
            case MLG:
                for (int i = 0; i < MLG.size(); i++) {
                    MLG.get(i).max = data[i];
                }
                break;
            case HLG:
                for (int i = 0; i < HLG.size(); i++) {
                    HLG.get(i).max = data[i];
                }
                break;
            case ANR:
                for (int i = 0; i < ANR.size(); i++) {
                    ANR.get(i).max = data[i];
                }
                break;
            case EQ:
                for (int i = 0; i < EQ.size(); i++) {
                    EQ.get(i).max = data[i];
                }
                break;
            default:
                return new ResultInfo(false, "UpdateDataMax: Parameter Error!");
        }
        return new ResultInfo(true, "");
    }

    /**
     * Loads per-band lower bounds for the same five types as UpdateDataMax, also without negating
     * EQ.
     */
    public ResultInfo UpdateDataMin(EnumMemoryData type, int[] data) {
        LogUtil.e(TAG, "UpdateDataMin: " + index + " ==> " + type.name());
        switch (type) {
            case LLG:
                for (int i = 0; i < LLG.size(); i++) {
                    LLG.get(i).min = data[i];
                }
                break;
            case MLG:
                for (int i = 0; i < MLG.size(); i++) {
                    MLG.get(i).min = data[i];
                }
                break;
            case HLG:
                for (int i = 0; i < HLG.size(); i++) {
                    HLG.get(i).min = data[i];
                }
                break;
            case ANR:
                for (int i = 0; i < ANR.size(); i++) {
                    ANR.get(i).min = data[i];
                }
                break;
            case EQ:
                for (int i = 0; i < EQ.size(); i++) {
                    EQ.get(i).min = data[i];
                }
                break;
            default:
                return new ResultInfo(false, "UpdateDataMin: Parameter Error!");
        }
        return new ResultInfo(true, "");
    }

    /**
     * Prints index, flags and every list's values on labelled lines; the MPO line prints the AGCO
     * list.
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(" \n Memory Details:");
        result.append("   Memory Index:" + index + "; Enabled:" + enabled + "; GainCount:" + GainCount + "; EQCount:" + EQCount + "; ANRCount:" + ANRCount + ";");
        result.append("\n   Module_Switch:");
        result.append(Arrays.toString(moduleSwitch));
        result.append("\n   LLG:");
        for (Params p : LLG) {
            result.append(p.value + " ");
        }
        result.append("\n   MLG:");
        for (Params p : MLG) {
            result.append(p.value + " ");
        }
        result.append("\n   HLG:");
        for (Params p : HLG) {
            result.append(p.value + " ");
        }
        result.append("\n   LTH:");
        for (Params p : LTH) {
            result.append(p.value + " ");
        }
        result.append("\n   MTH:");
        for (Params p : MTH) {
            result.append(p.value + " ");
        }
        result.append("\n   HTH:");
        for (Params p : HTH) {
            result.append(p.value + " ");
        }
        result.append("\n   ANR:");
        for (Params p : ANR) {
            result.append(p.value + " ");
        }
        result.append("\n   MPO:");
        for (Params p : AGCO) {
            result.append(p.value + " ");
        }
        result.append("\n   EQ:");
        for (Params p : EQ) {
            result.append(p.value + " ");
        }
        return result.toString();
    }

    /**
     * Creates empty lists, an all-zero switch array and the SoundQuality helper; no bands are
     * added, so Clone adds its own copies.
     */
    public Memory() {
        LLG = new ArrayList<>();
        MLG = new ArrayList<>();
        HLG = new ArrayList<>();
        resultLLG = new ArrayList<>();
        resultMLG = new ArrayList<>();
        resultHLG = new ArrayList<>();

        LTH = new ArrayList<>();
        MTH = new ArrayList<>();
        HTH = new ArrayList<>();
        ANR = new ArrayList<>();
        AGCO = new ArrayList<>();
        EQ = new ArrayList<>();
        moduleSwitch = new int[moduleSwitchLength];
        soundQuality = new SoundQuality(GainCount);
    }

    /**
     * Fills each list with default bands: GainCount bands per gain and threshold list, ANRCount
     * ANR bands, AGCOCount AGCO bands and EQCount EQ bands. The running gain totals start at 0.0,
     * which levelGainAddAGA treats as not yet seeded.
     */
    public Memory(int index) {
        this();
        this.index = index;
        for (int i = 0; i < GainCount; i++) {
            // All three gain lists share the GainMin..GainMax bounds; the threshold lists use
            // their own fixed constants.
            LLG.add(new Params(i, 30, GainMin, GainMax, 30));
            MLG.add(new Params(i, 30, GainMin, GainMax, 30));
            HLG.add(new Params(i, 30, GainMin, GainMax, 30));
            resultLLG.add(0.0);
            resultMLG.add(0.0);
            resultHLG.add(0.0);

            LTH.add(new Params(i, 40, 40, 70, 40));
            MTH.add(new Params(i, 60, 60, 80, 60));
            HTH.add(new Params(i, 80, 80, 120, 80));
        }
        for (int i = 0; i < ANRCount; i++) {
            ANR.add(new Params(i, 0, 0, 10, 0));
        }
        for (int i = 0; i < AGCOCount; i++) {
            AGCO.add(new Params(i, 120, 80, 120, 120));
        }
        for (int i = 0; i < EQCount; i++) {
            EQ.add(new Params(i, 0, -10, 0, 0));
        }

    }

    // Adds the increment to the running results and stores the rounded gains, clamped to each param's range
    private ArrayList<Double> levelGainAddAGA(List<Params> paramsList, ArrayList<Double> resultList, ArrayList<Double> AGAIncrement) {
        // A null result list stops here with null and leaves the gains unchanged.
        if (resultList == null) {
            String result = "levelGainAddAGA: resultList == null";
            System.out.println(result);
            return null;
        }

        ArrayList<Double> results = new ArrayList<>();
        // When all running totals sum to zero, as after construction, they are seeded from the
        // current param values; otherwise the earlier unrounded totals are continued for bands
        // whose stored value still matches them, and the other bands start from their current
        // value. Both loops read GainCount entries, so paramsList, and a resultList that does not
        // sum to zero, need that many.
        if (isListNull(resultList)) {
            for (int i = 0; i < GainCount; i++) {
                results.add(paramsList.get(i).value);
            }
        } else {
            for (int i = 0; i < GainCount; i++) {
                double total = resultList.get(i);
                double stored = Math.min(Math.max(Math.round(total), paramsList.get(i).min), paramsList.get(i).max);
                results.add(stored == paramsList.get(i).value ? total : paramsList.get(i).value);
            }
        }

        // Example: a band at 30 with increment 2.4 gives a running total of 32.4 and a value of
        // 32; a second 2.4 gives 34.8 and a value of 35, where adding to the rounded 32 would give
        // 34.
        for (int i = 0; i < AGAIncrement.size(); i++) {
            double result = add(results.get(i), AGAIncrement.get(i));
            // The unrounded sum is kept in resultList, which must already hold an entry at index
            // i, because set() does not grow the list.
            resultList.set(i, result);

            // Clamping changes only the stored value, not the running total, so a band pinned at
            // max or min stays there until later increments bring the total back into range.
            double value = (int) Math.round(result);
            double max = paramsList.get(i).max;
            double min = paramsList.get(i).min;
            if (value > max) {
                value = max;
            } else if (value < min) {
                value = min;
            }
            paramsList.get(i).value = value;
        }

        return resultList;
    }

    /**
     * Copies every band through Params.Clone, and the switch flags, into a new memory built by the
     * no-argument constructor. The running gain totals are copied as well, and the copy gets its
     * own SoundQuality.
     */
    public Memory Clone() {
        Memory memory = new Memory();
        memory.index = index;
        memory.enabled = enabled;
        memory.GainCount = GainCount;
        memory.EQCount = EQCount;
        memory.ANRCount = ANRCount;
        memory.AGCOCount = AGCOCount;
        for (int i = 0; i < GainCount; i++) {
            memory.LLG.add(LLG.get(i).Clone());
            memory.MLG.add(MLG.get(i).Clone());
            memory.HLG.add(HLG.get(i).Clone());

            memory.LTH.add(LTH.get(i).Clone());
            memory.MTH.add(MTH.get(i).Clone());
            memory.HTH.add(HTH.get(i).Clone());
        }
        memory.resultLLG.addAll(resultLLG);
        memory.resultMLG.addAll(resultMLG);
        memory.resultHLG.addAll(resultHLG);
        for (int i = 0; i < ANRCount; i++) {
            memory.ANR.add(ANR.get(i).Clone());
        }
        for (int i = 0; i < AGCOCount; i++) {
            memory.AGCO.add(AGCO.get(i).Clone());
        }
        for (int i = 0; i < EQCount; i++) {
            memory.EQ.add(EQ.get(i).Clone());
        }
        // Copies moduleSwitch.length entries into the copy's fresh 24-entry array, so the source
        // must not be longer than 24.
        System.arraycopy(moduleSwitch, 0, memory.moduleSwitch, 0, moduleSwitch.length);
        return memory;
    }

    /**
     * The ANR and EQ getters return an empty list for a null or empty list. Otherwise they read
     * exactly ANRCount or EQCount bands, and the int cast truncates each value toward zero.
     */
    public ArrayList<Integer> GetANRDefault() {
        if (ANR == null || ANR.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < ANRCount; i++) {
            result.add((int) ANR.get(i).defaultValue);
        }
        return result;
    }

    public ArrayList<Integer> GetANRMax() {
        if (ANR == null || ANR.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < ANRCount; i++) {
            result.add((int) ANR.get(i).max);
        }
        return result;
    }

    public ArrayList<Integer> GetANRMin() {
        if (ANR == null || ANR.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < ANRCount; i++) {
            result.add((int) ANR.get(i).min);
        }
        return result;
    }

    public ArrayList<Integer> GetANRValue() {
        if (ANR == null || ANR.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < ANRCount; i++) {
            result.add((int) ANR.get(i).value);
        }
        return result;
    }

    public ArrayList<Integer> GetEQDefault() {
        if (EQ == null || EQ.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < EQCount; i++) {
            result.add((int) EQ.get(i).defaultValue);
        }
        return result;
    }

    public ArrayList<Integer> GetEQMax() {
        if (EQ == null || EQ.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < EQCount; i++) {
            result.add((int) EQ.get(i).max);
        }
        return result;
    }

    public ArrayList<Integer> GetEQMin() {
        if (EQ == null || EQ.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < EQCount; i++) {
            result.add((int) EQ.get(i).min);
        }
        return result;
    }

    /**
     * EQ values are returned in their stored sign, not negated: for example -4 for a band the
     * device reports as 4.
     */
    public ArrayList<Integer> GetEQValue() {
        if (EQ == null || EQ.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < EQCount; i++) {
            result.add((int) EQ.get(i).value);
        }
        return result;
    }

    /**
     * Reads the local flag only; it matches the device after a Module_Switch UpdateData, or after
     * SetData changed it here.
     */
    public boolean GetEnabledANR() {
        return moduleSwitch[Index_ANR_Enabled] == 1;
    }

    public boolean GetEnabledEQ() {
        return moduleSwitch[Index_EQ_Enabled] == 1;
    }

    /**
     * Gain getters read GainCount bands and return an empty list when the list is null or empty.
     */
    public ArrayList<Integer> GetHLGValue() {
        if (HLG == null || HLG.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < GainCount; i++) {
            result.add((int) HLG.get(i).value);
        }
        return result;
    }

    public ArrayList<Integer> GetLLGValue() {
        if (LLG == null || LLG.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < GainCount; i++) {
            result.add((int) LLG.get(i).value);
        }
        return result;
    }

    public ArrayList<Integer> GetMLGValue() {
        if (MLG == null || MLG.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < GainCount; i++) {
            result.add((int) MLG.get(i).value);
        }
        return result;
    }

    /**
     * MPO values are read from the AGCO list, the same list UpdateData fills for the MPO type.
     */
    public ArrayList<Integer> GetMPOValue() {
        if (AGCO == null || AGCO.isEmpty())
            return new ArrayList<>();

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < AGCOCount; i++) {
            result.add((int) AGCO.get(i).value);
        }
        return result;
    }

    /**
     * Sets the ANR or EQ flag locally, then builds a Module_Switch write, so the whole flag array
     * is sent, not just one flag. The flag is changed before encoding and stays changed whatever
     * the encoding returns.
     */
    public ResultInfo SetData(EnumMemoryData type, boolean value) {
        switch (type){
            case ANR:
                if (value){
                    moduleSwitch[Index_ANR_Enabled] = 1;
                }else {
                    moduleSwitch[Index_ANR_Enabled] = 0;
                }
                break;
            case EQ:
                if (value){
                    moduleSwitch[Index_EQ_Enabled] = 1;
                }else {
                    moduleSwitch[Index_EQ_Enabled] = 0;
                }
                break;
            default:
                String failMessage = "SetData: Enabled Parameter Error!";
                LogUtil.e(TAG, failMessage);
                return new ResultInfo(false, failMessage);
        }
        return SetData(EnumMemoryData.Module_Switch);
    }

    /**
     * Stores the given values through UpdateData2 and, only if that succeeds, builds the write
     * command from them. A type that UpdateData accepts but SetData does not, such as LTH, is
     * stored locally and then reported as a failure.
     */
    public ResultInfo SetData(EnumMemoryData type, int[] data) {
        ResultInfo result ;
        result = UpdateData2(type, data);
        if (!result.isSuccess) {
            return result;
        }
        result = SetData(type);
        return result;
    }

    /**
     * Applies the same sharp increments to each gain list, each with its own running totals.
     * Nothing is sent from here; SetData for each gain type builds the commands.
     */
    public void SetGainSharp() {
        levelGainAddAGA(LLG, resultLLG, soundQuality.getSharpIncrement());
        levelGainAddAGA(MLG, resultMLG, soundQuality.getSharpIncrement());
        levelGainAddAGA(HLG, resultHLG, soundQuality.getSharpIncrement());
    }

    public void SetGainSoft() {
        levelGainAddAGA(LLG, resultLLG, soundQuality.getSoftIncrement());
        levelGainAddAGA(MLG, resultMLG, soundQuality.getSoftIncrement());
        levelGainAddAGA(HLG, resultHLG, soundQuality.getSoftIncrement());
    }

    /**
     * For EQ the values are taken as already in local sign, so no negation is applied, unlike
     * UpdateData, which treats its input as device data. Every other type goes through UpdateData.
     */
    public ResultInfo UpdateData2(EnumMemoryData type, int[] data) {
        if (type == EnumMemoryData.EQ) {
            for (int i = 0; i < EQ.size(); i++) {
                EQ.get(i).value = data[i];
            }
            return new ResultInfo(true, "");
        }
        return UpdateData(type, data);
    }

    /**
     * Loads default values for the same five types as UpdateDataMax, returning a failed ResultInfo
     * for any other type.
     */
    public ResultInfo UpdateDataDefault(EnumMemoryData type, int[] data) {
        System.out.println(TAG + " UpdateDataDefault: " + index + " ==> " + type.name());
        switch (type) {
            case LLG:
                for (int i = 0; i < LLG.size(); i++) {
                    LLG.get(i).defaultValue = data[i];
                }
                break;
            case MLG:
                for (int i = 0; i < MLG.size(); i++) {
                    MLG.get(i).defaultValue = data[i];
                }
                break;
            case HLG:
                for (int i = 0; i < HLG.size(); i++) {
                    HLG.get(i).defaultValue = data[i];
                }
                break;
            case ANR:
                for (int i = 0; i < ANR.size(); i++) {
                    ANR.get(i).defaultValue = data[i];
                }
                break;
            case EQ:
                for (int i = 0; i < EQ.size(); i++) {
                    EQ.get(i).defaultValue = data[i];
                }
                break;
            default:
                String msg = "UpdateDataDefault: Parameter Error!";
                return new ResultInfo(false, msg);
        }
        return new ResultInfo(true, "");
    }

    /**
     * BigDecimal.valueOf uses each double's canonical decimal string, so 0.1 plus 0.2 yields 0.3
     * rather than 0.30000000000000004.
     */
    public double add(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * Treats null, empty, and any list whose entries sum to exactly zero as unset, so a list such
     * as [1.0, -1.0] also counts as unset.
     */
    public boolean isListNull(ArrayList<Double> list) {
        if (list == null)
            return true;
        double sum = 0.0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i);
        }
        return sum == 0;
    }

    /**
     * Lists only the values, in band order, using ArrayList's bracketed formatting.
     */
    public String paramsListToString(List<Params> list) {
        ArrayList<Double> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(list.get(i).value);
        }
        return strings.toString();
    }

    /**
     * Resets the gain, EQ and ANR bands through Params.reset. The thresholds, AGCO, switch flags
     * and running gain totals keep their values; a later SetGainSharp or SetGainSoft starts from
     * the reset values for bands whose value no longer matches its total.
     */
    public void reset() {
        for (int i = 0; i < GainCount; i++) {
            LLG.get(i).reset();
            MLG.get(i).reset();
            HLG.get(i).reset();
        }
        for (int i = 0; i < EQCount; i++) {
            EQ.get(i).reset();
        }
        for (int i = 0; i < ANRCount; i++) {
            ANR.get(i).reset();
        }
    }
}
