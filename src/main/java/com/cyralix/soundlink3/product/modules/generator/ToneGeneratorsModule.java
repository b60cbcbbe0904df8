/*
 * Builds and encodes the DSP tone play command for the local device. Both PlayTone forms look up
 * TonePlay in the shared command table, attach a five-entry data section and encode it, logging
 * the transfer only on success. The no-argument form takes duration, frequency index and level
 * from the public fields, so those must be set before calling it. The three-argument form ignores
 * the fields entirely.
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
 * Tone generator
 */
public class ToneGeneratorsModule {

    private static final String TAG = ToneGeneratorsModule.class.getSimpleName();

    /**
     * duration
     */
    public int Duration;

    /**
     * Frequency index
     */
    public int FrequencyIndex;

    /**
     * Volume
     */
    public int Level;

    /**
     * generate tone
     */
    public ResultInfo PlayTone() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dataTransferList = CommandDetails.GetInstance().CommandTables;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(EnumCmdDsp.TonePlay,dataTransferList);

        // Data section layout: entries 0 to 2 hold Duration with the low byte first, entry 3 holds
        // the frequency index and entry 4 the level.
        dataTransfer.dataTransferForDSP.DataSection = new int[5];
        //Duration
        dataTransfer.dataTransferForDSP.DataSection[0] = ((this.Duration & 0x000000FF) >> 0);
        dataTransfer.dataTransferForDSP.DataSection[1] = ((this.Duration & 0x0000FF00) >> 8);
        dataTransfer.dataTransferForDSP.DataSection[2] = ((this.Duration & 0x00FF0000) >> 16);
        //Frequency index
        dataTransfer.dataTransferForDSP.DataSection[3] = this.FrequencyIndex;
        //Level
        dataTransfer.dataTransferForDSP.DataSection[4] = this.Level;

        ResultInfo resInfo = dataTransfer.Encoding();
        if (resInfo.isSuccess) {
            LogUtil.d(TAG,dataTransfer.toString());
        }
        return resInfo;
    }

    /**
     * Generating Tones 3 parameters
     * 
     * @param FrequencyIndex
     *            Frequency Index
     * @param Level
     *            volume
     * @param Duration
     *            duration
     */
    public ResultInfo PlayTone(int FrequencyIndex, int Level, int Duration) {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dataTransferList = CommandDetails.GetInstance().CommandTables;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(EnumCmdDsp.TonePlay,dataTransferList);

        // The section is filled in a local array and attached afterwards, whereas the field form
        // fills it in place; the resulting layout is the same.
        int[] DataSection = new int[5];
        //Duration
        DataSection[0] = ((Duration & 0x000000FF) >> 0);
        DataSection[1] = ((Duration & 0x0000FF00) >> 8);
        DataSection[2] = ((Duration & 0x00FF0000) >> 16);
        //Frequency index
        DataSection[3] = FrequencyIndex;
        //Level
        DataSection[4] = Level;

        dataTransfer.dataTransferForDSP.DataSection = DataSection;

        ResultInfo resInfo = dataTransfer.Encoding();
        if (resInfo.isSuccess) {
            LogUtil.d(TAG,dataTransfer.toString());
        }
        return resInfo;
    }
}
