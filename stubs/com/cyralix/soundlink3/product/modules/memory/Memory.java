// Stand-in for the Cyralix soundlink3 SDK's com.cyralix.soundlink3.product.modules.memory.Memory, which the
// tree lacks: the members its callers use, with soundlink2's Memory (same bands, same data frames) serving
// the enum-independent parts, plus the soundlink3 additions the callers read (feedback cancellation info,
// ADM, frequency lowering, tinnitus masker).
/*
 * Keeps one numbered memory's DSP parameters as lists of Params: three gain curves, three threshold
 * curves, ANR, AGCO (read and written as MPO), a 32-band EQ, and a 24-entry module switch array. The
 * bands start as copies of a soundlink2 Memory's defaults, and that soundlink2 Memory also does the
 * SetGainSharp and SetGainSoft steps (SoundQuality increments on unrounded running totals, rounded and
 * clamped to each band's range) on copies of the gain bands. GetData and SetData look up a command in
 * CommandDetails' tables through CommandLookup and encode it as a local DSP DataTransfer; SetData puts
 * the current local values, as signed bytes, into the data section. EQ values go to the device negated
 * and come back negated through UpdateData; UpdateData2 takes EQ values in local sign. UpdateDataMax,
 * UpdateDataMin and UpdateDataDefault load bounds and defaults of the gain, ANR and EQ bands. No command
 * here reads the ADM mode or the frequency lowering switch, so they read as 0 and off.
 */
package com.cyralix.soundlink3.product.modules.memory;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumMemoryData;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.ResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import java.util.function.ToDoubleFunction;

public class Memory {

    private static final String TAG = "Memory";
    /** Positions of the ANR and EQ on/off flags within moduleSwitch. */
    private static final int Index_ANR_Enabled = 3;
    private static final int Index_EQ_Enabled = 9;

    public final int GainCount = 11;
    public final int EQCount = 32;
    public int index;

    public final List<Params> LLG = new ArrayList<>();
    public final List<Params> MLG = new ArrayList<>();
    public final List<Params> HLG = new ArrayList<>();
    public final List<Params> LTH = new ArrayList<>();
    public final List<Params> MTH = new ArrayList<>();
    public final List<Params> HTH = new ArrayList<>();
    private final List<Params> ANR = new ArrayList<>();
    public final List<Params> AGCO = new ArrayList<>();
    public final List<Params> EQ = new ArrayList<>();
    /** One flag per module, 1 meaning on; sent and received as a whole through ConvertUtil. */
    private int[] moduleSwitch = new int[24];

    public FBCInfo FBCInfo = new FBCInfo();
    private boolean tinnitusEnabled;
    private boolean tinnitusMicMixEnabled;
    private int tinnitusType;
    private int tinnitusLevel;

    /** Source of the default bands, and the gain stepper with its own running totals. */
    private final com.cyralix.soundlink2.product.modules.memory.Memory soundlink2 =
            new com.cyralix.soundlink2.product.modules.memory.Memory(0);

    /** Empty lists, which Clone fills. */
    private Memory() {
    }

    public Memory(int index) {
        this.index = index;
        eachList(9, (mine, theirs) -> theirs.forEach(p -> mine.add(new Params(p.index, p.value, p.min, p.max, p.defaultValue))));
    }

    /**
     * Pairs this memory's lists with the soundlink2 Memory's, in the order LLG, MLG, HLG, LTH, MTH,
     * HTH, ANR, AGCO, EQ; count takes the first ones (3: the gain curves).
     */
    private void eachList(int count, BiConsumer<List<Params>, List<com.cyralix.soundlink2.product.modules.memory.Params>> action) {
        List<List<Params>> mine = List.of(LLG, MLG, HLG, LTH, MTH, HTH, ANR, AGCO, EQ);
        List<List<com.cyralix.soundlink2.product.modules.memory.Params>> theirs = List.of(soundlink2.LLG, soundlink2.MLG,
                soundlink2.HLG, soundlink2.LTH, soundlink2.MTH, soundlink2.HTH, soundlink2.ANR, soundlink2.AGCO, soundlink2.EQ);
        for (int i = 0; i < count; i++) {
            action.accept(mine.get(i), theirs.get(i));
        }
    }

