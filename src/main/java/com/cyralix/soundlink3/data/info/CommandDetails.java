/*
 * Builds, once, a table from each DSP command id to a DataTransferForDSP holding that command's
 * receive length. GetInstance creates the single instance on its first call and fills the table
 * through InitCommandTable, which calls Init_DSP_CommandTable once per command. Later calls return
 * the same instance and table. Callers read CommandTables by the integer id from
 * EnumCmdDsp.getValue().
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink3.data.enums.EnumCmdDsp;

import java.util.Dictionary;
import java.util.Hashtable;

//Save command details
public class CommandDetails {
    /**
     * Created lazily by GetInstance, and null until the first call.
     */
    private static CommandDetails _instance;

    /**
     * Keyed by the full 24-bit command id. Hashtable.get returns null for an id that was never
     * registered, and among EnumCmdDsp values only Default is unregistered.
     */
    public Dictionary<Integer, DataTransferForDSP> CommandTables = new Hashtable<>();

    /**
     * The table is filled before the instance is first returned, so even the first caller sees
     * every entry.
     */
    public static CommandDetails GetInstance() {
        if (_instance == null) {
            _instance = new CommandDetails();
            _instance.InitCommandTable();
        }
        return _instance;
    }

    /**
     * Write-style commands register a receive length of 0, and read commands register a nonzero
     * length. For example, Get_EQ registers 32, Get_MPO 16 and GetMute 1.
     */
    private void InitCommandTable() {
        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_LLG, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_LLG, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_MLG, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_MLG, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Set_WDRC_HLG, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_WDRC_HLG, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Set_ANR, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_ANR, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Set_EQ, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_EQ, 32);

        Init_DSP_CommandTable(EnumCmdDsp.Set_Module_Switch, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Module_Switch, 3);

        Init_DSP_CommandTable(EnumCmdDsp.Get_MPO, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_LTH, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_MTH, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_AGCI_HTH, 16);

        Init_DSP_CommandTable(EnumCmdDsp.Get_Cross_Frequency, 17);

        // Each calibration read comes in two parts with different lengths: part 1 expects 48 and
        // part 2 expects 16.
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_SST1, 48);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_SST2, 16);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_OFR1, 48);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Calibration_OFR2, 16);

        Init_DSP_CommandTable(EnumCmdDsp.SwitchMemory, 0);
        Init_DSP_CommandTable(EnumCmdDsp.SwitchMemorySpace, 0);

        Init_DSP_CommandTable(EnumCmdDsp.SetVolumeControl, 0);

        Init_DSP_CommandTable(EnumCmdDsp.GetVolumeControl, 6);

        Init_DSP_CommandTable(EnumCmdDsp.Set_MDA, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_MDA, 18);

        Init_DSP_CommandTable(EnumCmdDsp.SaveData, 0);
        Init_DSP_CommandTable(EnumCmdDsp.ReadSaveStatus, 3);

        Init_DSP_CommandTable(EnumCmdDsp.SetMuteMic, 0);
        Init_DSP_CommandTable(EnumCmdDsp.SetUnMuteMic, 0);

        Init_DSP_CommandTable(EnumCmdDsp.FeedbackPathMeasurement, 0);
        Init_DSP_CommandTable(EnumCmdDsp.GetFPMeasurement_Status, 3);

        Init_DSP_CommandTable(EnumCmdDsp.TonePlay, 0);

        Init_DSP_CommandTable(EnumCmdDsp.ReadNoiseEstimate, 3);
        Init_DSP_CommandTable(EnumCmdDsp.EnableNoiseEstimate, 0);

        // Connect registers 3 even though its high byte decodes to Advanced, so the length is set
        // per command and does not follow from the command type.
        Init_DSP_CommandTable(EnumCmdDsp.Connect, 3);
        Init_DSP_CommandTable(EnumCmdDsp.GetExecutionStatus, 6);
        Init_DSP_CommandTable(EnumCmdDsp.GetDSPVersion, 21);

        Init_DSP_CommandTable(EnumCmdDsp.GetProductInfo, 27);
        Init_DSP_CommandTable(EnumCmdDsp.SetProductInfo, 0);

        Init_DSP_CommandTable(EnumCmdDsp.GetBinauralSynchronization, 18);
        Init_DSP_CommandTable(EnumCmdDsp.SetBinauralSynchronization, 0);

        Init_DSP_CommandTable(EnumCmdDsp.SetMute, 0);
        Init_DSP_CommandTable(EnumCmdDsp.GetMute, 1);

        Init_DSP_CommandTable(EnumCmdDsp.GetMemoryEnabled, 3);
        Init_DSP_CommandTable(EnumCmdDsp.GetCurrentMemoryAndVolume, 6);

        Init_DSP_CommandTable(EnumCmdDsp.DisableKey, 0);

        Init_DSP_CommandTable(EnumCmdDsp.Set_Hipro, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_ADM, 3);
        Init_DSP_CommandTable(EnumCmdDsp.Set_ADM, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_FBC, 12);
        Init_DSP_CommandTable(EnumCmdDsp.Set_FBC, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Set_Tinnitus, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Tinnitus, 48);
        Init_DSP_CommandTable(EnumCmdDsp.Get_Indicator, 2);
        Init_DSP_CommandTable(EnumCmdDsp.Set_Indicator, 0);
        Init_DSP_CommandTable(EnumCmdDsp.Indicator_Play, 0);
    }

    /**
     * Creates a fresh DataTransferForDSP for each command and stores receiveLength as its
     * ReceiveLength. Calling again for the same command replaces the earlier entry, because
     * Hashtable.put overwrites by key.
     */
    private void Init_DSP_CommandTable(EnumCmdDsp cmdDsp, int receiveLength) {
        DataTransferForDSP dataTransferForDSP = new DataTransferForDSP();
        dataTransferForDSP.CommandInfo = new CommandInfo(cmdDsp.getValue());
        dataTransferForDSP.ReceiveLength = receiveLength;
        // The int id is autoboxed to Integer, so lookups must use the same numeric id, for example
        // 0x903900 for Get_EQ.
        CommandTables.put(cmdDsp.getValue(), dataTransferForDSP);
    }
}
