// Stand-in for the Cyralix soundlink3 SDK's com.cyralix.soundlink3.bestfit.Calibration: the speaker's
// output frequency response and saturation threshold (16 points each, 250 .. 8000 Hz, the frequency kept
// as text in each Params' description), read from the device in two parts of 8 values (dB) each.
package com.cyralix.soundlink3.bestfit;

import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumDSPCalibration;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.product.modules.memory.Params;

import java.util.ArrayList;

public class Calibration {

    public static final int POINTS = 16;
    public static final int PART = 8;

    public ArrayList<Params> OutputFrequencyResponse = new ArrayList<>();
    public ArrayList<Params> SpeakerSaturationThreshold = new ArrayList<>();

    public Calibration() {
        for (int i = 0; i < POINTS; i++) {
            OutputFrequencyResponse.add(point(i, 100));
            SpeakerSaturationThreshold.add(point(i, 110));
        }
    }

    private static Params point(int i, double value) {
        Params p = new Params(i);
        p.description = String.valueOf(250 + 500 * i);
        p.value = value;
        p.defaultValue = value;
        return p;
    }

    public Calibration Clone() {
        Calibration c = new Calibration();
        for (int i = 0; i < POINTS; i++) {
            c.OutputFrequencyResponse.get(i).value = OutputFrequencyResponse.get(i).value;
            c.SpeakerSaturationThreshold.get(i).value = SpeakerSaturationThreshold.get(i).value;
        }
        return c;
    }

    /** The DSP request that reads one part. */
    public ResultInfo GetCalibrationData(EnumDSPCalibration part) {
        EnumCmdDsp cmd;
        switch (part) {
            case Speaker_Saturation_Threshold_Part1:
                cmd = EnumCmdDsp.Get_Calibration_SST1;
                break;
            case Speaker_Saturation_Threshold_Part2:
                cmd = EnumCmdDsp.Get_Calibration_SST2;
                break;
            case Output_Frequency_Response_Part1:
                cmd = EnumCmdDsp.Get_Calibration_OFR1;
                break;
            default:
                cmd = EnumCmdDsp.Get_Calibration_OFR2;
                break;
        }
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();
        return result;
    }

    /** Takes the values (signed dB, one per point) the device answered for one part. */
    public ResultInfo UpdateCalibrationData(EnumDSPCalibration part, int[] data) {
        ArrayList<Params> list = (part == EnumDSPCalibration.Output_Frequency_Response_Part1
                || part == EnumDSPCalibration.Output_Frequency_Response_Part2) ? OutputFrequencyResponse : SpeakerSaturationThreshold;
        int from = (part == EnumDSPCalibration.Speaker_Saturation_Threshold_Part1
                || part == EnumDSPCalibration.Output_Frequency_Response_Part1) ? 0 : PART;
        for (int i = 0; i < PART && i < data.length; i++) {
            list.get(from + i).value = (byte) data[i];
        }
        return new ResultInfo(true, "");
    }
}
