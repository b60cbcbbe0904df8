/*
 * Builds and parses the framed messages exchanged with the device: two protocol bytes, one address
 * byte, a length/payload section, then a CRC. Encoding takes protocol, netAddress and the
 * per-protocol DataTransferForDSP or DataTransferForBLE, gets its payload and relative length, and
 * assembles the frame in dataTransferSection. Decoding reverses this for a received byte array: it
 * checks the CRC, reads protocol and address, and hands the middle section to the matching
 * DataTransferFor* parser. The parser's result is kept in the matching field.
 */
package com.cyralix.soundlink3.data.info;

import com.cyralix.soundlink.aul.utils.CRCUtil;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink3.data.enums.EnumNetAddress;
import com.cyralix.soundlink3.data.enums.EnumProtocol;

public class DataTransfer {
    //协议内容
    public EnumProtocol protocol;

    //寻址
    public EnumNetAddress netAddress;

    //Data Section
    public int[] dataSection;

    //CRC Length
    private final int CRCLength = 2;

    //CRC
    public byte[] CRC;

    //Protocol + Address + Length
    private int fixedLength = 4;

    //Data Transfer Section
    public int[] dataTransferSection;

    //数据段长度(相对)
    public int receiveLengthRel;

    //返回解析结果
    public DataTransferForDSP dataTransferForDSP;
    public DataTransferForBLE dataTransferForBLE;
    public DataTransferForError dataTransferForError;

    @Override
    public String toString() {
        return "DataTransfer{" +
                "Protocol=" + protocol +
                ", NetAddress=" + netAddress +
                ", DataSection=" + ConvertUtil.bytesToHex(dataSection, " ") +
                ", DataTransferSection=" + ConvertUtil.bytesToHex(dataTransferSection, " ") +
                '}';
    }

    //数据解码
    public ResultInfo Decoding(byte[] result) {
        int[] datas = ConvertUtil.bytesToIntArray(result);

        //数据检测
        boolean crc = CRCUtil.isPassCRC(datas);
        if (!crc) {
            return new ResultInfo(false, "BT CRC  Error!");
        }

        int protocolHigh = datas[0];
        int protocolMiddle = datas[1];
        int addressNet = datas[2];

        int temp = (protocolHigh << 8) | protocolMiddle;
        this.protocol = EnumProtocol.get(temp);
        if (this.protocol == null) {
            return new ResultInfo(false, "Unknown data!");
        }
        this.netAddress = EnumNetAddress.get(addressNet);

        //数据段长度 (Protocol + Address header and CRC excluded)
        int dataLengthIndex = datas.length - (fixedLength - 1) - CRCLength;
        this.dataSection = new int[dataLengthIndex];

        //提取数据
        System.arraycopy(datas, fixedLength - 1, this.dataSection, 0, dataLengthIndex);
        // BUSINESS has no case here and reaches default.
        switch (this.protocol) {
            case DSP:
                this.dataTransferForDSP = DataTransferForDSP.GetInstance(this.dataSection);
                if (!this.dataTransferForDSP.CommandInfo.IsComplete) {
                    return new ResultInfo(false, "Command Is not Complete!");
                }
                return new ResultInfo(true, this.dataTransferForDSP);
            case BLE:
                this.dataTransferForBLE = DataTransferForBLE.GetInstance(this.dataSection);
                return new ResultInfo(true, this.dataTransferForBLE);
            case Error:
                this.dataTransferForError = DataTransferForError.GetInstance(this.dataSection);
                return new ResultInfo(true, this.dataTransferForError);
            default:
                return new ResultInfo(false, "Unknown data!");
        }
    }

    public ResultInfo Encoding() {
        // Splits the two-byte id into two values: DSP 0xFFFF gives 0xFF, 0xFF, and BLE 0x7EEE
        // gives 0x7E, 0xEE.
        int protocolHigh = (int) ((this.protocol.getValue() & 0xff00) >> 8);
        int protocolMiddle = (int) (this.protocol.getValue() & 0xff);

        // For Error and BUSINESS, dataSection and receiveLengthRel keep whatever was set before. A
        // null dataSection then throws at the length read below.
        switch (this.protocol) {
            case DSP:
                this.receiveLengthRel = this.dataTransferForDSP.ReceiveLength_Rel();
                ResultInfo result = this.dataTransferForDSP.Encoding();
                this.dataSection = result.data;
                break;
            case BLE:
                this.receiveLengthRel = this.dataTransferForBLE.ReceiveLength_Rel();
                result = this.dataTransferForBLE.Encoding();
                this.dataSection = result.data;
                break;
            case Error:
                break;
            case BUSINESS:
                break;
        }

        // Must stay fixedLength (4) entries long, because the data section is copied in at offset
        // fixedLength.
        int[] fixedSection = new int[]{
                protocolHigh, protocolMiddle, //2 Bytes Protocol
                this.netAddress.getValue(), // 1 Byte Net Address
                this.receiveLengthRel
        };

        //Fixed Section + Data Section
        this.dataTransferSection = new int[fixedSection.length +
                this.dataSection.length];

        //Concatenates Array
        System.arraycopy(fixedSection, 0, this.dataTransferSection, 0, fixedSection.length);
        // The data starts right after the four fixed values. For example, a 3-value payload makes
        // a 7-value section before the CRC is added.
        System.arraycopy(this.dataSection, 0,
                this.dataTransferSection, fixedLength, this.dataSection.length);

        //添加CRC校验
        this.dataTransferSection = CRCUtil.addCRC(this.dataTransferSection);

        return new ResultInfo(true, this.dataTransferSection);
    }


}
