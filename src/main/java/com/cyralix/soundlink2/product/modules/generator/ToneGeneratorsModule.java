/*
 * Builds a local DSP tone-play command. The template is looked up in the shared CommandDetails
 * table, its data section is replaced with five values, and the transfer is encoded and logged on
 * success. The no-argument overload reads frequency index, level and duration from the public
 * fields, so they must be set first; the other overload takes them as arguments and leaves the
 * fields untouched.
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

public class ToneGeneratorsModule {
    private static final String TAG = ToneGeneratorsModule.class.getSimpleName();
    /**
     * Inputs for the no-argument PlayTone; only the low 24 bits of Duration are sent, while
     * FrequencyIndex and Level go out unmasked.
     */
    public int Level;
    public int Duration;
    public int FrequencyIndex;

    public ResultInfo PlayTone() {
        DataTransfer dt = new DataTransfer();
        dt.protocol = EnumProtocol.DSP;
        dt.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> Dictionary = CommandDetails.GetInstance().CommandTables;
        dt.dataTransferForDSP = CommandLookup.lookup(EnumCmdDsp.TonePlay, Dictionary);
        // Duration as three little-endian bytes, then frequency index and level
        dt.dataTransferForDSP.DataSection = new int[]{Duration & 0x0ff, (Duration & 0x0ff00) >> 8, (Duration & 0x0FF0000) >> 16, FrequencyIndex, Level};
        ResultInfo resultInfo = dt.Encoding();
        if (resultInfo.isSuccess) {
            LogUtil.d(TAG, dt.toString());
        }

        return resultInfo;
    }

    public ResultInfo PlayTone(int FrequencyIndex, int Level, int Duration) {
        DataTransfer dt = new DataTransfer();
        dt.protocol = EnumProtocol.DSP;
        dt.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> Dictionary = CommandDetails.GetInstance().CommandTables;
        dt.dataTransferForDSP = CommandLookup.lookup(EnumCmdDsp.TonePlay, Dictionary);
        // Same layout as the field-based overload, e.g. Duration 100000 (0x0186A0) gives 0xA0,
        // 0x86, 0x01, and any bits above the third byte are dropped.
        dt.dataTransferForDSP.DataSection = new int[]{Duration & 0x000000FF, (Duration & 0x0000FF00) >> 8, (Duration & 0x00FF0000) >> 16, FrequencyIndex, Level};
        ResultInfo resultInfo = dt.Encoding();
        if (resultInfo.isSuccess) {
            LogUtil.d(TAG, dt.toString());
        }

        return resultInfo;
    }
}
