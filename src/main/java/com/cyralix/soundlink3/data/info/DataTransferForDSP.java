/*
 * Builds and parses frames for the DSP. An outgoing frame is a send length byte, three command
 * bytes from CommandInfo.Encoding, an expected receive length byte, the data section, then two CRC
 * entries from CRCUtil.crcGenerate. A reply is parsed by reading its three command bytes in
 * reverse order, building a lookup key and taking the matching instance from CommandDetails'
 * table. That instance supplies ReceiveLength, which decides how many data entries are copied.
 * ReceiveLength_Rel and SendLength_Rel give the full on-wire sizes, including fixed bytes and CRC.
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink.aul.utils.CRCUtil;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink3.MessageBuilder;

import java.util.Arrays;

/**
 * 用于DSP  传输的数据  实体  主要分为：命令帧+数据帧
 */
public class DataTransferForDSP {

    //整体数据
    public int[] TransferData;
    /**
     * 命令帧
     * -----------------------------
     * CmdSection(3Byte)
     * -----------------------------
     */
    public int SendLength;//发送长度，不包含CRC校验
    /**
     * Filled by Encoding from CommandInfo.Encoding().data. MergerArray needs at least three
     * entries.
     */
    public int[] CmdSection;

    /**
     * 数据帧
     * --------------
     * ReceiveLength + DataSection
     * --------------
     */
    public int[] DataSection;


    public int[] CRC;//CRC校验

    public CommandInfo CommandInfo;


    //CRC校验
    private int CRCLength = 2;

    //所有帧在获取长度的时候，都要加上其他帧。
    private int FixedSendLength = 5;//获取发送长度时，固定传输的长度。
    public int ReceiveLength;//接收长度，不包含固定长度
    private int FixedReceiveLength = 4;//获取接收长度时，固定的传输长度

    public static DataTransferForDSP GetInstance(int[] receiveData) {

        if (receiveData == null) return null;
        if (receiveData.length < 4) return null;
        int[] CmdSection = new int[3];
        // Entries 1 to 3 of the reply hold the command bytes from lowest to highest, so they are
        // stored reversed here. Entry 0 is not read.
        CmdSection[0] = receiveData[3];
        CmdSection[1] = receiveData[2];
        CmdSection[2] = receiveData[1];
        //插入7号位是否是1  判断有无报错
        int errorTag = (CmdSection[0] & 0x80) >> 7;

        // A set error bit is reported through CommandInfo.IsComplete, not by failing the parse.
        boolean isComplete = (errorTag == 1) ? false : true;

        int cmdCode = 0x000000;
        cmdCode = cmdCode | (CmdSection[0] << 16);
        cmdCode = cmdCode | (CmdSection[1] << 8);
        cmdCode = cmdCode | CmdSection[2];
        // Forcing bit 23 on gives error and normal replies the same key. For example a top byte of
        // 0x05 or 0x85 both give 0x85xxxx.
        cmdCode = cmdCode | 0x800000;

        // DataSection and CommandInfo.IsComplete of the instance returned here are overwritten
        // below.
        DataTransferForDSP dataTransferForDSP = CommandDetails.GetInstance().CommandTables.get(cmdCode);
        if (dataTransferForDSP == null) return null;

        // The expected data must fit after the four header entries. ReceiveLength 2 needs at least
        // 6 entries.
        if (dataTransferForDSP.ReceiveLength < 0 || dataTransferForDSP.ReceiveLength > receiveData.length - 4) return null;

        dataTransferForDSP.CommandInfo.IsComplete = isComplete;

        dataTransferForDSP.DataSection = new int[dataTransferForDSP.ReceiveLength];

        //数据帧
        for (int i = 0; i < dataTransferForDSP.ReceiveLength; i++) {
            // Data entries start right after the header, at index 4.
            dataTransferForDSP.DataSection[i] = receiveData[4 + i];
        }
        return dataTransferForDSP;
    }


    public DataTransferForDSP() {

    }

    public DataTransferForDSP(CommandInfo cmdInfo) {
        this.CommandInfo = cmdInfo;
    }