    /**
     * Copies every band and the switch flags; the copy gets fresh running gain totals, and its
     * feedback cancellation and tinnitus settings start at their defaults.
     */
    public Memory Clone() {
        Memory memory = new Memory();
        memory.index = index;
        List<List<Params>> copies = List.of(memory.LLG, memory.MLG, memory.HLG, memory.LTH, memory.MTH, memory.HTH,
                memory.ANR, memory.AGCO, memory.EQ);
        List<List<Params>> lists = List.of(LLG, MLG, HLG, LTH, MTH, HTH, ANR, AGCO, EQ);
        for (int i = 0; i < lists.size(); i++) {
            for (Params p : lists.get(i)) {
                copies.get(i).add(p.Clone());
            }
        }
        System.arraycopy(moduleSwitch, 0, memory.moduleSwitch, 0, moduleSwitch.length);
        return memory;
    }

    /** The list a type's values go to and come from; MPO is the AGCO list. */
    private List<Params> list(EnumMemoryData type) {
        return switch (type) {
            case LLG -> LLG;
            case MLG -> MLG;
            case HLG -> HLG;
            case LTH -> LTH;
            case MTH -> MTH;
            case HTH -> HTH;
            case ANR -> ANR;
            case MPO -> AGCO;
            case EQ -> EQ;
            default -> null;
        };
    }

    private static ResultInfo fail(String message) {
        LogUtil.e(TAG, message);
        return new ResultInfo(false, message);
    }

    /** A local DSP frame of the command's table entry; data, when given, becomes its data section. */
    private static ResultInfo encode(EnumCmdDsp cmd, int[] data) {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
        if (data != null) {
            dataTransfer.dataTransferForDSP.DataSection = data;
        }
        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();
        return result;
    }

    /** Builds a read request; no data section is filled. */
    public ResultInfo GetData(EnumMemoryData type) {
        EnumCmdDsp cmd = switch (type) {
            case LLG -> EnumCmdDsp.Get_WDRC_LLG;
            case MLG -> EnumCmdDsp.Get_WDRC_MLG;
            case HLG -> EnumCmdDsp.Get_WDRC_HLG;
            case LTH -> EnumCmdDsp.Get_AGCI_LTH;
            case MTH -> EnumCmdDsp.Get_AGCI_MTH;
            case HTH -> EnumCmdDsp.Get_AGCI_HTH;
            case ANR -> EnumCmdDsp.Get_ANR;
            case MPO -> EnumCmdDsp.Get_MPO;
            case EQ -> EnumCmdDsp.Get_EQ;
            case Module_Switch -> EnumCmdDsp.Get_Module_Switch;
            default -> null;
        };
        return cmd == null ? fail("GetData: Parameter Error!") : encode(cmd, null);
    }

    /**
     * Builds a write request from the current local values, each cast to a signed byte (EQ negated:
     * a stored -4 goes out as 4). Only the gain curves, ANR, EQ and the module switches are written.
     */
    public ResultInfo SetData(EnumMemoryData type) {
        EnumCmdDsp cmd = switch (type) {
            case LLG -> EnumCmdDsp.Set_WDRC_LLG;
            case MLG -> EnumCmdDsp.Set_WDRC_MLG;
            case HLG -> EnumCmdDsp.Set_WDRC_HLG;
            case ANR -> EnumCmdDsp.Set_ANR;
            case EQ -> EnumCmdDsp.Set_EQ;
            case Module_Switch -> EnumCmdDsp.Set_Module_Switch;
            default -> null;
        };
        if (cmd == null) {
            return fail("SetData: Parameter Error!");
        }
        int[] data;
        if (type == EnumMemoryData.Module_Switch) {
            LogUtil.e(TAG, "SetData: Module_Switch === " + Arrays.toString(moduleSwitch));
            data = ConvertUtil.binaryArrayToDataArray(moduleSwitch);
        } else {
            List<Params> list = list(type);
            int sign = type == EnumMemoryData.EQ ? -1 : 1;
            data = new int[list.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (sign * list.get(i).value);
            }
        }
        ResultInfo result = encode(cmd, data);
        LogUtil.e(TAG, "SetData: " + index + " ==> " + type.name() + " ==> " + ConvertUtil.bytesToHex(data, " "));
        return result;
    }

