/*
 * Builds local DSP commands for noise estimation. Each method fills a new DataTransfer with the
 * DSP protocol and local address, takes the command's template from the shared CommandDetails
 * table by its enum value, encodes it, and logs the transfer only when encoding succeeds.
 * ReadNoiseEstimate2 chains the two requests in a fixed order and merges their results.
 */
package com.cyralix.soundlink2.product.modules.generator;

import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.CommandLookup;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.ResultInfo;

import java.util.Dictionary;

public class NoiseEstimateModule {
    private static final String TAG = NoiseEstimateModule.class.getSimpleName();

    public ResultInfo EnableNoiseEstimate() {

        DataTransfer dt = new DataTransfer();
        dt.protocol = EnumProtocol.DSP;
        dt.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> Dictionary = CommandDetails.GetInstance().CommandTables;
        dt.dataTransferForDSP = CommandLookup.lookup(EnumCmdDsp.EnableNoiseEstimate, Dictionary);
        // The ResultInfo from Encoding is returned unchanged; nothing is logged when it reports
        // failure.
        ResultInfo resultInfo = dt.Encoding();
        if (resultInfo.isSuccess) {
            LogUtil.d(TAG, dt.toString());
        }
        return resultInfo;
    }

    public ResultInfo ReadNoiseEstimate() {
        DataTransfer dt = new DataTransfer();
        dt.protocol = EnumProtocol.DSP;
        dt.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> Dictionary = CommandDetails.GetInstance().CommandTables;
        dt.dataTransferForDSP = CommandLookup.lookup(EnumCmdDsp.ReadNoiseEstimate, Dictionary);
        ResultInfo resultInfo = dt.Encoding();
        if (resultInfo.isSuccess) {
            LogUtil.d(TAG, dt.toString());
        }
        return resultInfo;
    }

    public ResultInfo ReadNoiseEstimate2() {
        // Enable is encoded before read, and the read result is attached to the enable result
        // through AddInfo, which is what gets returned.
        return EnableNoiseEstimate().AddInfo(ReadNoiseEstimate());
    }
}