    /**
     * 封装成可以发送的数据类型
     */
    public ResultInfo Encoding() {

        // ------------------------------------------
        //第1段：数据帧生成（参数）
        //-------数据帧生成（参数）start-------

        if (DataSection == null) DataSection = new int[0];//如果是null

        // Excludes CRC. For example 3 data entries give 5 + 3 = 8 here and 10 on the wire.
        SendLength = FixedSendLength + DataSection.length;

        //-------数据帧生成（参数）end-------

        //-------命令帧生成（参数）start-------
        //将命令转换为字节数组
        ResultInfo resultInfo_Cmd = CommandInfo.Encoding();

        // On failure TransferData and SendLength keep whatever the last successful call left.
        if (!resultInfo_Cmd.isSuccess) return new ResultInfo(false, "cmd Conversion Failed!");
        CmdSection = resultInfo_Cmd.data;

        //-------命令帧生成（参数）end-------

        int[] resultTransferData = MergerArray(SendLength, CmdSection, ReceiveLength, DataSection);


        // The CRC covers the whole frame built so far, length entries included.
        int[] crcSum = CRCUtil.crcGenerate(resultTransferData);//计算传输的数组的crc校验码
        //最终数据帧装配：
        //【将crc校验码加入传送数组的末尾】
        int cl = CRCLength;
        // Extends the frame by CRCLength entries. Only the first two entries of crcSum are copied
        // in.
        TransferData = Arrays.copyOf(resultTransferData, (resultTransferData.length + cl));
        System.arraycopy(crcSum, 0, TransferData, (resultTransferData.length), cl);

        return new ResultInfo(true, TransferData);
    }


    /**
     * 该部分生成不含CRC的“发送数据”。
     * 结构：发送实际长度(1) + 命令帧(3) + 接收实际长度(1) + 数据帧
     *
     * @param SendLength1        长度（int 发送实际长度）
     * @param CmdSection1        命令符（3byte格式）
     * @param dataTransferLength 接收实际长度
     * @param dataSection        数据集
     */
    private int[] MergerArray(int SendLength1, int[] CmdSection1, int dataTransferLength, int[] dataSection) {

        //总传送的数组结构如下：发送实际长度(1) + 命令帧(长度3)+ 【【【接收实际长度(1)】 + 数据帧】】
        //数据总长度为：FixedSendLength(5Byte)+数据帧
        int[] resultTransferData = new int[dataSection.length + FixedSendLength];
        // The byte cast wraps values above 127 to negative ints, so a length of 200 is stored as
        // -56.
        resultTransferData[0] = ((byte) SendLength1);//发送实际长度 1Byte
        resultTransferData[1] = CmdSection1[0];//命令帧
        resultTransferData[2] = CmdSection1[1];
        resultTransferData[3] = CmdSection1[2];

        // The same byte cast applies to the expected receive length.
        resultTransferData[4] = ((byte) dataTransferLength);//接收实际长度

        for (int i = 0; i < dataSection.length; i++) {
            resultTransferData[5 + i] = dataSection[i];
        }


        return resultTransferData;
    }


    public int ReceiveLength_Rel() {

        // Only ReadOnly and Advanced commands expect a reply, sized ReceiveLength + 4 + 2.
        // ReceiveLength 3 gives 9. CommandInfo must be non-null.
        switch (CommandInfo.CommandType) {
            case ReadOnly:
            case Advanced:
                return ReceiveLength + FixedReceiveLength + CRCLength;
            default:
                return 0;
        }
    }

    //获取应当发送的实际数据长度：发送实际长度（1byte） + 命令帧（3byte） + 接收实际长度（1byte） + 数据帧（N byte） + CRC（2byte）
    public int SendLength_Rel() {
        // SendLength is set only by Encoding, so before the first encode this returns 2.
        return this.SendLength + this.CRCLength;
    }

    @Override
    public String toString() {

        // Shows the last encoded TransferData without encoding again.
        StringBuilder builder = MessageBuilder.start("SendLength_Rel").append(SendLength_Rel());
        String sendText = builder.toString();
        String receiveText = "ReceiveLength_Rel" + (CommandInfo == null ? 0 : ReceiveLength_Rel());
        String transferText = "TransferData" + (TransferData == null ? "null" : ConvertUtil.bytesToHex(TransferData, " "));
        return sendText + " " + receiveText + " " + transferText;
    }
}
