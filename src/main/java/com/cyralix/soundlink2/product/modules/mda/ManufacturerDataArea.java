/*
 * Reads, decodes and writes the manufacturer data area through local DSP commands. GetMDA only
 * encodes the read request. UpdateMDA takes raw area values, keeps them in MDAData and decodes
 * version, program sort, audiogram, timestamp and program index into appInfo. SetMDA writes
 * appInfo back into MDAData in place and sends it, so MDAData must already hold at least 11
 * entries, since it starts empty. UpdateMDA7 decodes a second area of save times into appInfo7.
 */
package com.cyralix.soundlink2.product.modules.mda;

import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink.aul.utils.LogUtil;
import com.cyralix.soundlink2.CommandLookup;
import com.cyralix.soundlink2.MessageBuilder;
import com.cyralix.soundlink2.data.enums.EnumCmdDsp;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;
import com.cyralix.soundlink2.data.info.CommandDetails;
import com.cyralix.soundlink2.data.info.CommandInfo;
import com.cyralix.soundlink2.data.info.DataTransfer;
import com.cyralix.soundlink2.data.info.DataTransferForDSP;
import com.cyralix.soundlink2.data.info.ResultInfo;

import java.util.Arrays;
import java.util.Dictionary;

public class ManufacturerDataArea {
    private static final String TAG = ManufacturerDataArea.class.getSimpleName();
    /**
     * Replaced by the array UpdateMDA receives, not a copy, so a later SetMDA writes into that
     * same array.
     */
    public int[] MDAData = new int[]{};
    public int[] MDAData7 = new int[]{};
    public AppInfo appInfo = new AppInfo();
    public AppInfo7 appInfo7 = new AppInfo7();

    public ResultInfo GetMDA() {
        DataTransfer dt = new DataTransfer();
        dt.protocol = EnumProtocol.DSP;
        dt.netAddress = EnumNetAddress.Local;
        Dictionary<Integer, DataTransferForDSP> Dictionary = CommandDetails.GetInstance().CommandTables;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.Get_MDA;
        dt.dataTransferForDSP = CommandLookup.lookup(enumCmdDsp, Dictionary);

        ResultInfo resultInfo = dt.Encoding();
        if (resultInfo.isSuccess) {
            System.out.println(dt.toString());
        }
        // event carries the command name whether or not encoding succeeded.
        resultInfo.event = enumCmdDsp.name();
        return resultInfo;
    }

