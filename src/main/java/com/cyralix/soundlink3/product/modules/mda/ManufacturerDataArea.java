/*
 * Reads, writes and parses the device's manufacturer data area. GetMDA and SetMDA encode the DSP
 * read and write commands for the local device and tag each result with its command name in event.
 * UpdateMDA parses a raw record into a fresh AppInfo and keeps the raw array in MDAData;
 * UpdateMDA7 does the same for the saved time list, filling AppInfo7 and MDAData7. SetMDA writes
 * appInfo back into MDAData in place, at fixed indexes up to 10, first copying an older layout's
 * program index to 11.
 */
package com.cyralix.soundlink3.product.modules.mda;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink3.CommandLookup;
import com.cyralix.soundlink3.data.enums.EnumCmdDsp;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;
import com.cyralix.soundlink3.data.info.CommandDetails;
import com.cyralix.soundlink3.data.info.CommandInfo;
import com.cyralix.soundlink3.data.info.DataTransfer;
import com.cyralix.soundlink3.data.info.DataTransferForDSP;
import com.cyralix.soundlink3.data.info.ResultInfo;

import java.util.Arrays;
import java.util.Dictionary;

/**
 * manufacturer data area
 */
public class ManufacturerDataArea {

    private static final String TAG = ManufacturerDataArea.class.getSimpleName();
    public AppInfo appInfo;
    public AppInfo7 appInfo7;
    /** mda original data */
    public int[] MDAData;
    /**
     * Holds the array last given to UpdateMDA7, kept by reference.
     */
    public int[] MDAData7;

    public ManufacturerDataArea() {
        appInfo = new AppInfo();
        appInfo7 = new AppInfo7();
        // Both raw arrays start empty. SetMDA needs a record stored by UpdateMDA first, because it
        // writes into fixed indexes of MDAData.
        MDAData = new int[0];
        MDAData7 = new int[0];
    }

    /**
     * read mda data
     */
    public ResultInfo GetMDA() {
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;

        Dictionary<Integer, DataTransferForDSP> dataTransferList = CommandDetails.GetInstance().CommandTables;
        dataTransfer.dataTransferForDSP = (DataTransferForDSP) CommandLookup.lookup(EnumCmdDsp.Get_MDA,dataTransferList);

        ResultInfo resInfo = dataTransfer.Encoding();
        if (resInfo.isSuccess) {
            System.out.println(dataTransfer.toString());
        }
        // event is set whether or not encoding succeeded, so callers can match the result to
        // Get_MDA.
        resInfo.event = EnumCmdDsp.Get_MDA.name();
        return resInfo;
    }

