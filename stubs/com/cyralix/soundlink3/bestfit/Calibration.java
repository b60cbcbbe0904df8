// Stand-in for the Cyralix soundlink3 SDK's com.cyralix.soundlink3.bestfit.Calibration: the speaker's
// output frequency response and saturation threshold (16 points each, 250 .. 8000 Hz, the frequency kept
// as text in each Params' description), read from the device in two parts of 8 values (dB) each. The
// points, and how a part's values fill them, are kept by soundlink2's stand-in
// (com.cyralix.soundlink2.bestfit.Calibration); this class shows them as soundlink3 Params and builds the
// soundlink3 read requests.
package com.cyralix.soundlink3.bestfit;

import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumDSPCalibration;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.ResultInfo;
import com.cyralix.soundlink3.product.modules.memory.Params;

import java.util.ArrayList;
import java.util.List;

public class Calibration {

    /** Holds the points; the lists below are copied from it after every change. */
    private final com.cyralix.soundlink2.bestfit.Calibration soundlink2;

    public ArrayList<Params> OutputFrequencyResponse = new ArrayList<>();
    public ArrayList<Params> SpeakerSaturationThreshold = new ArrayList<>();

    public Calibration() {
        this(new com.cyralix.soundlink2.bestfit.Calibration());
    }

    private Calibration(com.cyralix.soundlink2.bestfit.Calibration soundlink2) {
        this.soundlink2 = soundlink2;
        copyPoints();
    }

    private void copyPoints() {
        copyPoints(soundlink2.OutputFrequencyResponse, OutputFrequencyResponse);
        copyPoints(soundlink2.SpeakerSaturationThreshold, SpeakerSaturationThreshold);
    }

    private static void copyPoints(List<com.cyralix.soundlink2.product.modules.memory.Params> from, List<Params> to) {
        to.clear();
        for (com.cyralix.soundlink2.product.modules.memory.Params p : from) {
            Params point = new Params(p.index);
            point.description = p.description;
            point.value = p.value;
            point.defaultValue = p.defaultValue;
            to.add(point);
        }
    }

    public Calibration Clone() {
        return new Calibration(soundlink2.Clone());
    }

    /** The DSP request that reads one part. */
    public ResultInfo GetCalibrationData(EnumDSPCalibration part) {
        EnumCmdDsp cmd = switch (part) {
            case Speaker_Saturation_Threshold_Part1 -> EnumCmdDsp.Get_Calibration_SST1;
            case Speaker_Saturation_Threshold_Part2 -> EnumCmdDsp.Get_Calibration_SST2;
            case Output_Frequency_Response_Part1 -> EnumCmdDsp.Get_Calibration_OFR1;
            case Output_Frequency_Response_Part2 -> EnumCmdDsp.Get_Calibration_OFR2;
        };
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        dataTransfer.dataTransferForDSP = CommandLookup.find(cmd, CommandDetails.GetInstance().CommandTables);
        ResultInfo result = dataTransfer.Encoding();
        result.event = cmd.name();
        return result;
    }

    /** Takes the values (signed dB, one per point) the device answered for one part. */
    public ResultInfo UpdateCalibrationData(EnumDSPCalibration part, int[] data) {
        soundlink2.UpdateCalibrationData(com.cyralix.soundlink2.data.enums.EnumDSPCalibration.valueOf(part.name()), data);
        copyPoints();
        return new ResultInfo(true, "");
    }
}