    public ResultInfo SetMDA() {
        // v0 and 0x10 areas keep the program index at 9 or 10; copy it to 11, where the 0x11
        // layout written below keeps it.
        if (MDAData[0] <= 16 && MDAData.length > 12) {
            System.arraycopy(MDAData, MDAData[0] < 16 ? 9 : 10, MDAData, 11, 2);
        }
        // Versions above 16 are kept; anything else, including 0x10, is written as 0x11, the
        // five-value audiogram layout that UpdateMDA decodes.
        if (appInfo.getVersion() > 16) {
            MDAData[0] = appInfo.getVersion();
        } else {
            MDAData[0] = 0x11;
        }
        MDAData[1] = appInfo.getProgramSort();
        int[] audioGram = appInfo.getAudioGram();
        // Audiogram fills indices 2 to 6: a null or wrong-length array writes five zeros, and a
        // four-value one gets a zero fifth entry.
        if (audioGram == null) {
            int[] temp = new int[]{0x00, 0x00, 0x00, 0x00, 0x00};
            System.arraycopy(temp, 0, MDAData, 2, 5);
        } else if (audioGram.length == 4) {
            System.arraycopy(appInfo.getAudioGram(), 0, MDAData, 2, 4);
            MDAData[6] = 0x00;//extra
        } else if (audioGram.length == 5) {
            System.arraycopy(appInfo.getAudioGram(), 0, MDAData, 2, 5);
        } else {
            LogUtil.e(TAG, "SetMDA: AudioGram length Error!");
            int[] temp = new int[]{0x00, 0x00, 0x00, 0x00, 0x00};
            System.arraycopy(temp, 0, MDAData, 2, 5);
        }
        // pad the hex timestamp to 8 digits (4 bytes)
        StringBuilder builder = new StringBuilder();
        String time = Long.toHexString(appInfo.getTime());
        if (time.length() < 8) {
            for (int i = 0; i < (8 - time.length()); i++) {
                builder.append("0");
            }
        }
        time = builder.append(time).toString();
        // E.g. time 0x1A2B3 is padded to "0001A2B3" before conversion; the first four converted
        // values go to indices 7 to 10.
        int[] ints = ConvertUtil.hexToBytes2(time);
        System.arraycopy(ints, 0, MDAData, 7, 4);
        LogUtil.e(TAG, MessageBuilder.start("SetMDA: MDAData = ")
                .append(ConvertUtil.bytesToHex2(MDAData, " ")).toString());
        DataTransfer dt2 = new DataTransfer();
        dt2.protocol = EnumProtocol.DSP;
        dt2.netAddress = EnumNetAddress.Local;
        EnumCmdDsp enumCmdDsp = EnumCmdDsp.Set_MDA;
        // Unlike GetMDA, the command is built straight from the enum value rather than through the
        // lookup table, and MDAData becomes the data section by reference.
        dt2.dataTransferForDSP = new DataTransferForDSP(new CommandInfo(enumCmdDsp.getValue()));
        dt2.dataTransferForDSP.DataSection = MDAData;
        ResultInfo resultInfo = dt2.Encoding();
        resultInfo.event = enumCmdDsp.name();
        if (resultInfo.isSuccess) {
            LogUtil.d(TAG, "SetMDA: DataTransfer = " + dt2);
        }
        return resultInfo;
    }