    /**
     *
     * Set MDA: writes appInfo into MDAData and encodes the Set_MDA command
     */
    public ResultInfo SetMDA() {
        // Unversioned and 0x10 records keep the program index at 9 or 10; copy it to 11, where the
        // 0x11 layout written below keeps it.
        if (MDAData[0] <= 0x10 && MDAData.length > 12) {
            System.arraycopy(MDAData, MDAData[0] < 0x10 ? 9 : 10, MDAData, 11, 2);
        }
        //Version: the app's version if above 0x10, else 0x11
        if (appInfo.getVersion() > 0x10){
            // Versions above 0x10 are written back unchanged. 0x10, a legacy record with version
            // 0, and anything lower are written as 0x11, so the written record always uses the
            // five-entry audiogram layout.
            MDAData[0] = appInfo.getVersion();
        }else {
            MDAData[0] = (byte)0x11;
        }
        //Program ID sorting 1 byte
        MDAData[1] = appInfo.getProgramSort();
        int[] audioGram = appInfo.getAudioGram();
        if (audioGram == null){
            // With no audiogram, indexes 2 to 6 are zeroed. This matches UpdateMDA, which stores
            // an all-zero audiogram as null.
            System.arraycopy(new int[]{0,0,0,0,0}, 0, MDAData, 2, 5);
        }else {
            //Audiogram 5Byte
            if(audioGram.length == 4){
                // A four-entry audiogram fills indexes 2 to 5, and index 6 is zeroed to fit the
                // 0x11 layout.
                System.arraycopy(appInfo.getAudioGram(), 0, MDAData, 2, 4);
                MDAData[6] = 0;
            }else if(audioGram.length == 5){
                System.arraycopy(appInfo.getAudioGram(), 0, MDAData, 2, 5);
            }else {
                LogUtil.e(TAG, "SetMDA: AudioGram length Error!" );
                System.arraycopy(new int[]{0,0,0,0,0}, 0, MDAData, 2, 5);
            }
        }
        //Timestamp 4Byte
        StringBuilder sb = new StringBuilder();
        // The timestamp becomes hex text left-padded with zeros to eight digits, for example
        // 0x1234 becomes "00001234". Its four converted values land at indexes 7 to 10.
        String s = Long.toHexString(appInfo.getTime());
        if (s.length() < 8){
            for (int i = 0; i < 8 - s.length(); i++) {
                sb.append("0");
            }
        }
        sb.append(s);
        // Only four converted values are copied. Entries from index 11 on, such as the program
        // index read by UpdateMDA, keep their earlier contents.
        System.arraycopy(ConvertUtil.hexToBytes2(sb.toString()), 0, MDAData, 7, 4);

        LogUtil.e(TAG, "SetMDA: MDAData = " + ConvertUtil.bytesToHex2(MDAData, " "));
        DataTransfer dataTransfer = new DataTransfer();
        dataTransfer.protocol = EnumProtocol.DSP;
        dataTransfer.netAddress = EnumNetAddress.Local;
        // Unlike GetMDA, this command is built directly from the Set_MDA value rather than looked
        // up in the command table. Its data section is the MDAData array itself.
        dataTransfer.dataTransferForDSP = new DataTransferForDSP(new CommandInfo(EnumCmdDsp.Set_MDA.getValue()));
        dataTransfer.dataTransferForDSP.DataSection = MDAData;
        ResultInfo resInfo = dataTransfer.Encoding();
        resInfo.event = EnumCmdDsp.Set_MDA.name();
        if (resInfo.isSuccess) {
            LogUtil.d(TAG, "SetMDA: DataTransfer = " + dataTransfer);
        }
        return resInfo;
    }