    /** Sets the ANR or EQ flag locally, then builds the write of the whole module switch array. */
    public ResultInfo SetData(EnumMemoryData type, boolean value) {
        int flag = switch (type) {
            case ANR -> Index_ANR_Enabled;
            case EQ -> Index_EQ_Enabled;
            default -> -1;
        };
        if (flag < 0) {
            return fail("SetData: Enabled Parameter Error!");
        }
        moduleSwitch[flag] = value ? 1 : 0;
        return SetData(EnumMemoryData.Module_Switch);
    }

    /** Stores the values through UpdateData2 and, if that succeeds, builds the write from them. */
    public ResultInfo SetData(EnumMemoryData type, int[] data) {
        ResultInfo result = UpdateData2(type, data);
        return result.isSuccess ? SetData(type) : result;
    }

    public ResultInfo SetData(EnumMemoryData type, int value) {
        return SetData(type, new int[]{value});
    }

    /** Switches mixing the microphone into the tinnitus masker and returns the command that sets it. */
    public ResultInfo SetDataTinnitusMicMix(EnumMemoryData type, boolean value) {
        tinnitusMicMixEnabled = value;
        return SetData(type, new int[]{value ? 1 : 0});
    }

    /** Chooses the masker sound (index) and its level, on or off, and returns the command that sets it. */
    public ResultInfo setDataTinnitus(int index, int level, boolean isOn) {
        tinnitusType = index;
        tinnitusLevel = level;
        tinnitusEnabled = isOn;
        return SetData(EnumMemoryData.Tinnitus, new int[]{index, level, isOn ? 1 : 0});
    }

    /** Stores data[i] into each band of the list, which data must be long enough for. */
    private ResultInfo update(String what, EnumMemoryData type, List<Params> list, int[] data, ObjIntConsumer<Params> store) {
        LogUtil.e(TAG, what + ": " + index + " ==> " + type.name());
        if (list == null) {
            return fail(what + ": Parameter Error!");
        }
        for (int i = 0; i < list.size(); i++) {
            store.accept(list.get(i), data[i]);
        }
        return new ResultInfo(true, "");
    }

    /** Takes values received from the device; the module switches are replaced as a whole. */
    public ResultInfo UpdateData(EnumMemoryData type, int[] data) {
        if (type == EnumMemoryData.Module_Switch) {
            LogUtil.e(TAG, "UpdateData: Module_Switch data === " + ConvertUtil.bytesToHex(data, " "));
            moduleSwitch = ConvertUtil.dataArrayToBinaryArray(data);
            return new ResultInfo(true, "");
        }
        int sign = type == EnumMemoryData.EQ ? -1 : 1;
        return update("UpdateData", type, list(type), data, (p, v) -> p.value = sign * v);
    }

    /** Like UpdateData, but EQ values are taken in local sign. */
    public ResultInfo UpdateData2(EnumMemoryData type, int[] data) {
        return type == EnumMemoryData.EQ ? update("UpdateData2", type, EQ, data, (p, v) -> p.value = v) : UpdateData(type, data);
    }

    /** The gain, ANR and EQ lists, the ones with bounds and defaults from the device. */
    private List<Params> bounded(EnumMemoryData type) {
        return switch (type) {
            case LLG, MLG, HLG, ANR, EQ -> list(type);
            default -> null;
        };
    }

    public ResultInfo UpdateDataMax(EnumMemoryData type, int[] data) {
        return update("UpdateDataMax", type, bounded(type), data, (p, v) -> p.max = v);
    }

    public ResultInfo UpdateDataMin(EnumMemoryData type, int[] data) {
        return update("UpdateDataMin", type, bounded(type), data, (p, v) -> p.min = v);
    }

    public ResultInfo UpdateDataDefault(EnumMemoryData type, int[] data) {
        return update("UpdateDataDefault", type, bounded(type), data, (p, v) -> p.defaultValue = v);
    }

    /** Resets the gain, EQ and ANR bands; the running gain totals are kept. */
    public void reset() {
        for (List<Params> list : List.of(LLG, MLG, HLG, EQ, ANR)) {
            list.forEach(Params::reset);
        }
    }