    public ResultInfo UpdateMDA(int[] data) {

        // Fewer than three values is rejected up front; the full length check needs the layout
        // offset, so it comes after the audiogram is decoded.
        if (data == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }
        if (data.length < 3) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        LogUtil.e(TAG, MessageBuilder.start("UpdateMDA: ")
                .append("data === ").append(Arrays.toString(data)).toString());
        try {
            // MDAData and appInfo are replaced before decoding, so a failed parse still leaves the
            // new raw array and a partly filled appInfo.
            MDAData = data;
            appInfo = new AppInfo();
            int version = data[0];
            int[] audioGram = null;
            int flag = 0;
            // A first value below 16 is the v0 layout: it is the program sort itself, version is
            // recorded as 0, four audiogram values sit at indices 1 to 4 and the timestamp starts
            // at 5.
            if (version < 16) {//mda v0
                appInfo.setVersion(0);
                appInfo.setProgramSort(data[0]);
                audioGram = Arrays.copyOfRange(data, 1, 5);
                flag = 5;
            } else {
                appInfo.setVersion(version);
                appInfo.setProgramSort(data[1]);
                // Version 0x10 has four audiogram values at indices 2 to 5 and 0x11 has five at 2
                // to 6; any other version leaves audioGram null and the parse fails below.
                // copyOfRange zero-pads short input, so these copies do not throw for lengths of
                // three or more.
                switch (data[0]) {
                    case 0x10://mda v1
                        audioGram = Arrays.copyOfRange(data, 2, 6);
                        flag = 6;
                        break;
                    case 0x11://mda v2
                        audioGram = Arrays.copyOfRange(data, 2, 7);
                        flag = 7;
                        break;
                }
            }
            //Audio gram
            if (audioGram == null) {
                appInfo.setAudioGram(null);
                return new ResultInfo(false, "AudioGram is null!");
            } else {
                LogUtil.d(TAG, "UpdateMDA: AudioGram = " + Arrays.toString(audioGram));
                // An all-zero audiogram is stored as null, matching the zeros SetMDA writes for a
                // null audiogram.
                int count = 0;
                for (int i : audioGram) {
                    if (i == 0) {
                        count++;
                    }
                }
                if (count == audioGram.length) {
                    appInfo.setAudioGram(null);
                } else {
                    appInfo.setAudioGram(audioGram);
                }
            }
            // Timestamp and program index need six values after the audiogram, e.g. a 0x11 area
            // must hold at least 7 + 6 = 13 values.
            if (data.length < flag + 6) {
                return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
            }

            //Timestamp
            int timestamp[] = Arrays.copyOfRange(data, flag, flag + 4);
            LogUtil.d(TAG, "UpdateMDA: time = " + ConvertUtil.bytesToHex2(timestamp));
            // The four timestamp values are joined as hex text with no separator and parsed as a
            // base-16 long, so the first value is the most significant.
            appInfo.setTime(Long.parseLong(ConvertUtil.bytesToHex2(timestamp, ""), 16));

            //Program Index
            int[] programIndex = new int[2];
            programIndex[0] = ConvertUtil.byteToIntRight(data[flag + 4]);
            programIndex[1] = ConvertUtil.byteToIntLeft(data[flag + 5]);
            appInfo.setProgramIndex(programIndex);
            LogUtil.d(TAG, "UpdateMDA: appInfo = " + appInfo.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new ResultInfo(false, e.getMessage());
        }
        return new ResultInfo(true, "");
    }

    public ResultInfo UpdateMDA7(int[] data) {
        if (data == null) {
            return new ResultInfo(false, "Parsing failed, data is empty!");
        }
        if (data.length < 3) {
            return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
        }
        LogUtil.e(TAG, MessageBuilder.start("UpdateMDA7: ")
                .append("data === ").append(Arrays.toString(data)).toString());
        try {
            // As in UpdateMDA, the raw array is kept by reference and appInfo7 is replaced before
            // decoding starts.
            MDAData7 = data;
            appInfo7 = new AppInfo7();
            //Version
            appInfo7.setVersion(data[0]);
            //[4byte*5]
            //save time
            long[] saveTime = new long[AppInfo7.savaTimeLength];
            // Timestamps start at index 2, after the version and one more header value, four
            // values per slot.
            int flag = 2;
            int timestamp[];
            for (int i = 0; i < AppInfo7.savaTimeLength; i++) {
                // copyOfRange zero-pads past the end, so only a start index beyond the array
                // length returns a failure here.
                if (flag > data.length) {
                    return new ResultInfo(false, "Parsing failure, incorrect data (not enough length)!");
                }
                timestamp = Arrays.copyOfRange(data, flag, flag + 4);
                flag = flag + 4;
                // An all-zero four-value slot is stored as 0 without being parsed.
                if (timestamp[0] == 0 && timestamp[1] == 0 && timestamp[2] == 0 && timestamp[3] == 0) {
                    saveTime[i] = 0;
                    continue;
                }
                saveTime[i] = Long.parseLong(ConvertUtil.bytesToHex2(timestamp, ""), 16);
            }
            appInfo7.setSavaTime(saveTime);

            LogUtil.d(TAG, "UpdateMDA7: appInfo7 = " + appInfo7.toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new ResultInfo(false, "");
        }
        return new ResultInfo(true, "");
    }

    @Override
    public String toString() {
        // Mixes both decoded areas: program sort, audiogram and time come from appInfo, while the
        // version comes from appInfo7.
        StringBuffer buffer = new StringBuffer();
        return buffer
                .append(MessageBuilder.start(" \n ")
                        .append("ProgramSort:").append(appInfo.getProgramSort()).append("; \n")
                        .append("AudioGram:").append(ConvertUtil.bytesToHex(appInfo.getAudioGram(), " ")).append("; \n")
                        .append("Time stamp:").append(appInfo.getTime()).append("; \n")
                        .append("Version:").append(appInfo7.getVersion()).append("; \n")
                        .toString()
                ).toString();
    }
}
