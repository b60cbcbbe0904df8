/*
 * Holds the app-side state of a wireless audio device (volume and its range, memory slot, mute,
 * indicator level, firmware versions) and builds the encoded requests that change or query that
 * state. Request methods fill a DataTransfer with a protocol (BLE or DSP) and the local address.
 * DSP requests take a command template from CommandLookup over the shared CommandDetails tables,
 * set an optional DataSection, encode it, and tag the result's event with the command name. The
 * Update methods parse reply payloads, given as int arrays of bytes and mostly holding
 * little-endian 24-bit values, back into the public fields. Capitalised setters store the
 * requested value in a field first, then build the command and chain a GetExecutionStatus request
 * onto it.
 */
package com.cyralix.soundlink3.wireless;

import com.cyralix.soundlink.aul.enums.EnumIndicatorLevel;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.MessageBuilder;
import com.cyralix.soundlink3.data.enums.EnumCmdBle;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumErrorALG;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForBLE;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.DataTransferForError;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.product.modules.generator.NoiseEstimateModule;
import com.cyralix.soundlink3.product.modules.generator.ToneGeneratorsModule;
import com.cyralix.soundlink3.product.modules.mda.ManufacturerDataArea;

import java.util.Arrays;

public class WirelessControl {
	private static final String TAG = WirelessControl.class.getSimpleName();
	/**
	 * isMute is written by SetMute before setMute() reads it for the payload, and is overwritten
	 * by UpdateMute from replies; isMuteMic likewise decides which of two mic commands setMuteMic
	 * sends.
	 */
	public boolean isMute;
	public boolean isMuteMic;
	public int batteryLevel = 0;
	public boolean isDisableKey = false;
	/**
	 * The current memory slot is set by the switch methods before sending and by replies;
	 * UpdateCurrentMemoryAndVolume resets out-of-range values to 0.
	 */
	public int memoryIndex = 0;
	public double currentNoiseEstimateLevel;
	/**
	 * These two enable flags are filled only by UpdateMemoryEnabled, from bits 9 and 10 of its
	 * reply.
	 */
	private boolean[] memoryEnabled = new boolean[2];
	/**
	 * The volume fields hold signed values; volumeStep, volumeMin and volumeMax keep these
	 * starting values until updateVolumeControl replaces them from a device reply.
	 */
	public int volume = 0;
	public int volumeDefault = -16;
	public int volumeStep = 2;
	public int volumeMax = 0;
	public int volumeMin = -32;
	public String DSPVersion = "0.0.0";
	public int MDALength = 18;
	/**
	 * The level table is used both ways: setIndicator turns an index into a value, and
	 * UpdateIndicator turns a reply value back into the nearest index.
	 */
	private int[] indicatorLevelArray = EnumIndicatorLevel.getValueArray();

	public int indicatorEvent;
	public int indicatorLevel;
	/**
	 * VolumeChanged and MemoryChanged are decoded from bits 1 and 2 of the status byte in
	 * UpdateCurrentMemoryAndVolume; SoftOffing comes from bit 0 of the same byte.
	 */
	public boolean VolumeChanged;
	public boolean MemoryChanged;
	private boolean SoftOffing;

	/**
	 * Holds one error until getLastError hands out a copy and clears it.
	 */
	private DataTransferForError LastError;
	/**
	 * This starting value is replaced by UpdateBLEVersion and is printed by toString under the
	 * label MiddleVersion.
	 */
	private String BLEVersion = "ALD-V1.0.0";
	private NoiseEstimateModule noiseEstimateModule = new NoiseEstimateModule();
	private ToneGeneratorsModule toneGeneratorModule = new ToneGeneratorsModule();
	private ManufacturerDataArea manufacturerDataArea = new ManufacturerDataArea();

	/**
	 * The key command is built first, then a GetExecutionStatus request is chained onto it with
	 * AddInfo, the same pattern the other capitalised setters use.
	 */
	public ResultInfo DisableKey(boolean disabled) {
		return disableKey(disabled).AddInfo(getExecutionStatus());
	}