    /**
     * mda resolve
     * @param data raw MDA bytes
     */
    public ResultInfo UpdateMDA(int[] data) {
        if (data == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        //Make preliminary judgments first (less than three bytes are definitely wrong)
        if (data.length < 3) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        LogUtil.e(TAG, "UpdateMDA: data === " + Arrays.toString(data));
        int type = 0;
        int[] audioGram = null;

        try {
            // MDAData and appInfo are replaced before any parsing, so even a failed parse leaves
            // MDAData pointing at the new data and appInfo partly filled. MDAData shares the
            // caller's array, so SetMDA later writes into it.
            MDAData = data;
            appInfo = new AppInfo();
            //The first byte tells whether the data carries a version number and so where the audiogram and time start
            if (data[0] < 0x10){//The first byte is less than 0x10, indicating that there is no version number
                //No version number used
                appInfo.setVersion(0);
                //Program ID order
                appInfo.setProgramSort(data[0]);
                //Audiogram, 4 bytes, time starts at 5
                int[] tempbytes = Arrays.copyOfRange(data, 1, 5);
                audioGram = tempbytes;
                // Unversioned layout: sort at 0, audiogram at 1 to 4, time at 5 to 8, program
                // index at 9 and 10.
                type = 5;
            }else {
                //Version number from the first byte
                appInfo.setVersion(data[0]);
                //Program ID order
                appInfo.setProgramSort(data[1]);
                //The version decides the audiogram length: 0x10 is 4 bytes, 0x11 is 5 bytes
                switch (data[0]){
                    case 0x10:
                        //Audiogram, 4, time starts at 6
                        audioGram = Arrays.copyOfRange(data, 2, 6);
                        // 0x10 layout: version and sort at 0 and 1, audiogram at 2 to 5, time at 6
                        // to 9, program index at 10 and 11.
                        type = 6;
                        break;
                    case 0x11:
                        //Audiogram, 5, time starts at 7
                        audioGram = Arrays.copyOfRange(data, 2, 7);
                        // 0x11 layout: audiogram at 2 to 6, time at 7 to 10, program index at 11
                        // and 12, so 13 entries are needed.
                        type = 7;
                        break;
                    default:
                        // Any other version of 0x10 or above leaves the audiogram null. The parse
                        // then fails below, after the version and sort have already been set.
                        type = 0;
                        break;
                }
            }

            if (audioGram == null){
                appInfo.setAudioGram(null);
                return new ResultInfo(false, "AudioGram is null!");
            }
            LogUtil.d(TAG, "UpdateMDA: AudioGram = " + Arrays.toString(audioGram));
            // Counts the zero entries. An all-zero audiogram is stored as null, which SetMDA
            // writes back as zeros.
            int flag = 0x00;
            for (int i = 0; i < audioGram.length; i++) {
                if(audioGram[i] == 0x00){
                    flag++;
                }
            }
            if(flag == audioGram.length){
                appInfo.setAudioGram(null);
            }else {
                appInfo.setAudioGram(audioGram);
            }
            // Four time entries and two program index entries must follow the audiogram.
            // Arrays.copyOfRange pads short input with zeros instead of throwing, so this check is
            // what rejects short records. For example, a 0x11 record of 12 entries fails here with
            // its audiogram already set.
            if (data.length < type + 6) {
                return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
            }
            //Timestamp 4 bytes, following the audiogram
            int[] Time = Arrays.copyOfRange(data, type, type + 4);
            LogUtil.d(TAG, "UpdateMDA: time = " + ConvertUtil.bytesToHex2(Time));
            // The four time entries are turned into hex text and parsed as base 16. For example
            // 0x5F, 0x00, 0x00, 0x01 gives 1593835521.
            appInfo.setTime(Long.parseLong(ConvertUtil.bytesToHex2(Time, ""), 16));
            //Program ID
            int[] islotid = new int[2];
            islotid[0] = ConvertUtil.byteToIntRight(data[type + 4]);
            islotid[1] = ConvertUtil.byteToIntLeft(data[type + 5]);
            appInfo.setProgramIndex(islotid);
            LogUtil.d(TAG, "UpdateMDA: appInfo = " + appInfo.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Only NumberFormatException is caught here; other runtime exceptions reach the
            // caller.
            return new ResultInfo(false, e.getMessage());//Exception during exception parsing string
        }
        return new ResultInfo(true, "");
    }

    /**
     * Parses the saved time list
     * @param data raw MDA bytes
     */
    public ResultInfo UpdateMDA7(int[] data) {
        if (data == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }

        if (data.length < 3) {            //Make preliminary judgments first (less than three bytes are definitely wrong)
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }

        LogUtil.e(TAG, "UpdateMDA7: data === " + Arrays.toString(data));
        try {
            // As in UpdateMDA, the raw array and a fresh AppInfo7 replace the old ones before
            // parsing starts.
            MDAData7 = data;
            appInfo7 = new AppInfo7();
            //Version number from the first byte
            appInfo7.setVersion(data[0]);
            //Timestamps, 4 bytes each, starting at 2
            long[] savaTimes = new long[AppInfo7.savaTimeLength];
            // Slots of four entries start at index 2, and index 1 is never read.
            int begin = 2;
            int end = 6;
            for (int i = 0; i < savaTimes.length; i++) {
                int[] Time = Arrays.copyOfRange(data, begin, end);
                // An all-zero slot gives 0. With savaTimeLength 5, a full list spans indexes 2 to
                // 21, and entries past the end of data read as zeros.
                if (Time[0] == 0 && Time[1] == 0 && Time[2] == 0 && Time[3] == 0){
                    savaTimes[i] = 0;
                }else {
                    savaTimes[i] = Long.parseLong(ConvertUtil.bytesToHex2(Time, ""), 16);
                }
                begin = end;
                end += 4;
            }
            appInfo7.setSavaTime(savaTimes);
            LogUtil.d(TAG, "UpdateMDA7: appInfo7 = " + appInfo7.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unlike UpdateMDA, this failure carries an empty message.
            return new ResultInfo(false, "");//Exception during exception parsing string
        }
        return new ResultInfo(true, "");
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // ProgramSort, audiogram and time come from appInfo, while Version comes from appInfo7.
        sb.append(" \n ProgramSort:" + appInfo.getProgramSort() +
                "; \nAudioGram:" + ConvertUtil.bytesToHex(appInfo.getAudioGram(), " ") +
                "; \nTime stamp:" + appInfo.getTime() +
                "; \nVersion:" + appInfo7.getVersion() +
                "; \n");
        return sb.toString();
    }

}
