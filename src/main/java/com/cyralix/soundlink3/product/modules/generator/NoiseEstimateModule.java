/*
 * Sends the DSP noise estimation commands to the local device. Each method builds a fresh
 * DataTransfer with the DSP protocol and local address, then takes the command definition from the
 * shared CommandDetails command table and encodes it. The transfer is logged only when encoding
 * succeeded. Sampling needs the enable command sent first, and ReadNoiseEstimate2 does both in one
 * call.
 */
package com.cyralix.soundlink3.product.modules.generator;

import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.ResultInfo;

import java.util.Dictionary;

/**
 * noise estimate module
 */
public class NoiseEstimateModule {

    private static final String TAG = NoiseEstimateModule.class.getSimpleName();

    /**
     * Enable noise estimation, specially issued before issuing noise estimation command
     */
    public ResultInfo EnableNoiseEstimate() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dataTransferList = CommandDetails.GetInstance().CommandTables;
        // No data section is set here, so the table entry alone defines what is encoded.
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(EnumCmdDsp.EnableNoiseEstimate,dataTransferList);
        ResultInfo resInfo = dataTransfer.Encoding();
        if (resInfo.isSuccess) {
            LogUtil.d(TAG,dataTransfer.toString());
        }
        return resInfo;
    }

    /**
     * single sampling
     */
    public ResultInfo ReadNoiseEstimate() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dataTransferList = CommandDetails.GetInstance().CommandTables;
        // Same path as EnableNoiseEstimate but with the read command; on its own it relies on
        // estimation having already been enabled.
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(EnumCmdDsp.ReadNoiseEstimate,dataTransferList);
        ResultInfo resInfo = dataTransfer.Encoding();
        if (resInfo.isSuccess) {
            LogUtil.d(TAG,dataTransfer.toString());
        }
        return resInfo;
    }

    /**
     * Single sampling, note: Need to send enable command to enable, then send sampling command
     */
    public ResultInfo ReadNoiseEstimate2() {
        // The enable command is encoded first, because the receiver of AddInfo is evaluated before
        // its argument. The read is still encoded when enabling failed, and AddInfo combines both
        // results.
        return this.EnableNoiseEstimate().AddInfo(this.ReadNoiseEstimate());
    }
}