	/**
	 * BLE commands need no lookup in the command tables: the DataTransferForBLE carries only the
	 * command, and the event is set to its name so the result can be matched to it.
	 */
	public ResultInfo DisconnectBle() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.BLE;
		data.netAddress = EnumNetAddress.Local;
		DataTransferForBLE dataForBLE = new DataTransferForBLE();
		dataForBLE.setCmdBle(EnumCmdBle.CMD_BLE_Disconnect);
		data.dataTransferForBLE = dataForBLE;

		ResultInfo result = data.Encoding();
		result.event = EnumCmdBle.CMD_BLE_Disconnect.name();
		return result;
	}

	/**
	 * Delegates to the noise module and chains an execution-status request, as the setters do.
	 */
	public ResultInfo EnableNoiseEstimate() {
		return noiseEstimateModule.EnableNoiseEstimate().AddInfo(getExecutionStatus());
	}

	public ResultInfo GetBLEVersion() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.BLE;
		data.netAddress = EnumNetAddress.Local;
		DataTransferForBLE dataForBLE = new DataTransferForBLE();
		dataForBLE.setCmdBle(EnumCmdBle.CMD_BLE_VERSION);
		data.dataTransferForBLE = dataForBLE;

		ResultInfo result = data.Encoding();
		result.event = EnumCmdBle.CMD_BLE_VERSION.name();
		return result;

	}

	public ResultInfo GetCurrentMemoryAndVolume() {
		return getCurrentMemoryAndVolume();
	}

	public int GetIndicatorEvent() {
		return indicatorEvent;
	}

	public int GetIndicatorLevel() {
		return indicatorLevel;
	}

	public ResultInfo GetVolumeControl() {
		return getVolumeControl();
	}

	/**
	 * Passes the arguments straight to the tone generator module, with no status request chained.
	 */
	public ResultInfo PlayTone(int type, int freq, int amplitude) {
		return toneGeneratorModule.PlayTone(type, freq, amplitude);
	}

	public ResultInfo ReadNoiseEstimate() {
		return noiseEstimateModule.ReadNoiseEstimate();
	}
	
	public ResultInfo ReadNoiseEstimate2() {
		return noiseEstimateModule.ReadNoiseEstimate2();
	}


	public ResultInfo RestartBle() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.BLE;
		data.netAddress = EnumNetAddress.Local;
		DataTransferForBLE dataForBLE = new DataTransferForBLE();
		dataForBLE.setCmdBle(EnumCmdBle.CMD_BLE_Restart);
		data.dataTransferForBLE = dataForBLE;

		ResultInfo result = data.Encoding();
		result.event = EnumCmdBle.CMD_BLE_Restart.name();
		return result;
	}

	public ResultInfo SetIndicator(int indicatorEvent, int indicatorLevel) {
		return setIndicator(indicatorEvent, indicatorLevel).AddInfo(getExecutionStatus());
	}

	/**
	 * The field must be set before setMute() runs, because setMute builds its one-byte payload
	 * from isMute rather than from a parameter.
	 */
	public ResultInfo SetMute(boolean mute) {
		isMute = mute;
		return setMute().AddInfo(getExecutionStatus());
	}

	public ResultInfo SetMuteMic(boolean mute) {
		isMuteMic = mute;
		return setMuteMic().AddInfo(getExecutionStatus());
	}

	/**
	 * The same order rule applies: setVolume() encodes this.volume, so the field is updated first.
	 */
	public ResultInfo SetVolume(int volume) {
		LogUtil.e(TAG, "SetVolume: volume =============== " + volume);
		this.volume = volume;
        return setVolume().AddInfo(getExecutionStatus());
	}

	/**
	 * memoryIndex is assigned here and again inside switchMemory, so it holds the requested slot
	 * before the device confirms it.
	 */
	public ResultInfo SwitchMemory(int memoryIndex) {
	    this.memoryIndex = memoryIndex;
	    return switchMemory(memoryIndex).AddInfo(getExecutionStatus());
    }

    public ResultInfo SwitchMemorySpace(int memorySpaceIndex) {
		this.memoryIndex = memorySpaceIndex;
	    return switchMemorySpace(memorySpaceIndex).AddInfo(getExecutionStatus());
    }

	public ResultInfo UpdateConnectKey(int []info) {
		// Bytes 0 to 2 form a little-endian error code, so {1,0,0} gives 1. EnumErrorALG.OK maps
		// to success, and any other code maps to a failure carrying the enum's name. The array
		// must hold at least three entries.
		int errorValue = (info[2] << 16) | (info[1] << 8) | info[0];
		EnumErrorALG error = EnumErrorALG.get(errorValue);
		if (error == EnumErrorALG.OK)
			return new ResultInfo(true, "");
		else
			return new ResultInfo(false, error.name());
	}

	/**
	 * Only the first entry is read, as the new memory index; null or empty input fails and leaves
	 * the state unchanged.
	 */
	public ResultInfo UpdateCurrentMemory(int []info) {
		if (info == null)
			return new ResultInfo(false, "Parsing failed, data is empty!");
		if (info.length < 1)
			return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
		memoryIndex = info[0];
		return new ResultInfo(true, "");
    }

	public ResultInfo UpdateCurrentMemoryAndVolume(int []info, int maxMemoryIndex) {
		if (info == null)
			return new ResultInfo(false, "Parsing failed, data is empty!");
		if (info.length < 5)
			return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
		// Bytes 0 to 2 are a 24-bit two's-complement volume: values from 8388608 upward are
		// negative, so 16777200 becomes 16777200 - 16777216 = -16.
		int value = (info[2] << 16) | (info[1] << 8) | info[0];
        volume = (value < 8388608 ? value : (value - 16777216));
		// Byte 3 is the memory index, checked against the maximum the caller supplies; byte 4 is a
		// bit field.
		memoryIndex = info[3];
		if (memoryIndex < 0 || memoryIndex > maxMemoryIndex) {
			LogUtil.e(TAG, MessageBuilder.start("UpdateCurrentMemoryAndVolume: MemoryIndex ==> ").append(memoryIndex).toString());
			memoryIndex = 0;
		}
		// Bit 0 means soft-off, bit 1 volume changed and bit 2 memory changed; a status byte of 6
		// sets VolumeChanged and MemoryChanged and clears SoftOffing.
		SoftOffing = ((info[4] & 0x01) == 0x01);
		VolumeChanged = ((((info[4] & 0x02) >> 1) == 0x01));
		MemoryChanged = ((((info[4] & 0x04) >> 2) == 0x01));
		return new ResultInfo(true, "");
    }

	public ResultInfo UpdateCurrentVolume(int []info) {
		if (info == null)
			return new ResultInfo(false, "Parsing failed, data is empty!");
		if (info.length < 3)
			return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
		// The 24-bit value is read as two's complement, as in the other volume parsers; for
		// example 16777200 yields -16.
		int value = (info[2] << 16) | (info[1] << 8) | info[0];
		volume = (value < 8388608 ? value : (value - 16777216));
		return new ResultInfo(true, "");
	}

	public ResultInfo UpdateDisableKey(EnumCmdDsp cmd, int []info) {
		// This runs the same three-byte error-code check as UpdateConnectKey; cmd is not
		// consulted.
		int errorValue = (info[2] << 16) | (info[1] << 8) | info[0];
		EnumErrorALG error = EnumErrorALG.get(errorValue);
		if (error == EnumErrorALG.OK)
			return new ResultInfo(true, "");
		else
			return new ResultInfo(false, error.name());
	}

	public ResultInfo UpdateMICMute(int []info) {
		int errorValue = (info[2] << 16) | (info[1] << 8) | info[0];
		EnumErrorALG error = EnumErrorALG.get(errorValue);
		if (error == EnumErrorALG.OK)
			return new ResultInfo(true, "");
		else
			return new ResultInfo(false, error.name());
	}

	/**
	 * Three entries are required although only the first is read; exactly 1 means muted, and any
	 * other value means unmuted.
	 */
	public ResultInfo UpdateMute(int []info) {
		if (info == null)
			return new ResultInfo(false, "UpdateMute:Parsing failed, data is empty!");
		if (info.length < 3)
			return new ResultInfo(false, "UpdateMute:Parsing failure, incorrect data (not enough length)!");
		isMute = (info[0] == 1);
		return new ResultInfo(true, "");
	}

	public ResultInfo UpdateNoiseEstimateLevel(int []info) {
		try {
			if (info == null)
				return new ResultInfo(false, "Parsing failed, data is empty!");
			if (info.length < 3)
				return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");

			// The unsigned 24-bit value is divided by 255, so {0xFE,0x01,0x00} = 510 gives 2.0;
			// the level is also returned as the result's payload.
			currentNoiseEstimateLevel = ((info[2] << 16) | (info[1] << 8) | info[0]) / 255.0;
			return new ResultInfo(true, currentNoiseEstimateLevel);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResultInfo(false, ex.getMessage());
		}
	}

	public ResultInfo UpdateVolumeControl(int []info) {
		return updateVolumeControl(info);
	}

	public ResultInfo GetDSPVersion() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;
		EnumCmdDsp firmwareInfo = EnumCmdDsp.GetDSPVersion;
		// The lookup returns a command template from the shared CommandDetails tables; the cast
		// expects that entry to be a DSP transfer.
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(firmwareInfo, CommandDetails.GetInstance().CommandTables);
		System.out.println("GetFirmwareInfo()");
		ResultInfo result = data.Encoding();
		result.event = firmwareInfo.name();
		return result;
	}

	public ResultInfo UpdateDSPVersion(int[] info) {
		// Builds the version string from the bytes in reverse order, so {3,2,1} becomes "1.2.3";
		// at least three entries are needed.
		DSPVersion = MessageBuilder.start("").
				append(info[2]).append(".").
				append(info[1]).append(".").
				append(info[0]).append("").toString();
		return new ResultInfo(true, "");

	}

	public String toString() {
		return new StringBuffer().append(MessageBuilder.start(" \n WirelessControl: \n   MemoryIndex:").append(
						memoryIndex).append("; \n   VolumeMin:").append(
						volumeMin).append("; \n   VolumeMax:").append(
						volumeMax).append("; \n   Volume:").append(
						volume).append("; \n   VolumeStep:").append(
						volumeStep).append("; \n   MiddleVersion:").append(
						BLEVersion).append("; \n   BatteryLevel:").append(
						batteryLevel).append("; ").toString()).toString();
	}

	/**
	 * This public counterpart to SetVolume encodes whatever this.volume currently holds and does
	 * not chain the execution-status request.
	 */
	public ResultInfo setVolume() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.SetVolumeControl;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		// A negative volume is mapped into the 24-bit range by adding 2^24, so -16 becomes
		// 16777200 (0xFFFFF0).
		int value = (volume < 0) ? volume + 16777216 : volume;//24bit也用补码表示负数吗？是的，补码。

		// The value is split little-endian, so -16 is sent as {0xF0, 0xFF, 0xFF}, the same layout
		// the update parsers read back.
		data.dataTransferForDSP.DataSection = new int[] {
				value & 0x0000FF,
				(value & 0x00FF00) >> 8,
				(value & 0xFF0000) >> 16
		};

		ResultInfo result = data.Encoding();

		if (result.isSuccess) {
			LogUtil.d(TAG, "ChangeVolume: data =============== " + data);
		}

		result.event = cmd.name();
		return result;
	}

	private ResultInfo disableKey(boolean disabled) {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.DisableKey;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		// The payload is one byte: 1 disables the key and 0 enables it.
		data.dataTransferForDSP.DataSection = new int[] {disabled ? 1 : 0};
		ResultInfo result = data.Encoding();
		if (result.isSuccess) {
			LogUtil.d(TAG, "disableKey: " + data);
		}

		result.event = cmd.name();
		return result;
	}

	public ResultInfo FeedbackPathMeasurement() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;
		EnumCmdDsp cmd = EnumCmdDsp.FeedbackPathMeasurement;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		System.out.println("FeedbackPathMeasurement()");
		ResultInfo result = data.Encoding();
		result.event = cmd.name();
		return result;
	}


	/**
	 * Sends the measurement command and chains a status query whose event is also
	 * FeedbackPathMeasurement.
	 */
	private ResultInfo FeedbackPathMeasurement2() {
		return FeedbackPathMeasurement().AddInfo(GetFPMeasurement_Status());
	}

	private ResultInfo getCurrentMemoryAndVolume() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.GetCurrentMemoryAndVolume;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		ResultInfo result = data.Encoding();
		if (result.isSuccess) {
			System.out.println(TAG + ": getCurrentMemoryAndVolume() " + ConvertUtil.bytesToHex(result.data, " "));
		}

		result.event = cmd.name();
		return result;
	}

	/**
	 * This status query is chained after most setters and carries no payload.
	 */
	private ResultInfo getExecutionStatus() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;
		EnumCmdDsp cmd = EnumCmdDsp.GetExecutionStatus;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		System.out.println("GetExecutionStatus()");
		ResultInfo result = data.Encoding();
		result.event = cmd.name();
		return result;
	}
	
	private ResultInfo GetFPMeasurement_Status() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;
		EnumCmdDsp cmd = EnumCmdDsp.GetFPMeasurement_Status;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		System.out.println("GetFPMeasurement_Status()");
		ResultInfo result = data.Encoding();
		// The event is set to the measurement command's name rather than GetFPMeasurement_Status,
		// so this result is reported under FeedbackPathMeasurement.
		result.event = EnumCmdDsp.FeedbackPathMeasurement.name();
		return result;
	}

	public ResultInfo GetIndicator(int indicatorEvent) {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.Get_Indicator;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		// The payload is the single event code whose indicator setting is requested.
		data.dataTransferForDSP.DataSection = new int[] { indicatorEvent };
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
	        LogUtil.d(TAG, data.toString());
		return result;
	}

	public ResultInfo GetMemoryEnabled() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.GetMemoryEnabled;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		ResultInfo result = data.Encoding();
		if (result.isSuccess) {
			System.out.println(TAG + ": GetMemoryEnabled() " + ConvertUtil.bytesToHex(result.data, " "));
		}

		result.event = cmd.name();
		return result;
	}

	public ResultInfo GetMute() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.GetMute;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		System.out.println("getMute()");
		ResultInfo result = data.Encoding();
		result.event = cmd.name();
		return result;
	}

	public ResultInfo IndicatorPlay(int indicatorEvent) {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.Indicator_Play;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		data.dataTransferForDSP.DataSection = new int[] { indicatorEvent };
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
			LogUtil.d(TAG, data.toString());
		return result;
	}

	private ResultInfo getVolumeControl() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;
		EnumCmdDsp volumeControl = EnumCmdDsp.GetVolumeControl;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(volumeControl, CommandDetails.GetInstance().CommandTables);
		ResultInfo result = data.Encoding();
		if (result.isSuccess) {
			System.out.println(TAG + ": GetVolumeControl() " + data);
		}
		result.event = volumeControl.name();
		return result;
	}

	private ResultInfo setIndicator(int indicatorEvent, int indicatorLevel) {
	    LogUtil.e(TAG, "SetIndicator: " + indicatorEvent + " --- " + indicatorLevel);
		// indicatorLevel is an index into indicatorLevelArray; an index past its end fails before
		// any command is built.
		if (indicatorLevel > (indicatorLevelArray.length - 1))
			return new ResultInfo(false, "levelIndex is out of range");

		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.Set_Indicator;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		// The payload is the event code followed by the table value negated; UpdateIndicator later
		// negates positive replies back onto the table's scale.
		int[] value = new int[] {indicatorEvent, -indicatorLevelArray[indicatorLevel]};
		LogUtil.d("", MessageBuilder.start("SetIndicator: DataSection ==> ").append(Arrays.toString(value)).toString());
		data.dataTransferForDSP.DataSection = value;
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
		    LogUtil.d(TAG, data.toString());
		return result;
	}

    private ResultInfo setMute() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.SetMute;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		data.dataTransferForDSP.DataSection = new int[] {isMute ? 1 : 0};
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
			System.out.println(TAG + ": setMute() " + data);

		result.event = cmd.name();
		return result;
	}

    private ResultInfo setMuteMic() {
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		// There is no payload: the mute state is carried by choosing SetMuteMic or SetUnMuteMic
		// according to isMuteMic.
		EnumCmdDsp cmd = null;

		if (isMuteMic) {
			cmd = EnumCmdDsp.SetMuteMic;
		} else {
			cmd = EnumCmdDsp.SetUnMuteMic;
		}
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);

		ResultInfo result = data.Encoding();
		if (result.isSuccess)
			LogUtil.d(TAG, "MuteMic: " + data);
		result.event = cmd.name();
		return result;
	}

	private ResultInfo switchMemory(int index) {
		this.memoryIndex = index;
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.SwitchMemory;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		// The payload is a single entry holding the slot index; switchMemorySpace below sends the
		// same shape under a different command.
		data.dataTransferForDSP.DataSection = new int[] {index};
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
			LogUtil.d(TAG, "SwitchMemory: " + data);
		result.event = cmd.name();
		return result;
	}

    public ResultInfo switchMemorySpace(int index) {
		this.memoryIndex = index;
		DataTransfer data = new DataTransfer();
		data.protocol = EnumProtocol.DSP;
		data.netAddress = EnumNetAddress.Local;

		EnumCmdDsp cmd = EnumCmdDsp.SwitchMemorySpace;
		data.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
		data.dataTransferForDSP.DataSection = new int[] {index};
		ResultInfo result = data.Encoding();
		if (result.isSuccess)
			System.out.println(TAG + ": SwitchMemorySpace() " + data);
		result.event = cmd.name();
		return result;
	}

	private ResultInfo updateVolumeControl(int[] info) {
		if (info == null)
			return new ResultInfo(false, "Parsing failed, data is empty!");
		if (info.length < 6)
			return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");

		// The reply has six entries: bytes 0 to 2 are the volume as 24-bit two's complement, byte
		// 3 the step, byte 4 the minimum's magnitude and byte 5 the signed maximum.
		int value = (info[2] << 16) | (info[1] << 8) | info[0];
		volume = (value < 8388608 ? value : (value - 16777216));//有负数时转整形
		LogUtil.e(TAG, MessageBuilder.start("UpdateVolumeControl: volume =============== ").append(volume).toString());

		volumeStep = info[3];
		LogUtil.e(TAG, MessageBuilder.start("UpdateVolumeControl: volumeStep =============== ").append(volumeStep).toString());
		// The minimum arrives as a positive magnitude, so 32 becomes -32.
		volumeMin = -info[4];
		LogUtil.e(TAG, MessageBuilder.start("UpdateVolumeControl: volumeMin =============== ").append(volumeMin).toString());
		// Byte 5 is read as a signed 8-bit value: 254 becomes -2, and 3 stays 3.
		volumeMax = (info[5] < 128 ? info[5] : (info[5] - 256));
		LogUtil.e(TAG, MessageBuilder.start("UpdateVolumeControl: volumeMax =============== ").append(volumeMax).toString());
		return new ResultInfo(true, "");
	}

    public ResultInfo UpdateMemoryEnabled(int[]  info) {
		if (info == null)
			return new ResultInfo(false, "Parsing failed, data is empty!");
		if (info.length < 12)
			return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
		// Bytes 9 to 11 form a 24-bit little-endian value. Bits 9 and 10 are bits 1 and 2 of
		// info[10], so info[10] = 6 enables both memories.
		int value = (info[11] << 16) | (info[10] << 8) | info[9];    //09字节 72~79
		LogUtil.e(TAG, MessageBuilder.start("UpdateMemoryEnabled: Binary === ").append(Integer.toBinaryString(value)).toString());

		memoryEnabled[0] = ((value & 0x200) >> 9) == 1;
		memoryEnabled[1] = ((value & 0x400) >> 10) == 1;
		LogUtil.e(TAG, MessageBuilder.start("UpdateMemoryEnabled: MemoryEnabled ===").append(Arrays.toString(memoryEnabled)).toString());
		return new ResultInfo(true, "");
	}

    public ResultInfo UpdateBLEVersion(int []info) {
		// The whole array is converted to a string, which replaces the stored version.
		BLEVersion = ConvertUtil.bytesToCharString(info);
		LogUtil.d(TAG, MessageBuilder.start("UpdateBLEVersion: ").append(BLEVersion).toString());
		return new ResultInfo(true, "");

	}

	public ResultInfo UpdateIndicator(int[] info) {

		try{
			if (info == null)
				return new ResultInfo(false, "Indicator: Parsing failed, data is empty!");
			if (info.length < 2)
				return new ResultInfo(false, "Indicator: Parsing failure, incorrect data (not enough length)!");

			// Byte 0 is the event code and byte 1 the level value, which is negated when positive
			// so it is compared on the same scale that setIndicator sends.
			indicatorEvent = info[0];
			int value = info[1];
			value = value > 0 ? - value : value;
			LogUtil.e(TAG, "UpdateIndicator: value = " + value);
			indicatorLevel = 0;
			// A value at or above the last table entry maps straight to the last index.
			if (value >= indicatorLevelArray[indicatorLevelArray.length - 1]) {
				indicatorLevel = indicatorLevelArray.length - 1;
				LogUtil.e(TAG, "UpdateIndicator: indicatorEvent = " + indicatorEvent + ", indicatorLevel = " + indicatorLevel);
				return new ResultInfo(true, "");
			}
			// pick the nearest level between two neighbouring entries
			for (int n = 0; n < indicatorLevelArray.length - 1; n++) {
				// An exact match takes that index, and a value strictly between entries n and n+1
				// takes the closer one, with ties going to n+1. With neighbouring entries -30 and
				// -20, the value -24 lies 6 from -30 and 4 from -20, so n+1 is chosen. If no pair
				// brackets the value, indicatorLevel stays 0.
				if (value == indicatorLevelArray[n])
					indicatorLevel = n;
				else if (value < indicatorLevelArray[n])
					continue;
				else if (value < indicatorLevelArray[n + 1]) {
					if ((value - indicatorLevelArray[n]) < (indicatorLevelArray[n + 1] - value)) {
						indicatorLevel = n;
					} else
						indicatorLevel = n + 1;
				}
				else
					continue;

				// The break is reached only after the exact-match branch or the in-between branch
				// assigns a level; the continue branches skip it.
				break;
			}
		}catch (Exception e){
			// The exception is only printed; the method still logs and returns success with
			// whatever indicatorEvent and indicatorLevel hold at that point.
			e.printStackTrace();
		}
		LogUtil.e(TAG, MessageBuilder.start("UpdateIndicator: indicatorEvent = ").append(indicatorEvent).append(", indicatorLevel = ").append(indicatorLevel).toString());
		return new ResultInfo(true, "");

	}

	public DataTransferForError getLastError() {
		// Returns a copy and clears the field, so each error is handed out once; with no error
		// stored since the previous call, it returns null.
		DataTransferForError error = this.LastError == null ? null : this.LastError.Clone();
		this.LastError = null;
		return error;
	}

	public void setLastError(DataTransferForError lastError) {
		// Stores the reference as given; getLastError clones it when it is retrieved.
		this.LastError = lastError;
	}

}
