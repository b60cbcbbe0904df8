/*
 * Builds outgoing DSP command frames and decodes replies against the command table. Encoding
 * writes a send length, three command entries, the receive length and the data, then appends a
 * two-entry CRC into TransferData. GetInstance rebuilds the command key from a reply and fills the
 * DataSection of the matching table entry. CommandInfo must be set before Encoding or
 * ReceiveLength_Rel is called.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink.aul.utils.CRCUtil;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink2.MessageBuilder;

import java.util.Arrays;

/**
 * DDSP数据接收发送模型
 */
public class DataTransferForDSP {
    //数据构成：[发送数据长度][CMD-Byte2][CMD-Byte1][CMD-Byte0][接收数据长度][数据…][CRC-Low][CRC-High]
    public int SendLength;
    public int[] CmdSection;//[CMD-Byte2][CMD-Byte1][CMD-Byte0]
    public int ReceiveLength;
    public int[] DataSection;
    public int[] CRC;//[CRC-Low][CRC-High]

    public int[] TransferData;
    /**
     * Header size ahead of the data: send length, three command entries and receive length, so
     * three data values give a SendLength of 8.
     */
    private int FixedSendLength = 5;
    private int CRCLength = 2;
    /**
     * Entries ahead of the data in a reply; GetInstance starts reading data at index 4, and
     * ReceiveLength_Rel counts these entries.
     */
    private int FixedReceiveLength = 4;

    public DataTransferForDSP() { }

    public DataTransferForDSP(CommandInfo commandInfo) {
        CommandInfo = commandInfo;
    }

    public static DataTransferForDSP GetInstance(int[] input) {
        if (input == null) return null;
        // Reply layout is index 0, then command bytes 2, 1 and 0 at indexes 1 to 3, with data from
        // index 4, so input must hold 4 + ReceiveLength entries.
        if (input.length < 4) return null;
        //数据构成：[发送数据长度][CMD-Byte2][CMD-Byte1][CMD-Byte0][接收数据长度][数据…][CRC-Low][CRC-High]
        int[] _cmdbyte = new int[]{ input[3], input[2], input[1] };//Reversed
        byte cmdbyte0 = (byte) _cmdbyte[0];
        boolean isComplete = ((cmdbyte0 & 0x80) >> 7) != 1;//cmdbyte0的最高位为1表示不是完整的指令。
        int cmd = (_cmdbyte[0] << 16) | (_cmdbyte[1] << 8) | _cmdbyte[2];
        // The top bit of the high byte is forced on so that complete and incomplete replies share
        // one table key: input[1..3] = 0x01, 0x02, 0x05 gives 0x050201 | 0x800000 = 0x850201, and
        // 0x85 in input[3] gives the same key but IsComplete false.
        cmd = cmd | 0x00800000;
        DataTransferForDSP dataTransferForDSP = CommandDetails.GetInstance().CommandTables.get(cmd);
        if (dataTransferForDSP == null) return null;
        if (input.length < 4 + dataTransferForDSP.ReceiveLength) return null;
        dataTransferForDSP.CommandInfo.IsComplete = isComplete;
        dataTransferForDSP.DataSection = new int[dataTransferForDSP.ReceiveLength];
        for (int i = 0; i < dataTransferForDSP.ReceiveLength; ++i) dataTransferForDSP.DataSection[i] = input[i + 4];
        return dataTransferForDSP;
    }

    /**
     * 数据构成：[发送数据长度][CMD-Byte2][CMD-Byte1][CMD-Byte0][接收数据长度][数据…][CRC-Low][CRC-High]
     *
     * @param cmdBytes    = new byte[] { 0x00, 0x00, 0x00 };
     * @param dataSection = new byte[] { 0x00, 0x00 };
     */
    private int[] MergerArray(int sendLength, int[] cmdBytes, int receiveLength, int[] dataSection) {
        int[] _sendData = new int[dataSection.length + FixedSendLength];
        _sendData[0] = (byte) (sendLength);
        _sendData[1] = (cmdBytes[0]);
        _sendData[2] = (cmdBytes[1]);
        _sendData[3] = (cmdBytes[2]);
        _sendData[4] = (byte) (receiveLength);
        for (int i = 0; i < dataSection.length; i++) _sendData[i + 5] = dataSection[i];
        return _sendData;
    }

    public CommandInfo CommandInfo;

    /**
     * 翻译为数据传输模型
     */
    public ResultInfo Encoding() {
        if (DataSection == null) DataSection = new int[0]; //若是DataSection为空，则它的值为空数组。

        SendLength = DataSection.length + FixedSendLength;

        ResultInfo result = CommandInfo.Encoding();
        if (!result.isSuccess) return new ResultInfo(false, "cmd Conversion Failed!");
        CmdSection = result.getData();
        int[] crcCheckData = MergerArray(SendLength, CmdSection, ReceiveLength, DataSection);
        int[] _crc = CRCUtil.crcGenerate(crcCheckData);

        // With three data values the frame before the CRC is 8 entries, and TransferData is 10,
        // with CRC low and high in the last two entries.
        TransferData = Arrays.copyOf(crcCheckData, crcCheckData.length + CRCLength);
        System.arraycopy(_crc, 0, TransferData, crcCheckData.length, CRCLength);

        return new ResultInfo(true, TransferData);
    }

    public int SendLength_Rel() {
        return SendLength + CRCLength;
    }

    /**
     * Expected reply size for ReadOnly and Advanced commands is 4 header entries, ReceiveLength
     * data entries and 2 CRC entries, so ReceiveLength 6 gives 12; other command types expect
     * none.
     */
    public int ReceiveLength_Rel() {
        switch (CommandInfo.CommandType) {
            case ReadOnly:
                return FixedReceiveLength + ReceiveLength + CRCLength;
            case Advanced:
                return FixedReceiveLength + ReceiveLength + CRCLength;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        String sendLengthRel = MessageBuilder.start("SendLength_Rel").append(SendLength_Rel()).toString();
        String receiveLengthRel = "ReceiveLength_Rel" + (CommandInfo == null ? 0 : ReceiveLength_Rel());
        String transferData = "TransferData" + (TransferData == null ? "null" : ConvertUtil.bytesToHex(TransferData, " "));

        return sendLengthRel + " " + receiveLengthRel + " " + transferData;
    }
}