    public void SetGainSharp() {
        stepGains(true);
    }

    public void SetGainSoft() {
        stepGains(false);
    }

    /** Hands the gain bands (values and bounds) to the soundlink2 Memory, steps them there and takes the values back. */
    private void stepGains(boolean sharp) {
        eachList(3, (mine, theirs) -> {
            for (int i = 0; i < mine.size(); i++) {
                theirs.get(i).value = mine.get(i).value;
                theirs.get(i).min = mine.get(i).min;
                theirs.get(i).max = mine.get(i).max;
            }
        });
        if (sharp) {
            soundlink2.SetGainSharp();
        } else {
            soundlink2.SetGainSoft();
        }
        eachList(3, (mine, theirs) -> {
            for (int i = 0; i < mine.size(); i++) {
                mine.get(i).value = theirs.get(i).value;
            }
        });
    }

    /** The list's bands as whole numbers (truncated toward zero). */
    private static ArrayList<Integer> ints(List<Params> list, ToDoubleFunction<Params> field) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Params p : list) {
            result.add((int) field.applyAsDouble(p));
        }
        return result;
    }

    public ArrayList<Integer> GetLLGValue() {
        return ints(LLG, p -> p.value);
    }

    public ArrayList<Integer> GetMLGValue() {
        return ints(MLG, p -> p.value);
    }

    public ArrayList<Integer> GetHLGValue() {
        return ints(HLG, p -> p.value);
    }

    public ArrayList<Integer> GetMPOValue() {
        return ints(AGCO, p -> p.value);
    }

    public ArrayList<Integer> GetANRValue() {
        return ints(ANR, p -> p.value);
    }

    public ArrayList<Integer> GetANRMin() {
        return ints(ANR, p -> p.min);
    }

    public ArrayList<Integer> GetANRMax() {
        return ints(ANR, p -> p.max);
    }

    public ArrayList<Integer> GetANRDefault() {
        return ints(ANR, p -> p.defaultValue);
    }

    /** EQ values in their stored sign: -4 for a band the device reports as 4. */
    public ArrayList<Integer> GetEQValue() {
        return ints(EQ, p -> p.value);
    }

    public ArrayList<Integer> GetEQMin() {
        return ints(EQ, p -> p.min);
    }

    public ArrayList<Integer> GetEQMax() {
        return ints(EQ, p -> p.max);
    }

    public ArrayList<Integer> GetEQDefault() {
        return ints(EQ, p -> p.defaultValue);
    }

    public boolean GetEnabledANR() {
        return moduleSwitch[Index_ANR_Enabled] == 1;
    }

    public boolean GetEnabledEQ() {
        return moduleSwitch[Index_EQ_Enabled] == 1;
    }

    public int GetADM() {
        return 0;
    }

    public boolean GetEnabledFreLower() {
        return false;
    }

    public boolean GetEnabledTinnitus() {
        return tinnitusEnabled;
    }

    public boolean GetEnabledTinnitusMicMix() {
        return tinnitusMicMixEnabled;
    }

    public int GetTinnitusType() {
        return tinnitusType;
    }

    public int GetTinnitusLevel() {
        return tinnitusLevel;
    }

    /** Index, switch flags and every list's values on labelled lines; the MPO line is the AGCO list. */
    @Override
    public String toString() {
        return " \n Memory Details:   Memory Index:" + index + "; GainCount:" + GainCount + "; EQCount:" + EQCount + ";"
                + "\n   Module_Switch:" + Arrays.toString(moduleSwitch)
                + "\n   LLG:" + ints(LLG, p -> p.value) + "\n   MLG:" + ints(MLG, p -> p.value) + "\n   HLG:" + ints(HLG, p -> p.value)
                + "\n   LTH:" + ints(LTH, p -> p.value) + "\n   MTH:" + ints(MTH, p -> p.value) + "\n   HTH:" + ints(HTH, p -> p.value)
                + "\n   ANR:" + ints(ANR, p -> p.value) + "\n   MPO:" + GetMPOValue() + "\n   EQ:" + GetEQValue();
    }
}
